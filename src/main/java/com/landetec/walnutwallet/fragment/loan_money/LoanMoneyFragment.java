/*
 * Amount entry screen for a loan at the chosen hospital. It shows the available credit from
 * MainActivity.availableQuota in yuan and checks the typed amount when the next button is pressed.
 * It then passes the hospital and the amount in cents to screen 32, under the same keys that
 * InstallmentsFragment reads. Going back first hides the soft keyboard.
 */
package com.landetec.walnutwallet.fragment.loan_money;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnonix.utils.view_util.NumberFormatter;
import com.jalnonix.utils.view_util.ToastUtil;
import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.bean.HospitalBean;
import com.landetec.walnutwallet.fragment.FragmentNavigator;
import com.landetec.walnutwallet.search_engine.SearchModel;
import com.umeng.analytics.MobclickAgent;

public class LoanMoneyFragment extends BaseFragment implements View.OnClickListener {
    @Inject(id = R.id.bt_loan_next)
    private Button nextButton;
    @Inject(id = R.id.tv_loan)
    private TextView loanLabel;
    @Inject(id = R.id.et_loan_money)
    private EditText moneyInput;
    @Inject(id = R.id.tv_loan_maxmoney)
    private TextView maxMoneyText;

    private SearchModel<HospitalBean.ListHospitalEntity> hospital;
    /**
     * -1 until onViewCreated copies the quota; here it is only used for the label text.
     */
    int maxCredit = -1;
    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_loan_money,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector.inject((ViewGroup) view,this);
        setTitleLineVisible(false);
        nextButton.setOnClickListener(this);
        setTitleBar(true,true,false,"预借款金额");
        MobclickAgent.onEvent(getActivity(), "loan_money");

        // MainActivity.availableQuota is read as the credit limit in cents. For example, 500000 shows as
        // 5000.
        maxCredit = ((MainActivity) getActivity()).availableQuota;
        // The hospital is passed on unchanged to the next screen under the same key.
        hospital = (SearchModel<HospitalBean.ListHospitalEntity>) getArguments().getSerializable("flag_hospital_name");

        maxMoneyText.setText(String.format("当前信誉额度最多可借%s元",NumberFormatter.formatDecimal(maxCredit / 100.0)));
        loanLabel.setTypeface(App.getInstance().titleFont);
        moneyInput.setTypeface(App.getInstance().regularFont);
        moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        maxMoneyText.setTypeface(App.getInstance().regularFont);
        nextButton.setTypeface(App.getInstance().regularFont);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_loan_next:
                // Checks run in order: empty input first, then a whole-yuan minimum of 500. Either
                // failure shows a toast and keeps the user on this screen.
                if(TextUtils.isEmpty(moneyInput.getText().toString())){
                    ToastUtil.showToast(getContext(),"请输入预借金额");
                    return;
                }else if(Integer.valueOf(moneyInput.getText().toString())<500){
                    ToastUtil.showToast(getContext(),"预借金额不能少于500");
                    return;
                } else {
                    Bundle args = new Bundle();
                    args.putSerializable("flag_hospital_name", hospital);
                    // Converted to cents, e.g. 800 becomes 80000, the unit InstallmentsFragment
                    // divides by 100 for display.
                    args.putInt("pre_borrow_amount", (int) (Float.parseFloat(moneyInput.getText().toString()) * 100));
                    FragmentNavigator.showFragmentWithArgs(this, 32, MainActivity.mainFrameId, args);
                }
            break;
        }
    }

    @Override
    public void goBack() {
        // Hiding the keyboard before onBackPressed keeps it from staying open over the previous
        // screen.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nextButton.getWindowToken(), 0);
        this.getActivity().onBackPressed();
    }

}
