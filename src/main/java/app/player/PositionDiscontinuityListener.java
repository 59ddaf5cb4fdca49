/*
 * Reports a position discontinuity, with the old and new positions, to each Player.Listener it is
 * invoked on.
 */
package app.player;

import com.google.android.exoplayer2.Player;

import playback.ListenerSet;

public final class PositionDiscontinuityListener implements ListenerSet.Event {
    public final int type;
    public final Player.PositionInfo oldPosition;
    public final Player.PositionInfo newPosition;

    @Override
    public final void invoke(Object o) {
        // The type picks the reason code: 0 gives 1, 1 gives 4 and any other value gives 0. Each
        // branch calls the reason-only overload and then the overload with positions, so a
        // listener implementing either receives the event.
        switch (type) {
            case 0:
                {
                    Player.Listener listener = (Player.Listener) o;
                    listener.onPositionDiscontinuity(1);
                    listener.onPositionDiscontinuity(oldPosition, newPosition, 1);
                    return;
                }
            case 1:
                {
                    Player.Listener listener = (Player.Listener) o;
                    listener.onPositionDiscontinuity(4);
                    listener.onPositionDiscontinuity(oldPosition, newPosition, 4);
                    return;
                }
            default:
                {
                    Player.Listener listener = (Player.Listener) o;
                    listener.onPositionDiscontinuity(0);
                    listener.onPositionDiscontinuity(oldPosition, newPosition, 0);
                    return;
                }
        }
    }

    public PositionDiscontinuityListener(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int type) {
        this.type = type;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }
}
