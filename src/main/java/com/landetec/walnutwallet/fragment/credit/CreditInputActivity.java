/*
 * Hosts a one-line editor for a single profile field and is opened for a result. onCreate reads
 * the title, label, starting value and input type from the Intent, shows a clear icon only when
 * there is text, and narrows the keyboard or the length for phone and ID-card types. When the
 * title bar's save text is tapped, onClick picks a validator by inputType; each validator either
 * shows a toast or calls returnResult, which trims the text, sets the result and finishes. Back
 * presses go through onBackPressed, which brings up a save-or-discard popup when contentChanged is
 * set.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnonix.utils.view_util.ToastUtil;
import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.base_class.BaseActivity;
import com.landetec.walnutwallet.fragment.person.PersonInfoFragment;
import com.landetec.walnutwallet.popup.InputValidator;
import com.landetec.walnutwallet.popup.NameValidator;

import java.util.Timer;

/**
 * 授信信息输入界面
 */

public class CreditInputActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set by ViewInjector.inject in onCreate.
     */
    @Inject(id = R.id.input)
    EditText inputField;

    /**
     * Hidden when the screen opens with an empty field and shown otherwise.
     */
    @Inject(id = R.id.iv_clean_input)
    ImageView clearIcon;

    @Inject(id = R.id.top_line)
    private View topLine;

    public static String inputTypeKey = "input_type";
    String contentLabel;
    String previousText;
    PopupWindow popupWindow;
    /**
     * Gates both saving and the back-press popup; it starts false.
     */
    boolean contentChanged; // 内容是否已修改
    private String title;
    private String originalValue;
    /**
     * Chooses both the input limits set in onCreate and the validator used in onClick; it is -1
     * when the launching Intent has no such extra.
     */
    int inputType = 0;
    private RelativeLayout titleLayout;
    private ImageView titleLeftIcon;
    private ImageView titleRightIcon;
    private TextView titleText;
    private TextView rightText;
    private TextView titleLine;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_input_content);
        ViewInjector.inject(this);

        titleLayout = (RelativeLayout) findViewById(R.id.rl_base_title);
        titleLeftIcon = (ImageView) findViewById(R.id.iv_title_left);
        titleRightIcon = (ImageView) findViewById(R.id.iv_title_right);
        titleText = (TextView) findViewById(R.id.tv_title_text);
        rightText = (TextView) findViewById(R.id.tv_right_text);

        titleLine=(TextView)findViewById(R.id.tv_title_line);

        title = getIntent().getStringExtra("title");
        contentLabel = getIntent().getStringExtra("InputContentFragment");
        originalValue = getIntent().getStringExtra("input_value");
        inputType = getIntent().getIntExtra(inputTypeKey, -1);

        titleText.setText(title);
        titleLeftIcon.setOnClickListener(this);
        rightText.setOnClickListener(this);

        inputField.setEnabled(true);
        inputField.requestFocus();
        // The keyboard task runs 500 ms later, on a Timer thread, after the field has been enabled
        // and focused.
        showKeyboardDelayed();
        // With no starting value the hint names the field through contentLabel; otherwise the
        // value is shown with the cursor after its last character.
        if (TextUtils.isEmpty(originalValue)) {
            inputField.setHint("请输入" + contentLabel);
        } else {
            inputField.setText(originalValue);
            inputField.setSelection(originalValue.length());
        }
        int length = inputField.getText().toString().length();
        // Example: a starting value of "Li" gives length 2, so the clear icon is shown; with no
        // starting value it is hidden.
        if (length == 0) {
            clearIcon.setVisibility(View.GONE);
        } else {
            clearIcon.setVisibility(View.VISIBLE);
        }

        grayRightText();
        clearIcon.setOnClickListener(new CreditInputClearListener(this));
        //        决定输入限度
        if (inputType == PersonInfoFragment.REQUEST_CONNECTION_PHONE) {
            // Phone numbers get a numeric keyboard and a limit of 11 characters.
            inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
        // ID numbers are limited to 18 characters; setFilters replaces any filters already on the
        // field.
        if (inputType == PersonInfoFragment.REQUEST_ID_CARD) {
            inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        }
        // The watcher is added after the starting text is set, so that setText call does not reach
        // it.
        inputField.addTextChangedListener(new CreditInputTextWatcher(this));
    }

    public void grayRightText() {
        rightText.setTextColor(Color.GRAY);
    }

    public void highlightRightText() {
        rightText.setTextColor(Color.parseColor("#ff72bb"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:

                // Hides the keyboard, then goes through onBackPressed so that the unsaved-changes
                // prompt still applies.
                hideKeyboard(inputField);
                onBackPressed();
                break;
            case R.id.tv_right_text:
                // Once content has changed, the input type picks the check: the seven listed name,
                // address and job types share the 15-character check, while phone, ID card and
                // unit name each have their own; any other type, including -1, does nothing.
                if (contentChanged) {
                    if (inputType == PersonInfoFragment.REQUEST_NICKNAME ||
                            inputType == PersonInfoFragment.REQUEST_PARENT_NAME ||
                            inputType == PersonInfoFragment.REQUEST_CONTACT_NAME ||
                            inputType == PersonInfoFragment.REQUEST_ADDRESS ||
                            inputType == PersonInfoFragment.REQUEST_SCHOOL ||
                            inputType == PersonInfoFragment.REQUEST_PROFESSION ||
                            inputType == PersonInfoFragment.REQUEST_POSITION) {
                        checkLengthAndSave();
                    } else if (inputType == PersonInfoFragment.REQUEST_CONNECTION_PHONE) {
                        checkPhoneNumber();
                    } else if (inputType == PersonInfoFragment.REQUEST_ID_CARD) {
                        checkSensitiveText();
                    } else if (inputType == PersonInfoFragment.REQUEST_UNIT_NAME) {
                        checkCompanyName();
                    }
                }

                break;
        }
    }

    //值改变后按下返回，或左上角关闭按钮时触发显示弹窗 onBackPressed
    public void showPop(View v) {
        // Builds a new PopupWindow on every call from the shared confirm-dialog layout, sized to
        // the screen width and to the height less the status bar.
        View popupView = View.inflate(this, R.layout.ver_phonepwd_pop, null);
        popupWindow = new PopupWindow(popupView, App.screenWidth, App.screenHeight - App.statusBarHeight, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        TextView title = (TextView) popupView.findViewById(R.id.tv_ver_title);
        TextView up_txt = (TextView) popupView.findViewById(R.id.tv_ver_one);
        TextView down_txt = (TextView) popupView.findViewById(R.id.tv_ver_two);
        Button left = (Button) popupView.findViewById(R.id.bt_ver_one);
        Button right = (Button) popupView.findViewById(R.id.bt_ver_two);
        Button close = (Button) popupView.findViewById(R.id.bt_ver_close);

        // Only the question line and the two buttons stay visible.
        title.setVisibility(View.GONE);
        up_txt.setText(contentLabel + "已修改，是否保存？");
        down_txt.setVisibility(View.GONE);
        left.setText("放弃");
        right.setText("保存");
        close.setVisibility(View.GONE);
        close.setOnClickListener(new CreditInputDismissListener(this));
        left.setOnClickListener(new CreditInputExitListener(this));
        right.setOnClickListener(new CreditInputMenuListener(this));

        // The Handler is created on the main thread here, so the runnable runs there about 500 ms
        // after this call.
        new Handler().postDelayed(new CreditInputAutoClickRunnable(this), 500);
        popupWindow.showAsDropDown(topLine, 0, 0);
    }

    /**
     * The checks stop at the first failure, and empty text, text rejected by containsIllegalChars
     * and text longer than 15 characters all get the same toast. Example: 16 characters show the
     * toast, while exactly 15 are saved.
     */
    final void checkLengthAndSave() {
        String input = inputField.getText().toString();
        if (TextUtils.isEmpty(input)) {
            Toast.makeText(this, "请输入正确" + title, Toast.LENGTH_SHORT).show();
        } else if (InputValidator.containsIllegalChars(input)) {
            Toast.makeText(this, "请输入正确" + title, Toast.LENGTH_SHORT).show();
        } else if (input.length() > 15) {
            Toast.makeText(this, "请输入正确" + title, Toast.LENGTH_SHORT).show();
        } else {
            returnResult();
        }
    }

    /**
     * Sends the trimmed text back with RESULT_CODE_INPUT and finishes; the checks before it run on
     * the untrimmed text.
     */
    private void returnResult() {
        Intent data = new Intent();
        data.putExtra(PersonInfoFragment.EXTRA_RESULT_VALUE, inputField.getText().toString().trim());
        setResult(PersonInfoFragment.RESULT_CODE_INPUT, data);
        finish();
    }

    /**
     * Follows the same order as checkLengthAndSave with the same 15-character limit, but uses
     * hasInvalidCompanyChars and a fixed company-name message.
     */
    public void checkCompanyName()
    {
        String input = inputField.getText().toString();
        if (TextUtils.isEmpty(input)) {
            Toast.makeText(this, "请输入正确公司名字", Toast.LENGTH_SHORT).show();
        } else if (InputValidator.hasInvalidCompanyChars(input)) {
            Toast.makeText(this, "请输入正确公司名字", Toast.LENGTH_SHORT).show();
        } else if (input.length() > 15) {
            Toast.makeText(this, "请输入正确公司名字", Toast.LENGTH_SHORT).show();
        } else {
            returnResult();
        }
    }

    /**
     * NameValidator.validate returns a message string: an empty or null result means the text
     * passed and is returned, and any other result is shown as the toast.
     */
    public void checkSensitiveText()
    {
        NameValidator nameValidator = new NameValidator();
        String sensitiveVerify = nameValidator.validate(inputField.getText().toString());
        if (TextUtils.isEmpty(sensitiveVerify)) {
            returnResult();
        } else {
            ToastUtil.showToast(this, "" + nameValidator.validate(inputField.getText().toString()));
        }
    }

    public void checkPhoneNumber() {
        String phoneNumber = inputField.getText().toString();
        // Only a value accepted by isValidMobile is returned. Anything else stays on screen with a
        // toast.
        if (InputValidator.isValidMobile(phoneNumber)) {
            returnResult();
        } else {
            ToastUtil.showToast(this, "请输入正确手机号！");
        }
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes, back shows the save-or-discard popup instead of leaving the
        // screen.
        if (contentChanged)
            showPop(inputField);
        else
            super.onBackPressed();
    }

    public void showKeyboardDelayed()
    {
        // java.util.Timer runs the task on its own background thread, 500 ms after this call.
        new Timer().schedule(new CreditInputShowKeyboardTask(this), 500);
    }

    public void hideKeyboard(EditText view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
