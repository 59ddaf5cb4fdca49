package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The sign-up and membership endpoints of the backend replacement (app UserService): new accounts,
 * quiz answers, the Play Store products and the verification of a Play purchase, the sign-up
 * status and the reactivation of a cancelled Android member (the Stripe setup intent with which a
 * past-due member saves a new card is ProfileEndpoints'). State lives in Backend's members and
 * sessions plus the lists here; the products come from the "signup" key of seed.json.
 */
public final class SignupEndpoints {
    private static final Pattern VERIFY = Pattern.compile("/v1/purchases/([^/]+)/([^/]+)/verify");

    /** Quiz answers as sent, in order. */
    public static final List<JsonObject> quizResponses = new ArrayList<>();
    /** Verified Play purchases: purchase token to {member_id, sku}. */
    public static final Map<String, JsonObject> purchases = new HashMap<>();
    /** Reactivation tokens handed out: token to member id. */
    static final Map<String, Integer> restoreTokens = new HashMap<>();
    private static JsonArray products = new JsonArray();

    private SignupEndpoints() {}

    static void seed() throws IOException {
        quizResponses.clear();
        purchases.clear();
        restoreTokens.clear();
        products = Backend.seedData().getAsJsonObject("signup").getAsJsonArray("play_store_products");
    }

    /** The member with this email as the stub holds it now (a copy), for tests. */
    public static JsonObject member(String email) {
        synchronized (Backend.class) {
            JsonObject member = Backend.byEmail(email);
            return member == null ? null : member.deepCopy();
        }
    }

    /** The id of the member a reactivation token was handed to, for tests. */
    public static Integer restoreTokenOwner(String restoreToken) {
        synchronized (Backend.class) {
            return restoreTokens.get(restoreToken);
        }
    }

    static Object route(String method, String path, HttpExchange exchange) throws Backend.Refusal, IOException {
        switch (method + " " + path) {
            case "POST /v1/users": return signUp(Backend.body(exchange).getAsJsonObject("user"));
            case "POST /v1/quiz_responses": return quiz(Backend.body(exchange));
            case "GET /v1/play_store_products": return products.deepCopy();
            case "POST /v1/users/sign_up_status": return signUpStatus(form(exchange));
            case "POST /v1/users/reactivate_android": return reactivate(form(exchange));
            default:
        }
        Matcher verify = VERIFY.matcher(path);
        if (method.equals("POST") && verify.matches()) {
            return verifyPurchase(verify.group(1), verify.group(2), Backend.body(exchange));
        }
        return null;
    }

    /** A new member with the quiz's placeholder names, and a session for the token it returns. */
    private static JsonObject signUp(JsonObject user) throws Backend.Refusal {
        String email = user.get("email").getAsString();
        if (Backend.byEmail(email) != null) throw new Backend.Refusal(422, "This email address is already taken.");
        if (user.get("password").getAsString().length() < 8) {
            throw new Backend.Refusal(422, "The password must have at least 8 characters.");
        }
        int id = Backend.members.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        JsonObject member = new JsonObject();
        member.addProperty("id", id);
        member.addProperty("created_at", YearMonth.now().format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.US)));
        member.addProperty("email", email);
        member.addProperty("password", user.get("password").getAsString());
        member.addProperty("first_name", user.get("first_name").getAsString());
        member.addProperty("last_name", user.get("last_name").getAsString());
        member.addProperty("billing_country", user.get("billing_country").getAsString());
        member.addProperty("registration_version", user.get("registration_version").getAsString());
        member.addProperty("customer_type", "Dancer");
        member.addProperty("able_to_access_international_dancer_page", false);
        member.addProperty("full_access", false);
        Backend.members.put(id, member);
        String token = UUID.randomUUID().toString();
        Backend.sessions.put(token, id);
        JsonObject answer = new JsonObject();
        answer.addProperty("user_email", email);
        answer.addProperty("user_id", id);
        answer.addProperty("user_token", token);
        return answer;
    }

    private static JsonObject quiz(JsonObject response) throws Backend.Refusal {
        if (!response.has("email") || response.get("email").getAsString().isEmpty()) {
            throw new Backend.Refusal(422, "The quiz needs an email address.");
        }
        quizResponses.add(response);
        return new JsonObject();
    }

    /**
     * Records a Play purchase for the member whose session token the body carries; the member
     * gets access. A purchase token can be verified once.
     */
    private static JsonObject verifyPurchase(String sku, String purchaseToken, JsonObject body) throws Backend.Refusal {
        Integer memberId = Backend.sessions.get(body.get("token").getAsString());
        if (memberId == null) throw new Backend.Refusal(401, "Your session has ended. Please sign in again.");
        boolean known = false;
        for (JsonElement product : products) {
            known |= product.getAsJsonObject().get("product_id").getAsString().equals(sku);
        }
        if (!known) throw new Backend.Refusal(422, "Unknown product.");
        if (purchases.containsKey(purchaseToken)) throw new Backend.Refusal(422, "This purchase was already verified.");
        JsonObject purchase = new JsonObject();
        purchase.addProperty("member_id", memberId);
        purchase.addProperty("sku", sku);
        purchases.put(purchaseToken, purchase);
        JsonObject member = Backend.members.get(memberId);
        member.addProperty("full_access", true);
        member.addProperty("able_to_access_international_dancer_page", true);
        member.remove("is_cancelled");
        return new JsonObject();
    }

    /**
     * "active" once a purchase of the member is verified, else "pending". The password field takes
     * the member's password or the token of one of the member's sessions.
     */
    private static JsonObject signUpStatus(Map<String, String> form) throws Backend.Refusal {
        JsonObject member = Backend.byEmail(form.getOrDefault("email", ""));
        String secret = form.getOrDefault("password", "");
        if (member == null) throw new Backend.Refusal(401, "Invalid email or password.");
        int id = member.get("id").getAsInt();
        boolean own = member.get("password").getAsString().equals(secret)
                || Integer.valueOf(id).equals(Backend.sessions.get(secret));
        if (!own) throw new Backend.Refusal(401, "Invalid email or password.");
        boolean active = purchases.values().stream().anyMatch(p -> p.get("member_id").getAsInt() == id);
        String token = UUID.randomUUID().toString();
        Backend.sessions.put(token, id);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", active ? "active" : "pending");
        answer.addProperty("id", id);
        answer.addProperty("email", member.get("email").getAsString());
        answer.addProperty("token", token);
        return answer;
    }

    /** A cancelled member's credentials give a session and the token for the reactivation purchase. */
    private static JsonObject reactivate(Map<String, String> form) throws Backend.Refusal {
        JsonObject member = Backend.byEmail(form.getOrDefault("email", ""));
        if (member == null || !member.get("password").getAsString().equals(form.getOrDefault("android", ""))) {
            throw new Backend.Refusal(401, "Invalid email or password.");
        }
        if (!member.has("is_cancelled") || !member.get("is_cancelled").getAsBoolean()) throw new Backend.Refusal(422, "This membership is not cancelled.");
        int id = member.get("id").getAsInt();
        String token = UUID.randomUUID().toString();
        Backend.sessions.put(token, id);
        String restoreToken = UUID.randomUUID().toString();
        restoreTokens.put(restoreToken, id);
        JsonObject answer = new JsonObject();
        answer.addProperty("email", member.get("email").getAsString());
        answer.addProperty("token", token);
        answer.addProperty("restore_token", restoreToken);
        return answer;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }
}
