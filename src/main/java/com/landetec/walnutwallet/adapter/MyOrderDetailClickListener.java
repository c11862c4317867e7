/*
 * Opens the detail screen for a tapped order: the clicked view's tag gives the row position, and
 * the id of the order at that position is passed on under repay_order_id.
 */
package com.landetec.walnutwallet.adapter;

import android.os.Bundle;
import android.view.View;

import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.fragment.FragmentNavigator;

class MyOrderDetailClickListener implements View.OnClickListener {
    final MyOrderAdapter adapter;

    MyOrderDetailClickListener(MyOrderAdapter myOrderAdapter) {
        this.adapter = myOrderAdapter;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer index into adapter.orders; a missing tag or an out-of-range
        // index throws here.
        int intValue = ((Integer) view.getTag()).intValue();
        Bundle bundle = new Bundle();
        bundle.putInt("repay_order_id", this.adapter.orders.get(intValue).id);
        FragmentNavigator.showFragmentWithArgs(this.adapter.fragment, 49, R.id.main_frame, bundle);
    }
}
