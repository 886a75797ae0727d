// Stand-in for AndroidX's ShareCompat (androidx.core comes only as an AAR): the share-intent
// builder's state, which the app reads and finishes itself.
package androidx.core.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;

public final class ShareCompat {
    public static final class IntentBuilder {
        public final Context context;
        public final Intent intent = new Intent(Intent.ACTION_SEND);
        public CharSequence chooserTitle;
        public ArrayList<String> toAddresses, ccAddresses, bccAddresses;
        public ArrayList<Uri> streams;

        /**
         * AndroidX's constructor also puts the calling package into the intent; this one only
         * keeps the context.
         */
        public IntentBuilder(Context context) {
            this.context = context;
        }

        /** Appends the list to the intent's string array extra. */
        public void combineArrayExtra(String extra, ArrayList<String> list) {
            ArrayList<String> all = new ArrayList<>();
            String[] old = intent.getStringArrayExtra(extra);
            if (old != null) {
                all.addAll(Arrays.asList(old));
            }
            all.addAll(list);
            intent.putExtra(extra, all.toArray(new String[0]));
        }
    }
}
