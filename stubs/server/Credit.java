package server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The Credit part of the server stand-in (see ApiServer): the credit form, the contact book, the
 * operator check and the credit review. Its rules:
 * - Operator service password: no real carrier can be asked, so a password of 6 digits is right
 *   and any other is wrong. A right one makes the "carrier" send an SMS code of 6 random digits,
 *   which only the server sees (its log and User.operatorCode); the right code ends the check.
 * - Review: once the operator check is done the user is under review; the first status query
 *   after that answers "under review", the next one decides: approved when the form's salary
 *   level is 1 or more (4000 yuan a month or more), with a quota of 5000 yuan a level; rejected
 *   below that.
 */
class Credit {
    final ApiServer server;
    /** The user of each form submitted, by the id handed out for the operator step. */
    private final Map<String, ApiServer.User> operatorSteps = new HashMap<>();
    /** Users whose review a status query has reported once. */
    private final Set<Integer> reviewReported = new HashSet<>();
    private final Random random = new Random();

    Credit(ApiServer server) {
        this.server = server;
    }

    /** The reply of one API path of this part, or null when there is no such path. */
    Object route(String path, ApiServer.Request request) {
        if (path.equals("/credit/operatorPassword")) {
            return operatorPassword(request);
        }
        ApiServer.User user = server.user(request);
        if (user == null) {
            return ApiServer.notLoggedIn();
        }
        synchronized (server) {
            switch (path) {
                case "/credit/submit":
                    user.info = new LinkedHashMap<>(request.params);
                    reviewReported.remove(user.uid);
                    String sid = user.uid + "-" + System.currentTimeMillis();
                    operatorSteps.put(sid, user);
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("str", sid);
                    return ApiServer.ok(info, "");
                case "/credit/contacts":
                    user.contacts = request.param("contacts");
                    return ApiServer.ok(null, "");
                case "/credit/status":
                    if (user.creditStatus == ApiServer.User.REVIEW && user.info != null && !reviewReported.add(user.uid)) {
                        decide(user);
                    }
                    return ApiServer.ok(creditOf(user), "");
                default:
                    return null;
            }
        }
    }

    /** Checks the service password, then the SMS code (tipcode 5006 asks for a new code). */
    private Object operatorPassword(ApiServer.Request request) {
        synchronized (server) {
            ApiServer.User user = operatorSteps.get(request.param("sid"));
            if (user == null) {
                return ApiServer.envelope(400, null, "请先提交个人信息");
            }
            if (!String.valueOf(request.param("pwd")).matches("\\d{6}")) {
                return ApiServer.ok(operatorReply(5001, "服务密码错误，请重新输入"), "");
            }
            String captcha = request.param("captcha");
            if (captcha == null || "5006".equals(request.param("tipcode"))) {
                user.operatorCode = String.format("%06d", random.nextInt(1000000));
                System.out.println("operator SMS code for " + user.phone + ": " + user.operatorCode);
                return ApiServer.ok(operatorReply(5002, "验证码已发送，请查收短信"), "");
            }
            if (!captcha.equals(user.operatorCode)) {
                return ApiServer.ok(operatorReply(5002, "验证码错误，请重新输入"), "");
            }
            user.operatorCode = null;
            user.creditStatus = ApiServer.User.REVIEW;
            return ApiServer.ok(operatorReply(5004, "验证成功"), "");
        }
    }

    private static Map<String, Object> operatorReply(int code, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("message", message);
        reply.put("ds", 1);
        return reply;
    }

    private void decide(ApiServer.User user) {
        int salaryLevel = Integer.parseInt(String.valueOf(user.info.getOrDefault("salary_level", "0")));
        if (salaryLevel >= 1) {
            user.creditStatus = ApiServer.User.APPROVED;
            user.quota = salaryLevel * 500000;
            server.message(user, "信用审核通过", "您的信用额度为" + user.quota / 100 + "元，可以申请借款了。");
        } else {
            user.creditStatus = ApiServer.User.REJECTED;
            user.rejectReason = "月收入低于4000元";
            server.message(user, "信用审核未通过", "原因：" + user.rejectReason);
        }
    }

    private Map<String, Object> creditOf(ApiServer.User user) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("user_credit", userCredit(user));
        return reply;
    }

    /** The user's credit, as the status and the login reply carry it. */
    Map<String, Object> userCredit(ApiServer.User user) {
        Map<String, Object> credit = new LinkedHashMap<>();
        credit.put("status", user.creditStatus);
        credit.put("reject_reason", user.rejectReason);
        credit.put("quota", user.quota);
        credit.put("availableQuota", server.walletApi.accountPage(user).get("availableQuota"));
        return credit;
    }
}
