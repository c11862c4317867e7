/*
 * Converts dp to pixels using App.density and truncates the result; for example, 10 dp at density
 * 1.5 gives 15.
 */
package com.landetec.walnutwallet.popup;

import com.landetec.walnutwallet.app.App;

public class DimenUtil {
    public static int dpToPx(int dp) {
        return (int) (((float) dp) * App.density);
    }
}
