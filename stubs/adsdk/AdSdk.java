// Stand-in for the ad SDK, which can't be had: it shows no ad. An ad asked for before init is
// reported as failed, after init as played to the end.
package adsdk;

public class AdSdk {
    private boolean initialised;

    public void init() {
        initialised = true;
    }

    /** Returns whether ad code was played to the end. */
    public boolean show(int code) {
        return initialised;
    }
}
