/*
 * Builds an immutable Timeline in which every window has exactly one period at the same index,
 * each identified by an integer media id. The constructor copies the id array and pulls duration,
 * default position and dynamic flag for each id from a map of WindowState values, using
 * WindowState.DEFAULT for ids missing from it. getWindow and getPeriod then read only these
 * parallel arrays. equals and hashCode cover the four arrays but not idToIndex, which is derived
 * from mediaIds.
 */
package app.player;

import android.net.Uri;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.common.collect.r_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import collections.ImmutableLists;

public final class FixedTimeline extends Timeline {
    /**
     * Holds no ids, so it reports zero windows and zero periods.
     */
    public static final FixedTimeline EMPTY = new FixedTimeline(new int[0], new SparseArray<>());
    /**
     * Maps a media id back to its index; with duplicate ids the later index overwrites the earlier
     * one.
     */
    public final SparseIntArray idToIndex;
    public final int[] mediaIds;
    public final long[] durationsUs;
    public final long[] defaultPositionsUs;
    public final boolean[] dynamicFlags;

    public FixedTimeline(int[] mediaIds, SparseArray<FixedTimeline.WindowState> sourceIdToWindowState) {
        int length = mediaIds.length;
        idToIndex = new SparseIntArray(length);
        this.mediaIds = Arrays.copyOf(mediaIds, length);
        durationsUs = new long[length];
        defaultPositionsUs = new long[length];
        dynamicFlags = new boolean[length];
        for (int i = 0; i < this.mediaIds.length; i++) {
            int mediaId = this.mediaIds[i];
            idToIndex.put(mediaId, i);
            FixedTimeline.WindowState windowState = sourceIdToWindowState.get(mediaId, FixedTimeline.WindowState.DEFAULT);
            durationsUs[i] = windowState.durationUs;
            long defaultPositionUs = windowState.defaultPositionUs;
            // An unset default position becomes 0, so a window starts at its beginning unless a
            // position was recorded; an unset duration is kept as it is.
            if (defaultPositionUs == -9223372036854775807L) {
                defaultPositionUs = 0L;
            }
            defaultPositionsUs[i] = defaultPositionUs;
            dynamicFlags[i] = windowState.dynamic;
        }
    }

    @Override
    public int getIndexOfPeriod(Object period) {
        // Only Integer uids resolve: with mediaIds {7, 3}, uid 3 gives index 1, while 5 or the
        // string "3" give -1.
        return period instanceof Integer ? idToIndex.get((Integer) period, -1) : -1;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FixedTimeline)) {
            return false;
        }
        FixedTimeline that = (FixedTimeline) other;
        return Arrays.equals(mediaIds, that.mediaIds)
                && Arrays.equals(durationsUs, that.durationsUs)
                && Arrays.equals(defaultPositionsUs, that.defaultPositionsUs)
                && Arrays.equals(dynamicFlags, that.dynamicFlags);
    }

    @Override
    public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        // The media id at this index serves as both period id and uid, the window index equals the
        // period index, and the period starts at offset 0 in its window.
        int windowIndex = mediaIds[periodIndex];
        period.set(windowIndex, windowIndex, periodIndex, durationsUs[periodIndex], 0L);
        return period;
    }

    @Override
    public int hashCode() {
        int result = Arrays.hashCode(mediaIds);
        result = 31 * result + Arrays.hashCode(durationsUs);
        result = 31 * result + Arrays.hashCode(defaultPositionsUs);
        result = 31 * result + Arrays.hashCode(dynamicFlags);
        return result;
    }

    @Override
    public int getPeriodCount() {
        return mediaIds.length;
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        return mediaIds[periodIndex];
    }

    @Override
    public Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
        long durationUs = durationsUs[windowIndex];
        // An unset duration makes the window dynamic and not seekable; this is separate from the
        // stored dynamic flag, which only decides whether mediaItem.q is passed to the window.
        boolean isDynamic = durationUs == -9223372036854775807L;
        // Builds a placeholder media item tagged with the window's id
        MediaItem.d_2.a_2 clippingBuilder = new MediaItem.d_2.a_2();
        MediaItem.f_2.a_2 drmBuilder = new MediaItem.f_2.a_2(null);
        List list = Collections.emptyList();
        r_2<Object> subtitles = ImmutableLists.EMPTY;
        MediaItem.g_2.a_2 liveBuilder = new MediaItem.g_2.a_2();
        Uri uri = Uri.EMPTY;
        Integer tag = mediaIds[windowIndex];
        com.google.android.exoplayer2.util.a_2.e(drmBuilder.b == null || drmBuilder.a != null);
        MediaItem.i_2 localConfiguration;
        if (uri != null) {
            localConfiguration = new MediaItem.i_2(uri, null,
                    drmBuilder.a != null ? new MediaItem.f_2(drmBuilder, null) : null, null, list, null, subtitles,
                    tag, null);
        } else {
            localConfiguration = null;
        }
        MediaItem mediaItem = new MediaItem("", clippingBuilder.a(), localConfiguration, liveBuilder.a(),
                com.google.android.exoplayer2.r_2.q2, null);
        // The three start-time arguments are left unset, and the window spans only the period at
        // its own index, starting at position 0 in it.
        window.set(mediaIds[windowIndex], mediaItem, null, -9223372036854775807L, -9223372036854775807L,
                -9223372036854775807L, !isDynamic, isDynamic, dynamicFlags[windowIndex] ? mediaItem.q : null,
                defaultPositionsUs[windowIndex], durationUs, windowIndex, windowIndex, 0L);
        return window;
    }

    @Override
    public int getWindowCount() {
        return mediaIds.length;
    }

    public static final class WindowState {
        /**
         * Used for ids with no recorded state: duration and default position unset, not dynamic.
         */
        public static final FixedTimeline.WindowState DEFAULT =
                new FixedTimeline.WindowState(-9223372036854775807L, -9223372036854775807L, false);
        public final long durationUs;
        public final long defaultPositionUs;
        public final boolean dynamic;

        public WindowState(long durationUs, long defaultPositionUs, boolean dynamic) {
            this.durationUs = durationUs;
            this.defaultPositionUs = defaultPositionUs;
            this.dynamic = dynamic;
        }
    }
}
