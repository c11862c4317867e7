/*
 * Posted one second after a pull refresh. It reloads repays through loadRepays without showing the
 * loading dialog.
 */
package com.landetec.walnutwallet.fragment.account;

class RepayListScrollDelay implements Runnable {
    final RepayListScrollListener parent;

    RepayListScrollDelay(RepayListScrollListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.loadRepays();
    }
}
