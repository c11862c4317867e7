package com.landetec.walnutwallet.fragment.person;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnonix.utils.view_util.ToastUtil;
import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.popup.ClickGuard;
import com.landetec.walnutwallet.popup.InputValidator;
import com.landetec.walnutwallet.popup.NameValidator;

//编辑界面
public class InputContentFragment extends BaseFragment implements MainActivity.BackInterceptor {
    /**
     * Read from the "InputContentFragment" argument. It feeds the hint, the empty-input toast and
     * the save prompt text.
     */
    private String title;
    /**
     * Holds one of the PersonInfoFragment request codes. It picks the keyboard type, the line
     * limit and which validator runs on save.
     */
    int inputType = 0;
    public static String INPUT_TYPE_KEY = "input_type";
    @Inject(id = R.id.input)
    EditText input;
    @Inject(id = R.id.iv_clean_input)
    ImageView clearButton;
    /**
     * InputTextWatcher sets this on any text change and nothing here clears it. Once it is true,
     * leaving the screen goes through the save prompt.
     */
    boolean hasEdited;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_input_content, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must run before input or clearButton is used, or they are still null.
        ViewInjector.inject((ViewGroup) view, this);
        inputType = getArguments().getInt(INPUT_TYPE_KEY);
        // Save starts gray. The watcher turns it pink once the field holds text.
        setRightTextGray();
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        title = getArguments().getString("InputContentFragment");
        setCallback((FragmentCallback) getActivity());
        setTitleBar(true, true, true, title);
        ((MainActivity) getActivity()).setBackInterceptor(this);
        input.setEnabled(true);
        input.requestFocus();
        // With no preset value the field shows a hint. Otherwise the preset text is filled in and
        // the caret is put at its end.
        if (TextUtils.isEmpty(getArguments().getString("input_value"))) {
            input.setHint("请输入" + title);
        } else {
            input.setText(getArguments().getString("input_value"));
            input.setSelection(getArguments().getString("input_value").length());
        }
        // The clear button is shown only when the field starts with text.
        if (input.getText().toString().length() == 0) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
        clearButton.setOnClickListener(new ClearInputClickListener(this));
        if (inputType == PersonInfoFragment.REQUEST_CONNECTION_PHONE) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setMaxLines(11);
        }
        if (inputType == PersonInfoFragment.REQUEST_ID_CARD) {
            input.setMaxLines(18);
        }
        // Added after the preset text is set, so filling the field in does not count as an edit.
        input.addTextChangedListener(new InputTextWatcher(this));
    }

    //显示保存弹框
    PopupWindow popupWindow;

    //右上角点击事件
    @Override
    public void onRightClick() {
        super.onRightClick();
        // Empty input is turned away before the type dispatch. An inputType matching no branch
        // does nothing.
        if (TextUtils.isEmpty(input.getText().toString())) {
            ToastUtil.showToast(getContext(), "请输入" + title);
        } else {
            if (inputType == PersonInfoFragment.REQUEST_NICKNAME ||
                    inputType == PersonInfoFragment.REQUEST_PARENT_NAME ||
                    inputType == PersonInfoFragment.REQUEST_CONTACT_NAME ||
                    inputType == PersonInfoFragment.REQUEST_ADDRESS) {
                validateNameAndSave();
            } else if (inputType == PersonInfoFragment.REQUEST_CONNECTION_PHONE) {
                validatePhoneAndSave();
            } else if (inputType == PersonInfoFragment.REQUEST_ID_CARD) {
                validateTextAndSave();
            }
        }
    }

    @Override
    public void goBack() {
        // Repeated taps inside ClickGuard's window are ignored.
        if (ClickGuard.isRapidClick()) return;
        hideKeyboard(input);
        if (hasEdited) {
            showSavePopup(input);
        } else {
            getActivity().onBackPressed();
            ((MainActivity) getActivity()).setBackInterceptor(null);
        }
    }

    /**
     * Used for nickname, parent name, contact name and address. It accepts 1 to 15 characters with
     * no illegal characters, and every failure shows the same toast.
     */
    final void validateNameAndSave() {
        String value = input.getText().toString();
        if (TextUtils.isEmpty(value)) {
            Toast.makeText(getContext(), "请输入正确姓名", Toast.LENGTH_SHORT).show();
        } else if (InputValidator.containsIllegalChars(value)) {
            Toast.makeText(getContext(), "请输入正确姓名", Toast.LENGTH_SHORT).show();
        } else if (value.length() > 15) {
            Toast.makeText(getContext(), "请输入正确姓名", Toast.LENGTH_SHORT).show();
        } else {
            saveAndClose();
        }
    }

    //隐藏软键盘
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    //保存后退出
    private void saveAndClose() {
        hideKeyboard();
        // The key sent with event 38 is the same argument that supplies the title.
        callback.onEvent(38, new PersonInfoFragment.KeyValue(getArguments().getString("InputContentFragment"), input.getText().toString()));
        getActivity().onBackPressed();
    }

    //校验输入内容，并保存
    public void validateTextAndSave() {
        // An empty result from validate means the text is valid. Any other result is the message
        // to show.
        NameValidator validator = new NameValidator();
        if (TextUtils.isEmpty(validator.validate(input.getText().toString()))) {
            saveAndClose();
        } else {
            ToastUtil.showToast(getContext(), validator.validate(input.getText().toString())+"");
        }
    }

    //校验电话，并保存
    public void validatePhoneAndSave() {
        // The input is saved only when InputValidator accepts it as a phone number.
        if (InputValidator.isValidMobile(input.getText().toString())) {
            saveAndClose();
        } else {
            ToastUtil.showToast(getContext(), "请输入正确手机号！");
        }
    }

    @Override
    public void onBackIntercepted() {
        // Same choice as goBack, but without the rapid-click guard, and it pops through
        // MainActivity.
        if (hasEdited) {
            showSavePopup(input);
        } else {
            ((MainActivity) getActivity()).popFragment();
            ((MainActivity) getActivity()).setBackInterceptor(null);
        }
    }

    //显示保存的弹框
    public void showSavePopup(View view) {
        View v = View.inflate(getContext(), R.layout.ver_phonepwd_pop, null);
        // Passing true makes the popup focusable. Together with the background drawable this lets
        // an outside tap close it.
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
        // Bound again because the save button can reach saveAndClose, which uses callback.
        setCallback((FragmentCallback) getActivity());
        tvVerTitle.setVisibility(View.GONE);
        tvVerOne.setText(title + "已修改，是否保存？");
        tvVerTwo.setVisibility(View.GONE);
        btVerOne.setText("放弃");
        btVerTwo.setText("保存");
        // Close only hides the prompt. Discard leaves without saving. Save runs the same
        // validation as the title-bar button.
        btVerClose.setOnClickListener(new PopupCancelClickListener(this));
        btVerOne.setOnClickListener(new PopupDiscardClickListener(this));
        btVerTwo.setOnClickListener(new PopupSaveClickListener(this));
        popupWindow.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
    }
}
