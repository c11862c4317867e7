/*
 * Runs one second after a pull refresh and reloads the orders through the fragment's loadOrders.
 */
package com.landetec.walnutwallet.fragment.account;

class MyOrderScrollDelay implements Runnable {
    final MyOrderScrollListener parent;

    MyOrderScrollDelay(MyOrderScrollListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.loadOrders();
    }
}
