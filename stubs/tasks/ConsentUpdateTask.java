// Stand-in for the consent SDK's consent update. The consent server is not asked: consent is
// required (status 2) until the user has answered on the form (status 3, obtained).
package tasks;

import android.app.Activity;
import android.content.SharedPreferences;

import consent.ConsentComponents;
import consent.ConsentException;
import consent.ConsentFailureListener;
import consent.ConsentUpdateListener;
import consent.MainThread;
import params.RequestParams;
import runner.TaskRunner;

public final class ConsentUpdateTask implements Runnable {
    public final Activity activity;
    public final ConsentUpdateListener successListener;
    public final ConsentFailureListener failureListener;

    /**
     * Runner and params are ignored: tagForUnderAgeOfConsent reaches no server, unlike the consent
     * SDK, which sends the parameters with its update.
     */
    public ConsentUpdateTask(TaskRunner runner, Activity activity, RequestParams params,
                             ConsentUpdateListener successListener, ConsentFailureListener failureListener) {
        this.activity = activity;
        this.successListener = successListener;
        this.failureListener = failureListener;
    }

    @Override
    public void run() {
        try {
            SharedPreferences preferences = ConsentComponents.get(activity).infoProvider.get().store.preferences;
            if (preferences.getInt("consent_status", 0) != 3) {
                preferences.edit().putInt("consent_status", 2).commit();
            }
            MainThread.handler.post(successListener::onConsentInfoUpdateSuccess);
        } catch (RuntimeException e) {
            MainThread.handler.post(() -> failureListener.onFailure(new ConsentException(e.toString(), 1)));
        }
    }
}
