/*
 * Keeps the latest WindowState for each index, merging cast media info and a resume position into
 * it, in the map form FixedTimeline's constructor reads.
 */
package app.player;

import android.util.SparseArray;

import com.google.android.gms.cast.MediaInfo;

import playback.StringFormatter;

public final class WindowStateTracker {
    public final SparseArray<FixedTimeline.WindowState> windowStates = new SparseArray<>();

    public final void updateWindowState(int resumeIndex, MediaInfo mediaInfo, long resumePositionUs) {
        FixedTimeline.WindowState windowState = windowStates.get(resumeIndex, FixedTimeline.WindowState.DEFAULT);
        long streamDuration;
        long durationUs;
        // mediaInfo.y is ignored when it is -1 or -1000 and otherwise converted with msToUs; an
        // ignored value or a null mediaInfo keeps the stored duration.
        if (mediaInfo != null && (streamDuration = mediaInfo.y) != -1L && streamDuration != -1000L) {
            durationUs = StringFormatter.msToUs(streamDuration);
        } else {
            durationUs = -9223372036854775807L;
        }
        long newDurationUs = durationUs == -9223372036854775807L ? windowState.durationUs : durationUs;
        boolean dynamic;
        if (mediaInfo == null) {
            dynamic = windowState.dynamic;
        } else {
            // A non-null mediaInfo always decides the flag, true only when mediaInfo.d equals
            // STREAM_TYPE_LIVE.
            dynamic = mediaInfo.d == MediaInfo.STREAM_TYPE_LIVE;
        }
        long newDefaultPositionUs = resumePositionUs == -9223372036854775807L ? windowState.defaultPositionUs
                : resumePositionUs;
        // A new WindowState is made only when a value changed; otherwise the existing one is
        // stored again, so an index that gains no data ends up holding DEFAULT itself.
        windowStates.put(resumeIndex,
                newDurationUs != windowState.durationUs || newDefaultPositionUs != windowState.defaultPositionUs
                        || dynamic != windowState.dynamic
                        ? new FixedTimeline.WindowState(newDurationUs, newDefaultPositionUs, dynamic)
                        : windowState);
    }
}
