/*
 * Checks, through the activity Robolectric starts, that the game's static bridge calls reach the
 * ad helper and Android services, and that scripts meant for the game go out as expected. Outgoing
 * scripts are read back from the log under the bridge's tag. Each test starts a new activity, so
 * the static AppActivity.adUtil points at a fresh helper.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.cocos2dx.javascript.jcjSdk.ReflectionManager;
import org.cocos2dx.javascript.jcjSdk.jsCallJavaMager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Every job runs through AppActivity as Robolectric starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Results 1 and 2 of reflectionJs are expected to send these exact scripts, compared as whole
     * strings.
     */
    private static final String SUCCESS = "window[\"_pl_fun\"].getInstance().ad_videoEvent.successCb()";
    private static final String FAIL = "window[\"AndroidAd\"].runFailCallBack()";
    /**
     * Values are a mix of an int, quoted strings and a decimal, yet the test expects each back as
     * a double, e.g. "30" as 30.0 and 1 as 1.0.
     */
    private static final String CONFIG = "{\"fanhui_AD\":1,\"first_time_quanpingshiping_AD\":\"30\","
            + "\"interval_time_quanpingshiping_AD\":60.5,\"chaping_AD\":\"2\",\"quanpingshiping_to_jilishiping\":0}";

    private AppActivity activity;

    @Before
    public void start() {
        // setup() runs onCreate, which sets AppActivity.adUtil and calls init on both bridges;
        // every static call in the tests needs that first.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** The scripts sent into the game so far. */
    private static List<String> sent() {
        // Kept in log order, so the list comparisons below also check the order of sends.
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CocosJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    @Test
    public void callShowAdFailsBeforeInitAdAndSucceedsAfter() {
        // Before initAd the SDK reports failure, so FAIL is expected; the same call after initAd
        // expects SUCCESS.
        jsCallJavaMager.callShowAd(3, 7);
        jsCallJavaMager.initAd();
        jsCallJavaMager.callShowAd(3, 7);
        assertEquals(Arrays.asList(FAIL, SUCCESS), sent());
    }

    @Test
    public void channelAndJsonPathAreTheHelpersSettings() {
        // Compared against the helper's static fields rather than literals, so changing those
        // settings keeps this test valid.
        assertEquals(AdUtil.ChannelName, jsCallJavaMager.getSdkChannel());
        assertEquals(AdUtil.AdConfigPath, jsCallJavaMager.getJsonPath());
    }

    @Test
    public void showToaskShowsAToast() {
        jsCallJavaMager.showToask("saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyTextFillsTheClipboard() {
        jsCallJavaMager.copyText("code-42");
        // copyText writes through the activity's clipboard service, so the clip is read back from
        // the same activity.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void jumpurlOpensTheUrl() {
        jsCallJavaMager.jumpurl("https://example.org/page");
        // Robolectric records the started intent instead of opening the URL, so its action and
        // data can be checked.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/page", intent.getDataString());
    }

    @Test
    public void initAdConfigHandsTheNumbersOnAndKeepsThemWhenAKeyIsMissingOrNotANumber() {
        jsCallJavaMager.initAdConfig(CONFIG);
        Map<String, Object> kept = AppActivity.adUtil.adConfig;
        assertEquals("{chaping_AD=2.0, fanhui_AD=1.0, first_time_quanpingshiping_AD=30.0, "
                + "interval_time_quanpingshiping_AD=60.5, quanpingshiping_to_jilishiping=0.0}", new TreeMap<>(kept).toString());
        // A missing key throws NullPointerException and a non-numeric string throws
        // NumberFormatException.
        assertThrows(NullPointerException.class, () -> jsCallJavaMager.initAdConfig(CONFIG.replace("\"fanhui_AD\":1,", "")));
        assertThrows(NumberFormatException.class, () -> jsCallJavaMager.initAdConfig(CONFIG.replace("\"30\"", "\"soon\"")));
        // The same map object is still held, so neither failing call reached initAdConfig on the
        // helper.
        assertSame(kept, AppActivity.adUtil.adConfig);
    }

    @Test
    public void reflectionJsSendsOnlyCodesOneAndTwo() {
        ReflectionManager.reflectionJs(1);
        ReflectionManager.reflectionJs(2);
        ReflectionManager.reflectionJs(3);
        // Code 3 sends nothing; only 1 and 2 produce a script.
        assertEquals(Arrays.asList(SUCCESS, FAIL), sent());
    }

    @Test
    public void gameCallsSendTheirScripts() {
        ReflectionManager.exitGame();
        ReflectionManager.showMask();
        ReflectionManager.hideMask();
        ReflectionManager.setSDK("v2");
        assertEquals(Arrays.asList("window[\"exitGame\"]()", "window[\"showMask\"]()", "window[\"hideMask\"]()",
                "window[\"setSDK\"](\"v2\")"), sent());
    }

    @Test
    public void showTipEscapesQuotesBackslashesAndLineBreaks() {
        // The input holds a quote, a backslash, CR and LF; each must arrive escaped as \", \\, \r
        // and \n inside the quoted argument.
        ReflectionManager.showTip("say \"hi\"\\\r\n");
        assertEquals(Collections.singletonList("window[\"showTip\"](\"say \\\"hi\\\"\\\\\\r\\n\")"), sent());
    }

    @Test
    public void nothingIsSentBeforeInit() throws Exception {
        // Clearing the private static app field by reflection puts the bridge back in its state
        // before init, when no call may send a script.
        Field app = ReflectionManager.class.getDeclaredField("app");
        app.setAccessible(true);
        app.set(null, null);
        ReflectionManager.reflectionJs(1);
        ReflectionManager.exitGame();
        ReflectionManager.showTip("x");
        assertEquals(Collections.emptyList(), sent());
    }
}
