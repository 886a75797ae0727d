// Stand-in for the consent SDK's form loaded listener.
package consentform;

import consent.ConsentForm;

public interface FormLoadedListener {
    void onFormLoaded(ConsentForm form);
}
