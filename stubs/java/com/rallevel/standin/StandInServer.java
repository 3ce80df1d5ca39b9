/*
 * Stand-in for the vehicle backend the app talks to (the server that keeps the accounts and commands the
 * car's device). Not part of the app: a plain in-process server on 127.0.0.1 for the tests and the host runner.
 * HTTP (JDK HttpServer) for every path of rest.service plus the theft paths GuardRequest uses,
 * the multipart uploads and the files they stored; a WebSocket (Java-WebSocket 1.3.0) for the pushes.
 * It also acts for the car's device: each command carrying a messageId is confirmed by a push.
 * All state is per user and follows from the requests; test hooks are the public methods below "Test hooks".
 */
package com.rallevel.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class StandInServer {

    /** The app's Request.getLogoutCode(), agreed in /work/notes/net-paths.md. */
    public static final int LOGOUT = 40001;
    public static final int EXISTS = 40002, NO_USER = 40003, DEVICE = 40004, NOTHING = 40005, BAD = 40010;
    /** The app's own value for a wrong SMS code (LocalBusiness.setVerifyError). */
    public static final int WRONG_CODE = 40100;
    private static final int PAGE = 10;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Set<String> withoutResult = ConcurrentHashMap.newKeySet();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> commands = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Set<WebSocket>> sockets = new ConcurrentHashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, List<String>> carModels = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private int carDictionaryVersion = 1;
    private JsonObject upgrade;
    private long speedTestMillis = 300;
    private HttpServer http;
    private Push push;
    private ScheduledExecutorService device;
    private String base;

    /** One account and everything the backend knows about it and its device. Read by tests through user(). */
    public static class User {
        public String phone, password, token, nickname = "", headUrl = "", obeId = "";
        public boolean active;
        public String thiefSwitch = "0", thiefPassword = "", thiefState = "0", signalPassword = "", signalState = "0";
        public long thiefOpenTime;
        public String drivingUrl = "", driverUrl = "", theftAudit = "0", theftAuditDesc = "";
        public String insuranceUrl = "", robberyAudit = "0", robberyAuditDesc = "";
        public String robberySwitch = "0", revolutions = "", operations = "", completeTime = "", robberyTrigger = "0";
        public String tempHigh = "70", frontLow = "2.0", frontHigh = "3.0", rearLow = "2.0", rearHigh = "3.0";
        public final Map<Integer, JsonObject> tires = new HashMap<>();
        public final List<JsonObject> tests = new ArrayList<>(), trips = new ArrayList<>(), maintenance = new ArrayList<>();
        public final List<String> feedback = new ArrayList<>();
        public JsonObject car, runningTest;
        transient ScheduledFuture<?> testEnd;
    }

    /** One request as the dispatcher sees it: route, path user, platform, the args JSON, the token, uploaded parts. */
    private static class Req {
        String route, phone, platform, token, fileName;
        JsonObject args = new JsonObject();
        byte[] file;
        User user;
    }

    private interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    public static StandInServer start() {
        try {
            StandInServer s = new StandInServer();
            s.open();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = start();
        System.out.println("[stand-in] HTTP " + s.base + "  WebSocket ws://127.0.0.1:" + s.socketPort() + "/push/<phone>");
        Thread.currentThread().join();
    }

    public int socketPort() {
        return push.getPort();
    }

    public void stop() {
        http.stop(0);
        device.shutdownNow();
        try {
            push.stop(1000);
        } catch (Exception ignored) {
        }
    }

    private void open() throws Exception {
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        device = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stand-in device");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in http");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        push = new Push(new InetSocketAddress(lo, 0));
        push.start();
        for (int i = 0; i < 500 && push.getPort() <= 0; i++) {
            Thread.sleep(10);
        }
        System.setProperty("launcher.server.address", base);
        System.setProperty("launcher.socket.address", "127.0.0.1");
        System.setProperty("launcher.socket.port", String.valueOf(push.getPort()));
        for (String[] m : new String[][]{{"Audi", "A4L", "A6L", "Q5"}, {"BMW", "320Li", "525Li", "X3"},
                {"Honda", "Accord", "Civic"}, {"Toyota", "Camry", "Corolla", "RAV4"}, {"Volkswagen", "Golf", "Passat"}}) {
            List<String> models = new ArrayList<>();
            for (int i = 1; i < m.length; i++) models.add(m[i]);
            carModels.put(m[0], models);
        }
        routes();
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                byte[] data = files.get(path.substring(7));
                send(ex, data == null ? 404 : 200, data == null ? new byte[0] : data, type(path));
                return;
            }
            String[] seg = path.split("/");
            Handler h = seg.length > 3 ? routes.get(path.substring(0, path.length() - seg[seg.length - 1].length()
                    - seg[seg.length - 2].length() - 2)) : null;
            if (!"POST".equals(ex.getRequestMethod()) || h == null) {
                send(ex, 404, "{}".getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            Req r = new Req();
            r.route = path.substring(0, path.length() - seg[seg.length - 1].length() - seg[seg.length - 2].length() - 2);
            r.phone = seg[seg.length - 2];
            r.platform = seg[seg.length - 1];
            byte[] body = read(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            String params = null;
            if (ct != null && ct.startsWith("multipart/")) {
                params = multipart(body, ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim(), r);
            } else {
                JsonObject o = body.length == 0 ? new JsonObject() : JsonParser.parseString(
                        new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                if (o.has("params") && o.get("params").isJsonPrimitive()) params = o.get("params").getAsString();
                else r.args = o;
            }
            if (params != null) {
                JsonObject a = JsonParser.parseString(params).getAsJsonObject();
                r.token = str(a, "token");
                String json = str(a, "json");
                if (json != null && !json.isEmpty() && !"null".equals(json)) r.args = JsonParser.parseString(json).getAsJsonObject();
            }
            JsonObject reply;
            synchronized (this) {
                reply = !authorised(r) ? fail(LOGOUT, "Your login has expired, please log in again")
                        : withoutResult.remove(r.route) ? ok(null) : h.handle(r);
            }
            send(ex, 200, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, fail(BAD, "Bad request: " + e).toString().getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    /** Every route but the account ones before login needs the token the user got at login. */
    private boolean authorised(Req r) {
        r.user = users.get(r.phone);
        if (r.route.equals("/registered/app") || r.route.equals("/registered/sms") || r.route.equals("/registered/vi")
                || r.route.equals("/registered/login") || r.route.equals("/registered/resetPwd")) return true;
        return r.user != null && r.user.active && r.token != null && r.token.equals(r.user.token);
    }

    private void routes() {
        routes.put("/registered/app", r -> {
            if (r.user != null && r.user.active) return fail(EXISTS, "This phone number is already registered");
            if (r.user == null) {
                r.user = new User();
                r.user.phone = r.phone;
                users.put(r.phone, r.user);
            }
            sms(r.phone);
            return ok(null);
        });
        routes.put("/registered/sms", r -> {
            if (r.user == null) return fail(NO_USER, "This phone number is not registered");
            sms(r.phone);
            return ok(null);
        });
        routes.put("/registered/vi", r -> {
            if (r.user == null) return fail(NO_USER, "This phone number is not registered");
            if (r.user.active) return fail(EXISTS, "This phone number is already registered");
            if (!useCode(r.phone, str(r.args, "codes"))) return fail(WRONG_CODE, "Wrong verification code");
            String pwd = str(r.args, "password");
            if (pwd == null || pwd.isEmpty()) return fail(BAD, "Password missing");
            r.user.password = pwd;
            r.user.active = true;
            r.user.token = UUID.randomUUID().toString();
            return ok(obj("token", r.user.token));
        });
        routes.put("/registered/login", r -> {
            if (r.user == null || !r.user.active || !md5(r.user.password).equals(md5(str(r.args, "password"))))
                return fail(NO_USER, "Wrong phone number or password");
            r.user.token = UUID.randomUUID().toString();
            return ok(obj("token", r.user.token));
        });
        routes.put("/registered/resetPwd", r -> {
            if (r.user == null || !r.user.active) return fail(NO_USER, "This phone number is not registered");
            String pwd = str(r.args, "password");
            if (pwd == null || pwd.isEmpty()) return fail(BAD, "Password missing");
            if (!useCode(r.phone, str(r.args, "codes"))) return fail(WRONG_CODE, "Wrong verification code");
            r.user.password = pwd;
            return ok(null);
        });
        routes.put("/registered/verifyPhone", r -> useCode(r.phone, str(r.args, "codes")) ? ok(null)
                : fail(WRONG_CODE, "Wrong verification code"));
        routes.put("/user/info", r -> {
            User u = r.user;
            JsonObject last = u.tests.isEmpty() ? new JsonObject() : u.tests.get(0);
            return ok(obj("phone", u.phone, "nickname", u.nickname, "head_url", u.headUrl, "obeId", u.obeId,
                    "thief_audit_state", u.theftAudit, "thief_audit_desc", u.theftAuditDesc, "thief_switch_state", u.thiefSwitch,
                    "protect_thief_signal_state", u.signalState, "protect_thief_signal_password", u.signalPassword,
                    "protect_thief_state", u.thiefState, "protect_thief_password", u.thiefPassword,
                    "robbery_audit_state", u.robberyAudit, "protect_rob_state", u.robberySwitch,
                    "driving_license_url", u.drivingUrl, "driver_license_url", u.driverUrl,
                    "brand", str(last, "brand") == null ? "" : str(last, "brand"),
                    "model", str(last, "model") == null ? "" : str(last, "model")));
        });
        routes.put("/user/updateInfo", r -> {
            String nick = str(r.args, "nickname");
            if (nick == null || nick.trim().isEmpty()) return fail(BAD, "Nickname missing");
            r.user.nickname = nick;
            return ok(null);
        });
        routes.put("/feedBack/submit", r -> {
            String content = str(r.args, "content");
            if (content == null || content.trim().isEmpty()) return fail(BAD, "Feedback is empty");
            r.user.feedback.add(content);
            return ok(null);
        });
        routes.put("/user/upload", r -> {
            if (r.file == null) return fail(BAD, "No file");
            r.user.headUrl = store(r);
            return ok(null);
        });
        routes.put("/theft/setProtectThiefPassword", r -> {
            User u = r.user;
            u.thiefPassword = or(str(r.args, "protectThiefPassword"), u.thiefPassword);
            u.signalPassword = or(str(r.args, "protectThiefSignalPassword"), u.signalPassword);
            u.thiefState = or(str(r.args, "protectThiefState"), u.thiefState);
            u.signalState = or(str(r.args, "protectThiefSignalState"), u.signalState);
            return command(r, "theft_set_password", "protectThiefState", "protectThiefSignalState");
        });
        routes.put("/theft/getStatus", r -> {
            User u = r.user;
            return ok(obj("audit_state", u.theftAudit, "audit_desc", u.theftAuditDesc, "driving_license_url", u.drivingUrl,
                    "driver_license_url", u.driverUrl, "thief_switch_state", u.thiefSwitch, "thief_open_time", u.thiefOpenTime,
                    "protect_thief_signal_state", u.signalState, "protect_thief_signal_password", u.signalPassword,
                    "protect_thief_password", u.thiefPassword, "protect_thief_state", u.thiefState));
        });
        routes.put("/theft/updateState", r -> {
            String state = str(r.args, "thiefSwitchState");
            if (!"1".equals(state) && !"0".equals(state)) return fail(BAD, "thiefSwitchState must be 1 or 0");
            r.user.thiefSwitch = state;
            r.user.thiefOpenTime = "1".equals(state) ? System.currentTimeMillis() : 0;
            return command(r, "theft_set_state", "thiefSwitchState");
        });
        routes.put("/theft/upload", r -> {
            String type = str(r.args, "type");
            if (r.file == null || !"driving".equals(type) && !"driver".equals(type)) return fail(BAD, "No file or type");
            if ("driving".equals(type)) r.user.drivingUrl = store(r);
            else r.user.driverUrl = store(r);
            return ok(null);
        });
        routes.put("/theft/toDetermineAudit", r -> {
            if (r.user.drivingUrl.isEmpty() || r.user.driverUrl.isEmpty()) return fail(NOTHING, "Upload both licences first");
            r.user.theftAudit = "1";
            r.user.theftAuditDesc = "";
            return ok(null);
        });
        routes.put("/robbery/upload", r -> {
            if (r.file == null) return fail(BAD, "No file");
            r.user.insuranceUrl = store(r);
            return ok(null);
        });
        routes.put("/robbery/toDetermineAudit", r -> {
            if (r.user.insuranceUrl.isEmpty()) return fail(NOTHING, "Upload the insurance card first");
            r.user.robberyAudit = "1";
            r.user.robberyAuditDesc = "";
            return ok(null);
        });
        routes.put("/robbery/getStatus", r -> {
            JsonObject o = ok(obj("insurance_url", r.user.insuranceUrl, "audit_desc", r.user.robberyAuditDesc,
                    "audit_state", r.user.robberyAudit));
            o.addProperty("resultCode", "0");
            return o;
        });
        routes.put("/robbery/updateState", r -> {
            User u = r.user;
            u.robberySwitch = or(str(r.args, "robberySwitchs"), u.robberySwitch);
            u.revolutions = or(str(r.args, "revolutions"), u.revolutions);
            u.operations = or(str(r.args, "numberOfOperations"), u.operations);
            u.completeTime = or(str(r.args, "completeTime"), u.completeTime);
            u.robberyTrigger = or(str(r.args, "protectRobTriggerSwitchState"), u.robberyTrigger);
            return command(r, "robbery_state", "robberySwitchs", "revolutions", "numberOfOperations", "completeTime",
                    "protectRobTriggerSwitchState");
        });
        routes.put("/binding", r -> {
            String id = str(r.args, "obeId");
            if (id == null || id.trim().isEmpty()) return fail(BAD, "Device id missing");
            for (User o : users.values())
                if (o != r.user && id.equals(o.obeId)) return fail(DEVICE, "This device is bound to another account");
            r.user.obeId = id;
            return ok(obj("obeId", id));
        });
        routes.put("/binding/un", r -> {
            if (r.user.obeId.isEmpty() || !r.user.obeId.equals(str(r.args, "obeId")))
                return fail(DEVICE, "This device is not bound to your account");
            r.user.obeId = "";
            return ok(obj("obeId", ""));
        });
        routes.put("/binding/getStatus", r -> ok(obj("obeId", r.user.obeId)));
        routes.put("/car/getInfo", r -> {
            if (r.user.car != null) return ok(r.user.car);
            if (r.user.obeId.isEmpty()) return fail(DEVICE, "No device bound");
            int h = hash(r.user.obeId);
            int oil = 10 + h % 41;
            long mileage = 1000 + h % 90000;
            for (JsonObject t : r.user.trips) mileage += t.get("index").getAsJsonArray().size();
            return ok(obj("di", String.valueOf(oil * 100 / 8), "unit", "km", "dp", String.valueOf(mileage), "dq", String.valueOf(oil)));
        });
        routes.put("/driveScoreRecord/getHistroy", r -> {
            if (r.user.trips.isEmpty() && r.user.obeId.isEmpty()) return fail(DEVICE, "No device bound");
            List<JsonObject> trips = new ArrayList<>(r.user.trips);
            if (trips.isEmpty()) {
                int h = hash(r.user.obeId);
                for (int i = 0; i < 3; i++) {
                    String[] speeds = new String[8];
                    for (int k = 0; k < speeds.length; k++) speeds[k] = String.valueOf((h >> (k + i)) % 90 + 20);
                    trips.add(trip(55 + (h >> i) % 45, System.currentTimeMillis() - (i + 1) * 86400000L, speeds));
                }
            }
            JsonArray a = new JsonArray();
            for (JsonObject t : trips) a.add(t);
            return ok(a);
        });
        routes.put("/careAssistant/getResult", r -> {
            if (r.user.maintenance.isEmpty() && r.user.obeId.isEmpty()) return fail(DEVICE, "No device bound");
            List<JsonObject> items = new ArrayList<>(r.user.maintenance);
            if (items.isEmpty())
                for (String n : new String[]{"Engine oil", "Brake pads", "Tyres", "Battery", "Coolant", "Air filter"})
                    items.add(obj("name", n, "status", String.valueOf(hash(r.user.obeId + n) % 4 == 0 ? 1 : 2)));
            JsonArray a = new JsonArray();
            int due = 0;
            for (JsonObject i : items) {
                a.add(i);
                if (!"2".equals(str(i, "status"))) due++;
            }
            JsonObject res = obj("score", String.valueOf(100 - 100 * due / items.size()));
            res.add("datas", a);
            return ok(res);
        });
        routes.put("/callBack/getPushStatus", r -> {
            String id = str(r.args, "messageId");
            JsonObject c = id == null ? null : commands.get(id);
            if (c != null && (!r.phone.equals(str(c, "phone")) || !str(c, "method").equals(str(r.args, "method")))) c = null;
            return ok(obj("messageId", id, "platform", c == null ? r.platform : str(c, "platform"),
                    "pushStatus", c == null ? "0" : str(c, "pushStatus")));
        });
        routes.put("/test/start", r -> {
            if (r.user.runningTest != null) return fail(BAD, "A speed test is already running");
            String type = str(r.args, "type");
            if (type == null || type.replaceAll("\\D", "").isEmpty()) return fail(BAD, "Target speed missing");
            JsonObject reply = command(r, "test_start", "type", "testFeedId");
            r.user.runningTest = r.args;
            User u = r.user;
            u.testEnd = device.schedule(() -> endTest(u), speedTestMillis, TimeUnit.MILLISECONDS);
            return reply;
        });
        routes.put("/test/stop", r -> {
            if (r.user.runningTest == null) return fail(NOTHING, "No speed test is running");
            r.user.testEnd.cancel(false);
            r.user.runningTest = null;
            return command(r, "test_stop");
        });
        routes.put("/test/getHistroy", r -> {
            int page = r.args.has("pageNum") ? r.args.get("pageNum").getAsInt() : 1;
            List<JsonObject> all = r.user.tests;
            JsonArray a = new JsonArray();
            for (int i = Math.max(0, (page - 1) * PAGE); i < Math.min(all.size(), page * PAGE); i++) a.add(all.get(i));
            JsonObject res = obj("pageSum", (all.size() + PAGE - 1) / PAGE);
            res.add("datas", a);
            return ok(res);
        });
        routes.put("/test/getBrand", r -> {
            String version = String.valueOf(carDictionaryVersion);
            if (version.equals(str(r.args, "version"))) return ok(null);
            JsonArray a = new JsonArray();
            int id = 1;
            for (Map.Entry<String, List<String>> b : carModels.entrySet()) {
                int parent = id++;
                JsonArray types = new JsonArray();
                for (String m : b.getValue())
                    types.add(obj("dictionaryCode", "car_type", "dictionaryDesc", b.getKey() + " " + m, "dictionaryKey",
                            String.valueOf(id), "dictionaryValue", m, "obeType", "1", "dictionaryId", String.valueOf(id++),
                            "parentId", String.valueOf(parent), "sortValue", String.valueOf(types.size() + 1), "version", version));
                JsonObject brand = new JsonObject();
                brand.add(b.getKey(), types);
                a.add(brand);
            }
            return ok(a);
        });
        routes.put("/tirePressure/getVaule", r -> {
            User u = r.user;
            JsonObject res = obj("audit_state", u.theftAudit, "tire_highest_temperature_value", u.tempHigh,
                    "front_axle_tire_pressure_range_lowest", u.frontLow, "front_axle_tire_pressure_range_highest", u.frontHigh,
                    "rear_axle_tire_pressure_range_lowest", u.rearLow, "rear_axle_tire_pressure_range_highest", u.rearHigh);
            String[] names = {"Left_Front", "Right_Front", "Left_Back", "Right_Back"};
            for (int p = 1; p <= 4; p++) res.add(names[p - 1], tire(u, p));
            return ok(res);
        });
        routes.put("/tirePressure/setTirePressure", r -> {
            User u = r.user;
            String[] v = {str(r.args, "tire_highest_temperature_value"), str(r.args, "front_axle_tire_pressure_range_lowest"),
                    str(r.args, "front_axle_tire_pressure_range_highest"), str(r.args, "rear_axle_tire_pressure_range_lowest"),
                    str(r.args, "rear_axle_tire_pressure_range_highest")};
            for (String s : v) if (s == null || !s.matches("\\d+(\\.\\d+)?")) return fail(BAD, "Thresholds must be numbers");
            u.tempHigh = v[0];
            u.frontLow = v[1];
            u.frontHigh = v[2];
            u.rearLow = v[3];
            u.rearHigh = v[4];
            return command(r, "tire_pressure_set");
        });
        routes.put("/upgrade/check", r -> {
            JsonArray a = new JsonArray();
            if (upgrade != null) a.add(upgrade);
            return ok(a);
        });
    }

    /** The device takes the command: record it (for /callBack/getPushStatus) and push the confirmation. */
    private JsonObject command(Req r, String method, String... echo) {
        String id = str(r.args, "messageId");
        JsonObject result = obj("method", method, "messageId", id);
        for (String k : echo) result.addProperty(k, str(r.args, k));
        if (id != null && !id.isEmpty()) {
            commands.put(id, obj("phone", r.phone, "method", method, "platform", r.platform, "pushStatus", "1"));
            JsonObject pushed = result.deepCopy();
            pushed.addProperty("pushStatus", "2");
            final String phone = r.phone;
            device.schedule(() -> {
                commands.get(id).addProperty("pushStatus", "2");
                pushTo(phone, obj("resultCode", 0, "result", pushed));
            }, 50, TimeUnit.MILLISECONDS);
        }
        return ok(result);
    }

    private void endTest(User u) {
        JsonObject t;
        synchronized (this) {
            t = u.runningTest;
            u.runningTest = null;
            if (t == null) return;
        }
        // The app sends type 1, 2 or 3 for a target of 100, 200 or 300 km/h.
        int target = 100 * Integer.parseInt(str(t, "type").replaceAll("\\D", ""));
        double litres;
        try {
            litres = Double.parseDouble(or(str(t, "displacement"), "1.6").replaceAll("[^\\d.]", ""));
        } catch (NumberFormatException e) {
            litres = 1.6;
        }
        double seconds = Math.max(4.0, 12.5 - 1.8 * Math.min(litres, 4.5)) * Math.pow(target / 100.0, 1.6);
        String time = String.format(Locale.US, "%.2f", seconds);
        JsonObject data = obj("testFeedId", str(t, "testFeedId"), "testType", str(t, "type"), "time", time,
                "speed", String.valueOf(target), "testResult", time);
        long obe;
        try {
            obe = Long.parseLong(u.obeId);
        } catch (NumberFormatException e) {
            obe = 0;
        }
        synchronized (this) {
            u.tests.add(0, obj("appUserId", u.phone, "brand", str(t, "brand"), "createTime", date(System.currentTimeMillis()),
                    "displacement", str(t, "displacement"), "model", str(t, "model"), "obeId", obe, "obeType", "1",
                    "testFeedId", str(t, "testFeedId"), "testResult", time, "testType", str(t, "type"), "year", str(t, "year")));
        }
        pushTo(u.phone, obj("title", "acceleratedTest", "content", data.toString()));
    }

    private JsonObject tire(User u, int position) {
        JsonObject t = u.tires.containsKey(position) ? u.tires.get(position).deepCopy() : null;
        if (t == null && u.obeId.isEmpty()) {
            t = obj("pressure", "0", "temperature", "0", "noData", true, "sensorID", 0);
        } else if (t == null) {
            int h = hash(u.obeId + position);
            t = obj("pressure", String.format(Locale.US, "%.2f", 2.2 + h % 40 / 100.0), "temperature",
                    String.valueOf(25 + h % 15), "noData", false, "sensorID", (hash(u.obeId) % 10000) * 10 + position);
        }
        t.addProperty("position", position);
        if (!t.has("battery")) t.addProperty("battery", false);
        if (!t.has("gasLeaks")) t.addProperty("gasLeaks", 0);
        boolean none = t.get("noData").getAsBoolean();
        double p = Double.parseDouble(str(t, "pressure"));
        double low = Double.parseDouble(position <= 2 ? u.frontLow : u.rearLow);
        double high = Double.parseDouble(position <= 2 ? u.frontHigh : u.rearHigh);
        t.addProperty("barometerLow", !none && p < low);
        t.addProperty("barometerHigh", !none && p > high);
        t.addProperty("temperatureHigh", !none && Double.parseDouble(str(t, "temperature")) > Double.parseDouble(u.tempHigh));
        return t;
    }

    private JsonObject trip(int score, long end, String[] speeds) {
        String[] levels = {"Excellent", "Good", "Average", "Poor"};
        int l = score >= 90 ? 0 : score >= 75 ? 1 : score >= 60 ? 2 : 3;
        int max = 0;
        for (String s : speeds) max = Math.max(max, Integer.parseInt(s));
        JsonObject t = obj("score", score, "startTime", date(end - speeds.length * 60000L), "endTime", date(end),
                "level", levels[l], "resultDesc", levels[l] + " driving, score " + score,
                "comment", "Top speed " + max + " km/h over " + speeds.length + " minutes");
        JsonArray a = new JsonArray();
        for (String s : speeds) a.add(s);
        t.add("index", a);
        return t;
    }

    // ---------------------------------------------------------------- push socket

    private class Push extends WebSocketServer {
        private final Map<WebSocket, String> owners = new ConcurrentHashMap<>();

        Push(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String d = handshake.getResourceDescriptor();
            if (d.contains("?")) d = d.substring(0, d.indexOf('?'));
            String phone = d.substring(d.lastIndexOf('/') + 1);
            owners.put(conn, phone);
            sockets.computeIfAbsent(phone, k -> new CopyOnWriteArraySet<>()).add(conn);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            String phone = conn == null ? null : owners.remove(conn);
            if (phone != null && sockets.containsKey(phone)) sockets.get(phone).remove(conn);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn != null) onClose(conn, 0, String.valueOf(ex), false);
        }
    }

    private void pushTo(String phone, JsonObject frame) {
        Set<WebSocket> set = sockets.get(phone);
        if (set == null) return;
        for (WebSocket s : set) {
            try {
                if (s.isOpen()) s.send(frame.toString());
            } catch (Exception e) {
                set.remove(s);
            }
        }
    }

    // ---------------------------------------------------------------- test hooks

    /** Registers (or re-registers) an active account as the register screens would, and returns its login token. */
    public synchronized String registerUser(String phone, String password) {
        User u = users.computeIfAbsent(phone, k -> new User());
        u.phone = phone;
        u.password = password;
        u.active = true;
        u.token = UUID.randomUUID().toString();
        return u.token;
    }

    /** The next authorised request on the route is answered with code 0 and no result. */
    public void answerNextWithoutResult(String route) {
        withoutResult.add(route);
    }

    /** Whether a request on the route is still to be answered without result. */
    public boolean answersWithoutResult(String route) {
        return withoutResult.contains(route);
    }

    /** The live state of an account (null when unknown). */
    public User user(String phone) {
        return users.get(phone);
    }

    /** The last SMS code issued for the phone (null when none is pending). */
    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Open WebSocket connections of the user. */
    public int connections(String phone) {
        Set<WebSocket> set = sockets.get(phone);
        return set == null ? 0 : set.size();
    }

    /** The device detects a robbery: the trigger goes on and the alarm push is sent. */
    public synchronized void triggerRobbery(String phone) {
        User u = known(phone);
        u.robberyTrigger = "1";
        pushTo(phone, obj("resultCode", 0, "result", obj("method", "antiRobberyTrigger", "protectRobTriggerSwitchState", "1",
                "robberySwitchs", u.robberySwitch, "revolutions", u.revolutions, "numberOfOperations", u.operations,
                "completeTime", u.completeTime)));
    }

    /** Sets a tire's reading (position 1-4: left front, right front, left back, right back) without a push. */
    public synchronized void seedTire(String phone, int position, String pressure, String temperature) {
        known(phone).tires.put(position, obj("pressure", pressure, "temperature", temperature, "noData", false,
                "sensorID", position));
    }

    /**
     * The device reports a tire reading: it is stored and pushed as tire_pressure_warning, flags set by the user's thresholds.
     * The push numbers the tires of each axle the other way round from the tire list (1 and 2, 3 and 4 swapped).
     */
    public synchronized void tireWarning(String phone, int position, String pressure, String temperature) {
        seedTire(phone, position, pressure, temperature);
        JsonObject t = tire(users.get(phone), position);
        t.addProperty("method", "tire_pressure_warning");
        t.addProperty("postion", position % 2 == 1 ? position + 1 : position - 1);
        pushTo(phone, obj("resultCode", 0, "result", t));
    }

    /** Decides a submitted review: document "licences" (driving + driver) or "insurance"; reason shown on reject. */
    public synchronized void audit(String phone, String document, boolean approve, String reason) {
        User u = known(phone);
        String state = approve ? "2" : "3";
        if ("insurance".equals(document)) {
            u.robberyAudit = state;
            u.robberyAuditDesc = reason == null ? "" : reason;
        } else {
            u.theftAudit = state;
            u.theftAuditDesc = reason == null ? "" : reason;
        }
    }

    /** Offers a new app version (upgradeType "1"); url may come from putFile. Null version withdraws it. */
    public synchronized void setUpgrade(String version, String url) {
        upgrade = version == null ? null : obj("upgradeType", "1", "version", version, "downloadUrl", url,
                "desc", "Version " + version);
    }

    /** Stores a file and returns the URL it is served at. */
    public String putFile(String name, byte[] data) {
        String key = UUID.randomUUID().toString().substring(0, 8) + "-" + name.replaceAll("[^\\w.-]", "_");
        files.put(key, data);
        return base + "/files/" + key;
    }

    /** Adds a trip the device recorded: one speed (km/h) per minute, ending now; level and texts follow the score. */
    public synchronized void addTrip(String phone, int score, String... speeds) {
        known(phone).trips.add(0, trip(score, System.currentTimeMillis(), speeds));
    }

    /** Sets a maintenance item's status as the app reads it: "1" cleaning due, "2" good, "3" repair due. */
    public synchronized void setMaintenance(String phone, String name, String status) {
        List<JsonObject> items = known(phone).maintenance;
        items.removeIf(i -> name.equals(str(i, "name")));
        items.add(obj("name", name, "status", status));
    }

    /** Sets the car's real-time data as the device reports it. */
    public synchronized void setCarData(String phone, String di, String unit, String dp, String dq) {
        known(phone).car = obj("di", di, "unit", unit, "dp", dp, "dq", dq);
    }

    /** Adds a model to the car dictionary served by /test/getBrand (its version goes up). */
    public synchronized void addCarModel(String brand, String model) {
        carModels.computeIfAbsent(brand, k -> new ArrayList<>()).add(model);
        carDictionaryVersion++;
    }

    /** How long the device takes to finish a speed test. */
    public void setSpeedTestMillis(long millis) {
        speedTestMillis = millis;
    }

    // ---------------------------------------------------------------- helpers

    private User known(String phone) {
        User u = users.get(phone);
        if (u == null) throw new IllegalArgumentException("no user " + phone);
        return u;
    }

    private void sms(String phone) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stand-in] SMS code for " + phone + ": " + code);
    }

    private boolean useCode(String phone, String code) {
        return code != null && smsCodes.remove(phone, code.trim());
    }

    private String store(Req r) {
        return putFile(r.fileName == null ? "upload.jpg" : r.fileName, r.file);
    }

    /** Reads the parts of a multipart body into r; returns the "params" field. */
    private String multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        String params = null;
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[next - 2 - (headEnd + 4)];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = attr(head, "name");
            if ("params".equals(name)) params = new String(content, StandardCharsets.UTF_8);
            else if ("file".equals(name)) {
                r.file = content;
                r.fileName = attr(head, "filename");
            }
            at = next;
        }
        return params;
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = from; i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static String type(String path) {
        String p = path.toLowerCase(Locale.US);
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    private JsonObject ok(JsonElement result) {
        JsonObject o = obj("resultCode", 0, "resultMsg", "success");
        if (result != null) o.add("result", result);
        return o;
    }

    private JsonObject fail(int code, String msg) {
        return obj("resultCode", code, "resultMsg", msg);
    }

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : gson.toJsonTree(kv[i + 1]));
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String or(String a, String b) {
        return a == null ? b : a;
    }

    private static int hash(String s) {
        return s.hashCode() & 0x7fffffff;
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /** Passwords are compared as MD5 hex: the reset screens send MD5(password), register and login what was typed. */
    static String md5(String s) {
        if (s == null) return "";
        if (s.matches("[0-9a-fA-F]{32}")) return s.toLowerCase(Locale.US);
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
