/*
 * Bill screen whose content view is only the inflated fragment_bill layout, with no views bound
 * and no listeners set.
 */
package com.landetec.walnutwallet.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.base_class.BaseFragment;

public class BillFragment extends BaseFragment {
    @Override
    public View createContentView(LayoutInflater inflater) {

        return inflater.inflate(R.layout.fragment_bill, null);
    }
}
