/*
 * An about screen, locked to portrait, that shows the installed version name and gives each of
 * five link rows its own AboutTouchListener, numbered 0 to 4.
 */
package com.valrolio.pictint;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import compat.BaseActivity;

import app.colorpicker.AboutTouchListener;

public class PicTintAbb extends BaseActivity {

    public RelativeLayout shareLayout, tubeLayout, mailLayout, webLayout, adsLayout;
    public TextView versionText;

    public String versionName;

    public final String proPackageName = "com.valrolio.pictintpro";

    public String tubeLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pictintabb);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // Force portrait

        tubeLabel = getString(R.string.strtub);

        // Set up layouts
        shareLayout = findViewById(R.id.layshare);
        tubeLayout = findViewById(R.id.laytube);
        mailLayout = findViewById(R.id.laymail);
        webLayout = findViewById(R.id.layweb);
        adsLayout = findViewById(R.id.layads);
        versionText = findViewById(R.id.txtvers);

        // The version comes from this package's own PackageInfo, so a versionName of "1.4" shows
        // as "V 1.4"; if the lookup fails, the exception is logged and the text keeps its layout
        // value.
        try { // Set version text
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
            versionText.setText("V " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Set touch events
        webLayout.setOnTouchListener(new AboutTouchListener(this, 0));
        adsLayout.setOnTouchListener(new AboutTouchListener(this, 1));
        tubeLayout.setOnTouchListener(new AboutTouchListener(this, 2));
        shareLayout.setOnTouchListener(new AboutTouchListener(this, 3));
        mailLayout.setOnTouchListener(new AboutTouchListener(this, 4));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
