/*
 * Lays out a MyOrderFm's loan orders in a RecyclerView, one row per order, or a single placeholder
 * row when the list is null or empty. Each order's status picks its layout. LOAN_TONGGGUO orders
 * get the full ViewHolder, which shows the first entry of their li installment list. The other
 * statuses get the compact ViewHolderS. The package's click listeners keep a reference to this
 * adapter and read its orders and fragment fields, finding their order through the row position
 * bound into a view's tag. setOrders only swaps the list, so refresh must follow to redraw.
 */
package com.landetec.walnutwallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.popup.MoneyFormatter;
import com.landetec.walnutwallet.bean.Constant;
import com.landetec.walnutwallet.bean.order.OrderBean;
import com.landetec.walnutwallet.fragment.account.MyOrderFm;
import com.landetec.walnutwallet.widget.CustTextView;
import com.landetec.walnutwallet.widget.NumTextView;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read once in the constructor from the fragment's activity; every inflate call uses it.
     */
    private Context context;
    MyOrderFm fragment;

    public MyOrderAdapter(List<OrderBean> orders, MyOrderFm fragment) {
        this.orders = orders;
        this.fragment = fragment;
        this.context = fragment.getActivity();
    }

    /**
     * Java initializes this before the constructor body runs, so the constructor's assignment
     * stands. It is package-private so the click listeners can index into it with their tagged
     * positions.
     */
    List<OrderBean> orders = null;

    /**
     * Only swaps the reference; call refresh afterwards so RecyclerView rebinds the rows against
     * the new list.
     */
    public void setOrders(List<OrderBean> orders) {
        this.orders = orders;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Rebinding every row, instead of announcing a single removal, also rewrites the position tags
     * of the rows after the removed one, which each shift down by one. If only the removal were
     * announced, those rows would keep their old tags, and their listeners would index the wrong
     * order.
     */
    public void removeItem(int position) {
        orders.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Holder for view type 0, used for LOAN_TONGGGUO orders. It adds the installment sequence, the
     * repayment breakdown and the total to the header views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View topLine;
        public CustTextView nameView;
        public CustTextView moneyView;
        public CustTextView detailView;
        public CustTextView seqView;
        public LinearLayout repayLayout;
        public View repayLineView;
        public CustTextView repayView;
        public CustTextView repayAddView;
        public NumTextView allMoneyView;
        public CustTextView totalLabelView;

        public LinearLayout clickLayout;
        public CustTextView statusView;
        public View rightArrow;

        public ViewHolder(View view) {
            super(view);
            topLine = view.findViewById(R.id.v_topline);
            nameView = (CustTextView) view.findViewById(R.id.v_name);
            moneyView = (CustTextView) view.findViewById(R.id.v_money);
            detailView = (CustTextView) view.findViewById(R.id.v_detail);
            seqView = (CustTextView) view.findViewById(R.id.v_seq);
            repayLayout = (LinearLayout) view.findViewById(R.id.v_repaymoney);
            repayLineView = view.findViewById(R.id.v_repaymoney1);
            repayView = (CustTextView) view.findViewById(R.id.v_repay);
            repayAddView = (CustTextView) view.findViewById(R.id.v_repayadd);
            allMoneyView = (NumTextView) view.findViewById(R.id.v_allmoney);
            totalLabelView = (CustTextView) view.findViewById(R.id.v_allmoney1);
            clickLayout = (LinearLayout) view.findViewById(R.id.v_click);
            statusView = (CustTextView) view.findViewById(R.id.v_statue);
            rightArrow = view.findViewById(R.id.v_rightrow);
        }
    }

    /**
     * Holder for view type 3, shared by every status other than LOAN_TONGGGUO. The bind branches
     * switch its refuse block, arrow and detail link on or off per status.
     */
    public static class ViewHolderS extends RecyclerView.ViewHolder {
        private View topLine;
        public CustTextView nameView;
        public CustTextView moneyView;
        public CustTextView refuseView;
        public CustTextView reasonView;
        public CustTextView statusView;
        public CustTextView detailView;
        public RelativeLayout refuseLayout;
        public View rightArrow;
        public LinearLayout clickLayout;

        public ViewHolderS(View view) {
            super(view);
            topLine = view.findViewById(R.id.v_topline);
            nameView = (CustTextView) view.findViewById(R.id.v_name);
            moneyView = (CustTextView) view.findViewById(R.id.v_money);
            refuseView = (CustTextView) view.findViewById(R.id.v_refuse);
            reasonView = (CustTextView) view.findViewById(R.id.v_reason);
            clickLayout = (LinearLayout) view.findViewById(R.id.v_click2);
            statusView = (CustTextView) view.findViewById(R.id.v_statue);
            detailView = (CustTextView) view.findViewById(R.id.v_detail);
            refuseLayout = (RelativeLayout) view.findViewById(R.id.v_refusere);
            rightArrow = view.findViewById(R.id.v_rightrow);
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
        // View types: 0 is the full order row, 3 the compact order row, 2 the placeholder and 1
        // the load-more footer.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_order, parent, false);
            holder = new ViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_none, parent, false);
            holder = new ViewHolderNone(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_loadmore, parent, false);
            holder = new ViewHolderBottom(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.order_item_s, parent, false);
            holder = new ViewHolderS(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // Uses the same null-or-empty rule as getItemCount and getItemViewType, so only the
        // placeholder holder reaches the else branch.
        if (orders != null && orders.size() != 0) {

            if (position == orders.size()) {
                ((ViewHolderBottom) h).loadMoreText.setText("正在加载...");
            } else {
                // LOAN_WAIT rows show no arrow, detail link or refuse block. No tag is set,
                // because their click listener is given only the adapter.
                if (orders.get(position).status == Constant.LOAN_WAIT) {
                    // Holders are recycled, so every branch sets the top divider, the arrow, the
                    // detail link, the refuse block and the row's click explicitly. The first row
                    // hides its divider.
                    if (position == 0)
                        ((ViewHolderS) h).topLine.setVisibility(View.GONE);
                    else ((ViewHolderS) h).topLine.setVisibility(View.VISIBLE);
                    ((ViewHolderS) h).nameView.setTextColor(0xffba9351);
                    ((ViewHolderS) h).nameView.setText(orders.get(position).hospital_name);
                    ((ViewHolderS) h).moneyView.setTextColor(0xffba9351);
                    ((ViewHolderS) h).moneyView.setText("借款 ¥ " + MoneyFormatter.format(orders.get(position).actural_borrow_amount) + "元");
                    ((ViewHolderS) h).statusView.setTextColor(0xffba9351);
                    ((ViewHolderS) h).statusView.setText("审核中...");
                    ((ViewHolderS) h).rightArrow.setVisibility(View.GONE);
                    ((ViewHolderS) h).detailView.setVisibility(View.GONE);
                    ((ViewHolderS) h).refuseLayout.setVisibility(View.GONE);
                    ((ViewHolderS) h).clickLayout.setOnClickListener(new MyOrderEmptyClickListener(this));
                } else if (orders.get(position).status == Constant.LOAN_REJECT) {
                    // For LOAN_REJECT, the refuse block shows reject_reason. The position tag lets
                    // HospitalClickListener find this order and pass its hid on.
                    if (position == 0)
                        ((ViewHolderS) h).topLine.setVisibility(View.GONE);
                    else ((ViewHolderS) h).topLine.setVisibility(View.VISIBLE);
                    ((ViewHolderS) h).nameView.setTextColor(0xffba9351);
                    ((ViewHolderS) h).nameView.setText(orders.get(position).hospital_name);
                    ((ViewHolderS) h).moneyView.setTextColor(0xffba9351);
                    ((ViewHolderS) h).moneyView.setText("借款 ¥ " + MoneyFormatter.format(orders.get(position).actural_borrow_amount) + "元");
                    ((ViewHolderS) h).refuseLayout.setVisibility(View.VISIBLE);
                    ((ViewHolderS) h).reasonView.setText(orders.get(position).reject_reason);

                    ((ViewHolderS) h).statusView.setTextColor(0xffba9351);
                    ((ViewHolderS) h).statusView.setText("重新提交");
                    ((ViewHolderS) h).rightArrow.setVisibility(View.VISIBLE);
                    ((ViewHolderS) h).detailView.setVisibility(View.GONE);
                    ((ViewHolderS) h).clickLayout.setTag(position);
                    ((ViewHolderS) h).clickLayout.setOnClickListener(new HospitalClickListener(this));
                } else if (orders.get(position).status == Constant.LOAN_HAIQING) {
                    // LOAN_HAIQING rows are drawn in the paler colour. Only the detail link is
                    // tagged, and RepayClickListener turns that tag into the order's id.
                    if (position == 0)
                        ((ViewHolderS) h).topLine.setVisibility(View.GONE);
                    else ((ViewHolderS) h).topLine.setVisibility(View.VISIBLE);
                    ((ViewHolderS) h).nameView.setTextColor(0xffe1cca9);
                    ((ViewHolderS) h).nameView.setText(orders.get(position).hospital_name);
                    ((ViewHolderS) h).moneyView.setTextColor(0xffe1cca9);
                    ((ViewHolderS) h).moneyView.setText("借款 ¥ " + MoneyFormatter.format(orders.get(position).actural_borrow_amount) + "元");

                    ((ViewHolderS) h).statusView.setTextColor(0xffe1cca9);
                    ((ViewHolderS) h).statusView.setText("已还清");
                    ((ViewHolderS) h).rightArrow.setVisibility(View.GONE);
                    ((ViewHolderS) h).detailView.setVisibility(View.VISIBLE);

                    ((ViewHolderS) h).refuseLayout.setVisibility(View.GONE);
                    ((ViewHolderS) h).detailView.setTag(position);
                    ((ViewHolderS) h).detailView.setOnClickListener(new RepayClickListener(this));

                    ((ViewHolderS) h).clickLayout.setOnClickListener(new MyOrderEmptyClickListener(this));

                } else if (orders.get(position).status == Constant.LOAN_TONGGGUO) {
                    // Everything shown for LOAN_TONGGGUO comes from li.get(0), so an approved
                    // order must carry at least one installment. Both the click layout and the
                    // detail link are tagged with the position, for MyOrderRepayClickListener and
                    // MyOrderDetailClickListener.
                    if (position == 0)
                        ((ViewHolder) h).topLine.setVisibility(View.GONE);
                    else ((ViewHolder) h).topLine.setVisibility(View.VISIBLE);
                    ((ViewHolder) h).nameView.setText(orders.get(position).hospital_name);
                    ((ViewHolder) h).moneyView.setText("借款 ¥ " + MoneyFormatter.format(orders.get(position).actural_borrow_amount) + "元");
                    ((ViewHolder) h).seqView.setText("第" + orders.get(position).li.get(0).seq + "期 还款日" + orders.get(position).li.get(0).getRepaymentDate());
                    // Example: with repaymentAmount 1000 and overdueFine 50, the breakdown line
                    // shows both figures, and the total shows MoneyFormatter.format(1050) labelled
                    // as a sum. With a fine of 0, the breakdown is hidden and the total alone is
                    // labelled as this period's amount.
                    if (orders.get(position).li.get(0).overdueFine != 0) {
                        ((ViewHolder) h).repayLayout.setVisibility(View.VISIBLE);
                        ((ViewHolder) h).repayLineView.setVisibility(View.VISIBLE);
                        ((ViewHolder) h).repayView.setText("本期应还 ¥ " + MoneyFormatter.format(orders.get(position).li.get(0).repaymentAmount)
                                + "元");
                        ((ViewHolder) h).repayAddView.setText("  额外服务费 ¥ "
                                + MoneyFormatter.format(orders.get(position).li.get(0).overdueFine) + "元");//逾期服务费
                        ((ViewHolder) h).totalLabelView.setText("共计 ");
                    } else {
                        ((ViewHolder) h).repayLayout.setVisibility(View.GONE);
                        ((ViewHolder) h).repayLineView.setVisibility(View.GONE);
                        ((ViewHolder) h).totalLabelView.setText("本期应还 ");
                    }
                    ((ViewHolder) h).allMoneyView.setText(MoneyFormatter.format(orders.get(position).li.get(0).repaymentAmount + orders.get(position).li.get(0).overdueFine));
                    ((ViewHolder) h).clickLayout.setTag(position);
                    ((ViewHolder) h).clickLayout.setOnClickListener(new MyOrderRepayClickListener(this));
                    ((ViewHolder) h).detailView.setTag(position);
                    ((ViewHolder) h).detailView.setOnClickListener(new MyOrderDetailClickListener(this));

                }
            }

        } else {
            ((ViewHolderNone) h).emptyText.setText("您还没有订单");
        }

    }

    @Override
    public int getItemCount() {
        // One row per order and no footer row; null or empty gives one placeholder row. Example: 4
        // orders give 4 rows.
        return orders != null && orders.size() != 0 ? orders.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (orders != null && orders.size() != 0) {
            // Only LOAN_TONGGGUO gets type 0; every other status gets type 3, which matches the
            // holder casts in onBindViewHolder's status branches.
            if (orders.get(position).status == Constant.LOAN_TONGGGUO) return 0;
            else {
                return 3;
            }
        } else {
            return 2;
        }
    }
}
