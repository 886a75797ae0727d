// Stand-in for two AndroidX helpers under one shrunk name: the share-intent builder (a context, b
// intent, c chooser title, d/e/f to/cc/bcc, g streams) and the consent form's factory holder (e).
package androidx.appcompat.widget;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

import consent.ConsentComponents;
import consent.FormFactory;
import consent.FormSource;

public final class q3_2 {
    public Object a, b, c, d, e, f, g;

    public q3_2(Context context, int unused) {
        a = context;
        b = new Intent(Intent.ACTION_SEND);
    }

    public q3_2(ConsentComponents components, FormSource source) {
        e = new FormFactory(components, source);
    }

    /** Appends the list to the intent's string array extra. */
    public void a(String extra, ArrayList list) {
        Intent intent = (Intent) b;
        ArrayList<String> all = new ArrayList<>();
        String[] old = intent.getStringArrayExtra(extra);
        if (old != null) {
            all.addAll(Arrays.asList(old));
        }
        all.addAll(list);
        intent.putExtra(extra, all.toArray(new String[0]));
    }
}
