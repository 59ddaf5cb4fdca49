/*
 * Click handler for one playlist row. It records the row's position and playlist as the adapter's
 * selection and reports the playlist through onPlaylistSelected. It then redraws every row.
 */
package spotifyplaylist;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistItemClickListener implements View.OnClickListener {
    public final PlaylistAdapter adapter;
    public final int position;
    public final SpotifyPlaylistItem.Playlist playlist;

    public PlaylistItemClickListener(PlaylistAdapter adapter, int position, SpotifyPlaylistItem.Playlist playlist) {
        this.adapter = adapter;
        this.position = position;
        this.playlist = playlist;
    }

    @Override
    public final void onClick(View it) {
        PlaylistAdapter this$0 = this.adapter;
        int i = this.position;
        SpotifyPlaylistItem.Playlist $playlist = this.playlist;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($playlist, "$playlist");
        this$0.selectedPosition = i;
        this$0.selectedPlaylist = $playlist;
        this$0.onPlaylistSelected.invoke($playlist);
        // A full refresh rather than a single-item one, so the previously selected row is redrawn
        // too.
        this$0.notifyDataSetChanged();
    }
}
