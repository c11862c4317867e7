/*
 * Stand-in for the app's backend, which cannot be had: a small working replacement on the JDK's
 * com.sun.net.httpserver. It keeps its state in memory, answers every URL that the app's
 * DeviceInfo builds in the reply envelope the app parses ({code, data, message, msg, error, time}),
 * and computes each reply from the requests. Its small data (hospitals, installment plans, the
 * app version it offers and that version's APK) lies beside this file in stubs/server/.
 *
 *   java -cp <classes and Gson> server.ApiServer [port]      (port 8090 by default)
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ApiServer {
    /** Where the data file and served files lie; the server runs from the project root. */
    static final File DATA_DIR = new File(System.getProperty("walnut.data", "stubs/server"));

    final Gson gson = new Gson();
    final JsonObject data;
    /** The version the server offers: code, type, description and the APK's file name. */
    public final JsonObject app;
    /** Device reports by device id (udid). */
    public final Map<String, Map<String, String>> devices = new HashMap<>();
    public final Map<String, User> usersByPhone = new HashMap<>();
    public final Map<Integer, User> users = new HashMap<>();
    public final List<Loan> loans = new ArrayList<>();
    /** The last SMS code sent to each phone, until it is used. */
    public final Map<String, String> captchas = new HashMap<>();
    /** Uploaded files, served under /files/ beside those of DATA_DIR/files. */
    public final File uploads = Files.createTempDirectory("walnut-uploads").toFile();
    /** How far the server's clock runs ahead of the device's, in ms: the time its replies carry. */
    public static long clockAhead;
    private int lastId;
    final Users userApi = new Users(this);
    final Credit creditApi = new Credit(this);
    final Loans loanApi = new Loans(this);
    final Wallet walletApi = new Wallet(this);
    private HttpServer http;

    public ApiServer() throws IOException {
        try (Reader reader = new InputStreamReader(new java.io.FileInputStream(new File(DATA_DIR, "data.json")), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, JsonObject.class);
        }
        app = data.getAsJsonObject("app");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        new ApiServer().start(port);
        System.out.println("server stand-in on http://127.0.0.1:" + port);
    }

    /** Starts on the loopback port (0 picks a free one) and returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Request request = new Request(exchange);
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
                return;
            }
            Object reply = route(path, request);
            if (reply == null) {
                send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            } else if (reply instanceof String) {
                send(exchange, 200, "text/html; charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The reply of one API path, or null when there is no such path. */
    Object route(String path, Request request) {
        switch (path) {
            case "/app/domainInfo":
                return domainInfo(request);
            case "/app/recordDevice":
                devices.put(request.param("udid"), request.params);
                return ok(new JsonObject(), "");
            case "/hospital/data":
                return hospitalData(request);
            default:
                String area = path.substring(0, path.indexOf('/', 1) + 1);
                if (area.equals("/user/")) {
                    return userApi.route(path, request);
                }
                if (area.equals("/credit/")) {
                    return creditApi.route(path, request);
                }
                if (area.equals("/loan/") || area.equals("/file/")) {
                    return loanApi.route(path, request);
                }
                return walletApi.route(path, request);
        }
    }

    /** The user whose session the request carries (login_uid and session_key), or null. */
    public synchronized User user(Request request) {
        User user = users.get((int) request.longParam("login_uid"));
        return user != null && user.sessionKey != null && user.sessionKey.equals(request.param("session_key")) ? user : null;
    }

    static Map<String, Object> notLoggedIn() {
        return envelope(401, null, "登录已失效，请重新登录");
    }

    public synchronized User createUser(String phone, String secret) {
        User user = new User(++lastId, phone, secret);
        users.put(user.uid, user);
        usersByPhone.put(phone, user);
        return user;
    }

    /** A new session for the user; the one before ends. */
    public synchronized String newSession(User user) {
        user.sessionKey = UUID.randomUUID().toString().replace("-", "");
        return user.sessionKey;
    }

    public synchronized Loan addLoan(User user, int hid, String hospitalName, int amount, int count, int rate) {
        Loan loan = new Loan(++lastId, user.uid, hid, hospitalName, amount, count, rate);
        loans.add(loan);
        return loan;
    }

    /**
     * Approves the loan: one installment a month from today, each a count-th of the amount and of
     * the service fee (rate, in hundredths of a percent of the amount, for the whole term).
     */
    public synchronized void approve(Loan loan) {
        loan.status = Loan.REPAYING;
        Calendar due = Calendar.getInstance();
        int fee = (int) ((long) loan.amount * loan.rate / 10000);
        for (int seq = 1; seq <= loan.count; seq++) {
            due.add(Calendar.MONTH, 1);
            int principal = loan.amount / loan.count + (seq == loan.count ? loan.amount % loan.count : 0);
            int share = fee / loan.count + (seq == loan.count ? fee % loan.count : 0);
            loan.installments.add(new Installment(loan.id + "-" + seq, seq, due.getTimeInMillis(), principal, principal + share));
        }
        message(users.get(loan.uid), "借款审核通过", "您在" + loan.hospitalName + "的借款已审核通过，请按时还款。");
    }

    public synchronized void message(User user, String title, String content) {
        user.messages.add(0, new Message(++lastId, title, content));
    }

    public synchronized List<Loan> loansOf(User user) {
        List<Loan> own = new ArrayList<>();
        for (Loan loan : loans) {
            if (loan.uid == user.uid) {
                own.add(0, loan);
            }
        }
        return own;
    }

    public static class User {
        public static final int NONE = 0, REVIEW = 1, APPROVED = 2, REJECTED = 3;
        public final int uid;
        public String phone;
        public String secret;
        public String sessionKey;
        /** 0 pushes messages, 1 doesn't. */
        public int msgSwitch;
        public int creditStatus = NONE;
        public String rejectReason = "";
        /** In cents. */
        public int quota;
        /** The credit form as submitted, by the app's field names. */
        public Map<String, String> info;
        public String contacts;
        /** The SMS code the operator check last sent. */
        public String operatorCode;
        public final List<Message> messages = new ArrayList<>();
        /** Pay orders made for installments: id, channel, codes and amount. */
        public final List<Map<String, String>> payOrders = new ArrayList<>();

        User(int uid, String phone, String secret) {
            this.uid = uid;
            this.phone = phone;
            this.secret = secret;
        }
    }

    public static class Loan {
        public static final int REVIEW = 1, REPAYING = 3, PAID = 4, REJECTED = 5;
        public final int id, uid, hid;
        public final String hospitalName;
        /** In cents; rate in hundredths of a percent. */
        public final int amount, count, rate;
        public int status = REVIEW;
        public String rejectReason = "";
        public String surgeryImage = "";
        public final long createTime = System.currentTimeMillis();
        public final List<Installment> installments = new ArrayList<>();

        Loan(int id, int uid, int hid, String hospitalName, int amount, int count, int rate) {
            this.id = id;
            this.uid = uid;
            this.hid = hid;
            this.hospitalName = hospitalName;
            this.amount = amount;
            this.count = count;
            this.rate = rate;
        }
    }

    public static class Installment {
        public static final int TO_PAY = 2, PAID = 3, OVERDUE = 4;
        public final String code;
        public final int seq;
        public long dueDate;
        /** In cents: the part of the loan it pays back, and that with its share of the fee. */
        public final int principal, amount;
        public int fine;
        public int status = TO_PAY;

        Installment(String code, int seq, long dueDate, int principal, int amount) {
            this.code = code;
            this.seq = seq;
            this.dueDate = dueDate;
            this.principal = principal;
            this.amount = amount;
        }
    }

    public static class Message {
        public final int msgid;
        public final String title, content;
        /** 1 once read. */
        public int status;
        public final long createTime = System.currentTimeMillis();

        Message(int msgid, String title, String content) {
            this.msgid = msgid;
            this.title = title;
            this.content = content;
        }
    }

    /** The domains the app is to use (this server) and the app version on offer. */
    private Object domainInfo(Request request) {
        String base = request.baseUrl();
        JsonObject domain = new JsonObject();
        domain.addProperty("initDomain", base);
        domain.addProperty("downloadDomain", base + "/files");
        domain.addProperty("flags", 0);
        JsonObject conf = new JsonObject();
        conf.addProperty("code", app.get("code").getAsString());
        conf.addProperty("type", app.get("type").getAsString());
        conf.addProperty("description", app.get("description").getAsString());
        String apk = app.get("apk").getAsString();
        conf.addProperty("url", base + "/files/" + apk);
        try {
            conf.addProperty("package_sha1", digest("SHA-1", Files.readAllBytes(new File(DATA_DIR, "files/" + apk).toPath())));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject reply = new JsonObject();
        reply.add("domain", domain);
        reply.add("app_conf", conf);
        return ok(reply, "");
    }

    /** Hospitals and installment plans; each list only when newer than the timestamp sent. */
    private Object hospitalData(Request request) {
        JsonObject reply = new JsonObject();
        long hospitalTs = data.get("hospital_ts").getAsLong();
        long installmentTs = data.get("installment_ts").getAsLong();
        reply.addProperty("hospital_ts", hospitalTs);
        reply.addProperty("installment_ts", installmentTs);
        if (hospitalTs > request.longParam("hospital_ts")) {
            reply.add("listHospital", data.get("hospitals"));
        }
        if (installmentTs > request.longParam("installment_ts")) {
            reply.add("listInstallment", data.get("installments"));
        }
        return ok(reply, "");
    }

    static Map<String, Object> ok(Object data, String message) {
        return envelope(200, data, message);
    }

    static Map<String, Object> envelope(int code, Object data, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("data", data);
        reply.put("message", message);
        reply.put("msg", message);
        reply.put("time", System.currentTimeMillis() + clockAhead);
        return reply;
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        File file = new File(DATA_DIR, "files/" + name);
        file = file.isFile() ? file : new File(uploads, name);
        if (name.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()), 0); // chunked, with no length
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        send(exchange, status, type, body, body.length);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body, long length) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The hex digest of the bytes, by the algorithm named ("SHA-1", "SHA-256"). */
    static String digest(String algorithm, byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One request: its form params (url-encoded or multipart) and its uploaded file parts. */
    static class Request {
        final HttpExchange exchange;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            decode(exchange.getRequestURI().getRawQuery());
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()));
            } else {
                decode(new String(body, StandardCharsets.UTF_8));
            }
        }

        String param(String name) {
            return params.get(name);
        }

        long longParam(String name) {
            try {
                return Long.parseLong(params.get(name));
            } catch (RuntimeException e) {
                return -1;
            }
        }

        /** The scheme and host the client used, so that replies point back at this server. */
        String baseUrl() {
            return "http://" + exchange.getRequestHeaders().getFirst("Host");
        }

        private void decode(String form) throws IOException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                String content = part.substring(split + 4, part.length() - 2);
                int nameAt = headers.indexOf("name=\"") + "name=\"".length();
                String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
                if (headers.contains("filename=\"")) {
                    files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
