/*
 * Handles the loan entry click. It hides the bottom bar, opens fragment 48 in main_frame with
 * my_repay_id, clears the account page's markers and updates the number badge. After 500 ms, one
 * of three posted tasks fills orderMsgText.
 */
package com.landetec.walnutwallet.fragment.account;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.fragment.FragmentNavigator;

class AboutLoanClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    AboutLoanClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).hideBottomBar();


        Bundle args = new Bundle();
        // A null accountPage or an overdueInstallment of 0 both send "0". Otherwise the
        // installment value goes as text, so 3 becomes "3".
        if(fragment.accountPage != null && fragment.accountPage.overdueInstallment != 0){
            //有逾期
            args.putString("my_repay_id", "" + fragment.accountPage.overdueInstallment);
        } else {
            args.putString("my_repay_id", "0");
        }

        FragmentNavigator.showFragmentWithArgs(fragment, 48,
                R.id.main_frame, args);

        // With a null accountPage nothing below runs, so the badge and orderMsgText stay as they
        // were.
        if(fragment.accountPage != null ){
            //取消消息标记或者逾期标记
            if(!TextUtils.isEmpty(fragment.accountPage.loanMessage)){
                fragment.accountPage.loanMessage = "";
                fragment.accountPage.isLoanView = 0;
            }else{
                // After either branch isLoanView is 0. isOverdueView is reset only when
                // loanMessage was already empty.
                fragment.accountPage.isLoanView = 0;
                fragment.accountPage.isOverdueView = 0;
            }

            // 有标记时显示数字角标
            if(fragment.accountPage.isLoanView == 1 || fragment.accountPage.isOverdueView == 1){
                // The isShown checks make sure setVisibility is called only when the shown state
                // differs from the wanted one.
                if(!fragment.orderMsgNumText.isShown()){
                    fragment.orderMsgNumText.setVisibility(View.VISIBLE);
                }
            }else{
                if(fragment.orderMsgNumText.isShown()){
                    fragment.orderMsgNumText.setVisibility(View.GONE);
                }
            }

            // The posted tasks read accountPage when they run, not at this point.
            if(!TextUtils.isEmpty(fragment.accountPage.loanMessage)){
                //有消息
                new Handler().postDelayed(new AboutLoanMessageTask(this), 500);
            }else if(!TextUtils.isEmpty(fragment.accountPage.overdueTip)){
                //有逾期
                new Handler().postDelayed(new AboutOverdueMessageTask(this), 500);
            }else{
                //没有信息
                new Handler().postDelayed(new AboutEmptyMessageTask(this), 500);
            }
        }
    }
}
