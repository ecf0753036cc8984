/*
 * Runs fixed global JavaScript functions in the game's script engine from Java. The only shared
 * state is the static `app` field, and every public static method returns early while it is null.
 * Each call posts a Runnable through `CocosHelper.runOnGameThread` and evaluates a built script
 * string with `CocosJavascriptJavaBridge.evalString`. String arguments are escaped before they are
 * placed inside the script text.
 */
package org.cocos2dx.javascript.jcjSdk;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import org.cocos2dx.javascript.AppActivity;

public class ReflectionManager {


    /**
     * Only ever checked for null, so it works purely as a readiness flag.
     */
    private static AppActivity app;

    /**
     * This is an instance method that writes the static field. It must run before any static
     * method here, or those calls silently do nothing.
     */
    public void init(AppActivity ap) {
        app = ap;
    }
    public static void reflectionJs(int code)
    {
        System.out.printf("----------------reflectionJs %d\n",code);
        // Before init, the code is logged and then dropped, and the "end" line is never printed.
        if (app == null) return;
        System.out.printf("----------------reflectionJs end\n");
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                // Code 1 calls `successCb` on the `ad_videoEvent` of the `_pl_fun` instance, and
                // code 2 calls `runFailCallBack` on `AndroidAd`. Any other code still posts a
                // task, but that task evaluates nothing.
                switch (code){
                    case 1:  // 视频播放完毕
                        CocosJavascriptJavaBridge.evalString("window[\"_pl_fun\"].getInstance().ad_videoEvent.successCb()");
                        break;
                    case 2:  // 视频播放失败
                        CocosJavascriptJavaBridge.evalString("window[\"AndroidAd\"].runFailCallBack()");
                        break;
                    default:
                        break;
                }
            }
        });
    }


    public static void exitGame(){
        if (app == null) return;
        System.out.printf("----------------reflectionJs end\n");
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString("window[\"exitGame\"]()");
            }
        });
    }

    public static void showTip(String msg){
        if (app == null) return;
        System.out.printf("----------------reflectionJs end\n");
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                // Escaping keeps quotes or newlines in `msg` from ending the literal early. For
                // example, `say "hi"` reaches the script as `showTip("say \"hi\"")`.
                CocosJavascriptJavaBridge.evalString("window[\"showTip\"](\"" +escapeJs(msg) + "\")");
            }
        });
    }

    public static void showMask(){
        if (app == null) return;
        System.out.printf("----------------显示遮罩 end\n");
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString("window[\"showMask\"]()");
            }
        });
    }

    public static void hideMask(){
        if (app == null) return;
        System.out.printf("----------------隐藏遮罩 end\n");
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString("window[\"hideMask\"]()");
            }
        });
    }

    public static void setSDK(String data){
        if (app == null) return;
        System.out.printf("----------------设置sdk数据 end\n");
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString("window[\"setSDK\"](\"" +escapeJs(data) + "\")");
            }
        });
    }

    // Escapes text for use inside a double-quoted JS string literal
    private static String escapeJs(String s) {
        // A null argument becomes the text `null` between the quotes, so the script receives the
        // string "null" rather than a null value.
        if (s == null) return "null";
        // Backslashes are doubled first, so the backslashes added by the later replacements are
        // not doubled again. U+2028 and U+2029 are escaped because JavaScript engines predating
        // ES2019 treat them as line terminators inside string literals.
        return s.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }
}
