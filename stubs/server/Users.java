package server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * The Users part of the server stand-in (see ApiServer): SMS codes, register, login, password
 * reset and change, the contact phone and the message switch. Passwords arrive as the app's
 * secret (SHA-1 hex of the password); only a SHA-256 digest of that secret is kept. A sent code
 * goes to the log (standing in for the SMS) and stays readable in ApiServer.captchas; it is good
 * for one register or reset of that phone.
 */
public class Users {
    final ApiServer server;
    private final Random random = new Random();

    Users(ApiServer server) {
        this.server = server;
    }

    /** The reply of one API path of this part, or null when there is no such path. */
    Object route(String path, ApiServer.Request request) {
        synchronized (server) {
            String phone = request.param("account");
            ApiServer.User user = server.usersByPhone.get(phone);
            switch (path) {
                case "/user/sendCaptcha":
                    return sendCaptcha(request.param("mobile"), request.param("type"));
                case "/user/register":
                    if (!useCaptcha(phone, request.param("captcha"))) {
                        return ApiServer.envelope(400, null, "验证码错误");
                    }
                    if (user != null) {
                        return ApiServer.envelope(400, null, "该手机号已注册");
                    }
                    return ApiServer.ok(session(server.createUser(phone, digest(request.param("secret")))), "注册成功");
                case "/user/login":
                    if (user == null || !user.secret.equals(digest(request.param("secret")))) {
                        return ApiServer.envelope(400, null, "手机号或密码错误");
                    }
                    return ApiServer.ok(login(user), "");
                case "/user/forgetPassword":
                    if (user == null || !useCaptcha(phone, request.param("captcha"))) {
                        return ApiServer.envelope(400, null, "验证码错误");
                    }
                    user.secret = digest(request.param("secret"));
                    user.sessionKey = null;
                    return ApiServer.ok(null, "密码已重置，请登录");
                case "/user/resetPassword":
                    user = server.user(request);
                    if (user == null) {
                        return ApiServer.notLoggedIn();
                    }
                    if (!user.phone.equals(phone) || !user.secret.equals(digest(request.param("old_secret")))) {
                        return ApiServer.envelope(400, null, "原密码错误");
                    }
                    user.secret = digest(request.param("new_secret"));
                    return ApiServer.ok(session(user), "");
                case "/user/modifyMobile":
                    user = server.user(request);
                    if (user == null) {
                        return ApiServer.notLoggedIn();
                    }
                    if (user.info == null) {
                        return ApiServer.envelope(400, null, "请先填写个人信息");
                    }
                    user.info.put("mobile", request.param("mobile"));
                    return ApiServer.ok(null, "");
                default:
                    return null;
            }
        }
    }

    /** /message/switch (routed here by Wallet): msg_switch 0 pushes messages, 1 doesn't. */
    Object messageSwitch(ApiServer.User user, ApiServer.Request request) {
        synchronized (server) {
            user.msgSwitch = (int) request.longParam("msg_switch") == 1 ? 1 : 0;
            return ApiServer.ok(null, "");
        }
    }

    /** Type 0 is for registering a new phone, type 3 for resetting the password of a known one. */
    private Object sendCaptcha(String phone, String type) {
        boolean known = server.usersByPhone.containsKey(phone);
        if ("0".equals(type) && known) {
            return ApiServer.envelope(400, null, "该手机号已注册");
        }
        if ("3".equals(type) && !known) {
            return ApiServer.envelope(400, null, "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        server.captchas.put(phone, code);
        System.out.println("SMS to " + phone + ": captcha " + code);
        return ApiServer.ok(null, "验证码已发送");
    }

    private boolean useCaptcha(String phone, String code) {
        if (code == null || !code.equals(server.captchas.get(phone))) {
            return false;
        }
        server.captchas.remove(phone);
        return true;
    }

    private Map<String, Object> session(ApiServer.User user) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("session_key", server.newSession(user));
        reply.put("login_uid", "" + user.uid);
        return reply;
    }

    /** The session, the push switch, the newest message, the credit result and the submitted form. */
    private Map<String, Object> login(ApiServer.User user) {
        Map<String, Object> reply = session(user);
        reply.put("latest_msg_id", user.messages.isEmpty() ? "0" : "" + user.messages.get(0).msgid);
        reply.put("msg_switch", user.msgSwitch);
        reply.put("user_credit", user.creditStatus == ApiServer.User.NONE ? null : server.creditApi.userCredit(user));
        reply.put("user_info", user.info);
        return reply;
    }

    /** What the server keeps of a secret. */
    public static String digest(String secret) {
        return ApiServer.digest("SHA-256", String.valueOf(secret).getBytes(StandardCharsets.UTF_8));
    }
}
