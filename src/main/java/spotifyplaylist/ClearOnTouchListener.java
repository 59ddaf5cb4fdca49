/*
 * Touch handler for the new-playlist field. On a press it clears the adapter's selected playlist
 * and submits the new playlist through the view holder. It then posts a full adapter refresh to
 * the field's message queue.
 */
package spotifyplaylist;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.Intrinsics;

public final class ClearOnTouchListener implements View.OnTouchListener {
    public final PlaylistAdapter owner;
    public final PlaylistAdapter.NewPlaylistViewHolder listener;
    public final AppCompatEditText searchField;

    public ClearOnTouchListener(PlaylistAdapter owner, PlaylistAdapter.NewPlaylistViewHolder listener, AppCompatEditText searchField) {
        this.owner = owner;
        this.listener = listener;
        this.searchField = searchField;
    }

    @Override
    public final boolean onTouch(View eventView, MotionEvent it) {
        PlaylistAdapter this$0 = this.owner;
        PlaylistAdapter.NewPlaylistViewHolder this$1 = this.listener;
        EditText this_with = this.searchField;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this$1, "this$1");
        Intrinsics.checkNotNullParameter(this_with, "$this_with");
        // Action 0 is MotionEvent.ACTION_DOWN, so this runs once per touch, not on move or
        // release.
        if (it.getAction() == 0) {
            this$0.selectedPlaylist = null;
            this$1.submitNewPlaylist();
            this_with.post(this$0::notifyDataSetChanged);
        }
        // Returning false leaves the event unconsumed, so the field's own touch handling still
        // runs.
        return false;
    }
}
