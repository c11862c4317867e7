/*
 * Inflates the same fragment_register layout as RegisterFragment, injects its views and sets the
 * bare title bar. It registers no click listeners, so the form is shown but none of its buttons
 * responds.
 */
package com.landetec.walnutwallet.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.base_class.BaseFragment;

public class RetrieveFragment extends BaseFragment{
    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_register, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector.inject((ViewGroup) view, this);
        setTitleBar(false, false, false, "");
    }

}
