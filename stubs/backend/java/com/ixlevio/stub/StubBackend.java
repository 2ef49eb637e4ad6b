// Stands in for the app's backend REST server, which can't be had here. A JDK HttpServer on
// 127.0.0.1 serving only the endpoints of ApiService that the app's jobs call, over in-memory state
// seeded from seed.json: users, sessions, phone numbers, one-time codes, vehicles, drivers, cards,
// FASTags, flags, contact info, banners (with their pictures), articles, version info, support issues
// and the report tab's page.
package com.ixlevio.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubBackend {

    /** One incoming call: path arguments, query, body and the signed-in user (null on public routes). */
    static class Req {
        List<String> args = new ArrayList<>();
        Map<String, List<String>> query = new HashMap<>();
        String contentType;
        byte[] body;
        JsonObject user;

        String param(String name) {
            List<String> values = query.get(name);
            return values == null ? null : values.get(0);
        }

        JsonObject json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    static class Reply {
        final int code;
        final JsonElement body;
        String type = "application/json; charset=utf-8";
        byte[] raw;

        Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }

        /** A reply that is not JSON: a page or a picture. */
        Reply(String type, byte[] raw) {
            this(200, null);
            this.type = type;
            this.raw = raw;
        }
    }

    interface Handler {
        Reply handle(Req req);
    }

    private static class Route {
        final String method;
        final Pattern path;
        final boolean signedIn;
        final Handler handler;

        Route(String method, String path, boolean signedIn, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path.replaceAll("\\{[a-z_]+}", "([^/]+)"));
            this.signedIn = signedIn;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<Long, String> codes = new HashMap<>();
    private long nextId = 1000;
    private HttpServer server;

    private StubBackend() {
        data = JsonParser.parseReader(new InputStreamReader(
                StubBackend.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> token : data.getAsJsonObject("tokens").entrySet()) {
            sessions.put(token.getKey(), find("users", "id", token.getValue().getAsString()));
        }
        userRoutes();
        fleetRoutes();
        contentRoutes();
        supportRoutes();
    }

    public static StubBackend start() {
        StubBackend backend = new StubBackend();
        try {
            backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The one-time code last sent to this phone number (for tests), or null. */
    public synchronized String lastOtp(String number) {
        JsonObject phone = find("phones", "number", number);
        return phone == null ? null : codes.get(phone.get("id").getAsLong());
    }

    /** Adds a route; "{name}" segments become req.args in order. */
    public void route(String method, String path, boolean signedIn, Handler handler) {
        routes.add(new Route(method, path, signedIn, handler));
    }

    // ---- account ----

    private void userRoutes() {
        route("POST", "v2/login", false, req -> {
            JsonObject credentials = req.json();
            JsonObject user = find("users", "login_id", credentials.get("email").getAsString());
            if (user == null) return error(404, "User doesn't exist");
            if (!user.get("password").getAsString().equals(str(credentials, "password"))) {
                return error(401, "Invalid login id or password");
            }
            JsonObject body = new JsonObject();
            body.add("user", userJson(user, newSession(user)));
            return ok(body);
        });
        route("GET", "v2/user_exists", false, req -> {
            JsonObject user = find("users", "login_id", req.param("email"));
            if (user == null) return error(404, "User doesn't exist");
            JsonObject phone = find("phones", "user_id", user.get("id").getAsString());
            JsonObject body = message("User exists");
            body.addProperty("success", true);
            if (phone != null) {
                body.add("phone_number", phone.get("number"));
                body.add("phone_id", phone.get("id"));
            }
            return ok(body);
        });
        route("POST", "v2/phone_login", false, req -> {
            String number = req.param("phone_number");
            if (!validNumber(number)) return error(400, "Please enter a valid 10 digit phone number");
            JsonObject phone = find("phones", "number", number);
            if (phone == null) phone = newPhone(number, null); // a sign-up, completed when the code is verified
            sendCode(phone);
            JsonObject body = message("OTP sent to " + number);
            body.addProperty("number", number);
            body.add("phone_id", phone.get("id"));
            return ok(body);
        });
        route("POST", "v2/user/create_phone_number", true, req -> {
            String number = req.param("number");
            if (!validNumber(number)) return error(400, "Please enter a valid 10 digit phone number");
            JsonObject taken = find("phones", "number", number);
            if (taken != null && !taken.get("user_id").isJsonNull() && !taken.get("user_id").equals(req.user.get("id"))) {
                return error(422, "This number belongs to another account");
            }
            array("phones").remove(taken);
            array("phones").remove(find("phones", "user_id", req.user.get("id").getAsString()));
            JsonObject phone = newPhone(number, req.user.get("id").getAsLong());
            req.user.addProperty("contact_number", number);
            if (Boolean.parseBoolean(req.param("send_otp"))) sendCode(phone);
            return ok(phoneJson(phone));
        });
        route("POST", "v2/otp/send", false, req -> {
            JsonObject phone = find("phones", "id", req.param("phone_id"));
            if (phone == null) return error(404, "Phone number not found");
            sendCode(phone);
            return ok(phoneJson(phone));
        });
        route("POST", "v2/otp/verify", false, req -> {
            JsonObject phone = find("phones", "id", req.param("phone_id"));
            if (phone == null) return error(404, "Phone number not found");
            String code = codes.get(phone.get("id").getAsLong());
            if (code == null || !code.equals(req.param("otp"))) return error(422, "Invalid OTP, please try again");
            codes.remove(phone.get("id").getAsLong());
            phone.addProperty("otp_verified", true);
            boolean signUp = phone.get("user_id").isJsonNull();
            if (signUp) phone.addProperty("user_id", newUser(phone.get("number").getAsString()).get("id").getAsLong());
            JsonObject user = find("users", "id", phone.get("user_id").getAsString());
            JsonObject body = new JsonObject();
            body.add("user", userJson(user, newSession(user)));
            body.addProperty("is_sign_up", signUp);
            return ok(body);
        });
        route("PUT", "v2/user/change_password", true, req -> {
            JsonObject change = req.json();
            if (!req.user.get("password").getAsString().equals(str(change, "old_password"))) {
                return error(422, "Current password is incorrect");
            }
            req.user.addProperty("password", str(change, "new_password"));
            return ok(message("Password changed successfully"));
        });
        route("POST", "v2/password_reset", false, req -> {
            JsonObject ticket = req.json();
            ticket.addProperty("id", nextId++);
            array("tickets").add(ticket);
            return ok(message("We have received your request and will call you soon"));
        });
        route("GET", "v2/user", true, req -> ok(userJson(req.user, null)));
        route("PUT", "v2/user/update", true, req -> {
            JsonObject update = req.json();
            for (String field : new String[]{"name", "alert_email", "contact_number", "image_url"}) {
                if (update.has(field) && !update.get(field).isJsonNull()) req.user.add(field, update.get(field));
            }
            return ok(message("Profile updated"));
        });
        route("DELETE", "v2/fcm_device/{id}", true, req -> ok(message("Device removed")));
        route("GET", "v2/contact_info", false, req -> ok(data.get("contact_info")));
        route("GET", "v2/version_info", false, req -> {
            JsonObject info = data.getAsJsonObject("version_info").deepCopy();
            int current = Integer.parseInt(req.param("current_version"));
            info.addProperty("update_available", current < info.get("latest_version").getAsInt());
            // Versions below min_version must update.
            info.addProperty("force_update", current < info.get("min_version").getAsInt());
            return ok(info);
        });
    }

    // ---- fleet: vehicles, drivers, cards ----

    private void fleetRoutes() {
        route("GET", "v2/all_resources", true, req -> {
            JsonObject body = new JsonObject();
            body.add("vehicles", data.get("vehicles"));
            body.add("cards", data.get("cards"));
            body.add("fastags", data.get("fastags"));
            body.add("permissions", req.user.get("permissions"));
            body.add("feature_flags", data.get("feature_flags"));
            return ok(body);
        });
        route("GET", "v2/vehicles", true, req -> ok(byIds(array("vehicles"), req.query.get("ids[]"))));
        route("GET", "v2/drivers", true, req -> ok(byIds(array("drivers"), req.query.get("ids[]"))));
        route("POST", "v2/driver", true, req -> {
            JsonObject driver = req.json();
            driver.addProperty("unique_id", String.valueOf(nextId++));
            array("drivers").add(driver);
            return ok(driverReply("Driver added", driver));
        });
        route("PUT", "v2/driver/{driver_id}", true, req -> {
            JsonObject driver = find("drivers", "unique_id", req.args.get(0));
            if (driver == null) return error(404, "Driver not found");
            for (Map.Entry<String, JsonElement> field : req.json().entrySet()) driver.add(field.getKey(), field.getValue());
            return ok(driverReply("Driver updated", driver));
        });
    }

    // ---- dashboard content ----

    private void contentRoutes() {
        route("GET", "v2/content/fuel_articles", true, req -> ok(data.get("articles")));
        route("GET", "v2/dashboard_cards/banners", true, req -> {
            JsonObject body = new JsonObject();
            body.add("banners", data.get("banners"));
            return ok(body);
        });
        route("GET", "v5/campaigns/active_campaign", true, req -> ok(data.get("campaign")));
        route("GET", "v2/fuel_prices", true, req -> ok(data.get("fuel_prices")));
        route("GET", "v2/expense_engine/wallet/{type}", true, req -> {
            JsonElement wallet = data.getAsJsonObject("wallets").get(req.args.get(0));
            return wallet == null ? error(404, "No such wallet") : ok(wallet);
        });
        route("GET", "v2/dashboard_cards/dynamic_cards", true, req -> ok(data.get("dynamic_card")));
        route("GET", "v2/dashboard_cards/all_vehicles", true, req -> ok(data.get("vehicle_cards")));
        route("GET", "v2/vehicles/asset_locator", true, req -> ok(data.get("asset_locator")));
        // The report tab's web page: each vehicle's number and status, or only the given vehicle.
        route("GET", "v2/reports", false, req -> {
            String vehicle = req.param("vehicle_id");
            StringBuilder page = new StringBuilder("<html><body><h3>Vehicle report</h3><table>");
            for (JsonElement element : array("vehicles")) {
                JsonObject row = element.getAsJsonObject();
                if (vehicle != null && !vehicle.equals("0") && !vehicle.equals(str(row, "unique_id"))) continue;
                page.append("<tr><td>").append(str(row, "vehicle_number")).append("</td><td>")
                        .append(str(row, "status")).append("</td></tr>");
            }
            page.append("</table></body></html>");
            return new Reply("text/html; charset=utf-8", page.toString().getBytes(StandardCharsets.UTF_8));
        });
        // Pictures that image_url fields name, from this folder's resources.
        route("GET", "{name}.png", false, req -> {
            try (java.io.InputStream in = StubBackend.class.getResourceAsStream("/" + req.args.get(0) + ".png")) {
                return in == null ? error(404, "No such picture") : new Reply("image/png", in.readAllBytes());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    // ---- support issues ----

    private void supportRoutes() {
        route("GET", "v2/support_issue_categories", true, req -> ok(data.get("issue_categories")));
        route("GET", "v2/support_issues", true, req -> {
            long truck = Long.parseLong(req.param("truck_id"));
            JsonArray list = new JsonArray();
            for (JsonElement issue : array("issues")) {
                String issueTruck = str(issue.getAsJsonObject(), "vehicle_id");
                if (truck == 0 || String.valueOf(truck).equals(issueTruck)) list.add(issue);
            }
            int from = Math.min(Integer.parseInt(req.param("start_index")), list.size());
            int to = Math.min(Integer.parseInt(req.param("end_index")), list.size());
            JsonArray page = new JsonArray();
            for (int i = from; i < to; i++) page.add(list.get(i));
            return ok(page);
        });
        // JSON body (createSupportIssue) or multipart fields + attachments (createSupportIssueWithAttachments).
        route("POST", "v2/support_issue", true, req -> {
            JsonObject issue = req.contentType.startsWith("multipart/") ? multipart(req) : req.json();
            issue.addProperty("id", nextId++);
            issue.addProperty("status", "open");
            issue.addProperty("created_at", java.time.LocalDate.now().toString());
            issue.addProperty("user_id", req.user.get("id").getAsLong());
            array("issues").add(issue);
            JsonObject body = message("Your issue has been raised");
            body.add("id", issue.get("id"));
            return ok(body);
        });
    }

    // ---- state helpers ----

    private JsonArray array(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** First element of the named list whose field equals value (compared as text, login ids ignoring case). */
    private JsonObject find(String list, String field, String value) {
        for (JsonElement element : array(list)) {
            JsonElement own = element.getAsJsonObject().get(field);
            if (own != null && !own.isJsonNull() && own.getAsString().equalsIgnoreCase(value)) return element.getAsJsonObject();
        }
        return null;
    }

    private JsonArray byIds(JsonArray list, List<String> ids) {
        if (ids == null) return list;
        JsonArray picked = new JsonArray();
        for (JsonElement element : list) {
            if (ids.contains(element.getAsJsonObject().get("unique_id").getAsString())) picked.add(element);
        }
        return picked;
    }

    private String newSession(JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return token;
    }

    /** The user as the app reads it (UserDataResponse): no password or permissions, with its phone number. */
    private JsonObject userJson(JsonObject user, String token) {
        JsonObject json = user.deepCopy();
        json.remove("password");
        json.remove("permissions");
        if (token != null) json.addProperty("authentication_token", token);
        JsonObject phone = find("phones", "user_id", user.get("id").getAsString());
        if (phone != null) json.add("phone_number", phoneJson(phone));
        return json;
    }

    private JsonObject phoneJson(JsonObject phone) {
        JsonObject json = phone.deepCopy();
        json.remove("user_id");
        return json;
    }

    private JsonObject newPhone(String number, Long userId) {
        JsonObject phone = new JsonObject();
        phone.addProperty("id", nextId++);
        phone.addProperty("number", number);
        phone.addProperty("otp_verified", false);
        phone.addProperty("user_id", userId);
        array("phones").add(phone);
        return phone;
    }

    private JsonObject newUser(String number) {
        JsonObject user = new JsonObject();
        user.addProperty("id", nextId++);
        user.addProperty("login_id", number);
        user.addProperty("password", "");
        user.addProperty("name", "");
        user.addProperty("entity", "transporter");
        user.addProperty("contact_number", number);
        JsonObject permissions = new JsonObject();
        permissions.addProperty("veh_rep", true);
        permissions.addProperty("card_read", true);
        user.add("permissions", permissions);
        array("users").add(user);
        return user;
    }

    private void sendCode(JsonObject phone) {
        codes.put(phone.get("id").getAsLong(), String.format("%04d", random.nextInt(10000)));
    }

    private static boolean validNumber(String number) {
        return number != null && number.matches("[6-9][0-9]{9}");
    }

    private static String str(JsonObject json, String field) {
        JsonElement value = json.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject driverReply(String text, JsonObject driver) {
        JsonObject body = message(text);
        body.add("driver", driver);
        return body;
    }

    private static JsonObject message(String text) {
        JsonObject body = new JsonObject();
        body.addProperty("message", text);
        return body;
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    private static Reply error(int code, String text) {
        return new Reply(code, message(text));
    }

    /** Form fields become string properties; file parts are counted as "attachments". */
    private static JsonObject multipart(Req req) {
        String boundary = "--" + req.contentType.substring(req.contentType.indexOf("boundary=") + 9);
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        JsonObject fields = new JsonObject();
        int attachments = 0;
        for (String part : body.split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String headers = part.substring(0, end);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (headers.contains("filename=")) {
                attachments++;
            } else if (name.find()) {
                String value = part.substring(end + 4, part.length() - 2);
                fields.addProperty(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        fields.addProperty("attachments", attachments);
        return fields;
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (RuntimeException e) {
            reply = error(400, "Bad request: " + e.getMessage());
        }
        byte[] out = reply.raw != null ? reply.raw : gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.code, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private synchronized Reply dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        for (Route route : routes) {
            Matcher match = route.path.matcher(path);
            if (!route.method.equals(exchange.getRequestMethod()) || !match.matches()) continue;
            Req req = new Req();
            for (int i = 1; i <= match.groupCount(); i++) req.args.add(match.group(i));
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                req.query.computeIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), k -> new ArrayList<>())
                        .add(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            req.contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            req.body = exchange.getRequestBody().readAllBytes();
            if (route.signedIn) {
                req.user = sessions.get(exchange.getRequestHeaders().getFirst("Authorization"));
                if (req.user == null) return error(401, "Session expired, please sign in again");
            }
            return route.handler.handle(req);
        }
        return error(404, "No such endpoint: " + exchange.getRequestMethod() + " " + path);
    }
}
