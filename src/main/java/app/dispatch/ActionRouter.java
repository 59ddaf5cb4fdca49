package app.dispatch;

import a5.e_2;

import achievements.AchievementsFragment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.MenuItem;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b9.j_2;
import b9.n_2;

import dancer.categories.CategoriesFragment;

import classhistory.ClassHistoryFragment;

import collections.CollectionsFragment;

import com.elravia.elravia.presentation.billing.BillingClientLifecycle;
import com.elravia.elravia.presentation.dancer.classes.ClassesFragment;
import com.elravia.elravia.presentation.dancer.classes.group_classes.GroupClassesFragment;
import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment;
import com.elravia.elravia.presentation.dancer.schedule.ScheduleFragment;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.encoders.EncodingException;

import eb.g_2;
import eb.m_2;

import app.favorites.ProfileFavoritesFragment;

import g0.t0_2;

import h9.k_2;

import id.f_2;

import app.instructor.InstructorsFragment;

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

import ixsabex.IxsaBexFragment;

import app.classes.navigation.ClassTab;

import app.styles.StylesFragment;

import app.tracks.TrackSelectionDialog;

import watchlist.WatchlistFragment;

import wg.i_2;

/**
 * Shared callback implementation for many listener types; {@link #kind} selects the target and behaviour.
 */
public final class ActionRouter implements f_2.c_2, TrackSelectionView.d_2, TabLayoutMediator.TabConfigurationStrategy,
        SwipeRefreshLayout.OnRefreshListener, i9.a_2.a_3, k_2.d_2, k_2.b_2, m_2.a_2, g_2 {

    /**
     * Set only by the constructors and fixed after that. Each dispatch method switches on it, and
     * kinds without a case label fall into that method's default branch.
     */
    public final int kind;

    /**
     * Its runtime type must match the cast in the branch that kind reaches; a mismatch throws
     * ClassCastException at dispatch time, not at construction.
     */
    public final Object target;

    /**
     * Kind 0 returns the navigation result. Every other kind treats target as EditProfileFragment,
     * forwards the item id and returns false.
     */
    @Override
    public final boolean a(MenuItem menuItem) {
        switch (kind) {
            case 0: {
                final d4.k_2 navController = (d4.k_2) target;
                t0_2.f(navController, "$navController");
                t0_2.f(menuItem, "item");
                return MenuNavigation.navigate(menuItem, navController);
            }
            default: {
                final EditProfileFragment fragment = (EditProfileFragment) target;
                i_2[] kPropertyArray = EditProfileFragment.bindingProperties;
                t0_2.f(fragment, "this$0");
                t0_2.f(menuItem, "item");
                fragment.getMainViewModel().onMenuItemSelected(menuItem.getItemId());
                return false;
            }
        }
    }

    /**
     * Any throwable from a branch, checked ones included, leaves this method unchanged through
     * sneakyThrow.
     */
    @Override
    public final Object apply(Object input) {
        try {
            switch (kind) {
                case 16: {
                    final a9.c_2 backend = (a9.c_2) target;
                    final a9.c_2.a_2 request = (a9.c_2.a_2) input;
                    c2.b_2.d("CctTransportBackend", "Making request to: %s", request.a);
                    HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                    // Connect timeout is 30000 ms (30 s); the read timeout comes from the backend
                    // instance instead.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.g);
                    connection.setDoOutput(true);
                    // Redirects are not followed here, so 301, 302 and 307 reach the status check
                    // below and go back to the caller with their Location.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                    // Declares the gzip compression applied by the GZIPOutputStream wrapping the
                    // body.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    // The API key header is sent only when the request carries one.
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
                        // clause must stay before the IOException one; it yields 500 where the
                        // next yields 400.
                        c2.b_2.f("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new a9.c_2.b_2(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        c2.b_2.f("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new a9.c_2.b_2(400, null, 0L);
                    }
                    // Failures from here on are not mapped to status codes; they propagate through
                    // the outer catch.
                    int responseCode = connection.getResponseCode();
                    c2.b_2.l("CctTransportBackend", "Status Code: " + responseCode);
                    c2.b_2.l("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
                    c2.b_2.l("CctTransportBackend",
                            "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                    // Redirect result: the status, the Location as a URL, and 0 for the third
                    // value.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String location = connection.getHeaderField("Location");
                        return new a9.c_2.b_2(responseCode, new URL(location), 0L);
                    }
                    // Any other non-200 status returns with no URL and 0, without reading the
                    // body.
                    if (responseCode != 200) {
                        return new a9.c_2.b_2(responseCode, null, 0L);
                    }
                    // The body is unzipped only when the response declares gzip, otherwise it is
                    // read as is; both streams close on exit.
                    try (InputStream inputStream = connection.getInputStream();
                            InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                    ? new GZIPInputStream(inputStream)
                                    : inputStream) {
                        // Only a 200 response is parsed; its parsed value becomes the third result
                        // value in place of the 0 used on the other paths.
                        long nextRequestMillis = ((b9.h_2) n_2.a(new BufferedReader(new InputStreamReader(stream)))).a;
                        return new a9.c_2.b_2(responseCode, null, nextRequestMillis);
                    }
                }
                case 21: {
                    final String sql = (String) target;
                    final SQLiteDatabase database = (SQLiteDatabase) input;
                    z8.b_2 encoding = k_2.y;
                    // Runs the target statement first, then removes events with 16 or more
                    // attempts, as two separate statements with no transaction here.
                    database.compileStatement(sql).execute();
                    database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                    return null;
                }
                // Kind 22 and any unlisted kind: target is the map to fill, and input is the
                // cursor.
                default: {
                    final Map map = (Map) target;
                    final Cursor cursor = (Cursor) input;
                    z8.b_2 encoding = k_2.y;
                    // Reads from the cursor's current position to its end and leaves it open, so
                    // closing it stays with the caller.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        // Groups rows by column 0; the long is boxed to Long for both get and put,
                        // so lookups match. Example: rows with ids 1, 1, 2 give a set under key 1
                        // with up to two entries and one under key 2.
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
            // sneakyThrow never returns; the throw keyword lets the compiler see this path end.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final Object b() {
        // Kind 17 returns the store's result; other kinds run the initializer loop and return
        // null.
        switch (kind) {
            case 17:
                return ((h9.c_2) target).l();
            default: {
                final g9.h_2 initializer = (g9.h_2) target;
                for (c9.i_2 context : initializer.b.D()) {
                    initializer.c.a(context, 1);
                }
                return null;
            }
        }
    }

    @Override
    public final void c(Object value) {
        // No switch: every kind casts target to Exception here, so only a router built from an
        // Exception fits.
        Exception target = (Exception) this.target;
        ((com.google.android.exoplayer2.drm.c_2.a_2) value).e(target);
    }

    @Override
    public final void onRefresh() {
        // Kinds 4 to 14, except 12, name their fragment; 15 and any unlisted kind are treated as
        // ScheduleFragment.
        switch (kind) {
            case 4: {
                final CategoriesFragment fragment = (CategoriesFragment) target;
                CategoriesFragment.Companion companion = CategoriesFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().getRefreshEvents().setValue(null);
                return;
            }
            case 5: {
                final CollectionsFragment fragment = (CollectionsFragment) target;
                CollectionsFragment.Companion companion = CollectionsFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().getRefreshEvent().setValue(null);
                return;
            }
            case 6: {
                final GroupClassesFragment f1fragment = (GroupClassesFragment) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(f1fragment, "this$0");
                f1fragment.getViewModel().clearNavigation();
                return;
            }
            case 7: {
                final InstructorsFragment fragment = (InstructorsFragment) target;
                InstructorsFragment.Companion companion = InstructorsFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().getCompletionEvents().setValue(null);
                return;
            }
            case 8: {
                final IxsaBexFragment fragment = (IxsaBexFragment) target;
                IxsaBexFragment.Companion companion = IxsaBexFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().getBookmarkResult().setValue(null);
                return;
            }
            case 9: {
                final StylesFragment fragment = (StylesFragment) target;
                StylesFragment.Companion companion = StylesFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().getFavoriteState().setValue(null);
                return;
            }
            case 10: {
                final AchievementsFragment f10fragment = (AchievementsFragment) target;
                AchievementsFragment.Companion companion = AchievementsFragment.Companion;
                t0_2.f(f10fragment, "this$0");
                f10fragment.getViewModel().refresh();
                return;
            }
            case 11: {
                final ClassHistoryFragment fragment = (ClassHistoryFragment) target;
                ClassHistoryFragment.Companion companion = ClassHistoryFragment.Companion;
                t0_2.f(fragment, "this$0");
                fragment.getViewModel().refreshTrigger.setValue(null);
                return;
            }
            case 13: {
                final ProfileFavoritesFragment f13fragment = (ProfileFavoritesFragment) target;
                ProfileFavoritesFragment.Companion companion = ProfileFavoritesFragment.Companion;
                t0_2.f(f13fragment, "this$0");
                f13fragment.getViewModel().refresh();
                return;
            }
            case 14: {
                final WatchlistFragment f14fragment = (WatchlistFragment) target;
                WatchlistFragment.Companion companion2 = WatchlistFragment.Companion;
                t0_2.f(f14fragment, "this$0");
                f14fragment.getViewModel().refresh();
                return;
            }
            default: {
                final ScheduleFragment f15fragment = (ScheduleFragment) target;
                i_2[] kPropertyArray = ScheduleFragment.bindingProperties;
                t0_2.f(f15fragment, "this$0");
                f15fragment.getViewModel().loadZoomClasses();
                return;
            }
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // No switch: every kind casts target to ClassesFragment here.
        ClassesFragment fragment = (ClassesFragment) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Positions past the end of the tab list leave the tab untitled instead of throwing.
        if (position < fragment.getViewModel().getTabs().size()) {
            tab.setText(((ClassTab) fragment.getViewModel().getTabs().get(position)).getTitle());
        }
    }

    @Override
    public final void invoke(Object value) {
        // Each kind hands its stored value to the listener passed in; kind 28 and unlisted kinds
        // take the video-size path.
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
                // Unlike kind 23, this reads the metadata from the outer instance when invoked, so
                // it reflects the value at dispatch rather than at construction.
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

    public final void onPurchasesUpdated(e_2 billingResult, List list) {
        // No switch: every kind casts target to BillingClientLifecycle here.
        BillingClientLifecycle lifecycle = (BillingClientLifecycle) target;
        t0_2.f(lifecycle, "this$0");
        t0_2.f(billingResult, "billingResult");
        final int responseCode = billingResult.a;
        String debugMessage = billingResult.b;
        t0_2.e(debugMessage, "billingResult.debugMessage");
        Log.d(">>> BillingLifecycle", "onPurchasesUpdated: " + responseCode + " " + debugMessage);
        // Code 0 with a list processes the purchases, and 0 with a null list does nothing. Code 1
        // is neither processed nor reported. Every other code is reported as a failure.
        if (responseCode != 0) {
            if (responseCode != 1) {
                lifecycle.onPurchaseFailed(responseCode);
            }
        } else if (list != null) {
            lifecycle.processPurchases(list);
        }
    }

    /**
     * Each constructor fixes kind for one target type, and the numbers must match the case labels
     * above. Overloads resolve by static argument type, so a bare null does not compile.
     */
    public ActionRouter(d4.k_2 navController) {
        kind = 0;
        target = navController;
    }

    public ActionRouter(TrackSelectionDialog trackSelectionDialog) {
        kind = 1;
        target = trackSelectionDialog;
    }

    public ActionRouter(BillingClientLifecycle billingClientLifecycle) {
        kind = 2;
        target = billingClientLifecycle;
    }

    public ActionRouter(ClassesFragment classesFragment) {
        kind = 3;
        target = classesFragment;
    }

    public ActionRouter(CategoriesFragment categoriesFragment) {
        kind = 4;
        target = categoriesFragment;
    }

    public ActionRouter(CollectionsFragment collectionsFragment) {
        kind = 5;
        target = collectionsFragment;
    }

    public ActionRouter(GroupClassesFragment groupClassesFragment) {
        kind = 6;
        target = groupClassesFragment;
    }

    public ActionRouter(InstructorsFragment instructorsFragment) {
        kind = 7;
        target = instructorsFragment;
    }

    public ActionRouter(IxsaBexFragment ixsaBexFragment) {
        kind = 8;
        target = ixsaBexFragment;
    }

    public ActionRouter(StylesFragment stylesFragment) {
        kind = 9;
        target = stylesFragment;
    }

    public ActionRouter(AchievementsFragment achievementsFragment) {
        kind = 10;
        target = achievementsFragment;
    }

    public ActionRouter(ClassHistoryFragment classHistoryFragment) {
        kind = 11;
        target = classHistoryFragment;
    }

    public ActionRouter(EditProfileFragment editProfileFragment) {
        kind = 12;
        target = editProfileFragment;
    }

    public ActionRouter(ProfileFavoritesFragment profileFavoritesFragment) {
        kind = 13;
        target = profileFavoritesFragment;
    }

    public ActionRouter(WatchlistFragment watchlistFragment) {
        kind = 14;
        target = watchlistFragment;
    }

    public ActionRouter(ScheduleFragment scheduleFragment) {
        kind = 15;
        target = scheduleFragment;
    }

    public ActionRouter(a9.c_2 backend) {
        kind = 16;
        target = backend;
    }

    public ActionRouter(h9.c_2 clientStore) {
        kind = 17;
        target = clientStore;
    }

    public ActionRouter(g9.h_2 initializer) {
        kind = 18;
        target = initializer;
    }

    public ActionRouter(h9.p_2 eventStore) {
        kind = 19;
        target = eventStore;
    }

    public ActionRouter(SQLiteDatabase database) {
        kind = 20;
        target = database;
    }

    public ActionRouter(String sql) {
        kind = 21;
        target = sql;
    }

    public ActionRouter(Map map) {
        kind = 22;
        target = map;
    }

    public ActionRouter(MediaMetadata mediaMetadata) {
        kind = 23;
        target = mediaMetadata;
    }

    public ActionRouter(DeviceInfo deviceInfo) {
        kind = 24;
        target = deviceInfo;
    }

    public ActionRouter(com.google.android.exoplayer2.k_2.c_2 playerCallbacks) {
        kind = 25;
        target = playerCallbacks;
    }

    public ActionRouter(da.a_2 metadata) {
        kind = 26;
        target = metadata;
    }

    public ActionRouter(List cues) {
        kind = 27;
        target = cues;
    }

    public ActionRouter(fb.p_2 videoSize) {
        kind = 28;
        target = videoSize;
    }

    public ActionRouter(Exception exception) {
        kind = 29;
        target = exception;
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast is not checked and the original throwable is thrown as is.
        throw (T) thrown;
    }
}
