package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The outside services the class detail and the player reach, served on loopback: Apple Music album
 * artwork (AppleMusicService, through the backend) and Vimeo's player config (VimeoApi, whose base URL,
 * VIMEO_BASE_URL, is the backend's "vimeo/" path by default). Their data is the "detail" key
 * of seed.json: {"apple_music_albums": [{"album_id", "url"}], "vimeo": {EMBED_CODE: [{"url", "quality",
 * "height"}]}}. Both are read-only lookups. The media those configs list are served under /media/.
 */
final class DetailEndpoints {
    private static final Pattern VIMEO_CONFIG = Pattern.compile("/vimeo/video/([^/]+)/config");
    private static JsonObject data;
    private static JsonArray videos;

    private DetailEndpoints() {}

    /** The answer for a request these services take, or null when the path is not theirs. */
    static Object route(String method, String path, HttpExchange exchange) throws Backend.Refusal {
        if (!method.equals("GET")) return null;
        if (path.equals("/v1/apple_music/albums")) return albums(Backend.query(exchange, "ids"));
        if (path.startsWith("/media/")) return media(path);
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

    /**
     * /media/NAME, the media the Vimeo configs list; each is a placeholder made here, a silent PCM WAV (4 kHz, mono,
     * 8-bit) that ExoPlayer plays with no decoder, as long as the class whose full video it is (a trailer lasts 30 s),
     * so that playing it to its end is watching the class to its end. Any other name is not found.
     */
    private static byte[] media(String path) throws Backend.Refusal {
        String embedCode = null;
        for (Map.Entry<String, JsonElement> video : data.getAsJsonObject("vimeo").entrySet()) {
            for (JsonElement file : video.getValue().getAsJsonArray()) {
                if (file.getAsJsonObject().get("url").getAsString().endsWith(path)) embedCode = video.getKey();
            }
        }
        if (embedCode == null) throw new Backend.Refusal(404, "Not found: " + path);
        int seconds = 30;
        for (JsonElement video : videos) {
            JsonElement fullVideo = video.getAsJsonObject().get("full_video_embed_code");
            if (fullVideo != null && fullVideo.getAsString().equals(embedCode)) {
                seconds = video.getAsJsonObject().get("length_minutes").getAsInt() * 60;
            }
        }
        int rate = 4000;
        int size = rate * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
        // Unsigned 8-bit samples are silent at their midpoint.
        while (wav.hasRemaining()) wav.put((byte) 0x80);
        return wav.array();
    }

    static void seed() throws IOException {
        JsonObject seed = Backend.seedData();
        data = seed.getAsJsonObject("detail");
        videos = seed.getAsJsonArray("videos");
    }
}
