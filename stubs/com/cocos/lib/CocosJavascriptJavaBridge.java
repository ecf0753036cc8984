// Stand-in for the Cocos engine's JavaScript bridge, which can't be had: no JS engine stands
// behind it, so a script sent into the game is only logged, to show what reached the game.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("CocosJavascriptJavaBridge", script);
    }
}
