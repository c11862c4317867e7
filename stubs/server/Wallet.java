package server;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/** The wallet part of the server stand-in (see ApiServer): the account page, payments, messages. */
class Wallet {
    static final long DAY = 24L * 60 * 60 * 1000;
    final ApiServer server;

    Wallet(ApiServer server) {
        this.server = server;
    }

    /** The reply of one API path of this part, or null when there is no such path. */
    Object route(String path, ApiServer.Request request) {
        ApiServer.User user = server.user(request);
        if (user == null) {
            return ApiServer.notLoggedIn();
        }
        switch (path) {
            case "/account/page":
                return ApiServer.ok(accountPage(user), "");
            case "/message/switch":
                return server.userApi.messageSwitch(user, request);
            default:
                return null;
        }
    }

    /**
     * The account page, computed from the user's quota, loans and installments: what is used,
     * repaid and left, this period's amount and due date (the earliest unpaid installment), what
     * is overdue, the unread messages, and whether a new loan may be applied for.
     */
    synchronized Map<String, Object> accountPage(ApiServer.User user) {
        int used = 0, repaid = 0, remain = 0, overdueAmount = 0, overdueFine = 0, overdueDays = 0, overdueLoan = 0;
        boolean loaning = false, inReview = false;
        ApiServer.Installment next = null;
        long now = System.currentTimeMillis();
        for (ApiServer.Loan loan : server.loansOf(user)) {
            inReview |= loan.status == ApiServer.Loan.REVIEW;
            if (loan.status == ApiServer.Loan.REVIEW) {
                used += loan.amount;
            }
            if (loan.status != ApiServer.Loan.REPAYING) {
                continue;
            }
            loaning = true;
            for (ApiServer.Installment installment : loan.installments) {
                if (installment.status == ApiServer.Installment.PAID) {
                    repaid += installment.amount + installment.fine;
                    continue;
                }
                used += installment.amount;
                remain += installment.amount + installment.fine;
                if (installment.dueDate < now) {
                    overdueAmount += installment.amount + installment.fine;
                    overdueFine += installment.fine;
                    overdueDays = Math.max(overdueDays, (int) ((now - installment.dueDate) / DAY));
                    overdueLoan = loan.id;
                } else if (next == null || installment.dueDate < next.dueDate) {
                    next = installment;
                }
            }
        }
        int unread = 0;
        for (ApiServer.Message message : user.messages) {
            unread += message.status == 0 ? 1 : 0;
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("totalQuota", user.quota);
        page.put("consumeQuota", used);
        page.put("availableQuota", Math.max(0, user.quota - used));
        page.put("paymentAmount", repaid);
        page.put("remainAmount", remain);
        page.put("isLoaning", loaning ? 1 : 0);
        page.put("thisInstallmentAmount", next == null || next.dueDate - now > 31 * DAY ? 0 : next.amount);
        page.put("paymentDate", next == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(next.dueDate)));
        page.put("days", next == null ? 0 : (int) ((next.dueDate - now) / DAY));
        page.put("overdueAmount", overdueAmount);
        page.put("overdueFine", overdueFine);
        page.put("overdueDays", overdueDays);
        page.put("overdueInstallment", overdueLoan);
        page.put("isOverdueView", overdueAmount > 0 ? 1 : 0);
        page.put("overdueTip", overdueAmount > 0 ? "您有逾期未还的借款，逾期服务费" : "");
        page.put("loanMessage", inReview ? "您的借款正在审核中" : "");
        page.put("isLoanView", inReview ? 1 : 0);
        page.put("unReadMessageCount", unread);
        boolean mayApply = user.creditStatus == ApiServer.User.APPROVED && !inReview;
        page.put("has_applied_loan_status", mayApply ? 0 : 1);
        page.put("has_applied_loan_msg", mayApply ? "" : inReview ? "您有一笔借款正在审核中，请耐心等待" : "您的信用审核尚未通过，暂不能借款");
        return page;
    }
}
