/*
 * Bundles several unrelated callbacks into one class: each constructor stores one target object
 * and a type code, and each callback method casts that target to the class it expects. invoke
 * forwards a media item, playback parameters or timeline to a Player.Listener. then either cleans
 * up stored crash reports after an enqueue task or releases a latch. updateRefreshRate,
 * convertTimestamp and onHtmlSubmit act on their own targets. A method called on an instance built
 * for a different target fails at the cast, so each instance must only be registered for the
 * callback that matches its constructor.
 */
package app.player;

import android.util.Log;
import android.view.Display;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.l_2;
import com.stripe.android.stripe3ds2.views.ChallengeZoneWebView;
import com.stripe.android.stripe3ds2.views.ThreeDS2WebViewClient;

import extractor.SeekTable;
import extractor.Seeker;
import extractor.StreamMetadata;

import parser.Parser;

import persistence.ReportFileStore;
import persistence.SessionFileFilter;

import playback.ListenerSet;

import reporting.ReportCoordinator;
import reporting.ReportWithSessionId;
import reporting.TaskUtils;

import stream.StreamSource;

import tasks.Continuation;
import tasks.Task;

import video.VideoFrameReleaseHelper;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

// Serves several callback interfaces; the constructor used decides the type and thus which callback is handled.
public final class CallbackAdapter implements ListenerSet.Event, Seeker.TimestampConverter, l_2.a_2,
        Parser.Listener, VideoFrameReleaseHelper.DisplayHelper.Listener, Continuation,
        ThreeDS2WebViewClient.OnHtmlSubmitListener {
    /**
     * Fixed by the constructor: 0 media item, 1 playback parameters, 2 timeline, 3 stream
     * metadata, 4 seek table, 5 stream source, 6 frame release helper, 7 report coordinator, 8
     * latch, 9 web view; only invoke and then branch on it.
     */
    public final int type;
    /**
     * The one object every callback acts on; each constructor pairs its class with a distinct
     * type.
     */
    public final Object target;

    /**
     * Writes the helper's vsync duration and offset fields directly, derived from the display's
     * refresh rate.
     */
    public void updateRefreshRate(Display display) {
        VideoFrameReleaseHelper helper = (VideoFrameReleaseHelper) target;
        // The duration is assigned inside the expression before the offset is computed from it; at
        // 60 Hz, 1E09 / 60 truncates to 16666666 ns and the offset becomes 16666666 * 80 / 100 =
        // 13333332 ns.
        if (display != null) {
            // The offset is 80% of the frame duration
            helper.vsyncOffsetNs = (helper.vsyncDurationNs = (long) (1E09 / display.getRefreshRate())) * 80L / 100L;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display both fields fall back to Long.MIN_VALUE + 1, the same marker
            // FixedTimeline treats as an unset time.
            helper.vsyncDurationNs = -9223372036854775807L;
            helper.vsyncOffsetNs = -9223372036854775807L;
        }
    }

    @Override
    public void invoke(Object o) {
        // Only types 0 and 1 are matched explicitly and every other type falls to the timeline
        // cast, so invoke suits only instances built from a MediaItem, PlaybackParameters or
        // Timeline; each branch passes its own fixed reason code.
        switch (type) {
            case 0:
                {
                    MediaItem mediaItem = (MediaItem) target;
                    ((Player.Listener) o).onMediaItemTransition(mediaItem, 2);
                    return;
                }
            case 1:
                {
                    PlaybackParameters parameters = (PlaybackParameters) target;
                    ((Player.Listener) o).onPlaybackParametersChanged(parameters);
                    return;
                }
            default:
                {
                    Timeline timeline = (Timeline) target;
                    ((Player.Listener) o).onTimelineChanged(timeline, 1);
                    return;
                }
        }
    }

    @Override
    public Object then(Task task) {
        // Type 7 returns whether the report was enqueued; any other type, in practice the latch,
        // counts down and returns null.
        switch (type) {
            case 7:
                {
                    ReportCoordinator coordinator = (ReportCoordinator) target;
                    boolean enqueued = false;
                    // On success every file the session filter matches in the regular, priority
                    // and native report directories is deleted and true is returned; on failure
                    // the files stay and false is returned after a warning.
                    if (task.isSuccessful()) {
                        ReportWithSessionId report = (ReportWithSessionId) task.getResult();
                        String message = "Crashlytics report successfully enqueued to DataTransport: "
                                + report.getSessionId();
                        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                            Log.d("FirebaseCrashlytics", message, null);
                        }
                        ReportFileStore store = coordinator.reportStore;
                        String sessionId = report.getSessionId();
                        SessionFileFilter filter = new SessionFileFilter(sessionId);
                        for (File file : ReportFileStore.combine(ReportFileStore.listFiles(store.reportsDir, filter),
                                ReportFileStore.listFiles(store.priorityReportsDir, filter),
                                ReportFileStore.listFiles(store.nativeReportsDir, filter))) {
                            file.delete();
                        }
                        enqueued = true;
                    } else {
                        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                                task.getException());
                    }
                    return enqueued;
                }
            default:
                {
                    CountDownLatch latch = (CountDownLatch) target;
                    ExecutorService executor = TaskUtils.EXECUTOR;
                    // Runs whatever the task's outcome, so a thread waiting on the latch is
                    // released on failure too.
                    latch.countDown();
                    return null;
                }
        }
    }

    /**
     * Constructors are the only place type and target are set, and the argument's class alone
     * picks the code.
     */
    public CallbackAdapter(Timeline target) {
        type = 2;
        this.target = target;
    }

    public CallbackAdapter(MediaItem target) {
        type = 0;
        this.target = target;
    }

    public CallbackAdapter(PlaybackParameters target) {
        type = 1;
        this.target = target;
    }

    public CallbackAdapter(ChallengeZoneWebView target) {
        type = 9;
        this.target = target;
    }

    public CallbackAdapter(VideoFrameReleaseHelper target) {
        type = 6;
        this.target = target;
    }

    public CallbackAdapter(ReportCoordinator target) {
        type = 7;
        this.target = target;
    }

    public CallbackAdapter(CountDownLatch target) {
        type = 8;
        this.target = target;
    }

    public CallbackAdapter(SeekTable target) {
        type = 4;
        this.target = target;
    }

    public CallbackAdapter(StreamMetadata target) {
        type = 3;
        this.target = target;
    }

    public CallbackAdapter(StreamSource target) {
        type = 5;
        this.target = target;
    }

    /**
     * Valid only for instances built from StreamMetadata, which maps the time to a sample number.
     */
    @Override
    public long convertTimestamp(long timeUs) {
        return ((StreamMetadata) target).getSampleNumber(timeUs);
    }

    /**
     * Valid only for instances built from a ChallengeZoneWebView; the view and the submitted HTML
     * are both handed to its static helper.
     */
    @Override
    public void onHtmlSubmit(String html) {
        ChallengeZoneWebView.a((ChallengeZoneWebView) target, html);
    }
}
