/*
 * Handles presses on buttons hosted by a PicTintAbb activity, with actionId binding each instance
 * to one action. ACTION_DOWN swaps the button's layout to a pressed drawable, and ACTION_UP
 * restores the normal drawable and launches an intent. The actions open a web page, open a store
 * listing for proPackageName, open the link held in tubeLabel, share this app's store link through
 * a chooser, or open an email composer. Every layout and string is read from the activity at touch
 * time, so the activity must have them set before touches arrive.
 */
package app.colorpicker;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.app.ShareCompat;

import com.valrolio.pictint.PicTintAbb;
import com.valrolio.pictint.R;

import java.util.ArrayList;

public final class AboutTouchListener implements View.OnTouchListener {
    /**
     * Any value other than 0 to 3, including a negative one, reaches the email branch.
     */
    public final int actionId; // 0: site, 1: ads, 2: tube link, 3: share, default: email
    public final PicTintAbb activity;

    public AboutTouchListener(PicTintAbb activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.actionId) {
            case 0: { // Site
                // Each button shows one drawable while the finger is down and its normal one after
                // release. The intent fires only on release, and other actions such as MOVE change
                // nothing.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    this.activity.webLayout.setBackgroundResource(R.drawable.webk);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    this.activity.webLayout.setBackgroundResource(R.drawable.web);
                    // The address to view comes from the strmweb string resource.
                    this.activity.startActivity(new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(this.activity.getString(R.string.strmweb))));
                }
                // Returning true for every event consumes the gesture, so this view keeps
                // receiving the gesture's later events.
                return true;
            }
            case 1: { // Ads
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    this.activity.adsLayout.setBackgroundResource(R.drawable.adsk);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    this.activity.adsLayout.setBackgroundResource(R.drawable.ads);
                    // The market scheme needs a store app to handle it. When none is installed,
                    // startActivity throws ActivityNotFoundException and the web listing for the
                    // same package id is opened instead.
                    try {
                        this.activity.startActivity(new Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("market://details?id=" + this.activity.proPackageName)));
                    } catch (ActivityNotFoundException e) {
                        this.activity.startActivity(new Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.proPackageName)));
                    }
                }
                return true;
            }
            case 2: { // Tube link
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    this.activity.tubeLayout.setBackgroundResource(R.drawable.cttubek);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    this.activity.tubeLayout.setBackgroundResource(R.drawable.cttube);
                    // tubeLabel is parsed directly as the URI to view, so it must hold a full link
                    // including its scheme.
                    this.activity.startActivity(new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(this.activity.tubeLabel)));
                }
                return true;
            }
            case 3: { // Share
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    this.activity.shareLayout.setBackgroundResource(R.drawable.ctsharek);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    this.activity.shareLayout.setBackgroundResource(R.drawable.ctshare);
                    // The builder serves here as a holder of its context, intent and recipient
                    // lists, and its fields are read below to assemble the share intent step by
                    // step.
                    ShareCompat.IntentBuilder shareBuilder = new ShareCompat.IntentBuilder(this.activity);
                    Intent shareIntent = shareBuilder.intent;
                    shareIntent.setType("text/plain");
                    shareBuilder.chooserTitle = "Chooser title";
                    shareIntent.putExtra("android.intent.extra.TEXT",
                            (CharSequence) ("http://play.google.com/store/apps/details?id=" + this.activity.getPackageName()));
                    Context context = shareBuilder.context;
                    ArrayList<String> toList = shareBuilder.toAddresses;
                    // A recipient list set on the builder is passed to combineArrayExtra under the
                    // matching email extra key and then cleared from the builder. The same is done
                    // for CC and BCC below.
                    if (toList != null) {
                        shareBuilder.combineArrayExtra("android.intent.extra.EMAIL", toList);
                        shareBuilder.toAddresses = null;
                    }
                    ArrayList<String> ccList = shareBuilder.ccAddresses;
                    if (ccList != null) {
                        shareBuilder.combineArrayExtra("android.intent.extra.CC", ccList);
                        shareBuilder.ccAddresses = null;
                    }
                    ArrayList<String> bccList = shareBuilder.bccAddresses;
                    if (bccList != null) {
                        shareBuilder.combineArrayExtra("android.intent.extra.BCC", bccList);
                        shareBuilder.bccAddresses = null;
                    }
                    ArrayList<Uri> streams = shareBuilder.streams;
                    // multiple is true only for two or more streams. With null or zero streams the
                    // intent becomes a plain SEND, and any stream extra, clip data and read grant
                    // are removed. One stream gives SEND with a single STREAM extra, and two or
                    // more give SEND_MULTIPLE with the whole list.
                    boolean multiple = streams != null && streams.size() > 1;
                    if (!multiple && (streams == null || streams.isEmpty())) {
                        shareIntent.setAction("android.intent.action.SEND");
                        shareIntent.removeExtra("android.intent.extra.STREAM");
                        shareIntent.setClipData(null);
                        // Clearing FLAG_GRANT_READ_URI_PERMISSION keeps a text-only share from
                        // granting URI access.
                        shareIntent.setFlags(shareIntent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        if (multiple) {
                            shareIntent.setAction("android.intent.action.SEND_MULTIPLE");
                            shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", streams);
                        } else {
                            shareIntent.setAction("android.intent.action.SEND");
                            shareIntent.putExtra("android.intent.extra.STREAM", streams.get(0));
                        }
                        // Mirror the streams into ClipData and grant read access to them
                        CharSequence text = shareIntent.getCharSequenceExtra("android.intent.extra.TEXT");
                        String htmlText = shareIntent.getStringExtra("android.intent.extra.HTML_TEXT");
                        // The first item carries the text, the HTML text and the first stream
                        // together, and each remaining stream becomes its own item. With three
                        // streams, for example, the clip holds three items.
                        ClipData clipData = new ClipData(null, new String[]{shareIntent.getType()},
                                new ClipData.Item(text, htmlText, null, streams.get(0)));
                        int size = streams.size();
                        for (int i = 1; i < size; i++) {
                            Uri uri = streams.get(i);
                            clipData.addItem(new ClipData.Item(uri));
                        }
                        shareIntent.setClipData(clipData);
                        // The flag grants read access to every URI in the ClipData, which is why
                        // the streams are mirrored there.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // The chooser is launched from the context held by the builder, using the
                    // builder's chooser title.
                    context.startActivity(Intent.createChooser(shareIntent, shareBuilder.chooserTitle));
                }
                return true;
            }
            default: { // Email
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    this.activity.mailLayout.setBackgroundResource(R.drawable.ctmailk);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    this.activity.mailLayout.setBackgroundResource(R.drawable.ctmail);
                    // SENDTO with a mailto URI is handled only by email apps. The address and a
                    // fixed subject are prefilled, the body is empty, and a chooser lets the user
                    // pick the app.
                    Intent intent = new Intent(
                            "android.intent.action.SENDTO",
                            Uri.fromParts("mailto", "support@mail.example", null));
                    intent.putExtra("android.intent.extra.SUBJECT", "pictint:");
                    intent.putExtra("android.intent.extra.TEXT", "");
                    this.activity.startActivity(Intent.createChooser(intent, "Send email..."));
                }
                return true;
            }
        }
    }
}
