package app.colorpicker;

public final class ConsentCheck {
    public final ConsentRequestCallback owner;

    public ConsentCheck(ConsentRequestCallback consentRequestCallback) {
        this.owner = consentRequestCallback;
    }

    /**
     * Runs after the consent form is dismissed or fails to show; asks the activity to show the
     * form again.
     */
    public final void checkConsent() {
        ConsentRequestCallback consentRequestCallback = this.owner;
        consentRequestCallback.tint.consentInformation.store.preferences.getInt("consent_status", 0);
        consentRequestCallback.tint.showConsentForm();
    }
}
