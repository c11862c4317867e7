/*
 * Contract for starting a push service and binding a user alias.
 */
package com.landetec.walnutwallet.push;

public interface PushManager {
    void init();

    void setAlias(String alias);
}
