package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The wallet part of the server stand-in (see ApiServer): the account page, a user's orders and
 * installments (Loans routes /loan/list and /loan/installments here), pay orders and messages.
 * The payment providers are not rebuilt: a pay order is recorded and answered with what the app
 * hands to the provider, and no bill is marked paid.
 */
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
            case "/loan/installments":
                ApiServer.Loan loan = loanOf(user, (int) request.longParam("id"));
                return loan == null ? ApiServer.envelope(404, null, "订单不存在") : ApiServer.ok(list(installments(loan, false)), "");
            case "/pay/alipay":
            case "/pay/wechat":
                return payOrder(user, path.substring("/pay/".length()), request);
            case "/message/list":
                return ApiServer.ok(list(messages(user, (int) Math.max(0, request.longParam("page")))), "");
            case "/message/content":
                ApiServer.Message message = read(user, (int) request.longParam("id"));
                return message == null ? ApiServer.envelope(404, null, "消息不存在") : ApiServer.ok(messageBean(message), "");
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
                used += installment.principal;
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

    /** The loan's installments in order (only the unpaid ones if asked); past due and unpaid is overdue. */
    synchronized List<Map<String, Object>> installments(ApiServer.Loan loan, boolean unpaidOnly) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (ApiServer.Installment installment : loan.installments) {
            boolean paid = installment.status == ApiServer.Installment.PAID;
            if (paid && unpaidOnly) {
                continue;
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("loan_id", loan.id);
            bean.put("code", installment.code);
            bean.put("seq", installment.seq);
            bean.put("hospital_name", loan.hospitalName);
            bean.put("createTime", time(loan.createTime));
            bean.put("repaymentDate", time(installment.dueDate));
            bean.put("loanAmount", loan.amount);
            bean.put("repaymentAmount", installment.amount);
            bean.put("overdueFine", installment.fine);
            bean.put("status", paid || installment.dueDate >= System.currentTimeMillis() ? installment.status : ApiServer.Installment.OVERDUE);
            list.add(bean);
        }
        return list;
    }

    /**
     * Records a pay order for the installments named (codes joined by "_", each an unpaid one of
     * the user's) and the amount, and answers what the app hands to the provider: Alipay's order
     * string, or WeChat's pay request.
     */
    synchronized Object payOrder(ApiServer.User user, String channel, ApiServer.Request request) {
        String codes = String.valueOf(request.param("installmentCodes"));
        List<String> unpaid = new ArrayList<>();
        for (ApiServer.Loan loan : server.loansOf(user)) {
            for (ApiServer.Installment installment : loan.installments) {
                if (installment.status != ApiServer.Installment.PAID) {
                    unpaid.add(installment.code);
                }
            }
        }
        if (!unpaid.containsAll(Arrays.asList(codes.split("_")))) {
            return ApiServer.envelope(400, null, "账单不存在或已还清");
        }
        Map<String, String> order = new LinkedHashMap<>();
        order.put("id", "P" + user.uid + "-" + (user.payOrders.size() + 1));
        order.put("channel", channel);
        order.put("codes", codes);
        order.put("amount", request.param("amount"));
        user.payOrders.add(order);
        Map<String, Object> reply = new LinkedHashMap<>();
        if (channel.equals("alipay")) {
            // Alipay's app SDK expects an order string carrying fields such as app_id, method and
            // biz_content and signed with the merchant's key. This stub sends an unsigned query of
            // only the order id, amount and note, so Alipay cannot pay it.
            reply.put("payInfo", "out_trade_no=" + order.get("id") + "&total_amount=" + order.get("amount") + "&subject=" + request.param("note"));
        } else {
            String timeStamp = "" + System.currentTimeMillis() / 1000;
            reply.put("appId", "YOUR_WECHAT_APP_ID");
            reply.put("partnerId", "walnut");
            reply.put("prepayId", order.get("id"));
            // In WeChat Pay, nonceStr is a random string that is new for each request. Here it is
            // the hex hashCode of the order map, so the same order contents always give the same
            // value.
            reply.put("nonceStr", Integer.toHexString(order.hashCode()));
            reply.put("timeStamp", timeStamp);
            // WeChat Pay's sign is a digest of all the request fields, keyed with the merchant's
            // secret. This stub's sign is only the Java hashCode of the order id and timestamp, so
            // WeChat would not accept this pay request.
            reply.put("sign", Integer.toHexString((order.get("id") + timeStamp).hashCode()));
        }
        return ApiServer.ok(reply, "");
    }

    /**
     * One page of the user's messages, newest first, pages counted from 0. A page holds 8, one
     * more than the app's page size: the app asks for the next page after a page of more than 7.
     */
    synchronized List<Map<String, Object>> messages(ApiServer.User user, int page) {
        List<Map<String, Object>> list = new ArrayList<>();
        int size = user.messages.size();
        for (ApiServer.Message message : user.messages.subList(Math.min(page * 8, size), Math.min(page * 8 + 8, size))) {
            list.add(messageBean(message));
        }
        return list;
    }

    private Map<String, Object> messageBean(ApiServer.Message message) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("msgid", message.msgid);
        bean.put("title", message.title);
        bean.put("summary", message.content.length() > 20 ? message.content.substring(0, 20) + "…" : message.content);
        bean.put("content", message.content);
        bean.put("status", message.status);
        bean.put("createTime", time(message.createTime));
        return bean;
    }

    private synchronized ApiServer.Loan loanOf(ApiServer.User user, int id) {
        for (ApiServer.Loan loan : server.loansOf(user)) {
            if (loan.id == id) {
                return loan;
            }
        }
        return null;
    }

    /** The user's message of that id, marked read, or null. */
    private synchronized ApiServer.Message read(ApiServer.User user, int id) {
        for (ApiServer.Message message : user.messages) {
            if (message.msgid == id) {
                message.status = 1;
                return message;
            }
        }
        return null;
    }

    private static Map<String, Object> list(List<Map<String, Object>> list) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
