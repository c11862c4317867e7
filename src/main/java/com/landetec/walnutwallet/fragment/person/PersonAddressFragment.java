package com.landetec.walnutwallet.fragment.person;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.popup.ClickGuard;
import com.landetec.walnutwallet.popup.InputValidator;
import com.landetec.walnutwallet.widget.CustEditText;
import com.landetec.walnutwallet.widget.CustTextView;

//常用地址
public class PersonAddressFragment extends BaseFragment implements MainActivity.BackInterceptor {
    @Inject(id = R.id.input_address)
    CustEditText addressInput;//输入框
    @Inject(id = R.id.tv_person_address)
    CustTextView counterText;//计数器
    /**
     * Comes from the "credit_address" argument. When it is null or empty the field starts blank.
     */
    private String savedAddress;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.credit_address_fragment, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        savedAddress = getArguments().getString("credit_address");
        ViewInjector.inject((ViewGroup) view, this);
        setTitleBar(true, true, true, "常用住址");
        setRightTextGray();
        // Save starts gray. AddressTextWatcher recolors it once text changes.
        setRightText("保存");
        ((MainActivity) getActivity()).setBackInterceptor(this);
        setCallback((FragmentCallback) getActivity());
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        addressInput.setEnabled(true);
        addressInput.requestFocus();
        if (!TextUtils.isEmpty(savedAddress)) {
            addressInput.setText(savedAddress);
        }
        // Puts the caret at the end of the text. On an empty field this is position 0.
        addressInput.setSelection(addressInput.getText().toString().length());
        // Shows the current length out of 50, for example 12 characters gives "12/50".
        counterText.setText(addressInput.getText().toString().length() + "/50");
        // Added after the saved address is filled in, so the initial text does not set hasEdited.
        addressInput.addTextChangedListener(new AddressTextWatcher(this));
    }

    /**
     * AddressTextWatcher sets this on any change and it is never reset here. Until it is true,
     * Save does nothing.
     */
    boolean hasEdited = false;

    @Override
    public void goBack() {
        if (ClickGuard.isRapidClick()) return;
        hideKeyboard(addressInput);
        if (hasEdited) {
            showSavePopup(addressInput);
        } else {
            getActivity().onBackPressed();
            ((MainActivity) getActivity()).setBackInterceptor(null);
        }
    }

    //保存
    @Override
    public void onRightClick() {
        super.onRightClick();
        if (ClickGuard.isRapidClick()) return;
        // Taps that come too fast, or that happen before any edit, are ignored.
        if (hasEdited) validateAndSave();
    }

    //校验并保存
    final void validateAndSave() {
        String value = addressInput.getText().toString();
        if (TextUtils.isEmpty(value)) {
            Toast.makeText(getContext(), "请输入正确常用地址", Toast.LENGTH_SHORT).show();
        } else if (InputValidator.containsIllegalChars(value)) {
            Toast.makeText(getContext(), "请输入正确常用地址", Toast.LENGTH_SHORT).show();
        } else if (value.length() > 50) {
            Toast.makeText(getContext(), "字数超限制，请修改后保存", Toast.LENGTH_SHORT).show();
        } else {
            submitAddress();
        }
    }

    //显示保存的弹框
    PopupWindow popupWindow;

    public void showSavePopup(View view) {
        View v = View.inflate(getContext(), R.layout.ver_phonepwd_pop, null);
        // Same popup layout and setup as InputContentFragment's save prompt.
        popupWindow = new PopupWindow(v, App.screenWidth, App.screenHeight - App.statusBarHeight, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        TextView tvVerTitle = (TextView) v.findViewById(R.id.tv_ver_title);
        TextView tvVerOne = (TextView) v.findViewById(R.id.tv_ver_one);
        TextView tvVerTwo = (TextView) v.findViewById(R.id.tv_ver_two);
        Button btVerOne = (Button) v.findViewById(R.id.bt_ver_one);
        Button btVerTwo = (Button) v.findViewById(R.id.bt_ver_two);
        Button btVerClose = (Button) v.findViewById(R.id.bt_ver_close);
        setCallback((FragmentCallback) getActivity());
        tvVerTitle.setVisibility(View.GONE);
        tvVerOne.setText("地址已修改，是否保存？");
        tvVerTwo.setVisibility(View.GONE);
        btVerOne.setText("放弃");
        btVerTwo.setText("保存");
        btVerClose.setOnClickListener(new AddressPopupCancelClickListener(this));
        btVerOne.setOnClickListener(new AddressPopupDiscardClickListener(this));
        btVerTwo.setOnClickListener(new AddressPopupSaveClickListener(this));
        popupWindow.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
    }

    private void submitAddress() {
        hideKeyboard(addressInput);
        // Sent as event 71 under the "InputContentFragment_key" argument. This path also releases
        // the back interceptor after leaving.
        callback.onEvent(71, new PersonInfoFragment.KeyValue(getArguments().getString("InputContentFragment_key"), addressInput.getText().toString()));
        getActivity().onBackPressed();
        ((MainActivity) getActivity()).setBackInterceptor(null);
    }

    @Override
    public void onBackIntercepted() {
        // Same choice as goBack, but without the rapid-click guard, and it pops through
        // MainActivity.
        if (hasEdited) {
            showSavePopup(addressInput);
        } else {
            ((MainActivity) getActivity()).popFragment();
            ((MainActivity) getActivity()).setBackInterceptor(null);
        }
    }
}
