// Stand-in for the Cocos engine's CocosHelper, which can't be had: there is no separate game
// thread here, so a task queued for it runs at once.
package com.cocos.lib;

public class CocosHelper {
    public static void runOnGameThread(Runnable task) {
        task.run();
    }
}
