/*
 * Fragment whose content is just the inflated fragment_account layout, with no data or listeners
 * attached.
 */
package com.landetec.walnutwallet.fragment.account;

import android.view.LayoutInflater;
import android.view.View;

import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.base_class.BaseFragment;

public class AccountFragment extends BaseFragment {
    @Override
    public View createContentView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.fragment_account,null);
        return view;
    }
}
