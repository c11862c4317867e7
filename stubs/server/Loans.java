package server;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** The Loans part of the server stand-in (see ApiServer). */
class Loans {
    final ApiServer server;
    /** Uploaded files by resource path. */
    final Map<String, byte[]> uploads = new HashMap<>();

    Loans(ApiServer server) {
        this.server = server;
    }

    /** The reply of one API path of this part, or null when there is no such path. */
    Object route(String path, ApiServer.Request request) {
        switch (path) {
            case "/file/sign":
                return sign(request);
            case "/file/upload":
                return upload(request);
            default:
                return null;
        }
    }

    /** Where and with what Authorization the app is to upload a file: this server, the session's sign. */
    private Object sign(ApiServer.Request request) {
        ApiServer.User user = server.user(request);
        if (user == null) {
            return ApiServer.notLoggedIn();
        }
        Map<String, Object> sign = new LinkedHashMap<>();
        sign.put("cosPath", request.baseUrl() + "/file/upload");
        sign.put("sign", signOf(user));
        return ApiServer.ok(sign, "");
    }

    /** Keeps the part "filecontent" of a signed upload and answers its resource path. */
    private synchronized Object upload(ApiServer.Request request) {
        ApiServer.User user = server.user(request);
        byte[] file = request.files.get("filecontent");
        if (user == null || file == null || !signOf(user).equals(request.exchange.getRequestHeaders().getFirst("Authorization"))) {
            return ApiServer.envelope(401, null, "上传未授权");
        }
        String name = "upload/" + user.uid + "_" + (uploads.size() + 1) + ".jpeg";
        uploads.put(name, file);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("resource_path", name);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 0);
        reply.put("data", data);
        return reply;
    }

    private static String signOf(ApiServer.User user) {
        return UUID.nameUUIDFromBytes(("cos" + user.sessionKey).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
