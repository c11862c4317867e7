package com.landetec.walnutwallet.popup;

public class FastClickGuard {
    private static long lastClickTime = 0;

    // True when called again within 200 ms of the last recorded call
    public static boolean isRapidClick() {
        // The first call only records the time and never counts as rapid.
        if (lastClickTime == 0) {
            lastClickTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - lastClickTime < 200) {
            // A rapid call does not update the timestamp, so the window is measured from the last
            // accepted call.
            return true;
        } else {
            lastClickTime = System.currentTimeMillis();
        }
        return false;
    }
}
