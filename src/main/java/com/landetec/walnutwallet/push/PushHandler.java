/*
 * Callback contract for acting on a push payload delivered in a Bundle.
 */
package com.landetec.walnutwallet.push;

import android.content.Context;
import android.os.Bundle;

public interface PushHandler {
    void handle(Context context, Bundle bundle);
}
