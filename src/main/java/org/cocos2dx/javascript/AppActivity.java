package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2dx.javascript.jcjSdk.ReflectionManager;
import org.cocos2dx.javascript.jcjSdk.jsCallJavaMager;

/**
 * The app's start: creates the ad helper and hands this activity to both bridges.
 */
public class AppActivity extends Activity {

    public static AdUtil adUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // adUtil is static, so each created activity replaces the helper that every static caller
        // reaches.
        adUtil = new AdUtil(this);
        new jsCallJavaMager().init(this);
        new ReflectionManager().init(this);
    }

    /** Shows ad code and reports into the game: 1 played to the end, 2 failed. */
    public void showAd(int code) {
        // true gives 1 and false gives 2, the only codes reflectionJs sends.
        ReflectionManager.reflectionJs(adUtil.showAd(code) ? 1 : 2);
    }
}
