package app.player;

import com.google.android.exoplayer2.MediaItem;

import com.google.android.gms.cast.MediaQueueItem;

public interface SourceFactory {
    /**
     * Builds the cast queue item that plays the given media item on the receiver.
     */
    MediaQueueItem createSource(MediaItem mediaItem);
}
