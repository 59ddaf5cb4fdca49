package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The outside services the class detail and the player reach, served on loopback: Apple Music album
 * artwork (AppleMusicService, through the backend) and Vimeo's player config (VimeoApi, whose base URL
 * is the backend's "vimeo/" path when the backend is on this machine). Their data is the "detail" key
 * of seed.json: {"apple_music_albums": [{"album_id", "url"}], "vimeo": {EMBED_CODE: [{"url", "quality",
 * "height"}]}}. Both are read-only lookups.
 */
final class DetailEndpoints {
    private static final Pattern VIMEO_CONFIG = Pattern.compile("/vimeo/video/([^/]+)/config");
    private static JsonObject data;

    private DetailEndpoints() {}

    /** The answer for a request these services take, or null when the path is not theirs. */
    static Object route(String method, String path, HttpExchange exchange) {
        if (!method.equals("GET")) return null;
        if (path.equals("/v1/apple_music/albums")) return albums(query(exchange, "ids"));
        Matcher vimeo = VIMEO_CONFIG.matcher(path);
        if (vimeo.matches()) return vimeoConfig(vimeo.group(1));
        return null;
    }

    /** The albums among the comma-joined ids, in the order asked; unknown ids are left out. */
    private static JsonArray albums(String ids) {
        JsonArray answer = new JsonArray();
        if (ids == null) return answer;
        for (String id : ids.split(",")) {
            for (JsonElement album : data.getAsJsonArray("apple_music_albums")) {
                if (album.getAsJsonObject().get("album_id").getAsString().equals(id.trim())) answer.add(album);
            }
        }
        return answer;
    }

    /** Vimeo's config shape, {"request": {"files": {"progressive": [...]}}}; an unknown video has no files. */
    private static JsonObject vimeoConfig(String embedCode) {
        JsonObject files = new JsonObject();
        JsonElement progressive = data.getAsJsonObject("vimeo").get(embedCode);
        files.add("progressive", progressive != null ? progressive.deepCopy() : new JsonArray());
        JsonObject request = new JsonObject();
        request.add("files", files);
        JsonObject config = new JsonObject();
        config.add("request", request);
        return config;
    }

    static void seed() throws IOException {
        data = Backend.seedData().getAsJsonObject("detail");
    }

    private static String query(HttpExchange exchange, String name) {
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return null;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name)) return URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8);
        }
        return null;
    }
}
