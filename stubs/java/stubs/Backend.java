package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend replacement: this project's own small HTTP server, written from the app's UserService
 * and TrackingService (app/network/api), serving them on loopback for tests and local runs. It keeps
 * members, sessions, and tracking events in memory, seeded from seed.json on the class path
 * (stubs/data/stubs). JSON keys are those of the app's kotlinx-serialization models; errors carry
 * the app's ErrorResponse body {"errors": ..., "password_reset_required"?, "android_reactivation"?}.
 * The seed's pictures (img/, art/) are one placeholder PNG, an uploaded avatar its own bytes, any other
 * picture 404; Amplitude's SDK uploads to "amplitude".
 * A session token comes as "Authorization: Bearer TOKEN" (app.logging.LoggingInterceptor).
 *
 * Run: main [port] (default 8089, the app's CLI_BASE_URL); tests: start(0), baseUrl(), stop().
 */
public final class Backend {
    private static final Gson GSON = new Gson();
    private static final Pattern USER = Pattern.compile("/v1/users/(\\d+)");
    private static final Pattern USER_PASSWORD = Pattern.compile("/v1/users/(\\d+)/password");
    /** Images (img/) and Apple Music artwork (art/): the seed's or uploaded. */
    private static final Pattern IMAGE = Pattern.compile("/(img|art)/.+");
    /** The addresses of the seed's images, which one placeholder picture serves; Apple Music's art has its size as {w}x{h}. */
    private static final Set<String> seedImages = new HashSet<>();
    /** Uploaded pictures (avatars) by the path of the address given for them. */
    static final Map<String, byte[]> uploads = new HashMap<>();

    private static HttpServer server;
    static final Map<Integer, JsonObject> members = new HashMap<>();
    static final Map<String, Integer> sessions = new HashMap<>();
    private static final List<String> resetRequests = new ArrayList<>();
    private static final List<JsonObject> events = new ArrayList<>();
    private static final List<JsonObject> amplitudeEvents = new ArrayList<>();
    private static byte[] placeholder;

    private Backend() {}

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend listening on " + baseUrl() + " (port " + port + ")");
    }

    /** Starts on 127.0.0.1 with fresh seed data; port 0 picks a free one. Returns the port. */
    public static int start(int port) throws IOException {
        stop();
        synchronized (Backend.class) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            seed();
            server.createContext("/", Backend::handle);
            server.start();
            return server.getAddress().getPort();
        }
    }

    /** Stops outside the lock: HttpServer.stop joins the dispatcher, which may be waiting for it in handle(). */
    public static void stop() {
        HttpServer running;
        synchronized (Backend.class) {
            running = server;
            server = null;
        }
        if (running != null) running.stop(0);
    }

    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The emails that asked for a password reset, oldest first. */
    public static synchronized List<String> resetRequests() {
        return new ArrayList<>(resetRequests);
    }

    /** What the tracking endpoints recorded, oldest first: the body with "event" (ds, appsflyer, abandoned_cart). */
    public static synchronized List<JsonObject> trackingEvents() {
        return new ArrayList<>(events);
    }

    /** The events and identifies Amplitude's SDK uploaded, oldest first, as it sent them. */
    public static synchronized List<JsonObject> amplitudeEvents() {
        return new ArrayList<>(amplitudeEvents);
    }

    /** A member as the stub now holds them, with their profile (plan, card, coupons, downgrade requests) and setup intents. */
    public static synchronized JsonObject account(int id) {
        JsonObject account = members.get(id).deepCopy();
        account.add("profile", ProfileEndpoints.profiles.getOrDefault(id, new JsonObject()).deepCopy());
        JsonArray intents = new JsonArray();
        ProfileEndpoints.setupIntents.forEach((secret, member) -> { if (member == id) intents.add(secret); });
        account.add("setup_intents", intents);
        return account;
    }

    /**
     * seed.json as a fresh tree, its "{base}" written as the address this server listens on (the addresses of the
     * media and images it serves). Call once the server is created.
     */
    static JsonObject seedData() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/stubs/seed.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", baseUrl());
            return new JsonParser().parse(text).getAsJsonObject();
        }
    }

    private static void seed() throws IOException {
        ProfileEndpoints.seed();
        members.clear();
        LiveEndpoints.seed();
        sessions.clear();
        resetRequests.clear();
        events.clear();
        amplitudeEvents.clear();
        try (InputStream in = Backend.class.getResourceAsStream("/stubs/placeholder.png")) {
            placeholder = in.readAllBytes();
        }
        seedImages.clear();
        uploads.clear();
        Matcher image = Pattern.compile(Pattern.quote(baseUrl()) + "((img|art)/[^\"]+)").matcher(seedData().toString());
        while (image.find()) seedImages.add("/" + image.group(1));
        SignupEndpoints.seed();
        seedData().getAsJsonArray("members")
                .forEach(m -> members.put(m.getAsJsonObject().get("id").getAsInt(), m.getAsJsonObject()));
        HomeEndpoints.seed();
        DetailEndpoints.seed();
    }

    /** A refusal, sent with the status and ErrorResponse body the app maps. */
    static final class Refusal extends Exception {
        final int status;
        final JsonObject body = new JsonObject();

        Refusal(int status, String errors) {
            super(errors);
            this.status = status;
            body.addProperty("errors", errors);
        }

        Refusal with(String flag) {
            body.addProperty(flag, true);
            return this;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            synchronized (Backend.class) {
                answer = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), exchange);
            }
        } catch (Refusal refusal) {
            status = refusal.status;
            answer = refusal.body;
        }
        // JSON unless a route answers with a file's bytes (typed by their content) or plain text.
        byte[] bytes = answer instanceof byte[] ? (byte[]) answer
                : (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        String type = answer instanceof byte[]
                ? Objects.requireNonNullElse(URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes)), "application/octet-stream")
                : answer instanceof String ? "text/plain" : "application/json";
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Object route(String method, String path, HttpExchange exchange) throws Refusal, IOException {
        Matcher user = USER.matcher(path);
        Matcher userPassword = USER_PASSWORD.matcher(path);
        switch (method + " " + path) {
            case "POST /v1/users/sign_in": return signIn(body(exchange).getAsJsonObject("user"));
            case "POST /v1/users/sign_out":
                member(exchange);
                sessions.remove(token(exchange));
                return new JsonObject();
            case "POST /v1/users/password": return resetPassword(body(exchange).getAsJsonObject("user"));
            case "GET /v1/users/email_check":
            case "GET /v1/users/email_check_android": return checkEmail(query(exchange, "email"));
            case "POST /v1/tracking/appsflyer":
            case "POST /v1/tracking/ds":
            case "POST /v1/tracking/abandoned_cart": return track(path, exchange);
            case "POST /amplitude": return amplitude(exchange);
            default:
        }
        if (method.equals("GET") && IMAGE.matcher(path).matches()) return image(path);
        if (method.equals("PUT") && userPassword.matches()) {
            JsonObject member = own(exchange, userPassword.group(1));
            member.addProperty("password", body(exchange).getAsJsonObject("user").get("password").getAsString());
            member.remove("password_reset_required");
            return new JsonObject();
        }
        if (method.equals("GET") && user.matches()) return profile(own(exchange, user.group(1)), exchange);
        Object home = HomeEndpoints.route(method, path, exchange);
        if (home != null) return home;
        Object live = LiveEndpoints.route(method, path, exchange);
        if (live != null) return live;
        Object profileAnswer = ProfileEndpoints.route(method, path, exchange);
        if (profileAnswer != null) return profileAnswer;
        Object detail = DetailEndpoints.route(method, path, exchange);
        if (detail != null) return detail;
        Object signup = SignupEndpoints.route(method, path, exchange);
        if (signup != null) return signup;
        throw new Refusal(404, "Not found: " + method + " " + path);
    }

    /** An uploaded picture, or the placeholder for one of the seed's (art at any size); 404 otherwise. */
    private static byte[] image(String path) throws Refusal {
        if (uploads.containsKey(path)) return uploads.get(path);
        if (seedImages.contains(path.replaceFirst("/\\d+x\\d+bb\\.jpg$", "/{w}x{h}bb.jpg"))) return placeholder;
        throw new Refusal(404, "No such image: " + path);
    }

    private static JsonObject signIn(JsonObject credentials) throws Refusal {
        JsonObject member = byEmail(credentials.get("email").getAsString());
        if (member == null || !member.get("password").getAsString().equals(credentials.get("password").getAsString())) {
            throw new Refusal(401, "Invalid email or password.");
        }
        if (flag(member, "is_cancelled")) {
            throw new Refusal(403, "Your membership has been cancelled.").with("android_reactivation");
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, member.get("id").getAsInt());
        JsonObject answer = visible(member);
        answer.addProperty("token", token);
        return answer;
    }

    private static JsonObject resetPassword(JsonObject user) throws Refusal {
        JsonObject member = byEmail(user.get("email").getAsString());
        if (member == null) throw new Refusal(404, "No member has this email address.");
        resetRequests.add(member.get("email").getAsString());
        return new JsonObject();
    }

    private static JsonObject checkEmail(String email) throws Refusal {
        if (byEmail(email) != null) throw new Refusal(422, "This email address is already taken.");
        return new JsonObject();
    }

    private static JsonObject profile(JsonObject member, HttpExchange exchange) throws Refusal {
        if (flag(member, "password_reset_required")) {
            throw new Refusal(403, "Please choose a new password.").with("password_reset_required");
        }
        String timeZone = query(exchange, "time_zone");
        if (timeZone != null) member.addProperty("time_zone", timeZone);
        return visible(member);
    }

    /** Records the event, with the member when a session came with it. */
    private static JsonObject track(String path, HttpExchange exchange) throws Refusal, IOException {
        JsonObject event = body(exchange);
        event.addProperty("event", path.substring(path.lastIndexOf('/') + 1));
        if (token(exchange) != null) event.add("member_id", member(exchange).get("id"));
        events.add(event);
        return new JsonObject();
    }

    /**
     * Amplitude's upload: a form whose "e" is the JSON array of events. The SDK drops what it sent only when
     * the answer is the plain text "success".
     */
    private static String amplitude(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals("e") && kv.length > 1) {
                new JsonParser().parse(URLDecoder.decode(kv[1], StandardCharsets.UTF_8)).getAsJsonArray()
                        .forEach(e -> amplitudeEvents.add(e.getAsJsonObject()));
            }
        }
        return "success";
    }

    /** The member of the request's session; 401 when the token is missing or unknown. */
    static JsonObject member(HttpExchange exchange) throws Refusal {
        Integer id = sessions.get(token(exchange));
        if (id == null) throw new Refusal(401, "Your session has ended. Please sign in again.");
        return members.get(id);
    }

    /** The session's member, who must be the one the path names. */
    static JsonObject own(HttpExchange exchange, String id) throws Refusal {
        JsonObject member = member(exchange);
        if (member.get("id").getAsInt() != Integer.parseInt(id)) throw new Refusal(403, "Not your account.");
        return member;
    }

    static String token(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
    }

    static JsonObject byEmail(String email) {
        return members.values().stream()
                .filter(m -> m.get("email").getAsString().equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private static boolean flag(JsonObject member, String name) {
        return member.has(name) && member.get(name).getAsBoolean();
    }

    /** The member as the app's User model reads it: without the password and the server's own flags. */
    static JsonObject visible(JsonObject member) {
        JsonObject copy = member.deepCopy();
        copy.remove("password");
        copy.remove("password_reset_required");
        return copy;
    }

    static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    static String query(HttpExchange exchange, String name) {
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return null;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name)) return URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8);
        }
        return null;
    }
}
