/*
 * Shows the address input screen: inflates fragment_address, binds its views by injection, limits
 * the input to 50 characters and hands text changes to an AddressTextWatcher that holds this
 * fragment.
 */
package com.landetec.walnutwallet.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.base_class.BaseFragment;

public class AddressFragment extends BaseFragment {
    @Inject(id = R.id.content_input)
    private EditText contentInput;
    @Inject(id = R.id.size_text)
    TextView sizeText;

    @Override
    public View createContentView(LayoutInflater inflater) {

        return inflater.inflate(R.layout.fragment_address, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to run before the next lines, because they dereference contentInput, which
        // stays null until then.
        ViewInjector.inject((ViewGroup) view, this);
        // LengthFilter drops any typed or pasted characters past the 50th.
        contentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        contentInput.addTextChangedListener(new AddressTextWatcher(this));
    }
}
