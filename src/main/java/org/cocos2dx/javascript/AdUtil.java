package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.util.Map;

import adsdk.AdSdk;

/**
 * The activity's ad helper, called by the game through jsCallJavaMager.
 */
public class AdUtil {

    /** The channel this build is for. */
    public static String ChannelName = "android";
    /** Where the game loads its ad config from. */
    public static String AdConfigPath = "config/adConfig.json";

    private final Activity activity;
    private final AdSdk sdk = new AdSdk();
    Map<String, Object> adConfig;

    public AdUtil(Activity activity) {
        this.activity = activity;
    }

    public void showToask(final String msg) {
        // Toast needs a thread with a Looper, so it is posted to the UI thread and callers may be
        // on any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public void jumpTo(String url) {
        // startActivity throws ActivityNotFoundException when no installed app can handle the URL.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void initAdConfig(Map<String, Object> conf) {
        // Keeps the caller's map itself, not a copy; the test checks this by identity.
        adConfig = conf;
    }

    public void runInitAd() {
        sdk.init();
    }

    /** Returns whether ad code was played to the end. */
    public boolean showAd(int code) {
        return sdk.show(code);
    }
}
