/*
 * Handles taps on a rejected order's row in MyOrderAdapter: it passes that order's hid, with a
 * where-from flag of 1, to FragmentNavigator.
 */
package com.landetec.walnutwallet.adapter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.fragment.FragmentNavigator;

class HospitalClickListener implements View.OnClickListener {
    final MyOrderAdapter adapter;

    HospitalClickListener(MyOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Reads the position that MyOrderAdapter stored as the click layout's tag while binding.
        int orderPosition = (int) v.getTag();
        Bundle bundle = new Bundle();
        bundle.putInt("flag_hospital_id", adapter.orders.get(orderPosition).hid);
        bundle.putInt("flag_where_is_from", 1);
        FragmentNavigator.showFragmentWithArgs(adapter.fragment, 7,
                MainActivity.mainFrameId, bundle);
        Log.i("TAG", "onClick");
    }
}
