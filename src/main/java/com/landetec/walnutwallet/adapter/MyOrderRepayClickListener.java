/*
 * Starts repayment for a tapped order by packing the first entry of that order's li list into a
 * Bundle and showing destination 57 in the main frame.
 */
package com.landetec.walnutwallet.adapter;

import android.os.Bundle;
import android.view.View;

import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.fragment.FragmentNavigator;

class MyOrderRepayClickListener implements View.OnClickListener {
    final MyOrderAdapter adapter;

    MyOrderRepayClickListener(MyOrderAdapter myOrderAdapter) {
        this.adapter = myOrderAdapter;
    }

    @Override
    public void onClick(View view) {
        int intValue = ((Integer) view.getTag()).intValue();
        Bundle bundle = new Bundle();
        // Only li.get(0) is read, so the order needs at least one entry; concatenating with ""
        // turns the code into a string.
        bundle.putString("repayfm_repay_code", this.adapter.orders.get(intValue).li.get(0).code + "");
        // The amount due is repaymentAmount plus overdueFine, summed and then cast to long; for
        // example 5000 plus 120 gives 5120.
        bundle.putLong("repayfm_repay_money", (long) (this.adapter.orders.get(intValue).li.get(0).repaymentAmount + this.adapter.orders.get(intValue).li.get(0).overdueFine));
        bundle.putInt("repayfm_repay_tepe", 0);
        // The description is the hospital name followed by the entry's installment seq.
        bundle.putString("DESCRIBE", this.adapter.orders.get(intValue).li.get(0).hospital_name + "第" + this.adapter.orders.get(intValue).li.get(0).seq + "期");
        FragmentNavigator.showFragmentWithArgs(this.adapter.fragment, 57, R.id.main_frame, bundle);
    }
}
