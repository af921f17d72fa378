// Stands in for the app's API server (ApiUrl.BASE_YZX / BASE_YZX_IMG): answers every endpoint that
// http/ApiYzxInterface calls with the envelope {code, msg, status, timestamp, data}, keeps its state in
// memory (loaded at start from server/seed.json) and serves server/files/ under /file/... with Range.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Requests run on a cached thread pool, but routing and turning the reply into bytes both happen
 * under one lock on the server. Handlers change the seed objects, login tokens, SMS records and
 * watch records in place, and `setVersionNum` takes the same lock. `route` answers five pre-login
 * paths directly. For every other path it looks up the "token" header in the token map, so a
 * client must first call /app/login. The student that token maps to supplies the enterprise id,
 * which limits the banners, news, packages and question categories returned. A handler stops by
 * throwing `Fail`, which `handle` turns into an envelope with that code. The HTTP status stays 200
 * except for code 404, and any other uncaught runtime exception gives an empty 500. Video,
 * handout, cover and download paths are returned as absolute URLs built from the request's Host
 * header (or `baseUrl` when it is absent) plus /file, so those downloads come back to this same
 * server.
 */
public class ApiServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JsonObject seed;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    /** SMS record id -> {phone, code, expiry millis}. */
    private final Map<String, String[]> smsRecords = new HashMap<>();
    /** Watch records, each {stuId, productId, productChapterId, ...}; the latest one is last (see saveRecord). */
    private final List<JsonObject> records = new ArrayList<>();
    private int nextId = 1;

    /** Thrown by a handler to answer with a code other than 200. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private ApiServer(int port) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with the seed data. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the API server", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Sets the versionNum the version check answers with (the app's own version code is 32). */
    public synchronized void setVersionNum(String versionNum) {
        seed.getAsJsonObject("appVersion").addProperty("versionNum", versionNum);
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    // ------------------------------------------------------------------------------------ transport

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/file/")) {
                serveFile(ex, path.substring("/file/".length()));
                return;
            }
            JsonObject params = params(ex);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null ? baseUrl() : "http://" + host;
            JsonObject reply;
            byte[] out;
            // the reply holds live state objects, so it is written out before another request changes them
            synchronized (this) {
                try {
                    reply = envelope(200, "success", route(path, params, ex.getRequestHeaders().getFirst("token"), base));
                } catch (Fail f) {
                    reply = envelope(f.code, f.getMessage(), null);
                }
                out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(reply.get("code").getAsInt() == 404 ? 404 : 200, out.length);
            ex.getResponseBody().write(out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("status", code == 200 ? "SUCCESS" : "ERROR");
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        o.add("data", data);
        return o;
    }

    /** Query parameters (an empty name, as in "url?=", is kept like any other) merged with a JSON body. */
    private static JsonObject params(HttpExchange ex) throws IOException {
        JsonObject p = new JsonObject();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                p.addProperty(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                p.add(e.getKey(), e.getValue());
            }
        }
        return p;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Serves server/files/NAME; "Range: bytes=a-b", "a-" and "-n" give 206 with Content-Range. */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        InputStream in = name.contains("..") ? null : ApiServer.class.getResourceAsStream("files/" + name);
        if (in == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        byte[] data;
        try {
            data = readAll(in);
        } finally {
            in.close();
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".pdf") ? "application/pdf"
                : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        int from = 0, to = data.length - 1, status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] r = range.substring(6).trim().split("-", -1);
            try {
                if (r[0].isEmpty()) {
                    from = Math.max(0, data.length - Integer.parseInt(r[1]));
                } else {
                    from = Integer.parseInt(r[0]);
                    if (!r[1].isEmpty()) {
                        to = Math.min(to, Integer.parseInt(r[1]));
                    }
                }
            } catch (NumberFormatException e) {
                from = 0;
            }
            if (from >= data.length || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        int length = to - from + 1;
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, length);
        OutputStream out = ex.getResponseBody();
        out.write(data, from, length);
    }

    // ------------------------------------------------------------------------------------ routing

    private JsonElement route(String path, JsonObject p, String token, String base) {
        switch (path) {
            // calls made before login accept any token
            case "/appVersion/getAppversion":
                return version(base);
            case "/ignored/enterpeise/listByPhone":
                return enterprisesOf(str(p, "phone"));
            case "/app/login":
                return login(p);
            case "/app/sms/sendSmsCode":
                return sendSmsCode(p);
            case "/app/sms/change/pwd":
                return smsChangePwd(p);
            default:
        }
        JsonObject stu = token == null ? null : tokens.get(token);
        if (stu == null) {
            throw new Fail(401, "登录已失效，请重新登录");
        }
        int ent = num(stu, "enterprise");
        switch (path) {
            case "/app/updateName":
                return updateName(stu, p);
            case "/app/pwd":
                return changePwd(stu, p);
            case "/studentCenter/isItVip":
                return new JsonPrimitive(String.valueOf(stu.has("vip") && stu.get("vip").getAsBoolean()));
            case "/app/advancedSetting/rotationChart":
            case "/app/advancedSetting/list":
                return banners(ent);
            case "/realTimeInfo/page":
                return news(ent, p);
            case "/app/current/enterprise/info":
                return enterpriseInfo(ent);
            case "/app/product/recommendPage":
                return recommendPage(ent, p);
            case "/app/product/myPage":
                return myPage(stu, p);
            case "/app/product/detail":
                return productDetail(ownedProduct(stu, str(p, "id")), base);
            case "/app/product/chapter/list":
                return chapterList(stu, Collections.singletonList(ownedProduct(stu, str(p, "productId"))), base);
            case "/organization/package/detail":
                return packageDetail(enterprisePackage(ent, str(p, "id")), base);
            case "/app/product/recommendPageChapterList":
                return chapterList(stu, packageProducts(enterprisePackage(ent, str(p, "productId"))), base);
            case "/app/questionRepository/productCategoryList":
                return categories(stu, ent);
            case "/app/questionRepository/getQuestionStatistics":
                return questionStatistics(stu);
            case "/app/chapterVideoRecord/saveRedisChapterVideoRecord":
                return saveRecord(stu, p, base);
            case "/app/chapterVideoRecord/getByProductId":
                return recordOfProduct(stu, str(p, "productId"));
            case "/app/chapterVideoRecord/page":
                return recordPage(stu, p, base);
            default:
                throw new Fail(404, "接口不存在: " + path);
        }
    }

    // ------------------------------------------------------------------------------------ account

    private JsonElement version(String base) {
        JsonObject v = seed.getAsJsonObject("appVersion").deepCopy();
        v.addProperty("downloadUrl", base + "/file" + str(v, "downloadUrl"));
        return v;
    }

    private List<JsonObject> studentsOf(String phone) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("students")) {
            if (str(e.getAsJsonObject(), "phone").equals(phone)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonElement enterprisesOf(String phone) {
        JsonArray list = new JsonArray();
        for (JsonObject stu : studentsOf(phone)) {
            JsonObject e = byId("enterprises", num(stu, "enterprise"));
            JsonObject item = new JsonObject();
            item.add("id", e.get("id"));
            item.add("name", e.get("name"));
            list.add(item);
        }
        return list;
    }

    private JsonElement login(JsonObject p) {
        String phone = str(p, "phone"), pwd = str(p, "stuPassword"), ent = str(p, "enterpriseId");
        List<JsonObject> students = studentsOf(phone);
        if (phone.isEmpty()) {
            throw new Fail(400, "请输入手机号");
        }
        if (students.isEmpty()) {
            throw new Fail(500, "该手机号未注册");
        }
        if (ent.isEmpty()) {
            throw new Fail(400, "请选择机构");
        }
        JsonObject stu = null;
        for (JsonObject s : students) {
            if (String.valueOf(num(s, "enterprise")).equals(ent)) {
                stu = s;
            }
        }
        if (stu == null) {
            throw new Fail(500, "该手机号未加入所选机构");
        }
        if (!str(stu, "password").equals(pwd)) {
            throw new Fail(500, "密码错误");
        }
        // Tokens carry a "+", which the app turns into "$" before putting them in web page URLs.
        String token = String.format("%016x+%016x", RANDOM.nextLong(), RANDOM.nextLong());
        tokens.put(token, stu);
        JsonObject enterprise = byId("enterprises", num(stu, "enterprise"));
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(num(stu, "id")));
        user.addProperty("phone", phone);
        user.addProperty("enterpriseId", String.valueOf(num(stu, "enterprise")));
        user.addProperty("enterpriseName", str(enterprise, "name"));
        user.addProperty("organizationName", str(stu, "organizationName"));
        user.addProperty("displayName", str(stu, "displayName"));
        user.addProperty("text1", str(stu, "text1"));
        JsonObject tokenBean = new JsonObject();
        tokenBean.addProperty("token", token);
        JsonObject data = new JsonObject();
        data.add("token", tokenBean);
        data.add("loginUser", user);
        return data;
    }

    private JsonElement updateName(JsonObject stu, JsonObject p) {
        String name = str(p, "nickName").trim();
        if (name.isEmpty()) {
            throw new Fail(400, "昵称不能为空");
        }
        stu.addProperty("displayName", name);
        return null;
    }

    /** Sets the password of every enrolment of the phone (one person, one password). */
    private void setPassword(String phone, String newPwd, String affirm) {
        if (newPwd.isEmpty()) {
            throw new Fail(400, "请输入新密码");
        }
        if (!newPwd.equals(affirm)) {
            throw new Fail(400, "两次输入的密码不一致");
        }
        for (JsonObject s : studentsOf(phone)) {
            s.addProperty("password", newPwd);
        }
    }

    private JsonElement changePwd(JsonObject stu, JsonObject p) {
        if (!str(stu, "password").equals(str(p, "oldpwd"))) {
            throw new Fail(500, "原密码错误");
        }
        setPassword(str(stu, "phone"), str(p, "newpwd"), str(p, "eqpwd"));
        return null;
    }

    private JsonElement sendSmsCode(JsonObject p) {
        String phone = str(p, "userPhone");
        if (studentsOf(phone).isEmpty()) {
            throw new Fail(500, "该手机号未注册");
        }
        int minutes = p.has("validityTime") ? p.get("validityTime").getAsInt() : 10;
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        String recordId = String.valueOf(nextId++);
        smsRecords.put(recordId, new String[]{phone, code, String.valueOf(System.currentTimeMillis() + minutes * 60000L)});
        System.out.println("[sms] to " + phone + ": code " + code + " (record " + recordId + ", valid " + minutes + " min)");
        JsonObject data = new JsonObject();
        data.addProperty("smsRecordId", recordId);
        return data;
    }

    private JsonElement smsChangePwd(JsonObject p) {
        String phone = str(p, "userPhone");
        String[] rec = smsRecords.get(str(p, "smsRecordId"));
        if (rec == null || !rec[0].equals(phone)) {
            throw new Fail(500, "验证码无效，请重新获取");
        }
        if (System.currentTimeMillis() > Long.parseLong(rec[2])) {
            throw new Fail(500, "验证码已过期，请重新获取");
        }
        if (!rec[1].equals(str(p, "smsCode"))) {
            throw new Fail(500, "验证码错误");
        }
        setPassword(phone, str(p, "newPwd"), str(p, "affirmPwd"));
        smsRecords.remove(str(p, "smsRecordId"));
        return null;
    }

    // ------------------------------------------------------------------------------------ home

    private JsonElement banners(int ent) {
        JsonArray list = new JsonArray();
        for (JsonObject b : ofEnterprise("banners", ent)) {
            JsonObject attachment = new JsonObject();
            attachment.addProperty("name", str(b, "path").substring(str(b, "path").lastIndexOf('/') + 1));
            attachment.add("path", b.get("path"));
            JsonObject item = new JsonObject();
            item.add("id", b.get("id"));
            item.add("title", b.get("title"));
            item.add("attachment", attachment);
            list.add(item);
        }
        return list;
    }

    private JsonElement news(int ent, JsonObject p) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject n : ofEnterprise("news", ent)) {
            if (p.has("type") && !str(n, "type").equals(str(p, "type"))) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("id", n.get("id"));
            item.add("title", n.get("title"));
            item.add("createTime", n.get("createTime"));
            list.add(item);
        }
        return page(list, p);
    }

    private JsonElement enterpriseInfo(int ent) {
        JsonObject e = byId("enterprises", ent);
        JsonObject logo = new JsonObject();
        logo.addProperty("name", str(e, "logo").substring(str(e, "logo").lastIndexOf('/') + 1));
        logo.add("path", e.get("logo"));
        JsonObject data = new JsonObject();
        data.add("id", e.get("id"));
        data.add("name", e.get("name"));
        data.add("shortName", e.get("shortName"));
        data.add("noBackgroundLogo", logo);
        return data;
    }

    private JsonElement recommendPage(int ent, JsonObject p) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject pk : ofEnterprise("packages", ent)) {
            int chapters = 0, sections = 0;
            for (JsonObject product : packageProducts(pk)) {
                chapters += product.getAsJsonArray("chapters").size();
                sections += sectionCount(product);
            }
            JsonObject item = new JsonObject();
            item.add("id", pk.get("id"));
            item.add("name", pk.get("name"));
            item.add("outline", pk.get("outline"));
            item.add("organizationPackageName", pk.get("organizationPackageName"));
            item.add("sourcePrice", pk.get("sourcePrice"));
            item.addProperty("chapterNum", chapters);
            item.addProperty("packageChapterNum", sections);
            if (pk.has("cover")) {
                JsonObject cover = new JsonObject();
                cover.add("path", pk.get("cover"));
                cover.add("realPath", pk.get("cover"));
                item.add("cover", cover);
            }
            list.add(item);
        }
        return page(list, p);
    }

    private JsonElement myPage(JsonObject stu, JsonObject p) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement id : stu.getAsJsonArray("products")) {
            JsonObject product = byId("products", id.getAsInt());
            int total = sectionCount(product), watched = 0;
            for (JsonObject r : records) {
                if (num(r, "stuId") == num(stu, "id") && num(r, "productId") == id.getAsInt()) {
                    watched++;
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(id.getAsInt()));
            item.add("name", product.get("name"));
            item.add("organizationPackageName", product.get("organizationPackageName"));
            item.addProperty("watchedNum", watched);
            item.addProperty("chapterNum", total);
            item.addProperty("watchPersent", total == 0 ? 0 : watched * 100 / total);
            if (product.has("cover")) {
                JsonObject cover = new JsonObject();
                cover.add("path", product.get("cover"));
                item.add("cover", cover);
            }
            list.add(item);
        }
        return page(list, p);
    }

    // ------------------------------------------------------------------------------------ courses

    private JsonObject ownedProduct(JsonObject stu, String id) {
        for (JsonElement owned : stu.getAsJsonArray("products")) {
            if (String.valueOf(owned.getAsInt()).equals(id)) {
                return byId("products", owned.getAsInt());
            }
        }
        throw new Fail(500, "您没有该课程");
    }

    private JsonObject enterprisePackage(int ent, String id) {
        for (JsonObject pk : ofEnterprise("packages", ent)) {
            if (String.valueOf(num(pk, "id")).equals(id)) {
                return pk;
            }
        }
        throw new Fail(500, "课程包不存在");
    }

    private List<JsonObject> packageProducts(JsonObject pk) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : pk.getAsJsonArray("products")) {
            list.add(byId("products", id.getAsInt()));
        }
        return list;
    }

    private static int sectionCount(JsonObject product) {
        int n = 0;
        for (JsonElement c : product.getAsJsonArray("chapters")) {
            n += c.getAsJsonObject().getAsJsonArray("sections").size();
        }
        return n;
    }

    private JsonElement productDetail(JsonObject product, String base) {
        JsonObject data = detail(product, sectionCount(product), base);
        if (product.has("handout")) {
            JsonObject h = product.getAsJsonObject("handout").deepCopy();
            h.addProperty("path", base + "/file" + str(h, "path"));
            data.add("productEnclosure", h);
        }
        return data;
    }

    private JsonElement packageDetail(JsonObject pk, String base) {
        int sections = 0;
        for (JsonObject product : packageProducts(pk)) {
            sections += sectionCount(product);
        }
        return detail(pk, sections, base);
    }

    private static JsonObject detail(JsonObject o, int sections, String base) {
        JsonObject data = new JsonObject();
        data.add("id", o.get("id"));
        data.add("name", o.get("name"));
        data.add("outline", o.get("outline"));
        data.addProperty("playTypeName", str(o, "playTypeName"));
        data.addProperty("chapterNum", sections);
        data.addProperty("lessonNum", sections);
        data.addProperty("description", str(o, "description"));
        if (o.has("cover")) {
            JsonObject cover = new JsonObject();
            cover.addProperty("path", base + "/file" + str(o, "cover"));
            cover.addProperty("orginalPath", base + "/file" + str(o, "cover"));
            data.add("cover", cover);
        }
        return data;
    }

    /** Chapters of the products with their sections; a trial student's efficacy is the seed's trialValid. */
    private JsonElement chapterList(JsonObject stu, List<JsonObject> products, String base) {
        String efficacy = String.valueOf(!stu.has("trialValid") || stu.get("trialValid").getAsBoolean());
        JsonArray list = new JsonArray();
        for (JsonObject product : products) {
            for (JsonElement ce : product.getAsJsonArray("chapters")) {
                JsonObject c = ce.getAsJsonObject();
                JsonArray children = new JsonArray();
                for (JsonElement se : c.getAsJsonArray("sections")) {
                    JsonObject s = se.getAsJsonObject();
                    JsonObject child = new JsonObject();
                    child.add("id", s.get("id"));
                    child.add("name", s.get("name"));
                    child.addProperty("videoUrl", base + "/file" + str(s, "video"));
                    child.add("lessonNum", s.get("seconds"));
                    child.addProperty("lessonNumFormat", String.format("%02d:%02d", num(s, "seconds") / 60, num(s, "seconds") % 60));
                    child.addProperty("isPlay", String.valueOf(!s.has("play") || s.get("play").getAsBoolean()));
                    child.addProperty("userIsEfficacy", efficacy);
                    children.add(child);
                }
                JsonObject chapter = new JsonObject();
                chapter.add("id", c.get("id"));
                chapter.add("name", c.get("name"));
                chapter.add("childList", children);
                list.add(chapter);
            }
        }
        return list;
    }

    // ------------------------------------------------------------------------------------ questions

    private JsonElement categories(JsonObject stu, int ent) {
        JsonObject answered = stu.has("answered") ? stu.getAsJsonObject("answered") : new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject c : ofEnterprise("questionCategories", ent)) {
            JsonObject item = c.deepCopy();
            item.remove("enterprise");
            String id = String.valueOf(num(c, "productCategoryId"));
            item.addProperty("answerNum", answered.has(id) ? answered.get(id).getAsInt() : 0);
            list.add(item);
        }
        return list;
    }

    private JsonElement questionStatistics(JsonObject stu) {
        JsonObject stats = new JsonObject();
        JsonObject own = stu.has("questionStats") ? stu.getAsJsonObject("questionStats") : new JsonObject();
        for (String k : new String[]{"oldExamsNum", "moduleExamDoneNum", "moduleExamTotalNum", "collectionsNum", "testQuestionsNum"}) {
            stats.addProperty(k, own.has(k) ? own.get(k).getAsInt() : 0);
        }
        return stats;
    }

    // ------------------------------------------------------------------------------------ watch records

    /** One record per student and section: each report updates it and makes it the newest. */
    private JsonElement saveRecord(JsonObject stu, JsonObject p, String base) {
        JsonObject product = ownedProduct(stu, str(p, "productId"));
        JsonObject section = null;
        for (JsonElement c : product.getAsJsonArray("chapters")) {
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("sections")) {
                if (String.valueOf(num(s.getAsJsonObject(), "id")).equals(str(p, "productChapterId"))) {
                    section = s.getAsJsonObject();
                }
            }
        }
        if (section == null) {
            throw new Fail(500, "课程小节不存在");
        }
        JsonObject rec = null;
        for (JsonObject r : records) {
            if (num(r, "stuId") == num(stu, "id") && num(r, "productChapterId") == num(section, "id")) {
                rec = r;
            }
        }
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("id", nextId++);
            rec.add("stuId", stu.get("id"));
            rec.add("enterpriseId", stu.get("enterprise"));
            rec.add("productId", product.get("id"));
            rec.add("productChapterId", section.get("id"));
            rec.add("chapterName", section.get("name"));
            rec.add("lessonNum", section.get("seconds"));
            rec.addProperty("videoUrl", base + "/file" + str(section, "video"));
            rec.addProperty("watchedTime", 0);
            rec.addProperty("flowDataAmount", 0);
            rec.addProperty("source", "android");
            rec.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            records.add(rec);
        }
        String state = str(p, "state");
        rec.addProperty("state", state);
        for (String k : new String[]{"startTime", "endTime"}) {
            if (p.has(k)) {
                rec.addProperty(k, str(p, k));
            }
        }
        if (p.has("watchedTime")) {
            int watched = (int) Double.parseDouble(str(p, "watchedTime"));
            // the WATCHING heartbeat sends 0 and must not wipe the position
            if (watched > 0 || !"WATCHING".equals(state)) {
                rec.addProperty("watchedTime", watched);
            }
        }
        if (p.has("flowDataAmount") && !str(p, "flowDataAmount").isEmpty()) {
            rec.addProperty("flowDataAmount", num(rec, "flowDataAmount") + (int) Double.parseDouble(str(p, "flowDataAmount")));
        }
        // the section last started or being watched is the latest one; a WATCHED report (sent together
        // with the next section's START_WATCH, in either order) only closes its record
        if (!"WATCHED".equals(state)) {
            records.remove(rec);
            records.add(rec);
        }
        return null;
    }

    private JsonElement recordOfProduct(JsonObject stu, String productId) {
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject r = records.get(i);
            if (num(r, "stuId") == num(stu, "id") && String.valueOf(num(r, "productId")).equals(productId)) {
                return r;
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("productId", productId.matches("\\d+") ? Integer.parseInt(productId) : 0);
        none.addProperty("productChapterId", 0);
        none.addProperty("watchedTime", 0);
        return none;
    }

    private JsonElement recordPage(JsonObject stu, JsonObject p, String base) {
        List<JsonElement> list = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject r = records.get(i);
            if (num(r, "stuId") != num(stu, "id")) {
                continue;
            }
            JsonObject item = r.deepCopy();
            String cover = str(byId("products", num(r, "productId")), "cover");
            JsonObject coverBean = new JsonObject();
            coverBean.addProperty("path", cover.isEmpty() ? "" : base + "/file" + cover);
            coverBean.addProperty("realPath", cover);
            item.add("cover", coverBean);
            list.add(item);
        }
        return page(list, p);
    }

    // ------------------------------------------------------------------------------------ helpers

    /** Pages by pageNumber (from 1) and pageSize, each a number or a numeric string. */
    private static JsonElement page(List<JsonElement> all, JsonObject p) {
        int number, size;
        try {
            number = p.has("pageNumber") ? Integer.parseInt(str(p, "pageNumber")) : 1;
            size = p.has("pageSize") ? Integer.parseInt(str(p, "pageSize")) : 10;
        } catch (NumberFormatException e) {
            throw new Fail(400, "分页参数错误");
        }
        if (number < 1 || size < 1) {
            throw new Fail(400, "分页参数错误");
        }
        JsonArray content = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(all.size(), number * size); i++) {
            content.add(all.get(i));
        }
        int pages = (all.size() + size - 1) / size;
        JsonObject data = new JsonObject();
        data.add("content", content);
        data.addProperty("pageNumber", number);
        data.addProperty("pageSize", size);
        data.addProperty("totalElements", all.size());
        data.addProperty("totalPages", pages);
        data.addProperty("firstPage", number == 1);
        data.addProperty("lastPage", number >= pages);
        return data;
    }

    private List<JsonObject> ofEnterprise(String table, int ent) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(table)) {
            if (num(e.getAsJsonObject(), "enterprise") == ent) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject byId(String table, int id) {
        for (JsonElement e : seed.getAsJsonArray(table)) {
            if (num(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(500, "数据不存在: " + table + " " + id);
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static int num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }
}
