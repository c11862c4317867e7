/*
 * Lists one loan's repayment installments for a RepayListFm. Row 0 is a header drawn from the
 * first bean's hospital name, loan amount and creation time. Each following row shows one
 * installment with its amount, any overdue fine and a status. A null or empty list is shown as a
 * single placeholder row. setRepays must be followed by refresh to redraw, and openRepayment turns
 * either one installment or all unpaid ones into a bundle for FragmentNavigator.
 */
package com.landetec.walnutwallet.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.popup.MoneyFormatter;
import com.landetec.walnutwallet.bean.Constant;
import com.landetec.walnutwallet.bean.order.RepayBean;
import com.landetec.walnutwallet.fragment.FragmentNavigator;
import com.landetec.walnutwallet.fragment.account.RepayListFm;
import com.landetec.walnutwallet.widget.CustTextView;
import com.landetec.walnutwallet.widget.NumTextView;

import java.util.List;

public class RepayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read once from the fragment's activity and used by every inflate call.
     */
    private Context context;

    public RepayAdapter(RepayListFm fragment) {
        this.fragment = fragment;
        this.context = fragment.getActivity();
    }

    RepayListFm fragment;

    public void setRepays(List<RepayBean> repays) {
        this.repays = repays;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Stays null until setRepays is called, which the constructor does not do, so only the
     * placeholder row shows until a list is set and refreshed.
     */
    List<RepayBean> repays = null;

    /**
     * Holder for each installment row, view type 0.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CustTextView seqView;
        public CustTextView repayTimeView;
        public LinearLayout repayLayout;
        public NumTextView allNumView;
        public NumTextView stateView;
        public CustTextView repayAddView;
        public CustTextView repayView;
        public CustTextView leftNumView;
        public View repayLineView;
        public LinearLayout clickLayout;
        public View rightArrow;

        public ViewHolder(View view) {
            super(view);
            seqView = (CustTextView) view.findViewById(R.id.v_seq);
            repayTimeView = (CustTextView) view.findViewById(R.id.v_repaytime);
            repayLayout = (LinearLayout) view.findViewById(R.id.v_repaymoney);
            repayLineView = view.findViewById(R.id.v_repaymoney1);
            repayView = (CustTextView) view.findViewById(R.id.v_repay);
            repayAddView = (CustTextView) view.findViewById(R.id.v_repayadd);
            leftNumView = (CustTextView) view.findViewById(R.id.v_paynumleft);
            allNumView = (NumTextView) view.findViewById(R.id.v_paynumall);
            clickLayout = (LinearLayout) view.findViewById(R.id.v_click);
            stateView = (NumTextView) view.findViewById(R.id.v_state);
            rightArrow = view.findViewById(R.id.v_rightrow);
        }
    }

    /**
     * Holder for the header row at position 0, view type 3.
     */
    public static class ViewHolderTop extends RecyclerView.ViewHolder {
        public CustTextView moneyView;
        public CustTextView nameView;
        public CustTextView timeView;

        public ViewHolderTop(View view) {
            super(view);
            moneyView = (CustTextView) view.findViewById(R.id.v_money);
            nameView = (CustTextView) view.findViewById(R.id.v_name);
            timeView = (CustTextView) view.findViewById(R.id.v_time);
        }
    }

    public static class ViewHolderBottom extends RecyclerView.ViewHolder {
        private TextView loadMoreText;

        public ViewHolderBottom(View view) {
            super(view);
            loadMoreText = (TextView) view.findViewById(R.id.v_loadmore);
        }
    }

    public static class ViewHolderNone extends RecyclerView.ViewHolder {
        private TextView emptyText;

        public ViewHolderNone(View view) {
            super(view);
            emptyText = (TextView) view.findViewById(R.id.v_none);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // View types: 0 is an installment, 3 the header and 2 the placeholder; anything else
        // inflates the load-more footer.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_repay, parent, false);
            holder = new ViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_none, parent, false);
            holder = new ViewHolderNone(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.repay_item_top, parent, false);
            holder = new ViewHolderTop(view);
        } else {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_loadmore, parent, false);
            holder = new ViewHolderBottom(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        if (repays != null && repays.size() != 0) {
            // Row 0 is the header built from the first bean. Row p, for p of 1 or more, shows
            // repays.get(p - 1), and the click tag set below stores p itself, not p - 1.
            if (position == 0) {
                ((ViewHolderTop) h).nameView.setText(repays.get(0).hospital_name);
                ((ViewHolderTop) h).moneyView.setText("借款 ¥ " + MoneyFormatter.format(repays.get(0).loanAmount) + " 元");
                ((ViewHolderTop) h).timeView.setText(repays.get(0).getCreateTime());
            } else {
                ((ViewHolder) h).seqView.setText("第" + repays.get(position - 1).seq + "期");
                ((ViewHolder) h).repayTimeView.setText("还款日 " + repays.get(position - 1).getRepaymentDate());
                // A non-zero fine shows the breakdown line and labels the total as a sum. The
                // total is always repaymentAmount + overdueFine; for example 2000 + 0 shows
                // format(2000), labelled as this period's amount.
                if (repays.get(position - 1).overdueFine != 0) {
                    ((ViewHolder) h).leftNumView.setText("共计 ");
                    ((ViewHolder) h).repayLayout.setVisibility(View.VISIBLE);
                    ((ViewHolder) h).repayLineView.setVisibility(View.VISIBLE);
                    ((ViewHolder) h).repayView.setText("本期应还 ¥ " + MoneyFormatter.format(repays.get(position - 1).repaymentAmount) + "元");
                    ((ViewHolder) h).repayAddView.setText("  额外服务费 ¥ "
                            + MoneyFormatter.format(repays.get(position - 1).overdueFine) + "元");//逾期服务费
                } else {
                    ((ViewHolder) h).leftNumView.setText("本期应还 ");
                    ((ViewHolder) h).repayLayout.setVisibility(View.GONE);
                    ((ViewHolder) h).repayLineView.setVisibility(View.GONE);
                }
                ((ViewHolder) h).allNumView.setText(MoneyFormatter.format(repays.get(position - 1).repaymentAmount + repays.get(position - 1).overdueFine));
                ((ViewHolder) h).clickLayout.setTag(position);
                // BILL_GO_PAY and BILL_YUQI share the pay prompt with an arrow, and BILL_HAS_PAY
                // gets the paler paid text without one. Any other status falls to the
                // early-repayment text. Every case sets colour, text and arrow, because holders
                // are recycled.
                switch (repays.get(position - 1).status) {
                    case Constant.BILL_GO_PAY:
                    case Constant.BILL_YUQI:
                        ((ViewHolder) h).stateView.setTextColor(0xffba9351);
                        ((ViewHolder) h).stateView.setText("去还款");
                        ((ViewHolder) h).rightArrow.setVisibility(View.VISIBLE);
                        break;
                    case Constant.BILL_HAS_PAY:
                        ((ViewHolder) h).stateView.setTextColor(0xffe1cca9);
                        ((ViewHolder) h).stateView.setText("已还清");
                        ((ViewHolder) h).rightArrow.setVisibility(View.GONE);
                        break;
                    default://提前还款
                        ((ViewHolder) h).stateView.setTextColor(0xffba9351);
                        ((ViewHolder) h).stateView.setText("提前还款");
                        ((ViewHolder) h).rightArrow.setVisibility(View.VISIBLE);
                        break;
                }
                ((ViewHolder) h).clickLayout.setOnClickListener(new RepayClickListener2(this));
            }
        } else {
            ((ViewHolderNone) h).emptyText.setText("您还没有账单");
        }

    }

    /**
     * Builds the arguments for the repayment screen and shows it. A position of -1 pays, at once,
     * every installment whose status is not BILL_HAS_PAY, and sends type 1. Any other value is
     * used directly as an index into repays for one installment, and sends type 0. repays must be
     * non-null and non-empty, since the bulk path also reads repays.get(0).
     */
    public void openRepayment(int position) {
        Bundle bundle = new Bundle();
        if (position == -1) {//一次性还清
            StringBuffer code = new StringBuffer();
            long totalMoney = 0;
            // Example: codes 11, 12 and 13, with the middle one paid, give "11_13". Amounts of
            // 1000 + 0 and 1000 + 50 give a total of 2050. If every installment is paid, the code
            // is empty and the total is 0.
            for (int i = 0, imax = repays.size(); i < imax; i++) {
                if (repays.get(i).status != Constant.BILL_HAS_PAY) {
                    // Puts an underscore only between codes, never before the first or after the
                    // last.
                    if (code.toString().length() > 0) {
                        code.append("_");
                    }
                    code.append(repays.get(i).code);
                    // Like the single-installment amount, the bulk total adds overdueFine as well.
                    totalMoney += repays.get(i).repaymentAmount + repays.get(i).overdueFine;
                }
            }
            // The description takes the first installment's hospital name, the same source the
            // header row uses.
            bundle.putString("DESCRIBE", repays.get(0).hospital_name + "一次性还清");
            bundle.putString("repayfm_repay_code", code.toString());
            bundle.putLong("repayfm_repay_money", totalMoney);
            bundle.putInt("repayfm_repay_tepe", 1);
        } else {//逐期还款
            // Concatenating with an empty string turns the code into a String, whatever its
            // declared type.
            bundle.putString("repayfm_repay_code", "" + repays.get(position).code);
            bundle.putLong("repayfm_repay_money", repays.get(position).repaymentAmount + repays.get(position).overdueFine);
            bundle.putInt("repayfm_repay_tepe", 0);
            bundle.putString("DESCRIBE", repays.get(position).hospital_name + "第" + repays.get(position).seq + "期");
        }
        FragmentNavigator.showFragmentWithArgs(fragment, 57, R.id.main_frame, bundle);
    }

    @Override
    public int getItemCount() {
        // One header row plus one row per installment: 6 installments give 7 rows, and null or
        // empty gives the single placeholder.
        return repays != null && repays.size() != 0 ? repays.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (repays != null && repays.size() != 0) {
            // The header takes position 0, and installments follow from position 1.
            return position == 0 ? 3 : 0;
        } else {
            return 2;
        }
    }
}
