/*
 * Passes the id of the order at the tapped link's tagged position to FragmentNavigator under
 * repay_order_id; MyOrderAdapter tags paid-off orders' detail links this way.
 */
package com.landetec.walnutwallet.adapter;

import android.os.Bundle;
import android.view.View;

import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.fragment.FragmentNavigator;

class RepayClickListener implements View.OnClickListener {
    final MyOrderAdapter adapter;

    RepayClickListener(MyOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int orderPosition = (int) v.getTag();
        Bundle bundle = new Bundle();
        bundle.putInt("repay_order_id", adapter.orders.get(orderPosition).id);
        FragmentNavigator.showFragmentWithArgs(adapter.fragment, 49, R.id.main_frame, bundle);

    }
}
