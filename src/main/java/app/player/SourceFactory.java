package app.player;

import com.google.android.exoplayer2.MediaItem;

import sources.MediaSource;

public interface SourceFactory {
    /**
     * Builds the media source used to play the given media item.
     */
    MediaSource createSource(MediaItem mediaItem);
}
