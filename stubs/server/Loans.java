package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The loans part of the server stand-in (see ApiServer): pre-apply, the contract page, the upload
 * sign and the upload, the hospital notice photo, and the order list.
 *
 * Rule (the staff's decision on a loan): a loan is decided when its hospital notice photo arrives;
 * up to 20,000 yuan it is approved, above that it is rejected, since so large a bill needs the
 * hospital's own confirmation.
 */
class Loans {
    /** In cents: 20,000 yuan. */
    static final int APPROVAL_LIMIT = 2000000;
    /** A loan pre-applied for but not yet submitted: neither in review nor listed. */
    static final int PREAPPLIED = 0;
    static final String REJECT_REASON = "借款金额超过20000元，需医院确认账单后重新提交";
    final ApiServer server;
    /** Upload signs handed out, to the uid each was issued for. */
    private final Map<String, Integer> signs = new HashMap<>();

    Loans(ApiServer server) {
        this.server = server;
    }

    /** The reply of one API path of this part, or null when there is no such path. */
    Object route(String path, ApiServer.Request request) {
        if (path.equals("/file/upload")) {
            return upload(request);
        }
        ApiServer.User user = server.user(request);
        if (user == null) {
            return ApiServer.notLoggedIn();
        }
        switch (path) {
            case "/loan/preapply":
                return preapply(user, request);
            case "/loan/getContract":
                return contract(user, request);
            case "/file/sign":
                return sign(user, request);
            case "/loan/surgeryImage":
                return surgeryImage(user, request);
            case "/loan/list":
                return list(user);
            case "/loan/installments":
                return server.walletApi.route(path, request);
            default:
                return null;
        }
    }

    /**
     * A loan for the hospital, amount and plan chosen, within the available quota; it goes to
     * review with its notice photo, and an earlier one that never got its photo gives way to it.
     */
    private Object preapply(ApiServer.User user, ApiServer.Request request) {
        synchronized (server) {
            server.loans.removeIf(l -> l.uid == user.uid && l.status == PREAPPLIED);
        }
        Map<String, Object> page = server.walletApi.accountPage(user);
        int hid = (int) request.longParam("hid");
        int amount = (int) request.longParam("pre_borrow_amount");
        int count = (int) request.longParam("installment_count");
        JsonObject hospital = find("hospitals", "id", hid, null);
        JsonObject plan = find("installments", "hid", hid, count);
        if ((int) page.get("has_applied_loan_status") != 0) {
            return ApiServer.envelope(400, null, (String) page.get("has_applied_loan_msg"));
        }
        if (hospital == null || plan == null) {
            return ApiServer.envelope(400, null, "请选择医院提供的分期");
        }
        if (amount < 50000) {
            return ApiServer.envelope(400, null, "预借金额不能少于500元");
        }
        if (amount > (int) page.get("availableQuota")) {
            return ApiServer.envelope(400, null, "预借金额超出可用额度" + yuan((int) page.get("availableQuota")) + "元");
        }
        ApiServer.Loan loan = server.addLoan(user, hid, hospital.get("hospitaName").getAsString(), amount, count,
                plan.get("userShareRate").getAsInt());
        loan.status = PREAPPLIED;
        Map<String, Object> bean = bean(loan);
        bean.put("contract_path", request.baseUrl() + "/loan/getContract?id=" + loan.id);
        return ApiServer.ok(bean, "");
    }

    /** The hospital (or, with a count, the plan) of the catalogue with this id (hid), or null. */
    private JsonObject find(String list, String key, int id, Integer count) {
        for (JsonElement item : server.data.getAsJsonArray(list)) {
            JsonObject entry = item.getAsJsonObject();
            if (entry.get(key).getAsInt() == id && (count == null || entry.get("installmentType").getAsInt() == count)) {
                return entry;
            }
        }
        return null;
    }

    private static Map<String, Object> bean(ApiServer.Loan loan) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", loan.id);
        bean.put("uid", loan.uid);
        bean.put("hid", loan.hid);
        bean.put("pre_borrow_amount", loan.amount);
        bean.put("actural_borrow_amount", loan.amount);
        bean.put("status", loan.status);
        bean.put("installment_count", loan.count);
        bean.put("rate", loan.rate);
        return bean;
    }

    private ApiServer.Loan loanOf(ApiServer.User user, ApiServer.Request request) {
        for (ApiServer.Loan loan : server.loansOf(user)) {
            if (loan.id == request.longParam("id")) {
                return loan;
            }
        }
        return null;
    }

    /** The contract page of the user's loan: its terms, as approve() will make its installments. */
    private Object contract(ApiServer.User user, ApiServer.Request request) {
        ApiServer.Loan loan = loanOf(user, request);
        if (loan == null) {
            return ApiServer.envelope(404, null, "没有这笔借款");
        }
        int fee = (int) ((long) loan.amount * loan.rate / 10000);
        Date signed = new Date(loan.createTime);
        return "<html><head><meta charset=\"utf-8\"><title>个人出借及居间协议</title></head><body>"
                + "<h3>个人出借及居间协议</h3>"
                + "<p>借款人：" + user.phone + "</p>"
                + "<p>就诊医院：" + loan.hospitalName + "</p>"
                + "<p>借款金额：" + yuan(loan.amount) + "元</p>"
                + "<p>还款期数：" + loan.count + "期，服务费" + yuan(loan.rate) + "%，共" + yuan(fee) + "元</p>"
                + "<p>每期还款：" + yuan(loan.amount / loan.count + fee / loan.count) + "元，每月" + new SimpleDateFormat("d").format(signed) + "号还款</p>"
                + "<p>签订日期：" + new SimpleDateFormat("yyyy-MM-dd").format(signed) + "</p>"
                + "</body></html>";
    }

    private synchronized Object sign(ApiServer.User user, ApiServer.Request request) {
        String sign = UUID.randomUUID().toString();
        signs.put(sign, user.uid);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("cosPath", request.baseUrl() + "/file/upload");
        bean.put("sign", sign);
        return ApiServer.ok(bean, "");
    }

    /** Stores the file of an upload that carries a sign given out here; served under /files/. */
    private Object upload(ApiServer.Request request) {
        Integer uid;
        synchronized (this) {
            uid = signs.get(request.exchange.getRequestHeaders().getFirst("Authorization"));
        }
        byte[] content = request.files.get("filecontent");
        if (uid == null || content == null) {
            return ApiServer.envelope(403, null, "上传签名无效");
        }
        String name = uid + "-" + UUID.randomUUID() + ".jpeg";
        try {
            Files.write(new File(server.uploads, name).toPath(), content);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("resource_path", name);
        return ApiServer.ok(data, "");
    }

    /** The hospital notice photo of a pre-applied loan, which submits it: decided by the rule above. */
    private Object surgeryImage(ApiServer.User user, ApiServer.Request request) {
        ApiServer.Loan loan = loanOf(user, request);
        String image = request.param("surgeryimage_url");
        if (loan == null || loan.status != PREAPPLIED) {
            return ApiServer.envelope(400, null, "没有待提交的借款");
        }
        if (image == null || image.contains("..") || !new File(server.uploads, image).isFile()) {
            return ApiServer.envelope(400, null, "请先上传医院通知单");
        }
        loan.surgeryImage = image;
        loan.status = ApiServer.Loan.REVIEW;
        if (loan.amount <= APPROVAL_LIMIT) {
            server.approve(loan);
        } else {
            loan.status = ApiServer.Loan.REJECTED;
            loan.rejectReason = REJECT_REASON;
            server.message(user, "借款审核未通过", "您在" + loan.hospitalName + "的借款未通过审核：" + REJECT_REASON);
        }
        return ApiServer.ok(bean(loan), "提交成功");
    }

    /** The user's loans, newest first, each with its unpaid installments in order. */
    private Object list(ApiServer.User user) {
        List<Map<String, Object>> orders = new ArrayList<>();
        for (ApiServer.Loan loan : server.loansOf(user)) {
            if (loan.status == PREAPPLIED) {
                continue;
            }
            List<Map<String, Object>> li = server.walletApi.installments(loan, true);
            Map<String, Object> order = bean(loan);
            order.put("hospital_name", loan.hospitalName);
            order.put("createTime", Wallet.time(loan.createTime));
            order.put("pay_seq", li.isEmpty() ? 0 : li.get(0).get("seq"));
            order.put("reject_reason", loan.rejectReason);
            order.put("li", li);
            orders.add(order);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", orders);
        return ApiServer.ok(data, "");
    }

    private static String yuan(int cents) {
        return String.format("%.2f", cents / 100.0);
    }
}
