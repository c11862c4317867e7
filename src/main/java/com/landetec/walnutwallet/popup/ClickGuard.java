/*
 * Shared throttle: a call within 1000 ms of the last accepted call counts as rapid and does not
 * reset the timer.
 */
package com.landetec.walnutwallet.popup;

public class ClickGuard {
    static long lastClickTime;

    public static boolean isRapidClick() {
        long current = System.currentTimeMillis();
        if (current - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = current;
        return false;
    }
}
