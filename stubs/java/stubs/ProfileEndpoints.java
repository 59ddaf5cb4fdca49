package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The profile and membership endpoints of UserService: overview, favourites, badges, watchlist,
 * completed classes, the profile update (multipart; an avatar's bytes go to Backend, which serves them),
 * subscription, billings, card update, cancellation or downgrade, coupon and reactivation, and a studio
 * member's assignments (VideoApi). The watchlist, favourites and completed classes are the member's state
 * that HomeEndpoints keeps; streaks, badges and the plan come from the "profile" key of seed.json,
 * assignments from "assignments"; what the member changes is kept here in memory.
 */
final class ProfileEndpoints {
    private static final Pattern USER = Pattern.compile("/v1/users/(\\d+)");

    /** Member id to that member's profile content (streaks, badges, favourites, lists, plan). */
    static final Map<Integer, JsonObject> profiles = new HashMap<>();
    /** Setup intents handed out, client secret to member id. */
    static final Map<String, Integer> setupIntents = new HashMap<>();
    static final List<String> coupons = new ArrayList<>();
    /** The studio members' assignments: member, class and due date. */
    private static final List<JsonObject> assignments = new ArrayList<>();

    private ProfileEndpoints() {}

    static void seed() throws IOException {
        profiles.clear();
        setupIntents.clear();
        coupons.clear();
        assignments.clear();
        JsonObject seed = Backend.seedData();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("profile").entrySet()) {
            profiles.put(Integer.parseInt(e.getKey()), e.getValue().getAsJsonObject());
        }
        seed.getAsJsonArray("coupons").forEach(c -> coupons.add(c.getAsString()));
        seed.getAsJsonArray("assignments").forEach(a -> assignments.add(a.getAsJsonObject()));
    }

    static Object route(String method, String path, HttpExchange exchange) throws Backend.Refusal, IOException {
        switch (method + " " + path) {
            case "GET /v1/profile/overview": return overview(Backend.member(exchange));
            case "GET /v1/profile/favorites": return favorites(Backend.member(exchange));
            case "GET /v1/profile/badges_groups": return profile(Backend.member(exchange)).get("badges_groups");
            case "GET /v1/profile/watchlist":
                return page(HomeEndpoints.bookmarked(id(Backend.member(exchange))), exchange);
            case "GET /v1/profile/completed_classes":
                return page(HomeEndpoints.completed(id(Backend.member(exchange))), exchange);
            case "GET /v3/assignments": return assignments(Backend.member(exchange), exchange);
            case "GET /v3/assignment_filters": return assignmentFilters(Backend.member(exchange));
            case "GET /v1/users/subscription": return subscription(Backend.member(exchange));
            case "GET /v1/users/billings": return billings(Backend.member(exchange));
            case "GET /v1/users/stripe_setup_intent": return setupIntent(Backend.member(exchange));
            case "PUT /v1/users/stripe_payment": return updateCard(Backend.member(exchange), Backend.body(exchange));
            case "POST /v1/users/subscription/downgrade":
                return downgrade(Backend.member(exchange), Backend.body(exchange));
            case "POST /v1/users/subscription/coupon":
                return applyCoupon(Backend.member(exchange), Backend.body(exchange));
            case "POST /v1/users/subscription/reactivate": return reactivate(Backend.member(exchange));
            default:
        }
        Matcher user = USER.matcher(path);
        if (method.equals("PUT") && user.matches()) {
            return updateProfile(Backend.own(exchange, user.group(1)), exchange);
        }
        return null;
    }

    private static JsonObject profile(JsonObject member) {
        return profiles.computeIfAbsent(member.get("id").getAsInt(), id -> new JsonObject());
    }

    private static JsonArray list(JsonObject profile, String key) {
        if (!profile.has(key)) profile.add(key, new JsonArray());
        return profile.getAsJsonArray(key);
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    private static int id(JsonObject member) {
        return member.get("id").getAsInt();
    }

    /**
     * The overview is worked out from the member and what the stub holds for them: classes taken and hours from the
     * classes watched to the end, favourites and watchlist from home's; streaks and badges are the member's seed.
     */
    private static JsonObject overview(JsonObject member) {
        JsonObject profile = profile(member);
        List<JsonObject> completed = HomeEndpoints.completed(id(member));
        int minutes = 0;
        for (JsonObject video : completed) minutes += video.get("length_minutes").getAsInt();
        JsonArray recentBadges = new JsonArray();
        for (JsonElement group : list(profile, "badges_groups")) {
            for (JsonElement badge : group.getAsJsonObject().getAsJsonArray("badges")) {
                if (badge.getAsJsonObject().get("count").getAsInt() > 0 && recentBadges.size() < 4) recentBadges.add(badge);
            }
        }
        JsonObject favorites = favorites(member);
        boolean hasFavorites = false;
        for (Map.Entry<String, JsonElement> e : favorites.entrySet()) {
            hasFavorites |= e.getValue().getAsJsonArray().size() > 0;
        }
        JsonObject account = new JsonObject();
        account.addProperty("avatar", text(member, "avatar"));
        account.addProperty("first_name", text(member, "first_name"));
        account.addProperty("last_name", text(member, "last_name"));
        account.addProperty("profile_name", text(member, "profile_name"));
        account.addProperty("created_at", text(member, "created_at"));
        account.addProperty("classes_taken", completed.size());
        account.addProperty("classes_hours", String.format("%.1f", minutes / 60.0));
        account.add("recent_badges", recentBadges);
        account.addProperty("has_favorites", hasFavorites);
        account.addProperty("has_watchlist", !HomeEndpoints.bookmarked(id(member)).isEmpty());
        JsonArray instructors = new JsonArray();
        for (JsonElement instructor : favorites.getAsJsonArray("favorite_artists")) {
            if (instructors.size() < 4) instructors.add(instructor);
        }
        JsonObject answer = new JsonObject();
        answer.add("streaks", profile.has("streaks") ? profile.get("streaks") : new JsonObject());
        answer.add("account_overview", account);
        answer.add("favorite_instructors", instructors);
        return answer;
    }

    /** The member's favourites by kind, as home's favourite toggles left them. */
    private static JsonObject favorites(JsonObject member) {
        JsonObject answer = new JsonObject();
        answer.add("favorite_styles", HomeEndpoints.favoriteResources("styles", "style", id(member)));
        answer.add("favorite_collections", HomeEndpoints.favoriteResources("collections", "collection", id(member)));
        answer.add("favorite_artists", HomeEndpoints.favoriteResources("instructors", "instructor", id(member)));
        answer.add("favorite_categories", HomeEndpoints.favoriteResources("categories", "video_type", id(member)));
        return answer;
    }

    /** One page of a list, page numbers from 1. */
    private static JsonArray page(List<JsonObject> all, HttpExchange exchange) {
        String pageText = Backend.query(exchange, "page");
        String perPageText = Backend.query(exchange, "per_page");
        int page = pageText == null ? 1 : Integer.parseInt(pageText);
        int perPage = perPageText == null ? 20 : Integer.parseInt(perPageText);
        JsonArray answer = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(all.size(), page * perPage); i++) answer.add(all.get(i));
        return answer;
    }

    /** The member's assignments with their class and a status from the member's progress on it. */
    private static List<JsonObject> assignmentsOf(JsonObject member) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject assignment : assignments) {
            if (assignment.get("member_id").getAsInt() != id(member)) continue;
            JsonObject video = HomeEndpoints.classFor(assignment.get("video_id").getAsInt(), id(member));
            double progress = video.get("progress").getAsDouble();
            JsonObject answer = new JsonObject();
            answer.add("id", assignment.get("id"));
            answer.add("due_date", assignment.get("due_date"));
            answer.addProperty("progress", progress);
            answer.addProperty("is_complete", progress >= 1.0);
            answer.addProperty("status", progress >= 1.0 ? "complete" : progress > 0 ? "in_progress" : "not_started");
            answer.add("video", video);
            found.add(answer);
        }
        return found;
    }

    /** v3/assignments: filtered by the classes' styles (style_ids[]) and statuses, a page or the count. */
    private static Object assignments(JsonObject member, HttpExchange exchange) {
        List<String> styles = HomeEndpoints.queries(exchange, "style_ids[]");
        List<String> statuses = HomeEndpoints.queries(exchange, "statuses");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject assignment : assignmentsOf(member)) {
            String style = assignment.getAsJsonObject("video").getAsJsonObject("genre").get("id").getAsString();
            if (!styles.isEmpty() && !styles.contains(style)) continue;
            if (!statuses.isEmpty() && !statuses.contains(assignment.get("status").getAsString())) continue;
            found.add(assignment);
        }
        if ("true".equals(Backend.query(exchange, "count"))) {
            JsonObject count = new JsonObject();
            count.addProperty("assignments_count", found.size());
            return count;
        }
        return page(found, exchange);
    }

    /** The styles of the member's assigned classes and the statuses an assignment can have. */
    private static JsonObject assignmentFilters(JsonObject member) {
        JsonArray styles = new JsonArray();
        for (JsonObject assignment : assignmentsOf(member)) {
            JsonObject style = assignment.getAsJsonObject("video").getAsJsonObject("genre");
            if (!styles.contains(style)) styles.add(style);
        }
        JsonArray statuses = new JsonArray();
        for (String value : new String[] {"not_started", "in_progress", "complete"}) {
            JsonObject status = new JsonObject();
            status.addProperty("name", value);
            status.addProperty("value", value);
            statuses.add(status);
        }
        JsonObject answer = new JsonObject();
        answer.add("genres", styles);
        answer.add("statuses", statuses);
        return answer;
    }

    /**
     * The member's plan as seeded (web, App Store, Google Play or complimentary, with the stores' downgrade flags); a
     * web plan can be downgraded until it is cancelled or a downgrade is requested.
     */
    private static JsonObject subscription(JsonObject member) {
        JsonObject profile = profile(member);
        JsonObject answer = new JsonObject();
        answer.addProperty("able_to_downgrade_subscription_dancer", profile.has("subscription")
                && !member.has("downgraded_at") && !profile.getAsJsonObject("subscription").has("canceled_at"));
        for (String key : new String[] {"subscription", "card", "d2c_program", "complimentary_program_dancer",
                "itunes_subscription", "able_to_downgrade_itunes_subscription_dancer", "android_subscription",
                "able_to_downgrade_android_subscription_dancer"}) {
            if (profile.has(key)) answer.add(key, profile.get(key));
        }
        return answer;
    }

    private static JsonElement billings(JsonObject member) {
        JsonObject profile = profile(member);
        return profile.has("billings") ? profile.get("billings") : new JsonObject();
    }

    private static JsonObject setupIntent(JsonObject member) {
        String secret = "seti_" + UUID.randomUUID().toString().replace("-", "") + "_secret_"
                + UUID.randomUUID().toString().replace("-", "");
        setupIntents.put(secret, member.get("id").getAsInt());
        JsonObject answer = new JsonObject();
        answer.addProperty("client_secret", secret);
        return answer;
    }

    /**
     * The card of a confirmed setup intent becomes the member's card; the password must match, and the setup intent
     * must be one handed to this member (a client secret is its id, "_secret_" and more), used once.
     */
    private static JsonObject updateCard(JsonObject member, JsonObject request) throws Backend.Refusal {
        if (!member.get("password").getAsString().equals(text(request, "current_password"))) {
            throw new Backend.Refusal(422, "Your current password is incorrect.");
        }
        String setupIntentId = text(request, "stripe_setup_intent_id");
        if (!setupIntents.entrySet().removeIf(e -> e.getKey().startsWith(setupIntentId + "_secret_") && e.getValue() == id(member))) {
            throw new Backend.Refusal(422, "The card could not be confirmed.");
        }
        JsonObject profile = profile(member);
        JsonObject card = profile.has("card") ? profile.getAsJsonObject("card") : new JsonObject();
        card.addProperty("stripe_card_id", setupIntentId);
        profile.add("card", card);
        member.remove("subscription_delinquent");
        return new JsonObject();
    }

    /** Cancelling ends the web plan at the end of the period; the member is then cancelled. */
    private static void cancel(JsonObject member, JsonObject subscription) {
        subscription.addProperty("canceled_at", System.currentTimeMillis() / 1000);
        subscription.addProperty("display_status", "Cancelled");
        member.addProperty("subscription_cancellation_date", subscription.get("current_period_end").getAsLong());
    }

    /** Reactivating undoes a cancellation: the plan runs on. */
    private static JsonObject reactivate(JsonObject member) throws Backend.Refusal {
        JsonObject profile = profile(member);
        if (!profile.has("subscription")) throw new Backend.Refusal(422, "There is no membership to reactivate.");
        JsonObject subscription = profile.getAsJsonObject("subscription");
        subscription.remove("canceled_at");
        subscription.addProperty("display_status", "Active");
        member.remove("subscription_cancellation_date");
        member.remove("downgraded_at");
        return new JsonObject();
    }

    /**
     * A cancellation or downgrade request, kept with its reason; a web (Stripe) plan ends at the period's end, a store
     * plan is left to its store.
     */
    private static JsonObject downgrade(JsonObject member, JsonObject request) throws Backend.Refusal {
        String reason = text(request, "reason");
        if (reason.isEmpty()) throw new Backend.Refusal(422, "Please choose a reason.");
        JsonObject profile = profile(member);
        JsonObject entry = new JsonObject();
        entry.addProperty("reason", reason);
        entry.addProperty("details", text(request, "details"));
        list(profile, "downgrade_requests").add(entry);
        member.addProperty("downgraded_at", System.currentTimeMillis() / 1000);
        if (profile.has("subscription")) cancel(member, profile.getAsJsonObject("subscription"));
        return new JsonObject();
    }

    private static JsonObject applyCoupon(JsonObject member, JsonObject request) throws Backend.Refusal {
        String coupon = text(request, "coupon");
        if (!coupons.contains(coupon)) throw new Backend.Refusal(422, "This coupon is not valid.");
        JsonObject profile = profile(member);
        for (JsonElement used : list(profile, "coupons")) {
            if (used.getAsString().equals(coupon)) throw new Backend.Refusal(422, "This coupon has already been used.");
        }
        list(profile, "coupons").add(coupon);
        return new JsonObject();
    }

    /** user[current_password] must match; other parts that came are applied. */
    private static JsonObject updateProfile(JsonObject member, HttpExchange exchange) throws Backend.Refusal, IOException {
        Map<String, byte[]> files = new HashMap<>();
        Map<String, String> parts = multipart(exchange, files);
        if (!member.get("password").getAsString().equals(parts.get("user[current_password]"))) {
            throw new Backend.Refusal(422, "Your current password is incorrect.");
        }
        String email = parts.get("user[email]");
        if (email != null && !email.isBlank()) {
            JsonObject other = Backend.byEmail(email);
            if (other != null && other != member) throw new Backend.Refusal(422, "This email address is already taken.");
            member.addProperty("email", email);
        }
        String profileName = parts.get("user[profile_name]");
        if (profileName != null && !profileName.isBlank()) member.addProperty("profile_name", profileName);
        String password = parts.get("user[password]");
        if (password != null && !password.isEmpty()) {
            if (password.length() < 8) throw new Backend.Refusal(422, "The password must have at least 8 characters.");
            member.addProperty("password", password);
        }
        String subscribed = parts.get("user[subscribed]");
        if (subscribed != null) member.addProperty("subscribed", Boolean.parseBoolean(subscribed.trim()));
        String avatar = parts.get("user[avatar]");
        if (avatar != null) {
            String path = "img/avatars/" + member.get("id").getAsString() + "/";
            Backend.uploads.put("/" + path + avatar, files.get("user[avatar]"));
            member.addProperty("avatar", Backend.baseUrl() + path + URLEncoder.encode(avatar, StandardCharsets.UTF_8).replace("+", "%20"));
        }
        JsonObject answer = Backend.visible(member);
        answer.addProperty("token", Backend.token(exchange));
        return answer;
    }

    /** The parts of a multipart/form-data body by name; a file part gives its file name. Each part's bytes go to files. */
    static Map<String, String> multipart(HttpExchange exchange, Map<String, byte[]> files) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        Map<String, String> parts = new LinkedHashMap<>();
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            parts.put(name.group(1), file.find() ? file.group(1)
                    : new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return parts;
    }
}
