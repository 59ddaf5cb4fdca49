/*
 * Wraps a single TrackGroup as a TrackSelection; two holders are equal only when they hold the
 * very same group object, and hashCode uses identityHashCode to agree with that.
 */
package app.player;

import trackselection.TrackSelection;

import tracks.TrackGroup;

public class SourceHolder implements TrackSelection {
    public final TrackGroup source;

    public SourceHolder(TrackGroup source) {
        this.source = source;
    }

    @Override
    public TrackGroup getTrackGroup() {
        return source;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || SourceHolder.class != other.getClass()) {
            return false;
        }
        return source == ((SourceHolder) other).source;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(source);
    }

    @Override
    public int indexOf(int index) {
        return index == 0 ? 0 : -1;
    }
}
