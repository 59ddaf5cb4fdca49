/*
 * Bundles several small callbacks into one class: the constructor that is called fixes kind and
 * target, and each interface method switches on kind to decide what to do with target and its
 * argument. apply posts a gzip-compressed JSON body over HTTP and turns the reply into a status
 * result, runs an SQL statement followed by a cleanup delete, or groups cursor rows into a map of
 * sets. b and c make calls on the target, and invoke hands the target to one Player.Listener
 * callback per kind. Any throwable inside apply leaves it unchanged through sneakyThrow.
 */
package app.dispatch;

// Not built (README): the kinds of ActionRouter that decompiled library internals use (datatransport's
// CctTransportBackend and SQLite event store, ExoPlayer's listener dispatch, DRM events), moved out of
// ActionRouter unchanged. They name obfuscated library members that no served library exposes.

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import b9.j_2;
import b9.n_2;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.firebase.encoders.EncodingException;

import eb.g_2;
import eb.m_2;

import h9.k_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

final class ActionRouterLibraryKinds implements i9.a_2.a_3, k_2.d_2, k_2.b_2, m_2.a_2, g_2 {

    /**
     * Set once by the constructor; apply, b and invoke each switch on it.
     */
    final int kind;

    /**
     * The single captured object; each branch casts it to the type its kind expects, and a wrong
     * type throws ClassCastException.
     */
    final Object target;

    @Override
    public final Object apply(Object input) {
        try {
            switch (kind) {
                case 16: {
                    final a9.c_2 backend = (a9.c_2) target;
                    final a9.c_2.a_2 request = (a9.c_2.a_2) input;
                    c2.b_2.d("CctTransportBackend", "Making request to: %s", request.a);
                    // openConnection only builds the connection object; the network connect
                    // happens at getOutputStream below, so its failures reach the catch blocks.
                    HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.g);
                    connection.setDoOutput(true);
                    // Redirects are not followed, so 301, 302 and 307 reach the status check below
                    // and are returned with their Location.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                    // Matches the GZIPOutputStream wrapped around the body; Accept-Encoding lets
                    // the reply come back compressed, which the reading step checks for.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Only failures while opening and writing the request body are turned into status codes
                    try (OutputStream outputStream = connection.getOutputStream();
                            OutputStream stream = new GZIPOutputStream(outputStream)) {
                        se.a_2 encoder = backend.a;
                        j_2 batch = request.b;
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
                        ((ue.d_2) encoder).a(batch, writer);
                    } catch (ConnectException | UnknownHostException e) {
                        // ConnectException and UnknownHostException are IOExceptions, so this
                        // catch must come before the next one; connection failures give 500,
                        // encoding or other write failures give 400, both with no URL and 0L.
                        c2.b_2.f("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new a9.c_2.b_2(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        c2.b_2.f("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new a9.c_2.b_2(400, null, 0L);
                    }
                    // An IOException while reading the status is not mapped to a code; it leaves
                    // apply through the outer catch.
                    int responseCode = connection.getResponseCode();
                    c2.b_2.l("CctTransportBackend", "Status Code: " + responseCode);
                    c2.b_2.l("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
                    c2.b_2.l("CctTransportBackend",
                            "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                    // Example: a 302 with Location set returns (302, that URL, 0L); a redirect
                    // without Location makes new URL(null) throw MalformedURLException, which
                    // apply rethrows.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String location = connection.getHeaderField("Location");
                        return new a9.c_2.b_2(responseCode, new URL(location), 0L);
                    }
                    if (responseCode != 200) {
                        return new a9.c_2.b_2(responseCode, null, 0L);
                    }
                    // The body is unwrapped from gzip only when the reply's Content-Encoding is
                    // exactly "gzip"; otherwise the raw stream is parsed.
                    try (InputStream inputStream = connection.getInputStream();
                            InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                    ? new GZIPInputStream(inputStream)
                                    : inputStream) {
                        // Only the a field of the parsed body is kept, as the third value; every
                        // other return above passes 0L there.
                        long nextRequestMillis = ((b9.h_2) n_2.a(new BufferedReader(new InputStreamReader(stream)))).a;
                        return new a9.c_2.b_2(responseCode, null, nextRequestMillis);
                    }
                }
                case 21: {
                    final String sql = (String) target;
                    final SQLiteDatabase database = (SQLiteDatabase) input;
                    z8.b_2 encoding = k_2.y;
                    // The caller's statement runs first, then rows with num_attempts of 16 or more
                    // are deleted, both on the database passed as input.
                    database.compileStatement(sql).execute();
                    database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                    return null;
                }
                default: {
                    final Map map = (Map) target;
                    final Cursor cursor = (Cursor) input;
                    z8.b_2 encoding = k_2.y;
                    // Groups rows by column 0: rows (5,x,y), (5,u,v), (7,p,q) leave key 5 with a
                    // set of two entries and key 7 with one. The id is boxed to Long, so existing
                    // keys must be Long to be found.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        Set set = (Set) map.get(id);
                        if (set == null) {
                            set = new HashSet<>();
                            map.put(id, set);
                        }
                        set.add(new k_2.c_2(cursor.getString(1), cursor.getString(2), null));
                    }
                    return null;
                }
            }
        } catch (Throwable th) {
            // A checked exception such as IOException reaches the caller as it is, although apply
            // declares none.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final Object b() {
        switch (kind) {
            case 17:
                return ((h9.c_2) target).l();
            default: {
                final g9.h_2 initializer = (g9.h_2) target;
                // Calls c.a with each element of b.D() and the constant 1, then returns null; an
                // empty result makes no calls.
                for (c9.i_2 context : initializer.b.D()) {
                    initializer.c.a(context, 1);
                }
                return null;
            }
        }
    }

    @Override
    public final void c(Object value) {
        // kind is not checked here, so an instance built from any constructor but the Exception
        // one throws ClassCastException.
        Exception target = (Exception) this.target;
        ((com.google.android.exoplayer2.drm.c_2.a_2) value).e(target);
    }

    @Override
    public final void invoke(Object value) {
        switch (kind) {
            case 23:
                int n0 = com.google.android.exoplayer2.k_2.n0;
                final MediaMetadata metadata = (MediaMetadata) target;
                final Player.Listener listener = (Player.Listener) value;
                listener.onMediaMetadataChanged(metadata);
                return;
            case 24:
                ((Player.Listener) value).onDeviceInfoChanged((DeviceInfo) target);
                return;
            case 25:
                final Player.Listener listener2 = (Player.Listener) value;
                final com.google.android.exoplayer2.k_2.c_2 callbacks = (com.google.android.exoplayer2.k_2.c_2) target;
                // O is read from the enclosing instance at call time, so the listener gets the
                // current value, not the one present at construction.
                listener2.onMediaMetadataChanged(callbacks.this$0.O);
                return;
            case 26:
                ((Player.Listener) value).onMetadata((da.a_2) target);
                return;
            case 27:
                ((Player.Listener) value).onCues((List) target);
                return;
            default:
                ((Player.Listener) value).onVideoSizeChanged((fb.p_2) target);
        }
    }

    /**
     * The argument's static type picks the constructor and so the kind; a bare null argument would
     * be ambiguous and not compile.
     */
    ActionRouterLibraryKinds(a9.c_2 backend) {
        kind = 16;
        target = backend;
    }

    ActionRouterLibraryKinds(h9.c_2 clientStore) {
        kind = 17;
        target = clientStore;
    }

    ActionRouterLibraryKinds(g9.h_2 initializer) {
        kind = 18;
        target = initializer;
    }

    ActionRouterLibraryKinds(h9.p_2 eventStore) {
        kind = 19;
        target = eventStore;
    }

    ActionRouterLibraryKinds(SQLiteDatabase database) {
        kind = 20;
        target = database;
    }

    ActionRouterLibraryKinds(String sql) {
        kind = 21;
        target = sql;
    }

    ActionRouterLibraryKinds(Map map) {
        kind = 22;
        target = map;
    }

    ActionRouterLibraryKinds(MediaMetadata mediaMetadata) {
        kind = 23;
        target = mediaMetadata;
    }

    ActionRouterLibraryKinds(DeviceInfo deviceInfo) {
        kind = 24;
        target = deviceInfo;
    }

    ActionRouterLibraryKinds(com.google.android.exoplayer2.k_2.c_2 playerCallbacks) {
        kind = 25;
        target = playerCallbacks;
    }

    ActionRouterLibraryKinds(da.a_2 metadata) {
        kind = 26;
        target = metadata;
    }

    ActionRouterLibraryKinds(List cues) {
        kind = 27;
        target = cues;
    }

    ActionRouterLibraryKinds(fb.p_2 videoSize) {
        kind = 28;
        target = videoSize;
    }

    ActionRouterLibraryKinds(Exception exception) {
        kind = 29;
        target = exception;
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing, so any Throwable is thrown; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
