package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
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
 * "height"}]}}. Both are read-only lookups. The media those configs list are served under /media/, and so are the
 * HLS streams the seed's videos name.
 */
final class DetailEndpoints {
    private static final Pattern VIMEO_CONFIG = Pattern.compile("/vimeo/video/([^/]+)/config");
    /** A class's HLS stream (seed "hls_url" master, "hls_trailer_url" trailer): its master playlist, or a file of it. */
    private static final Pattern HLS = Pattern.compile("/media/(\\d+)/(master|trailer)(\\.m3u8|/index\\.m3u8|/init\\.mp4|/(\\d+)\\.m4s)");
    /** The HLS audio: 4 kHz mono 16-bit PCM in 10 s segments of 0.1 s samples. */
    private static final int RATE = 4000, SAMPLE_FRAMES = RATE / 10, SEGMENT_SECONDS = 10;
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
    private static Object media(String path) throws Backend.Refusal {
        Matcher hls = HLS.matcher(path);
        if (hls.matches()) return hls(hls);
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

    /**
     * An HLS stream made here for a class whose seed video names it (its full length, a trailer 30 s): a master
     * playlist with one variant, that variant's media playlist, and fragmented-MP4 segments of silent raw PCM behind
     * an init segment, which ExoPlayer plays with no decoder. Any other stream or file is not found.
     */
    private static Object hls(Matcher hls) throws Backend.Refusal {
        String name = hls.group(2), file = hls.group(3);
        JsonObject video = null;
        for (JsonElement each : videos) {
            JsonElement url = each.getAsJsonObject().get(name.equals("master") ? "hls_url" : "hls_trailer_url");
            if (url != null && url.getAsString().endsWith("/media/" + hls.group(1) + "/" + name + ".m3u8")) video = each.getAsJsonObject();
        }
        if (video == null) throw new Backend.Refusal(404, "Not found: " + hls.group());
        int seconds = name.equals("master") ? video.get("length_minutes").getAsInt() * 60 : 30;
        int segments = (seconds + SEGMENT_SECONDS - 1) / SEGMENT_SECONDS;
        if (file.equals(".m3u8")) return "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=" + RATE * 16 + "\n" + name + "/index.m3u8\n";
        if (file.equals("/index.m3u8")) {
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:7\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                    + "\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-MAP:URI=\"init.mp4\"\n");
            for (int i = 0; i < segments; i++) {
                playlist.append("#EXTINF:").append(Math.min(SEGMENT_SECONDS, seconds - i * SEGMENT_SECONDS)).append(".0,\n").append(i).append(".m4s\n");
            }
            return playlist.append("#EXT-X-ENDLIST\n").toString();
        }
        if (file.equals("/init.mp4")) {
            byte[] identity = ByteBuffer.allocate(36).putInt(0x10000).putInt(0).putInt(0).putInt(0).putInt(0x10000).putInt(0)
                    .putInt(0).putInt(0).putInt(0x40000000).array();
            byte[] soundEntry = ByteBuffer.allocate(28).putInt(0).putShort((short) 0).putShort((short) 1).putLong(0)
                    .putShort((short) 1).putShort((short) 16).putInt(0).putInt(RATE << 16).array();
            byte[] emptyTable = full(0, 0, 0);
            return concat(box("ftyp", "iso6".getBytes(StandardCharsets.US_ASCII), new byte[4], "iso6mp41".getBytes(StandardCharsets.US_ASCII)),
                    box("moov",
                            box("mvhd", full(0, 0, 0, 0, 1000, 0, 0x10000), ByteBuffer.allocate(12).putShort((short) 0x100).array(),
                                    identity, new byte[24], ints(2)),
                            box("trak",
                                    box("tkhd", full(0, 7, 0, 0, 1, 0, 0), new byte[12], ByteBuffer.allocate(4).putShort((short) 0x100).array(),
                                            identity, ints(0, 0)),
                                    box("mdia",
                                            box("mdhd", full(0, 0, 0, 0, RATE, 0, 0x55c40000)),
                                            box("hdlr", full(0, 0, 0), "soun".getBytes(StandardCharsets.US_ASCII), new byte[13]),
                                            box("minf", box("stbl",
                                                    box("stsd", full(0, 0, 1), box("sowt", soundEntry)),
                                                    box("stts", emptyTable), box("stsc", emptyTable), box("stsz", full(0, 0, 0, 0)),
                                                    box("stco", emptyTable))))),
                            box("mvex", box("trex", full(0, 0, 1, 1, SAMPLE_FRAMES, SAMPLE_FRAMES * 2, 0)))));
        }
        int segment = Integer.parseInt(hls.group(4));
        if (segment >= segments) throw new Backend.Refusal(404, "Not found: " + hls.group());
        int samples = Math.min(SEGMENT_SECONDS, seconds - segment * SEGMENT_SECONDS) * RATE / SAMPLE_FRAMES;
        // The samples' data follows the 96 bytes of moof and mdat's header: silence, as 16-bit samples are signed.
        return concat(box("moof",
                        box("mfhd", full(0, 0, segment + 1)),
                        box("traf",
                                box("tfhd", full(0, 0x20000, 1)),
                                box("tfdt", full(1, 0), ByteBuffer.allocate(8).putLong((long) segment * SEGMENT_SECONDS * RATE).array()),
                                box("trun", full(0, 1, samples, 96)))),
                box("mdat", new byte[samples * SAMPLE_FRAMES * 2]));
    }

    /** An MP4 box: its size, its type and its parts. */
    private static byte[] box(String type, byte[]... parts) {
        byte[] body = concat(parts);
        return ByteBuffer.allocate(8 + body.length).putInt(8 + body.length).put(type.getBytes(StandardCharsets.US_ASCII)).put(body).array();
    }

    /** A full box's version and flags, then its 32-bit fields. */
    private static byte[] full(int version, int flags, int... fields) {
        return concat(ints(version << 24 | flags), ints(fields));
    }

    private static byte[] ints(int... values) {
        ByteBuffer buffer = ByteBuffer.allocate(4 * values.length);
        for (int value : values) buffer.putInt(value);
        return buffer.array();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.writeBytes(part);
        return out.toByteArray();
    }

    static void seed() throws IOException {
        JsonObject seed = Backend.seedData();
        data = seed.getAsJsonObject("detail");
        videos = seed.getAsJsonArray("videos");
    }
}
