/*
 * Declares a paired start and stop operation, neither taking arguments nor returning a result.
 */
package app.player;

public interface PlaybackControl {
    void start();

    void stop();
}
