/*
 * Delivers cast player changes to Player.Listener instances. The two-argument invoke wraps the
 * collected flags in Player.Events with the cast player as source. The one-argument invoke reports
 * a single change chosen by type.
 */
package app.player;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.cast.CastPlayer;

import playback.FlagSet;
import playback.ListenerSet;

public final class CastEventForwarder implements ListenerSet.IterationFinishedEvent, ListenerSet.Event {
    public final int type;
    public final CastPlayer castPlayer;

    @Override
    public void invoke(Object o, FlagSet flags) {
        Player.Listener listener = (Player.Listener) o;
        listener.onEvents(castPlayer, new Player.Events(flags));
    }

    /**
     * Types 1 and 3 both report a transition to the current media item but with different reason
     * codes; 2 reports available commands, 4 tracks, and any other value, 0 included, tracks info,
     * each read from the cast player at delivery time.
     */
    @Override
    public void invoke(Object o) {
        switch (type) {
            case 1:
                {
                    BasePlayer player = castPlayer;
                    ((Player.Listener) o).onMediaItemTransition(player.getCurrentMediaItem(), 3);
                    return;
                }
            case 2:
                {
                    ((Player.Listener) o).onAvailableCommandsChanged(castPlayer.t);
                    return;
                }
            case 3:
                {
                    BasePlayer player = castPlayer;
                    ((Player.Listener) o).onMediaItemTransition(player.getCurrentMediaItem(), 1);
                    return;
                }
            case 4:
                {
                    ((Player.Listener) o).onTracksChanged(castPlayer.q, castPlayer.r);
                    return;
                }
            default:
                {
                    ((Player.Listener) o).onTracksInfoChanged(castPlayer.s);
                    return;
                }
        }
    }

    public CastEventForwarder(CastPlayer castPlayer, int type) {
        this.type = type;
        this.castPlayer = castPlayer;
    }
}
