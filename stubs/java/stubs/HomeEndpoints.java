/*
 * Answers the class and resource requests that Backend.route passes on, returning null for any
 * method and path not its own so the next handler gets a turn. seed() must run after the server
 * exists, since Backend.seedData fills in the listening address; it drops all per-member state and
 * takes the seeding moment as the zero for live-class times. Per-member sets and progress maps are
 * created on first use by set() and progresses(), and video() combines them with the seed's
 * styles, instructors, levels and categories. Requests reach route() under the Backend.class lock,
 * which the public test readers also take.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Classes and resources for home and the class screens (app.network.api.VideoApi and ResourceService):
 * home info, the class list with its filters and pages, one class, watch progress, watch list, popular
 * classes, styles, collections, categories, instructors, favourites, filters, live (zoom) classes and
 * their RSVPs, views and history. Seeded from seed.json ("videos", "styles", "instructors",
 * "collections", "categories", "zoom_classes", "instructor_playlists" (by instructor id), "banners", "durations", "levels", and "member_classes": each member's seeded bookmarks, favourites
 * and progress); every member's
 * bookmarks, favourites, progress, history and RSVPs are kept in memory.
 */
public final class HomeEndpoints {
    private static final Pattern VIDEO = Pattern.compile("/v3/videos/(\\d+)");
    private static final Pattern PROGRESS = Pattern.compile("/v3/videos/(\\d+)/video_progresses");
    private static final Pattern TRACK_VIEW = Pattern.compile("/v1/videos/(\\d+)/track_view");
    private static final Pattern HISTORY = Pattern.compile("/v1/videos/(\\d+)/add_to_history_list");
    private static final Pattern WATCH_LIST = Pattern.compile("/v3/watch_lists/(\\d+)");
    private static final Pattern INSTRUCTOR = Pattern.compile("/v3/instructors/(\\d+)");
    private static final Pattern FAVORITE = Pattern.compile("/v3/favorites/(\\d+)");
    private static final Pattern ZOOM_VIDEO = Pattern.compile("/v3/zoom_videos/(\\d+)");
    private static final Pattern RSVP = Pattern.compile("/v3/zoom_class_rsvps/(\\d+)");

    private static JsonObject seed;
    private static final Map<Integer, JsonObject> videos = new LinkedHashMap<>();
    private static final Map<Integer, JsonObject> zoomClasses = new LinkedHashMap<>();
    private static final Map<Integer, Set<Integer>> bookmarks = new HashMap<>();
    private static final Map<Integer, Set<String>> favorites = new HashMap<>();
    private static final Map<Integer, Map<Integer, double[]>> progress = new HashMap<>();
    private static final Map<Integer, Set<Integer>> history = new HashMap<>();
    private static final Map<Integer, Set<Integer>> rsvps = new HashMap<>();
    private static long seededAt;

    private HomeEndpoints() {}

    /** Fresh seed data; Backend.start calls it through seed(). */
    static void seed() throws IOException {
        seed = Backend.seedData();
        videos.clear();
        zoomClasses.clear();
        bookmarks.clear();
        favorites.clear();
        progress.clear();
        history.clear();
        rsvps.clear();
        seededAt = System.currentTimeMillis() / 1000;
        seed.getAsJsonArray("videos").forEach(v -> videos.put(id(v), v.getAsJsonObject().deepCopy()));
        seed.getAsJsonArray("zoom_classes").forEach(z -> zoomClasses.put(id(z), z.getAsJsonObject().deepCopy()));
        // Members' seeded state: bookmarks, favourites and progress ([current_time, version], as the app sends it).
        seed.getAsJsonArray("member_classes").forEach(m -> {
            JsonObject member = m.getAsJsonObject();
            int memberId = member.get("member_id").getAsInt();
            if (member.has("bookmarks")) member.getAsJsonArray("bookmarks").forEach(b -> set(bookmarks, memberId).add(b.getAsInt()));
            if (member.has("favorites")) member.getAsJsonArray("favorites").forEach(f -> set(favorites, memberId).add(f.getAsString()));
            if (member.has("progress")) member.getAsJsonObject("progress").entrySet().forEach(e -> {
                JsonArray at = e.getValue().getAsJsonArray();
                progresses(memberId).put(Integer.parseInt(e.getKey()), new double[] {at.get(0).getAsDouble(), at.get(1).getAsDouble()});
            });
        });
    }

    static Object route(String method, String path, HttpExchange ex) throws Backend.Refusal, IOException {
        Matcher m;
        switch (method + " " + path) {
            case "GET /v3/home": return home(Backend.member(ex));
            case "GET /v3/filters": return filters();
            case "GET /v3/videos": return videoList(Backend.member(ex), ex);
            case "GET /v3/curated_classes": return curated(query(ex, "type"), memberId(ex));
            case "GET /v3/popular_classes": {
                int memberId = memberId(ex);
                List<JsonObject> popular = videos.values().stream()
                        .sorted(Comparator.comparingInt((JsonObject v) -> -v.get("views").getAsInt()))
                        .collect(Collectors.toList());
                return page(popular.stream().map(v -> video(v, memberId)).collect(Collectors.toList()), ex);
            }
            case "GET /v3/search/videos": {
                int memberId = memberId(ex);
                String query = lower(query(ex, "query"));
                return array(videos.values().stream()
                        .filter(v -> query == null || matches(v, query))
                        .map(v -> video(v, memberId)).collect(Collectors.toList()));
            }
            case "POST /v3/watch_lists": {
                int videoId = Backend.body(ex).get("id").getAsInt();
                knownVideo(videoId);
                set(bookmarks, memberId(ex)).add(videoId);
                return new JsonObject();
            }
            case "GET /v3/styles": return resources("styles", "style", ex, true);
            case "GET /v3/collections": return resources("collections", "collection", ex, true);
            case "GET /v3/categories": return resources("categories", "video_type", ex, true);
            case "GET /v3/instructors": return resources("instructors", "instructor", ex, false);
            case "POST /v3/favorites": {
                JsonObject body = Backend.body(ex);
                String key = favoriteKey(body.get("resource_name").getAsString(), body.get("resource_id").getAsInt());
                set(favorites, memberId(ex)).add(key);
                return new JsonObject();
            }
            case "GET /v3/zoom_videos": return zoomSchedule(memberId(ex));
            case "POST /v3/zoom_class_rsvps/": {
                int memberId = memberId(ex);
                int classId = Backend.body(ex).get("zoom_class_id").getAsInt();
                JsonObject zoom = knownZoom(classId);
                if (set(rsvps, memberId).contains(classId)) return new JsonObject();
                if (attendees(classId) >= zoom.get("capacity").getAsInt()) {
                    throw new Backend.Refusal(422, "This class is full.");
                }
                set(rsvps, memberId).add(classId);
                return new JsonObject();
            }
            default:
        }
        if ((m = PROGRESS.matcher(path)).matches()) {
            int memberId = memberId(ex);
            int videoId = knownVideo(Integer.parseInt(m.group(1)));
            if (method.equals("POST")) {
                JsonObject body = Backend.body(ex);
                progresses(memberId).put(videoId, new double[] {body.get("current_time").getAsDouble(), body.get("version").getAsDouble()});
                return new JsonObject();
            }
            double[] at = progresses(memberId).get(videoId);
            JsonObject answer = new JsonObject();
            answer.addProperty("current_time", at == null ? 0.0 : at[0]);
            answer.addProperty("progress", fraction(at, videos.get(videoId)));
            answer.addProperty("version", at == null ? 0.0 : at[1]);
            return answer;
        }
        if (method.equals("GET") && (m = VIDEO.matcher(path)).matches()) {
            int memberId = memberId(ex);
            JsonObject v = videos.get(knownVideo(Integer.parseInt(m.group(1))));
            JsonObject answer = video(v, memberId);
            // The classes of the same style, for the detail's related row.
            answer.add("related_videos", array(videos.values().stream()
                    .filter(o -> o != v && o.get("genre").getAsInt() == v.get("genre").getAsInt())
                    .map(o -> video(o, memberId)).collect(Collectors.toList())));
            return answer;
        }
        if (method.equals("POST") && (m = TRACK_VIEW.matcher(path)).matches()) {
            memberId(ex);
            JsonObject v = videos.get(knownVideo(Integer.parseInt(m.group(1))));
            v.addProperty("views", v.get("views").getAsInt() + 1);
            return new JsonObject();
        }
        if (method.equals("POST") && (m = HISTORY.matcher(path)).matches()) {
            set(history, memberId(ex)).add(knownVideo(Integer.parseInt(m.group(1))));
            return new JsonObject();
        }
        if (method.equals("DELETE") && (m = WATCH_LIST.matcher(path)).matches()) {
            set(bookmarks, memberId(ex)).remove(Integer.parseInt(m.group(1)));
            return new JsonObject();
        }
        if (method.equals("GET") && (m = INSTRUCTOR.matcher(path)).matches()) {
            int memberId = memberId(ex);
            int instructorId = Integer.parseInt(m.group(1));
            JsonObject instructor = find("instructors", instructorId);
            if (instructor == null) throw new Backend.Refusal(404, "No such instructor.");
            JsonObject answer = resource(instructor, "instructor", memberId);
            JsonElement playlists = seed.getAsJsonObject("instructor_playlists").get(String.valueOf(instructorId));
            answer.add("playlists", playlists != null ? playlists.deepCopy() : new JsonArray());
            answer.add("zoom_videos", array(zoomClasses.values().stream()
                    .filter(z -> z.get("instructor_id").getAsInt() == instructorId)
                    .map(z -> zoom(z, memberId)).collect(Collectors.toList())));
            return answer;
        }
        if (method.equals("DELETE") && (m = FAVORITE.matcher(path)).matches()) {
            String name = query(ex, "resource_name");
            set(favorites, memberId(ex)).remove(favoriteKey(name, Integer.parseInt(m.group(1))));
            return new JsonObject();
        }
        if (method.equals("GET") && (m = ZOOM_VIDEO.matcher(path)).matches()) {
            return zoom(knownZoom(Integer.parseInt(m.group(1))), memberId(ex));
        }
        if (method.equals("DELETE") && (m = RSVP.matcher(path)).matches()) {
            set(rsvps, memberId(ex)).remove(Integer.parseInt(m.group(1)));
            return new JsonObject();
        }
        return null;
    }

    /** The member's home: every row built from the seed and the member's own state. */
    private static JsonObject home(JsonObject member) {
        int memberId = id(member);
        List<JsonObject> all = new ArrayList<>(videos.values());
        Set<Integer> favoriteInstructors = set(favorites, memberId).stream()
                .filter(k -> k.startsWith("instructor:")).map(k -> Integer.parseInt(k.substring(11)))
                .collect(Collectors.toSet());
        JsonObject home = new JsonObject();
        home.add("zoom_videos", array(zoomClasses.values().stream()
                .filter(z -> startTime(z) + z.get("length_minutes").getAsLong() * 60 >= now())
                .map(z -> zoom(z, memberId)).collect(Collectors.toList())));
        home.add("in_progress_videos", videos(all, v -> {
            double[] at = progresses(memberId).get(id(v));
            return at != null && fraction(at, v) < 1.0;
        }, memberId));
        home.add("favorite_videos", videos(all, v -> set(bookmarks, memberId).contains(id(v)), memberId));
        home.add("styles", resources("styles", "style", memberId));
        home.add("instructors", resources("instructors", "instructor", memberId));
        // Recommended: the member's level, not yet taken.
        int level = member.has("user_level") ? member.getAsJsonObject("user_level").get("id").getAsInt() : -1;
        home.add("recommended_videos", videos(all, v -> v.get("level_id").getAsInt() == level
                && !set(history, memberId).contains(id(v)), memberId));
        home.add("favorite_instructor_videos", videos(all,
                v -> favoriteInstructors.contains(v.get("artist_id").getAsInt()), memberId));
        home.add("collections", resources("collections", "collection", memberId));
        List<JsonObject> latest = new ArrayList<>(all);
        latest.sort(Comparator.comparing((JsonObject v) -> v.get("created_at").getAsString()).reversed());
        home.add("latest_videos", videos(latest.subList(0, Math.min(10, latest.size())), v -> true, memberId));
        List<JsonObject> popular = new ArrayList<>(all);
        popular.sort(Comparator.comparingInt((JsonObject v) -> -v.get("views").getAsInt()));
        home.add("popular_videos", videos(popular.subList(0, Math.min(10, popular.size())), v -> true, memberId));
        home.add("featured_banners", seed.getAsJsonArray("banners").deepCopy());
        return home;
    }

    private static JsonObject filters() {
        JsonObject filters = new JsonObject();
        filters.add("video_types", plain("categories"));
        filters.add("styles", plain("styles"));
        filters.add("user_levels", seed.getAsJsonArray("levels").deepCopy());
        filters.add("durations", seed.getAsJsonArray("durations").deepCopy());
        return filters;
    }

    /** v3/videos: the filters the app sends, newest first, a page at a time (or only the count). */
    private static JsonObject videoList(JsonObject member, HttpExchange ex) {
        int memberId = id(member);
        Set<Integer> styles = ints(ex, "style_ids[]");
        Set<Integer> levels = ints(ex, "level_ids[]");
        Set<String> durations = new LinkedHashSet<>(queries(ex, "durations[]"));
        Set<Integer> artists = ints(ex, "artist_ids[]");
        Set<Integer> types = ints(ex, "video_type_ids[]");
        Set<Integer> collections = ints(ex, "collection_ids[]");
        boolean bookmarked = "true".equals(query(ex, "bookmarked_classes"));
        boolean taken = "true".equals(query(ex, "taken_classes"));
        // belong_to_series: the app can show classes that belong to a series; without it they are left out.
        boolean series = "true".equals(query(ex, "belong_to_series"));
        String query = lower(query(ex, "query"));
        List<JsonObject> found = videos.values().stream()
                .filter(v -> styles.isEmpty() || styles.contains(v.get("genre").getAsInt()))
                .filter(v -> levels.isEmpty() || levels.contains(v.get("level_id").getAsInt()))
                .filter(v -> durations.isEmpty() || durations.stream().anyMatch(d -> inBucket(v, d)))
                .filter(v -> artists.isEmpty() || artists.contains(v.get("artist_id").getAsInt()))
                .filter(v -> types.isEmpty() || intList(v, "video_type_ids").stream().anyMatch(types::contains))
                .filter(v -> collections.isEmpty() || intList(v, "collection_ids").stream().anyMatch(collections::contains))
                .filter(v -> !bookmarked || set(bookmarks, memberId).contains(id(v)))
                .filter(v -> !taken || set(history, memberId).contains(id(v)))
                .filter(v -> series || !(v.has("is_video_in_series") && v.get("is_video_in_series").getAsBoolean()))
                .filter(v -> query == null || matches(v, query))
                .sorted(Comparator.comparing((JsonObject v) -> v.get("created_at").getAsString()).reversed())
                .collect(Collectors.toList());
        JsonObject answer = new JsonObject();
        answer.addProperty("videos_count", found.size());
        if ("true".equals(query(ex, "count"))) {
            answer.add("videos", new JsonArray());
        } else {
            answer.add("videos", page(found.stream().map(v -> video(v, memberId)).collect(Collectors.toList()), ex));
        }
        return answer;
    }

    /** Styles, collections, categories or instructors: searched, with the member's favourites, paged when asked. */
    private static JsonArray resources(String kind, String name, HttpExchange ex, boolean filterable) throws Backend.Refusal {
        int memberId = memberId(ex);
        String query = lower(query(ex, "query"));
        String filterId = filterable ? query(ex, "filter_id") : null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(kind)) {
            JsonObject r = e.getAsJsonObject();
            if (query != null && !r.get("name").getAsString().toLowerCase(Locale.ROOT).contains(query)) continue;
            if (filterId != null && id(r) != Integer.parseInt(filterId)) continue;
            found.add(resource(r, name, memberId));
        }
        return page(found, ex);
    }

    private static JsonArray resources(String kind, String name, int memberId) {
        JsonArray all = new JsonArray();
        seed.getAsJsonArray(kind).forEach(e -> all.add(resource(e.getAsJsonObject(), name, memberId)));
        return all;
    }

    private static JsonObject resource(JsonObject r, String name, int memberId) {
        JsonObject copy = r.deepCopy();
        copy.addProperty("is_favored", set(favorites, memberId).contains(favoriteKey(name, id(r))));
        return copy;
    }

    private static JsonArray plain(String kind) {
        return seed.getAsJsonArray(kind).deepCopy();
    }

    /** A class as the app's Video reads it: the member's bookmark and progress, the style and instructor by name. */
    private static JsonObject video(JsonObject v, int memberId) {
        JsonObject copy = v.deepCopy();
        copy.addProperty("favorite", set(bookmarks, memberId).contains(id(v)));
        copy.addProperty("progress", fraction(progresses(memberId).get(id(v)), v));
        JsonObject style = find("styles", v.get("genre").getAsInt());
        copy.add("genre", style.deepCopy());
        copy.addProperty("genre_name", style.get("name").getAsString());
        copy.addProperty("artist_name", find("instructors", v.get("artist_id").getAsInt()).get("name").getAsString());
        JsonObject level = find("levels", v.get("level_id").getAsInt());
        copy.addProperty("level_names", level.get("name").getAsString());
        JsonArray types = new JsonArray();
        intList(v, "video_type_ids").forEach(t -> types.add(find("categories", t).deepCopy()));
        copy.add("video_types", types);
        if (types.size() > 0) copy.add("video_type", types.get(0));
        return copy;
    }

    private static JsonArray videos(List<JsonObject> from, Predicate<JsonObject> which, int memberId) {
        return array(from.stream().filter(which).map(v -> video(v, memberId)).collect(Collectors.toList()));
    }

    /** The classes seed.json curates under the type (the cancellation flow's offers), with their collection. */
    private static JsonObject curated(String type, int memberId) throws Backend.Refusal {
        JsonObject curated = seed.getAsJsonObject("curated_classes");
        if (type == null || !curated.has(type)) throw new Backend.Refusal(404, "No curated classes of this type.");
        JsonObject offering = curated.getAsJsonObject(type);
        List<Integer> ids = intList(offering, "video_ids");
        JsonObject answer = new JsonObject();
        answer.add("collection", resource(find("collections", offering.get("collection_id").getAsInt()), "collection", memberId));
        answer.add("videos", videos(ids.stream().map(videos::get).collect(Collectors.toList()), v -> true, memberId));
        return answer;
    }

    /** A live class as the app's ZoomVideo reads it; times are seconds from the moment of seeding. */
    private static JsonObject zoom(JsonObject z, int memberId) {
        JsonObject copy = z.deepCopy();
        long start = startTime(z);
        copy.addProperty("start_time", start);
        copy.addProperty("end_time", start + z.get("length_minutes").getAsLong() * 60);
        copy.addProperty("registered", set(rsvps, memberId).contains(id(z)));
        copy.addProperty("full_capacity", attendees(id(z)) >= z.get("capacity").getAsInt());
        JsonObject instructor = find("instructors", z.get("instructor_id").getAsInt());
        copy.addProperty("artist", instructor.get("name").getAsString());
        copy.addProperty("headshot", instructor.get("headshot").getAsString());
        return copy;
    }

    private static JsonObject zoomSchedule(int memberId) {
        JsonArray today = new JsonArray();
        JsonArray week = new JsonArray();
        JsonArray later = new JsonArray();
        for (JsonObject z : zoomClasses.values()) {
            long startsIn = startTime(z) - now();
            if (startTime(z) + z.get("length_minutes").getAsLong() * 60 < now()) continue;
            (startsIn < 24 * 3600 ? today : startsIn < 7 * 24 * 3600 ? week : later).add(zoom(z, memberId));
        }
        JsonObject answer = new JsonObject();
        answer.add("today_classes", today);
        answer.add("this_week_classes", week);
        answer.add("more_upcoming_classes", later);
        return answer;
    }

    private static long startTime(JsonObject z) {
        return seededAt + z.get("starts_in_minutes").getAsLong() * 60;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static int attendees(int classId) {
        JsonObject zoom = zoomClasses.get(classId);
        int seeded = zoom.has("registered_count") ? zoom.get("registered_count").getAsInt() : 0;
        return seeded + (int) rsvps.values().stream().filter(s -> s.contains(classId)).count();
    }

    /** Watched share of a class: the position the app sent (seconds) over the class's length. */
    private static double fraction(double[] at, JsonObject v) {
        if (at == null) return 0.0;
        return Math.min(1.0, at[0] / (v.get("length_minutes").getAsInt() * 60.0));
    }

    /** A duration bucket "min-max" (minutes) holds the class when its length falls inside. */
    private static boolean inBucket(JsonObject v, String bucket) {
        String[] bounds = bucket.split("-");
        int minutes = v.get("length_minutes").getAsInt();
        return minutes >= Integer.parseInt(bounds[0]) && minutes < Integer.parseInt(bounds[1]);
    }

    private static boolean matches(JsonObject v, String query) {
        return v.get("title").getAsString().toLowerCase(Locale.ROOT).contains(query)
                || find("instructors", v.get("artist_id").getAsInt()).get("name").getAsString().toLowerCase(Locale.ROOT).contains(query)
                || find("styles", v.get("genre").getAsInt()).get("name").getAsString().toLowerCase(Locale.ROOT).contains(query);
    }

    /** One page when the request names one (page, per_page; paginate=false asks for all). */
    private static JsonArray page(List<JsonObject> all, HttpExchange ex) {
        String page = query(ex, "page");
        String perPage = query(ex, "per_page");
        if (page == null || perPage == null || "false".equals(query(ex, "paginate"))) return array(all);
        int size = Integer.parseInt(perPage);
        int from = Math.min(all.size(), (Integer.parseInt(page) - 1) * size);
        return array(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    private static String favoriteKey(String name, int id) {
        return name + ":" + id;
    }

    private static JsonObject find(String kind, int id) {
        for (JsonElement e : seed.getAsJsonArray(kind)) {
            if (id(e) == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static int knownVideo(int id) throws Backend.Refusal {
        if (!videos.containsKey(id)) throw new Backend.Refusal(404, "No such class.");
        return id;
    }

    private static JsonObject knownZoom(int id) throws Backend.Refusal {
        JsonObject zoom = zoomClasses.get(id);
        if (zoom == null) throw new Backend.Refusal(404, "No such live class.");
        return zoom;
    }

    private static int memberId(HttpExchange ex) throws Backend.Refusal {
        return id(Backend.member(ex));
    }

    private static int id(JsonElement e) {
        return e.getAsJsonObject().get("id").getAsInt();
    }

    private static <T> Set<T> set(Map<Integer, Set<T>> byMember, int memberId) {
        return byMember.computeIfAbsent(memberId, k -> new LinkedHashSet<>());
    }

    private static Map<Integer, double[]> progresses(int memberId) {
        return progress.computeIfAbsent(memberId, k -> new HashMap<>());
    }

    private static List<Integer> intList(JsonObject o, String key) {
        List<Integer> list = new ArrayList<>();
        if (o.has(key)) o.getAsJsonArray(key).forEach(e -> list.add(e.getAsInt()));
        return list;
    }

    private static Set<Integer> ints(HttpExchange ex, String name) {
        return queries(ex, name).stream().map(Integer::parseInt).collect(Collectors.toSet());
    }

    private static String lower(String s) {
        return s == null || s.isEmpty() ? null : s.toLowerCase(Locale.ROOT);
    }

    /** The member's bookmarked classes, in the order they were bookmarked, as the app's Video reads them. */
    static List<JsonObject> bookmarked(int memberId) {
        return set(bookmarks, memberId).stream().map(id -> video(videos.get(id), memberId)).collect(Collectors.toList());
    }

    /** The member's classes watched to the end (their recorded progress reached the class's length). */
    static List<JsonObject> completed(int memberId) {
        return videos.values().stream().filter(v -> fraction(progresses(memberId).get(id(v)), v) >= 1.0)
                .map(v -> video(v, memberId)).collect(Collectors.toList());
    }

    /** One class as the app's Video reads it for the member; null when the stub has no such class. */
    static JsonObject classFor(int videoId, int memberId) {
        return videos.containsKey(videoId) ? video(videos.get(videoId), memberId) : null;
    }

    /** The member's favourites of one kind (kind "styles", name "style"), as home lists that kind. */
    static JsonArray favoriteResources(String kind, String name, int memberId) {
        JsonArray favored = new JsonArray();
        resources(kind, name, memberId).forEach(r -> {
            if (r.getAsJsonObject().get("is_favored").getAsBoolean()) favored.add(r);
        });
        return favored;
    }

    /** For tests: the member's bookmarked classes and favourites ("style:3"), as the stub holds them. */
    public static Set<Integer> bookmarksOf(int memberId) {
        synchronized (Backend.class) {
            return new LinkedHashSet<>(set(bookmarks, memberId));
        }
    }

    public static Set<String> favoritesOf(int memberId) {
        synchronized (Backend.class) {
            return new LinkedHashSet<>(set(favorites, memberId));
        }
    }

    /** For tests: the live classes the member holds an RSVP for. */
    public static Set<Integer> rsvpsOf(int memberId) {
        synchronized (Backend.class) {
            return new LinkedHashSet<>(set(rsvps, memberId));
        }
    }

    /** For tests: the member's saved positions (current_time, seconds) by class, and the classes in the member's history. */
    public static Map<Integer, Double> positionsOf(int memberId) {
        synchronized (Backend.class) {
            Map<Integer, Double> positions = new HashMap<>();
            progresses(memberId).forEach((videoId, at) -> positions.put(videoId, at[0]));
            return positions;
        }
    }

    public static Set<Integer> historyOf(int memberId) {
        synchronized (Backend.class) {
            return new LinkedHashSet<>(set(history, memberId));
        }
    }

    /** Every value of a query key, repeated keys included (style_ids[]=1&style_ids[]=2). */
    static List<String> queries(HttpExchange ex, String name) {
        List<String> values = new ArrayList<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals(name)) {
                values.add(URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static String query(HttpExchange ex, String name) {
        List<String> values = queries(ex, name);
        return values.isEmpty() ? null : values.get(0);
    }
}
