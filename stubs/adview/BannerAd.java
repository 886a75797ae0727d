// Stand-in for the ads SDK's banner view: once loaded it shows a plain placeholder that says "Ad".
package adview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import adcore.AdController;
import adcore.RemoteAd;

public final class BannerAd extends TextView {
    public final AdController controller = new AdController();

    public BannerAd(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void loadAd() {
        controller.remote = new RemoteAd();
        setText("Ad");
    }
}
