/*
 * Set as the consent form's dismiss listener and also run directly when showing the form fails. It
 * reads the stored consent status, then calls PicTint.showConsentForm again.
 */
package app.colorpicker;

import consent.ConsentChecker;

public final class ConsentCheck implements ConsentChecker {
    public final ConsentRequestCallback owner;

    public ConsentCheck(ConsentRequestCallback consentRequestCallback) {
        this.owner = consentRequestCallback;
    }

    @Override
    public final void checkConsent() {
        this.owner.tint.consentInfo.store.preferences.getInt("consent_status", 0);
        this.owner.tint.showConsentForm();
    }
}
