/*
 * Parses the account-page reply into `BaseModel<AcountPage>` with Gson and, when the code is 200,
 * stores the data on AboutFragment and copies `availableQuota` and `consumeQuota` into
 * MainActivity. It then fills the fragment's credit, unread badge, loan message and repayment
 * views from that data. The repayment text follows a fixed priority: no loan, then overdue days,
 * then the next payment date when nothing is due, then a day count until payment.
 */
package com.landetec.walnutwallet.fragment.account;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.bean.account.AcountPage;
import com.landetec.walnutwallet.popup.MoneyFormatter;
import com.landetec.walnutwallet.popup.ToastHelper;
import com.zhy.http.okhttp.model.BaseModel;

class AccountPageCallback extends com.zhy.http.okhttp.callback.Callback<BaseModel<AcountPage>> {
    final AboutFragment fragment;

    AccountPageCallback(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(com.zhy.http.okhttp.model.BaseModel<AcountPage> response) {
        updateAccountView(response);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {

    }

    @Override
    public BaseModel<AcountPage> parseNetworkResponse(okhttp3.Response response) {
        // The body stream goes straight to Gson. The anonymous TypeToken keeps the full generic
        // type, so the data is built as AcountPage and not as a plain map.
        return new Gson().fromJson(response.body().charStream(), new TypeToken<BaseModel<AcountPage>>() {}.getType());
    }

    /**
     * Does nothing once the fragment is detached, because getActivity() is then null and the
     * MainActivity casts would fail. When getCode() is not 200, the only effect is a toast of
     * getMessage(), if getMessage() is not empty.
     */
    public void updateAccountView(BaseModel<AcountPage> baseModel) {
        if (fragment.getActivity() != null) {
            if (baseModel.getCode() == 200) {
                // Every later line reads through `fragment.accountPage`, so this assignment has to
                // come before them.
                fragment.accountPage = baseModel.getData();
                ((MainActivity) fragment.getActivity()).availableQuota = fragment.accountPage.availableQuota;
                ((MainActivity) fragment.getActivity()).width = fragment.accountPage.consumeQuota;
                // The detail image is shown only when `consumeQuota` is nonzero.
                if (fragment.accountPage.consumeQuota == 0) {
                    fragment.showDetailImage.setVisibility(View.GONE);
                } else {
                    fragment.showDetailImage.setVisibility(View.VISIBLE);
                }
                // The unread-message badge is visible only for a count above zero; 0 or a negative
                // count hides it.
                fragment.messageNumText.setVisibility(fragment.accountPage.unReadMessageCount > 0 ? View.VISIBLE : View.GONE);
                //可用金额
                fragment.availableCreditText.setText(MoneyFormatter.format(fragment.accountPage.availableQuota));
                //借款信息
                if (fragment.accountPage.isLoanView == 1 || fragment.accountPage.isOverdueView == 1) {
                    // `setVisibility` is called only when the shown state differs. `isShown()` is
                    // also false when an ancestor is hidden, so VISIBLE can be set again in that
                    // case.
                    if (!fragment.orderMsgNumText.isShown()) {
                        fragment.orderMsgNumText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (fragment.orderMsgNumText.isShown()) {
                        fragment.orderMsgNumText.setVisibility(View.GONE);
                    }
                }
                // `loanMessage` wins over `overdueTip`. With only a tip, the formatted
                // `overdueFine` is appended right after the tip text. With neither, the text is
                // cleared so old content does not remain.
                if (!TextUtils.isEmpty(fragment.accountPage.loanMessage)) {
                    fragment.orderMsgText.setText(fragment.accountPage.loanMessage);
                } else if (!TextUtils.isEmpty(fragment.accountPage.overdueTip)) {
                    fragment.orderMsgText.setText(fragment.accountPage.overdueTip + MoneyFormatter.format(fragment.accountPage.overdueFine));
                } else {
                    fragment.orderMsgText.setText("");
                }
                //还款
                fragment.accountPayDateText.setText("还款日");
                // The label and the 27sp size are reset on every reply, because branches below
                // switch them to the next-payment-date label and 19sp. Without this reset, a later
                // reply would keep an earlier reply's state.
                fragment.accountPayDayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
                // A nonzero overdue amount replaces this installment's amount as the figure shown.
                if (fragment.accountPage.overdueAmount != 0) {
                    fragment.accountWaitText.setText(MoneyFormatter.format(fragment.accountPage.overdueAmount));
                } else {
                    fragment.accountWaitText.setText(MoneyFormatter.format(fragment.accountPage.thisInstallmentAmount));
                }
                // `isLoaning` 0 short-circuits everything else, so the overdue and payment-date
                // checks apply only while a loan exists.
                if (fragment.accountPage.isLoaning== 0) {//无借款
                    fragment.accountPayDayText.setText("暂无借款");
                } else {
                    if (fragment.accountPage.overdueDays != 0) {
                        //逾期时间
                        fragment.accountPayDayText.setText("已逾期" + fragment.accountPage.overdueDays + "天");
                    } else {
                        if (fragment.accountPage.thisInstallmentAmount == 0) {//无逾期无待还
                            fragment.accountPayDateText.setText("下一个还款日");
                            // A payment date that contains the year character "年" is drawn at 19sp
                            // instead of 27sp.
                            if (fragment.accountPage.getPaymentDate().contains("年")) {
                                fragment.accountPayDayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                            }
                            fragment.accountPayDayText.setText(fragment.accountPage.getPaymentDate());
                        } else {//还款日还款时间
                            // `currentTime` is filled from the reply's `getTime()` before
                            // `daysUntil` is called.
                            fragment.currentTime = baseModel.getTime();
                            int days = fragment.daysUntil(fragment.accountPage.paymentDate);
                            // A `daysUntil` result of -1 shows the raw payment date, with the same
                            // 19sp rule for dates that carry a year.
                            if (days == -1) {
                                if (fragment.accountPage.getPaymentDate().contains("年")) {
                                    fragment.accountPayDayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                                }
                                fragment.accountPayDayText.setText(fragment.accountPage.getPaymentDate());
                            } else if (days == 0) {
                                fragment.accountPayDayText.setText("今天");
                            } else {
                                // For example, `days` 3 shows "剩余3天" ("3 days left"); 0 is handled
                                // just above as "今天" (today).
                                fragment.accountPayDayText.setText("剩余" + days + "天");
                            }
                        }
                    }
                }
            } else {
                // On a non-200 code the views keep whatever an earlier reply set.
                if (!TextUtils.isEmpty(baseModel.getMessage())) {
                    ToastHelper.getInstance().show(baseModel.getMessage());
                }
            }
        }
    }
}
