/*
 * Drives the consent form for PicTint. After a successful consent info update it asks PicTint for
 * the form, and once the form loads it is shown only when the stored consent_status is 2. Showing
 * happens on the main thread, at most once per form, in a full-screen, non-cancelable translucent
 * dialog. If the form was already shown or the dialog has no window, the error is converted and
 * ConsentCheck runs, which asks for the form again.
 */
package app.colorpicker;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;

import com.valrolio.pictint.PicTint;

import consent.ConsentException;
import consent.FormLifecycleCallbacks;
import consent.ConsentForm;
import consent.ConsentUpdateListener;
import consent.MainThread;
import consentform.FormLoadedListener;

public final class ConsentRequestCallback implements FormLoadedListener, ConsentUpdateListener {
    public final PicTint tint;

    public ConsentRequestCallback(PicTint target) {
        this.tint = target;
    }

    /**
     * The consent update has stored the status: load the form, which shows once loaded.
     */
    @Override
    public final void onConsentInfoUpdateSuccess() {
        tint.showConsentForm();
    }

    @Override
    public final void onFormLoaded(ConsentForm form) {
        PicTint target = this.tint;

        // The form is only shown for consent status 2
        if (target.consentInfo.store.preferences.getInt("consent_status", 0) == 2) {
            ConsentCheck consentCheck = new ConsentCheck(this);
            Handler mainHandler = MainThread.handler;
            // This check runs before any form state changes, so a call off the main thread throws
            // without marking the form as shown.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            ConsentException error;
            // compareAndSet makes the show-once rule atomic. The first call flips showCalled to
            // true and continues, and every later call gets an error with code 3.
            if (!form.showCalled.compareAndSet(false, true)) {
                error = new ConsentException("ConsentForm#show can only be invoked once.", 3);
            } else {
                FormLifecycleCallbacks callbacks = new FormLifecycleCallbacks(form, target);
                form.application.registerActivityLifecycleCallbacks(callbacks);
                form.lifecycleCallbacks.set(callbacks);
                form.host.activity = target;
                Dialog dialog = new Dialog(target, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(form.webView);
                // The dialog is not cancelable, so the back key does not close it.
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    form.dismissListener.set(consentCheck);
                    dialog.show();
                    form.dialog = dialog;
                    // The web view is told that the message is presented, and the return skips the
                    // error path below.
                    form.webView.dispatchEvent("UMP_messagePresented", "");
                    return;
                }
                error = new ConsentException("Activity with null windows is passed in.", 3);
            }
            error.toFormError();
            consentCheck.checkConsent();
        }
    }
}
