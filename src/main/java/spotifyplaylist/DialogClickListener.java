/*
 * Dialog button handler shared by two callers; which constructor ran decides kind. With kind 0 it
 * builds a deep link and a web URL from string resources and the playlist id. It prefers the deep
 * link when some activity can handle it, then dismisses the fragment and its dialog. With any
 * other kind it passes the image button to the player helper's speed update and dismisses the
 * clicked dialog.
 */
package spotifyplaylist;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageButton;

import com.elravia.elravia.R;
import com.elravia.elravia.presentation.dancer.instructor_detail.spotify_playlist.SpotifyPlaylistFragment;
import com.elravia.elravia.presentation.player.PlayerDialogHelper;

import kotlin.jvm.internal.Intrinsics;


public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * target and extra are typed Object; their real types are fixed by kind, and onClick casts
     * them to match.
     */
    public final Object target;
    public final Object extra;
    public final int kind;

    public DialogClickListener(SpotifyPlaylistFragment target, String extra) {
        this.kind = 0;
        this.target = target;
        this.extra = extra;
    }

    public DialogClickListener(PlayerDialogHelper target, ImageButton extra) {
        this.kind = 1;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                    SpotifyPlaylistFragment this$0 = (SpotifyPlaylistFragment) this.target;
                    String $playListId = (String) this.extra;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullParameter($playListId, "$playListId");
                    String spotifyDeepLink = this$0.getResources().getString(R.string.spotify_playlist_deeplink, $playListId);
                    Intrinsics.checkNotNullExpressionValue(spotifyDeepLink, "resources.getString(R.st…ist_deeplink, playListId)");
                    String spotifyUrl = this$0.getResources().getString(R.string.spotify_playlist_url, $playListId);
                    Intrinsics.checkNotNullExpressionValue(spotifyUrl, "resources.getString(R.st…playlist_url, playListId)");
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(spotifyDeepLink));
                    // resolveActivity returns null when no installed activity handles the deep
                    // link, so the web URL is used instead.
                    if (intent.resolveActivity(this$0.requireContext().getPackageManager()) == null) {
                        intent = new Intent("android.intent.action.VIEW", Uri.parse(spotifyUrl));
                    }
                    this$0.requireContext().startActivity(intent);
                    this$0.dismiss();
                    Dialog dialog2 = this$0.getDialog();
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    return;
            // Every kind other than 0 is handled as the player case.
            default:
                    ((PlayerDialogHelper) this.target).updateSpeedOption((ImageButton) this.extra);
                    dialog.dismiss();
        }
    }
}
