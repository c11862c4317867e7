/*
 * Installment picker screen for a loan. It takes the chosen hospital and the pre-borrow amount in
 * cents from its arguments, keeps only the installment plans whose hid matches that hospital, and
 * lists them in a full-screen popup. Each plan row in the popup is tagged with its index in
 * installments and gets its own click listener. The next button posts hid, amount, installment
 * count and rate to the preapply URL only once installmentCount has moved off -1, and
 * InstallmentsPreapplyCallback handles the reply. showRepaymentSummary rewrites the amount text
 * with a per-period amount and a monthly repayment day.
 */
package com.landetec.walnutwallet.fragment.loan_money;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnonix.utils.view_util.NumberFormatter;
import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.bean.HospitalBean;
import com.landetec.walnutwallet.popup.info.DeviceInfo;
import com.landetec.walnutwallet.search_engine.SearchModel;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstallmentsFragment extends BaseFragment implements View.OnClickListener{
    @Inject(id = R.id.bt_loan_next)
    private Button nextButton;
    @Inject(id = R.id.tv_loan)
    private TextView loanLabel;
    @Inject(id = R.id.tv_loan_money)
    TextView loanMoneyText;
    @Inject(id = R.id.tv_loan_maxmoney)
    private TextView maxMoneyText;
    @Inject(id = R.id.tv_install_text)
    private TextView installText;

    /**
     * Replaced with a new PopupWindow each time showInstallmentPopup runs.
     */
    PopupWindow installPopup;
    private SearchModel<HospitalBean.ListHospitalEntity> hospital;
    MainActivity.SearchData loanInfo;
    /**
     * Stays null unless the host activity is a MainActivity; otherwise it holds only the plans for
     * this hospital.
     */
    List<HospitalBean.ListInstallmentEntity> installments = null;
    private int hospitalId;
    /**
     * -1 means no period has been chosen yet; the next button refuses to post until it changes.
     */
    int installmentCount = -1;
    /**
     * Amount in cents as passed in the arguments, e.g. 80000 for 800 yuan.
     */
    int preBorrowAmount;
    /**
     * Starts at -1 and is sent as the rate parameter as it stands.
     */
    int interestRate = -1;
    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_installments,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector.inject((ViewGroup)view,this);
        setTitleBar(true,true,false,"选择期数");
        MobclickAgent.onEvent(getActivity(), "loan_number");
        // The hospital argument must be present, since its id and text are used below without a
        // null check.
        hospital = (SearchModel<HospitalBean.ListHospitalEntity>) getArguments().getSerializable("flag_hospital_name");
        preBorrowAmount = getArguments().getInt("pre_borrow_amount");
        if (getActivity() instanceof MainActivity) {
            loanInfo = ((MainActivity) getActivity()).loadSearchData();
            installments = new ArrayList<>();
            hospitalId = hospital.getData().getId();

            // Keeps only plans whose hid equals this hospital's id; with no match the list stays
            // empty and no period row is made visible in the popup.
            for(HospitalBean.ListInstallmentEntity installmentEntity:loanInfo.getInstallments()){
                if(installmentEntity.getHid() == hospitalId){
                    installments.add(installmentEntity);
                }
            }
        }
        nextButton.setOnClickListener(this);
        loanMoneyText.setOnClickListener(this);
        loanLabel.setTypeface(App.getInstance().titleFont);
        loanLabel.setText(hospital.getText());
        loanMoneyText.setTypeface(App.getInstance().regularFont);
        maxMoneyText.setTypeface(App.getInstance().regularFont);
        // %d with integer division drops the cents: 80050 shows as 800.
        maxMoneyText.setText(String.format("您预借金额%d元,需要分多少期还款?",(preBorrowAmount/100)));
        nextButton.setTypeface(App.getInstance().regularFont);
        installText.setTypeface(App.getInstance().regularFont);
        setTitleLineVisible(false);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_loan_next:
                // Both values must differ from -1; otherwise a toast asks the user to pick a
                // period and nothing is sent.
                if(hospitalId!=-1&&installmentCount!=-1){
                    Map<String,String> params = new HashMap<>();
                    // All values go out as strings, and pre_borrow_amount stays in cents.
                    params.put("hid",hospitalId+"");
                    params.put("pre_borrow_amount",""+preBorrowAmount);
                    params.put("installment_count",""+installmentCount);
                    params.put("rate",""+interestRate);
                    OkHttpUtils.post().url(DeviceInfo.getPreapplyUrl())
                            .params(params)
                            .build()
                            .execute(new InstallmentsPreapplyCallback(this));
                }else {
                    Toast.makeText(getContext(),"请选择分期",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_loan_money:
                showInstallmentPopup();
                break;
        }
    }

    /**
     * 弹出选择分期
     */
    public void showInstallmentPopup(){
        View installmentView = View.inflate(getContext(), R.layout.choose_install_pop, null);
        // Sized to the full screen minus the status bar, and focusable so it takes key and touch
        // input.
        installPopup = new PopupWindow(installmentView, App.screenWidth, App.screenHeight - App.statusBarHeight, true);
        // A background drawable lets outside touches and the back key dismiss the popup, which
        // PopupWindow needs on older Android versions.
        installPopup.setBackgroundDrawable(new BitmapDrawable());
        installPopup.setOnDismissListener(new PopupDismissListener(this));
        installPopup.setOutsideTouchable(true);
        installPopup.setFocusable(true);
        installPopup.showAtLocation(loanMoneyText.getRootView(), Gravity.CENTER, 0, 0);
        RelativeLayout layout = (RelativeLayout) installmentView.findViewById(R.id.rl_install_pop);
        layout.setOnClickListener(new PopupCloseClickListener(this));
        // Each plan type among 3, 6, 9 and 12 fills its own fixed row, and the tag holds the
        // plan's index in installments so that row's listener can find it. If two plans share a
        // type, the later one's text and tag win, and any other type gets no row.
        for(int i=0;i<installments.size();i++){
            HospitalBean.ListInstallmentEntity item= installments.get(i);
            if(item.getInstallmentType() == 3){
                TextView textView = (TextView) installmentView.findViewById(R.id.tv_interest_rest3);
                textView.setVisibility(View.VISIBLE);
                textView.setTag(i);
                // The share rate is in hundredths of a percent: 150 times 100, through
                // loanInfo.divideByTenThousand, shows as 1.5.
                textView.setText("3期"+ "-" + "服务费"+ NumberFormatter.formatDecimal(loanInfo.divideByTenThousand(item.getUserShareRate()*100))+"%");
                textView.setOnClickListener(new Period3ClickListener(this));
            }
            if(item.getInstallmentType() == 6){
                TextView textView = (TextView) installmentView.findViewById(R.id.tv_interest_rest6);
                textView.setVisibility(View.VISIBLE);
                textView.setTag(i);
                textView.setText("6期"+ "-" + "服务费"+ NumberFormatter.formatDecimal(loanInfo.divideByTenThousand(item.getUserShareRate()*100))+"%");
                textView.setOnClickListener(new Period6ClickListener(this));
            }
            if(item.getInstallmentType() == 9){
                TextView textView = (TextView) installmentView.findViewById(R.id.tv_interest_rest9);
                textView.setVisibility(View.VISIBLE);
                textView.setTag(i);
                textView.setText("9期"+ "-" + "服务费"+ NumberFormatter.formatDecimal(loanInfo.divideByTenThousand(item.getUserShareRate()*100))+"%");
                textView.setOnClickListener(new Period9ClickListener(this));

            }
            if(item.getInstallmentType() == 12){
                TextView textView = (TextView) installmentView.findViewById(R.id.tv_interest_rest12);
                textView.setVisibility(View.VISIBLE);
                textView.setTag(i);
                textView.setText("12期"+ "-" + "服务费"+ NumberFormatter.formatDecimal(loanInfo.divideByTenThousand(item.getUserShareRate()*100))+"%");
                textView.setOnClickListener(new Period12ClickListener(this));
            }
        }

    }

    /*期限调整后对应的每月还款计算*/

    public void showRepaymentSummary(int userShareRate, int installmentType, int borrowAmount){
        // Worked example with borrowAmount 100000 cents, 3 periods and rate 100: integer division
        // gives 33333, and dividing by 100.0 gives 333.33 yuan of principal per period.
        String principalText = Double.toString(borrowAmount/installmentType/100.0);
        BigDecimal principalDecimal = new BigDecimal(principalText);
        // Going through Double.toString keeps the decimal digits as printed, and ROUND_DOWN
        // truncates to two places rather than rounding.
        double principal = principalDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
        // The rate is in ten-thousandths, so 100 gives 0.01. In the example, 100000 times 0.01 is
        // 1000; divided by 3 and then by 100.0 it is 3.333…, which truncates to a fee of 3.33.
        String feeText = Double.toString(borrowAmount*(userShareRate/10000.0)/installmentType/100.0);
        BigDecimal feeDecimal = new BigDecimal(feeText);
        double fee = feeDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
        // Per-period amount in yuan, 336.66 in the example above.
        double periodAmount = principal + fee;
        String hundredthText = Double.toString(periodAmount/100.0);
        BigDecimal hundredthDecimal = new BigDecimal(hundredthText);
        hundredthDecimal.setScale(2, BigDecimal.ROUND_DOWN);
        // Today's date comes from device time corrected by the server offset, and its day of month
        // becomes the monthly repayment day.
        long currentTimeMillis = System.currentTimeMillis() + App.serverTimeOffset;
        Date d = new Date(currentTimeMillis);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time = sdf.format(d);
        String[] times = time.split("-");
        String repaymentSummary;
        // Days 29 to 31 get an extra note about months that lack that day, while days 1 to 28
        // exist in every month.
        if(Integer.valueOf(times[2])<=28){
            // borrowAmount/100 is integer division, so the total shows in whole yuan.
            repaymentSummary = String.format("您预借款%s元,分%s期还款,每期还款金额",NumberFormatter.formatDecimal(borrowAmount/100),installmentType)+NumberFormatter.formatDecimal(periodAmount)+"元, " +
                    "每月"+times[2]+"号还款。";
        }else {
            repaymentSummary = String.format("您预借款%s元,分%s期还款,每期还款金额",NumberFormatter.formatDecimal(borrowAmount/100),installmentType)+NumberFormatter.formatDecimal(periodAmount)+"元, " +
                    "每月"+times[2]+"号还款。\n(如果下个月没有29,30,31,则当月最后一天还款)";
        }
        maxMoneyText.setText(repaymentSummary);

    }


}
