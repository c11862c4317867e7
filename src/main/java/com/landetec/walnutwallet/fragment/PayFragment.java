/*
 * Bill repayment screen: the user picks one of two payment rows and taps pay. The arguments passed
 * when the screen is opened give the repay code, amount, type and description. For type 0 the
 * amount is shown divided by 100, and only in that case is the pay button bound to a
 * PayClickListener. The fragment is also the payment callback: on success it pops its manager's
 * back stack after 150 ms if it is still attached, and on failure it does nothing.
 */
package com.landetec.walnutwallet.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnonix.utils.view_util.NumberFormatter;
import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.pay.pay_interface.PayCallback;

import java.text.NumberFormat;

public class PayFragment extends BaseFragment implements View.OnClickListener, PayCallback {

    @Inject(id = R.id.cash)
    private TextView cash;

    @Inject(id = R.id.pay_zhifubao1)
    private RelativeLayout zhifubao;

    @Inject(id = R.id.pay_zhifubao_linear)
    private RadioButton zhifubaoButton;

    @Inject(id = R.id.pay_weixin2)
    private RelativeLayout weixin;

    @Inject(id = R.id.pay_weixin_linear)
    private RadioButton weixinButton;

    @Inject(id = R.id.to_pay)
    private Button topayButton;

    /**
     * Static, so the choice is shared by all instances and carries over into the next PayFragment;
     * it starts at 0 and PayClickListener reads it.
     */
    static int payMethod = 0;//0支付宝 1微信支付
    int repayMoney = -1;
    String repayCode = null;
    String describe = "";
    private static int repayType = -1;

    @Override
    public View createContentView(LayoutInflater inflater) {

        // Views are injected here, in createContentView, so the listeners below can be attached
        // before the view is returned.
        setTitleBar(true, true, false, "账单还款");
        View view = inflater.inflate(R.layout.fragment_pay, null);
        ViewInjector.inject((ViewGroup) view, this);
        zhifubao.setOnClickListener(this);
        weixin.setOnClickListener(this);
        zhifubaoButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        repayCode = getArguments().getString("repayfm_repay_code", null);
        // The amount arrives as a long and is narrowed to int; -1 marks it as missing.
        repayMoney = (int) getArguments().getLong("repayfm_repay_money", -1);
        repayType = getArguments().getInt("repayfm_repay_tepe", -1);
        describe = getArguments().getString("DESCRIBE");
        if (repayType == 0) {
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMinimumIntegerDigits(1);

            // Dividing by 100.0 gives the value to display, e.g. 12345 becomes 123.45.
            double d = repayMoney / 100.0;
            try {
                // If the formatted value parses as an int, it is printed through the Long
                // overload; otherwise the catch prints it as a double. Both paths use the default
                // locale's number grouping.
                Integer.parseInt(NumberFormatter.formatDecimal(d));
            } catch (NumberFormatException e) {
                String str = nf.format(Double.parseDouble(NumberFormatter.formatDecimal(d)));
                cash.setText(str);
                bindPayButton();
                return;
            }
            String str = nf.format(Long.parseLong(NumberFormatter.formatDecimal(d)));
            cash.setText(str);
            bindPayButton();
        }
    }

    private void bindPayButton() {
        topayButton.setOnClickListener(new PayClickListener(this));
    }

    @Override
    public void onClick(View view) {
        // Either the row or its radio button selects a method, and each choice redraws both rows
        // so that only the chosen one looks selected.
        if (view.getId() == R.id.pay_zhifubao1 || view.getId() == R.id.pay_zhifubao_linear) {
            setSelected(zhifubao, zhifubaoButton);
            setUnselected(weixin, weixinButton);
            payMethod = 0;
        } else if (view.getId() == R.id.pay_weixin2 || view.getId() == R.id.pay_weixin_linear) {
            payMethod = 1;
            setSelected(weixin, weixinButton);
            setUnselected(zhifubao, zhifubaoButton);
        }

    }

    private void setUnselected(RelativeLayout row, RadioButton radioButton) {
        row.setBackgroundResource(R.color.pay_backgound_normal);
        radioButton.setBackgroundResource(R.mipmap.select_normal);
    }

    private void setSelected(RelativeLayout row, RadioButton radioButton) {
        row.setBackgroundResource(R.color.pay_backgound);
        radioButton.setBackgroundResource(R.mipmap.select);
    }

    @Override
    public void onFailure(String error) {
    }

    @Override
    public void onSuccess(String message) {
        // The delay and the pop run on a new thread through DelayedPopRunnable, which moves back
        // to the UI thread for the pop.
        new Thread(new DelayedPopRunnable(this)).start();
    }
}
