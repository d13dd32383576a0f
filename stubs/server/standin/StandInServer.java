// Stands in for the app's back end (POST https://<host>/dgjs-api/<path>): answers computed from a JSON data file.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Data file: {"users": [...], "open": [paths needing no login], "records": {path: [..] | {..} | null | "other path or users"},
 * "single": [list paths answered by their first match], "match": {path: {requestField: recordField or ""}}, "pagedFrom1": [list paths whose pages count from 1],
 * "writes": {path: {"list", "op": add|update|delete, "key", "rename": {from: to}, "set": {field: value}}},
 * "checks": {path: {"field", "userField", "code", "msg"}}}.
 */
public final class StandInServer {
    public static final int DEFAULT_PORT = 18443;
    private static final String PREFIX = "/dgjs-api/", LOGIN = "user/main/login", VERSION = "version/updatePhoneVersion", PASSWORD = "changeit";
    private static HeldCertificate certificate;
    private static StandInServer shared;
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> tokens = new HashMap<>();
    private JsonObject data;

    /** One server per JVM on the default port, started with the default data. */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) shared = start(DEFAULT_PORT);
        return shared;
    }

    /** Starts an HTTPS server on the port (0: any) with the default data; the JVM's trust store then trusts it. */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer();
        s.loadDefault();
        s.server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate()).build().sslSocketFactory(), false);
        s.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setHeader("Content-Type", "application/json")
                        .setBody(s.answer(request.getPath(), request.getBody().readUtf8()).toString());
            }
        });
        s.server.start(port);
        return s;
    }

    /** A certificate for localhost, added to a PKCS12 store named by the javax.net.ssl.trustStore properties. */
    private static synchronized HeldCertificate certificate() throws IOException {
        if (certificate != null) return certificate;
        certificate = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").addSubjectAlternativeName("127.0.0.1").build();
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            String old = System.getProperty("javax.net.ssl.trustStore");
            // another class loader's copy of this class may have written a store already: keep its certificates
            if (old != null && old.contains("standin")) try (InputStream in = new FileInputStream(old)) { store.load(in, PASSWORD.toCharArray()); }
            else store.load(null, null);
            store.setCertificateEntry("standin" + store.size(), certificate.certificate());
            File file = File.createTempFile("standin-trust", ".p12");
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) { store.store(out, PASSWORD.toCharArray()); }
            System.setProperty("javax.net.ssl.trustStore", file.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        return certificate;
    }

    public synchronized void load(String json) {
        data = JsonParser.parseString(json).getAsJsonObject();
    }

    public void loadDefault() throws IOException {
        load(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
    }

    /** What the path serves now ("users" for the users). */
    public synchronized JsonElement records(String path) {
        JsonElement e = "users".equals(path) ? data.get("users") : obj(data, "records").get(path);
        return e != null && e.isJsonPrimitive() ? records(e.getAsString()) : e;
    }

    public String url() {
        return "https://localhost:" + server.getPort() + PREFIX;
    }

    public void stop() throws IOException {
        synchronized (StandInServer.class) { if (shared == this) shared = null; }
        server.shutdown();
    }

    synchronized JsonObject answer(String url, String body) {
        String path = url.startsWith(PREFIX) ? url.substring(PREFIX.length()) : url;
        JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        JsonObject in = obj(request, "data");
        if (path.equals(LOGIN)) {
            JsonObject user = first(records("users").getAsJsonArray(), "phoneNumber", str(in, "phoneNumber"));
            if (user == null) return reply("err.7005", "该手机号未注册", null, null, null);
            if (!str(user, "password").equals(str(in, "password"))) return reply("err.1010", "密码错误", null, null, null);
            String token = UUID.randomUUID().toString();
            tokens.put(token, str(user, "phoneNumber"));
            return reply("0000", "成功", user, token, str(user, "phoneNumber"));
        }
        String token = str(obj(request, "meta"), "authorization"), phone = tokens.get(token);
        if (phone == null && !has(data.get("open"), path)) return reply("err.1000", "登录已失效，请重新登录", null, null, null);
        JsonObject user = phone == null ? null : first(records("users").getAsJsonArray(), "phoneNumber", phone);
        JsonObject check = obj(obj(data, "checks"), path), write = obj(obj(data, "writes"), path);
        if (check.size() > 0 && !str(user, str(check, "userField")).equals(str(in, str(check, "field"))))
            return reply(str(check, "code"), str(check, "msg"), null, token, phone);
        JsonObject added = write.size() > 0 ? write(write, in, user) : null;
        if (!obj(data, "records").has(path))
            return write.size() > 0 || path.matches("(?i).*(add|update|upt|modify|delete|remove|save|change|migration|bind|set|send|insert).*")
                    ? reply("0000", "成功", added, token, phone) : reply("err.404", "无此接口: " + path, null, token, phone);
        JsonElement e = records(path);
        // the version check: no update (state "2") for a client whose source version is not older than the data's
        if (path.equals(VERSION) && e != null && e.isJsonObject() && !older(str(obj(request, "meta"), "sourceVersion"), str(e.getAsJsonObject(), "phoneVersion"))) {
            e = e.deepCopy();
            e.getAsJsonObject().addProperty("state", "2");
        }
        if (e == null || !e.isJsonArray()) return reply("0000", "成功", e, token, phone);
        JsonArray hits = new JsonArray();
        JsonObject match = obj(obj(data, "match"), path);
        for (JsonElement r : e.getAsJsonArray()) if (matches(r.getAsJsonObject(), in, match)) hits.add(r);
        if (has(data.get("single"), path)) return reply("0000", "成功", hits.size() > 0 ? hits.get(0) : null, token, phone);
        JsonObject page = obj(request, "page");
        if (page.size() == 0) return reply("0000", "成功", hits, token, phone);
        int total = hits.size(), size = Math.max(1, num(page, "pageSize", total)), first = has(data.get("pagedFrom1"), path) ? 1 : 0, number = Math.max(first, num(page, "pageNum", first));
        JsonArray slice = new JsonArray();
        for (int i = (number - first) * size; i < Math.min(total, (number - first + 1) * size); i++) slice.add(hits.get(i));
        JsonObject answer = reply("0000", "成功", slice, token, phone), figures = new JsonObject();
        figures.addProperty("pageNumber", number);
        figures.addProperty("pageSize", size);
        figures.addProperty("totalPages", (total + size - 1) / size);
        figures.addProperty("totalElements", total);
        answer.add("page", figures);
        return answer;
    }

    /** Adds the request data to, updates or deletes (by key, or each key of a list, else the user's value of it) the records of the mapping's list; returns the added record. */
    private JsonObject write(JsonObject write, JsonObject in, JsonObject user) {
        JsonObject d = in.deepCopy();
        for (Map.Entry<String, JsonElement> r : obj(write, "rename").entrySet())
            if (d.has(r.getKey())) d.add(r.getValue().getAsString(), d.remove(r.getKey()));
        for (Map.Entry<String, JsonElement> s : obj(write, "set").entrySet()) d.add(s.getKey(), s.getValue());
        String key = str(write, "key"), op = str(write, "op"), value = d.has(key) ? str(d, key) : str(user, key);
        JsonElement keys = d.get(key) != null && d.get(key).isJsonArray() ? d.remove(key) : null; // a list of keys: each record whose key is in it
        JsonElement target = records(str(write, "list"));
        if (target == null) return null;
        if (target.isJsonObject() && op.equals("update")) merge(target.getAsJsonObject(), d);
        if (!target.isJsonArray()) return null;
        if (op.equals("add")) {
            if (!key.isEmpty() && !d.has(key)) d.addProperty(key, UUID.randomUUID().toString());
            target.getAsJsonArray().add(d);
        }
        for (Iterator<JsonElement> i = target.getAsJsonArray().iterator(); i.hasNext(); ) {
            JsonObject r = i.next().getAsJsonObject();
            if (op.equals("add") || !(keys != null ? keys.getAsJsonArray().contains(r.get(key)) : str(r, key).equals(value))) continue;
            if (op.equals("delete")) i.remove();
            else merge(r, d);
        }
        return op.equals("add") ? d : null;
    }

    /** Whether version a (dotted numbers, empty for none) is older than version b. */
    private static boolean older(String a, String b) {
        String[] x = a.isEmpty() ? new String[0] : a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p < q;
        }
        return false;
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> f : from.entrySet()) into.add(f.getKey(), f.getValue());
    }

    /** Each non-empty plain request value equals (as a string) the record's value of that field, if the record holds it. */
    private static boolean matches(JsonObject record, JsonObject in, JsonObject match) {
        for (Map.Entry<String, JsonElement> f : in.entrySet()) {
            String field = match.has(f.getKey()) ? match.get(f.getKey()).getAsString() : f.getKey();
            JsonElement have = record.get(field);
            if (f.getValue().isJsonPrimitive() && !f.getValue().getAsString().isEmpty() && have != null && have.isJsonPrimitive()
                    && !have.getAsString().equals(f.getValue().getAsString())) return false;
        }
        return true;
    }

    private static JsonObject reply(String code, String msg, JsonElement result, String token, String phone) {
        JsonObject reply = new JsonObject(), meta = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        meta.addProperty("accessToken", token);
        meta.addProperty("username", phone);
        reply.add("meta", meta);
        reply.add("result", result == null ? JsonNull.INSTANCE : result);
        return reply;
    }

    private static JsonObject first(JsonArray records, String field, String value) {
        for (JsonElement r : records) if (str(r.getAsJsonObject(), field).equals(value)) return r.getAsJsonObject();
        return null;
    }

    private static boolean has(JsonElement list, String value) {
        if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static JsonObject obj(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    private static int num(JsonObject o, String field, int otherwise) {
        String s = str(o, field);
        return s.isEmpty() ? otherwise : (int) Double.parseDouble(s);
    }
}
