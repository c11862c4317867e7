/*
 * Hosts a one-field address editor that is opened for a result. onCreate reads the title, field
 * label, starting value and input type from the launching Intent, then fills the EditText and a
 * character counter and attaches a text watcher. Both the title bar's back icon and its right-hand
 * "save" text go through onClick. Back presses go through onBackPressed, which shows a
 * save-or-discard popup whenever contentChanged is set. Saving runs checkAndSave, and only text
 * that passes its checks goes back through returnResult, which trims it, sets the result and
 * finishes.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.base_class.BaseActivity;
import com.landetec.walnutwallet.fragment.person.PersonInfoFragment;
import com.landetec.walnutwallet.popup.ClickGuard;
import com.landetec.walnutwallet.popup.InputValidator;
import com.landetec.walnutwallet.popup.ToastHelper;

import java.util.Timer;

/**
 * 详细地址输入界面
 */

public class CreditAddressActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shows the current length against the 50-character cap that checkAndSave enforces; it is
     * looked up by id in onCreate rather than injected.
     */
    TextView addressCounter;

    /**
     * Set by ViewInjector.inject in onCreate, so it is null before that call runs.
     */
    @Inject(id = R.id.input_address)
    EditText addressInput;

    /**
     * Anchor view that the unsaved-changes popup drops down below.
     */
    @Inject(id = R.id.top_line)
    private View topLine;


    private String title;
    private String contentLabel;
    private String originalValue;
    private int inputType = 0;
    String previousText;
    PopupWindow popupWindow;
    /**
     * Gates both saving and the back-press popup; it starts false, so an untouched screen saves
     * nothing and closes on back.
     */
    boolean contentChanged; // 内容是否已修改
    /**
     * Intent extra key for the input type; the launching Intent must use this same key, or
     * inputType falls back to -1.
     */
    public static String inputTypeKey = "input_type";
    private RelativeLayout titleLayout;
    private ImageView titleLeftIcon;
    private ImageView titleRightIcon;
    private TextView titleText;

    private TextView rightText;

    private TextView titleLine;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_address_fragment);
        ViewInjector.inject(this);

        titleLayout = (RelativeLayout) findViewById(R.id.rl_base_title);
        titleLeftIcon = (ImageView) findViewById(R.id.iv_title_left);
        titleRightIcon = (ImageView) findViewById(R.id.iv_title_right);
        titleText = (TextView) findViewById(R.id.tv_title_text);
        rightText = (TextView) findViewById(R.id.tv_right_text);
        addressCounter=(TextView)findViewById(R.id.tv_person_address);
        titleLine=(TextView)findViewById(R.id.tv_title_line);

        title = getIntent().getStringExtra("title");
        contentLabel = getIntent().getStringExtra("InputContentFragment");
        originalValue = getIntent().getStringExtra("input_value");
        // A missing extra gives -1.
        inputType = getIntent().getIntExtra(inputTypeKey, -1);

        titleText.setText(title);

        titleLeftIcon.setOnClickListener(this);
        rightText.setOnClickListener(this);

        // The keyboard task runs 500 ms later, by which time the field below has already been
        // enabled and focused.
        showKeyboardDelayed();

        addressInput.setEnabled(true);
        addressInput.requestFocus();
        // With no starting value the field stays empty and its hint names the field through
        // contentLabel; otherwise the value is shown and the cursor is placed after its last
        // character, e.g. at index 12 for a 12-character value.
        if (TextUtils.isEmpty(originalValue)) {
            addressInput.setHint("请输入" + contentLabel);
        } else {
            addressInput.setText(originalValue);
            addressInput.setSelection(originalValue.length());
        }
        // Example: a starting value of "Room 3" gives length 6, so the counter reads "6/50"; with
        // no starting value it reads "0/50".
        int length = addressInput.getText().toString().length();
        grayRightText(); // 由于刚进入页面，一定是灰色的"保存"
        addressCounter.setText(length + "/50");

        // The watcher is added last, so the setText call above runs before it exists and does not
        // reach it.
        addressInput.addTextChangedListener(new CreditAddressTextWatcher(this));
    }

// 右上文本设置为灰色
    public void grayRightText() {
        rightText.setTextColor(Color.GRAY);
    }

	// 右上文本设置为高亮色
    public void highlightRightText() {
        // A fixed accent color, used when the save text should look active.
        rightText.setTextColor(Color.parseColor("#ff72bb"));
    }

    @Override
    public void onClick(View v) //title部分的2个点击执行事件
    {
        // Clicks are ignored whenever ClickGuard.isRapidClick() returns true.
        if (!ClickGuard.isRapidClick()) {
            switch (v.getId()) {
                case R.id.iv_title_left:
                    // Hides the keyboard, then goes through onBackPressed so that the
                    // unsaved-changes prompt still applies.
                    hideKeyboard(addressInput);
                    onBackPressed();
                    break;
                case R.id.tv_right_text:
                    // Tapping the save text does nothing while contentChanged is false.
                    if (contentChanged) {
                        checkAndSave();
                    }
                    break;
            }
        }
    }

    //值改变后按下返回，或左上角关闭按钮时触发显示弹窗 onBackPressed
    public void showPop(View v) {
        // Builds a new PopupWindow on every call from a shared confirm-dialog layout, sized to the
        // full screen width and to the screen height less the status bar.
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

        // Only the question line and the two buttons stay visible; the title, second line and
        // close button are hidden.
        title.setVisibility(View.GONE);
        up_txt.setText(contentLabel + "已修改，是否保存？");
        down_txt.setVisibility(View.GONE);
        left.setText("放弃");
        right.setText("保存");
        close.setVisibility(View.GONE);
        close.setOnClickListener(new AddressPopupCloseListener(this));
        left.setOnClickListener(new AddressPopupExitListener(this));
        right.setOnClickListener(new AddressPopupActionListener(this));

        popupWindow.showAsDropDown(topLine, 0, 0);
    }

    /**
     * Sends the trimmed text back under PersonInfoFragment.EXTRA_RESULT_VALUE with
     * RESULT_CODE_INPUT, then finishes; the checks in checkAndSave run on the untrimmed text.
     */
    private void returnResult() {
        Intent data = new Intent();
        data.putExtra(PersonInfoFragment.EXTRA_RESULT_VALUE, addressInput.getText().toString().trim());
        setResult(PersonInfoFragment.RESULT_CODE_INPUT, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes, back shows the save-or-discard popup instead of leaving the
        // screen.
        if (contentChanged)
            showPop(addressInput);
        else
            super.onBackPressed();
    }

    public void showKeyboardDelayed()
    {
        // java.util.Timer runs the task on its own background thread, 500 ms after this call.
        new Timer().schedule(new ShowKeyboardTask(this), 500);
    }

    public void hideKeyboard(EditText view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The checks run in order and stop at the first failure: empty text and text rejected by
     * InputValidator.containsIllegalChars show the same "enter a valid" toast, and more than 50
     * characters shows the length-limit toast. Example: 51 characters pass the first two checks
     * and fail the third, while exactly 50 are saved.
     */
    final void checkAndSave() {
        String address = addressInput.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastHelper.getInstance().show("请输入正确" + this.title);
        } else if (InputValidator.containsIllegalChars(address)) {
            ToastHelper.getInstance().show("请输入正确" + this.title);
        } else if (address.length() > 50) {
            ToastHelper.getInstance().show("字数超限制，请修改后保存");
        } else {
            returnResult();
        }
    }
}
