// Stands in for the app's backend server (test scope): a plain JDK HTTP server on 127.0.0.1 that speaks the
// app's protocol (POST form or multipart fields in, {"json": DesCipher.encrypt(<reply JSON>)} out) over the
// in-memory Model, and also serves the uploaded images and a reverse-geocoding stand-in. It runs in the same
// JVM as the app; pointAppHere() sets the yyd.* system properties the app reads.
package com.talvolin.yyd.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.talvolin.yyd.util2.DesCipher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    interface Handler {
        Model.Reply handle(Model m, Model.P p);
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private volatile Model model = new Model();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        routes.put("/lrvUser/Vcode.do", Model::vCode);
        routes.put("/lrvUser/updateCode.do", Model::updateCode);
        routes.put("/lrvUser/regist.do", Model::regist);
        routes.put("/lrvUser/registJudge.do", Model::registJudge);
        routes.put("/lrvUser/login.do", Model::login);
        routes.put("/lrvUser/updatePwd.do", Model::updatePwd);
        routes.put("/lrvUser/alterPwd.do", Model::alterPwd);
        routes.put("/lrvUser/exitLogin.do", Model::exitLogin);
        routes.put("/userde/findUserById.do", Model::findUserById);
        routes.put("/userde/updateUser.do", Model::updateUser);
        routes.put("/userde/userPhone.do", Model::userPhone);
        routes.put("/team/updateTeam.do", Model::createTeam);
        routes.put("/team/update.do", Model::updateTeam);
        routes.put("/team/findTeam.do", Model::findTeam);
        routes.put("/team/findTeamById.do", Model::findTeamById);
        routes.put("/userde/findTeamUser.do", Model::findTeamUser);
        routes.put("/userde/updateUserPosition.do", Model::updateUserPosition);
        routes.put("/userde/expelPlayers.do", Model::expelPlayers);
        routes.put("/team/transfer.do", Model::transfer);
        routes.put("/team/inviteJoinTeam.do", Model::inviteJoinTeam);
        routes.put("/userde/putJoinTeam.do", Model::putJoinTeam);
        routes.put("/team/getApplyingJoinTeams.do", Model::getApplyingJoinTeams);
        routes.put("/userde/delectTeam.do", Model::delectTeam);
        routes.put("/msg/getMsg.do", Model::getMsg);
        routes.put("/msg/delMsg.do", Model::delMsg);
        routes.put("/msg/toMsg.do", Model::toMsg);
        routes.put("/pact/launchPactBall.do", Model::launchPactBall);
        routes.put("/pact/findGame.do", Model::findGame);
        routes.put("/pact/findGameRole.do", Model::findGameRole);
        routes.put("/pact/findGameMemberAllRole.do", Model::findGameMemberAllRole);
        routes.put("/pact/updateGameRole.do", Model::updateGameRole);
        routes.put("/pact/getGameBallNum.do", Model::getGameBallNum);
        routes.put("/pact/getTeamGame.do", Model::getTeamGame);
        routes.put("/userde/findPactByUserId.do", Model::findPactByUserId);
        routes.put("/pact/getUserPactSchedule.do", Model::getUserPactSchedule);
        routes.put("/pact/getBallTeamScoreList.do", Model::getBallTeamScoreList);
        routes.put("/userde/individuals.do", Model::individuals);
        routes.put("/userde/findJudgeById.do", Model::findJudgeById);
        routes.put("/userde/updateJudge.do", Model::updateJudge);
        routes.put("/userde/verificationStatus.do", Model::verificationStatus);
        routes.put("/userde/updateStatus.do", Model::updateStatus);
        routes.put("/userde/findJudgeNoEntering.do", Model::findJudgeNoEntering);
        routes.put("/pact/judgeReceivePact.do", Model::judgeReceivePact);
        routes.put("/pact/judgEaffirmPactCancel.do", Model::judgEaffirmPactCancel);
        routes.put("/userde/update.do", Model::uploadStats);
        routes.put("/userde/updateTotalScore.do", Model::updateTotalScore);
        routes.put("/userde/getPrice.do", Model::getPrice);
        routes.put("/userde/findEntering.do", Model::findEntering);
        routes.put("/file/userUploda.do", Model::userUploda);
        routes.put("/file/uploda.do", Model::uploda);
        routes.put("/admin/audit.do", Model::audit);
        routes.put("/admin/wxPayNotify.do", Model::wxPayNotify);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        http.start();
        model.baseUrl = baseUrl();
        System.out.println("Backend stand-in at " + baseUrl());
    }

    /** Starts the server on 127.0.0.1 at the port given (0 = a free one). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /**
     * Value for yyd.baseUrl. It carries the path /api because the app asks for "BaseUrl + //msg/delMsg.do": a
     * request path starting with "//" is refused (400) by the JDK server, "/api//msg/delMsg.do" is not.
     */
    public String baseUrl() {
        return imageHost() + "/api";
    }

    /** Value for yyd.imageHost: UiUtils adds "/file" + the stored path. */
    public String imageHost() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String geocodeUrl() {
        return imageHost() + "/regeocoding/";
    }

    /** Points the app here: yyd.baseUrl, yyd.imageHost, yyd.geocodeUrl (read when those classes load). */
    public BackendServer pointAppHere() {
        System.setProperty("yyd.baseUrl", baseUrl());
        System.setProperty("yyd.imageHost", imageHost());
        System.setProperty("yyd.geocodeUrl", geocodeUrl());
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** Starts over with an empty model, so that each test sees only its own users, teams and matches. */
    public synchronized void reset() {
        Model fresh = new Model();
        fresh.baseUrl = baseUrl();
        model = fresh;
    }

    /** The model itself (e.g. prices); lock on it when touching it while the app runs. */
    public Model model() {
        return model;
    }

    /** Holds a file as an upload does (e.g. an update apk) and returns the URL it is served at. */
    public String hold(String fileName, byte[] data) {
        Model.P p = new Model.P();
        p.files.put("file", data);
        p.fileNames.put("file", fileName);
        synchronized (model) {
            return imageHost() + "/file" + model.store(p);
        }
    }

    /** The last verification code "sent" to this phone (also printed as "SMS to <phone>: code <code>"). */
    public String lastCode(String phone) {
        synchronized (model) {
            return model.sms.get(phone);
        }
    }

    /**
     * Calls an endpoint as the app does (POST form) and returns the decrypted reply JSON. Password fields
     * must be passed DES-encrypted (DesCipher.encrypt), as the app sends them.
     */
    public String call(String path, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2)
            form.append(i == 0 ? "" : "&").append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = c.getOutputStream();
        out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        out.close();
        String body = new String(read(c.getInputStream()), StandardCharsets.UTF_8);
        return path.startsWith("/admin/") ? body : DesCipher.decrypt(GSON.fromJson(body, JsonObject.class).get("json").getAsString());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            if (path.startsWith("/api/")) path = path.substring(4);
            Model.P p = new Model.P();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = read(ex.getRequestBody());
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
            if (type != null && type.startsWith("multipart/") && b.find()) parseMultipart(body, b.group(1), p);
            else parseForm(new String(body, StandardCharsets.UTF_8), p);
            Handler h = routes.get(path);
            if (path.startsWith("/regeocoding")) {
                synchronized (model) {
                    send(ex, 200, "application/json;charset=utf-8", GSON.toJson(model.geocode(p)).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            if (h == null) {
                byte[] f;
                synchronized (model) {
                    f = model.file(path);
                }
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif" : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg", f);
                return;
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                Model.Reply r;
                synchronized (model) {
                    r = h.handle(model, p);
                }
                reply.put("status", Model.OK);
                reply.put("message", r.message);
                reply.put("data", r.data);
            } catch (Model.Fail f) {
                reply.put("status", f.status);
                reply.put("message", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply.put("status", 500);
                reply.put("message", "服务器错误");
            }
            String json = GSON.toJson(reply);
            if (path.startsWith("/admin/")) send(ex, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json;charset=utf-8", GSON.toJson(singleton("json", DesCipher.encrypt(json))).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, Object> singleton(String k, Object v) {
        Map<String, Object> m = new HashMap<>();
        m.put(k, v);
        return m;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static void parseForm(String form, Model.P p) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.v.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Model.P p) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), gap = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("[;\\s]name=\"([^\"]*)\""), file = Pattern.compile("filename=\"([^\"]*)\"");
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2, next = indexOf(body, delim, start), head = indexOf(body, gap, start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            Matcher n = name.matcher(headers), f = file.matcher(headers);
            if (n.find()) {
                if (f.find()) {
                    p.files.put(n.group(1), content);
                    p.fileNames.put(n.group(1), f.group(1));
                } else p.v.put(n.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
