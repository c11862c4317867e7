/*
 * Click handler that finishes the web activity, closing the page it shows.
 */
package com.landetec.walnutwallet;

import android.view.View;

class WebCloseClickListener implements View.OnClickListener {
    final WebActivity owner;

    WebCloseClickListener(WebActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
