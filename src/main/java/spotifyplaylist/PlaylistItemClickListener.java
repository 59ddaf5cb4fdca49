package spotifyplaylist;

import android.view.View;

import g0.t0_2;

public final class PlaylistItemClickListener implements View.OnClickListener {
    public final PlaylistAdapter adapter;
    public final int position;
    public final SpotifyPlaylistItem.Playlist2 playlist;

    public PlaylistItemClickListener(PlaylistAdapter adapter, int position, SpotifyPlaylistItem.Playlist2 playlist) {
        this.adapter = adapter;
        this.position = position;
        this.playlist = playlist;
    }

    @Override
    public final void onClick(View it) {
        PlaylistAdapter this$0 = this.adapter;
        int i = this.position;
        SpotifyPlaylistItem.Playlist2 $playlist = this.playlist;
        t0_2.f(this$0, "this$0");
        t0_2.f($playlist, "$playlist");
        // The selection is stored before the callback and the refresh run.
        this$0.selectedPosition = i;
        this$0.selectedPlaylist = $playlist;
        this$0.onPlaylistSelected.invoke($playlist);
        // Rebinds every row, so the previously selected row is refreshed as well as the clicked
        // one.
        this$0.notifyDataSetChanged();
    }
}
