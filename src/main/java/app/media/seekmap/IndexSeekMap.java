/*
 * Maps stream positions to times for seeking with two lists, timesUs and positions, whose entries
 * pair up by index. The constructor gives them 0 and positionOffset as their first pair. getTimeUs
 * searches positions and reads the time at the same index, while g searches timesUs and reads the
 * matching position, so both lists must stay in step.
 */
package app.media.seekmap;

import eb.y_2;

import l0.l0_2;

import r9.w_2;
import r9.x_2;

public final class IndexSeekMap implements SegmentSeekMap {

  public final l0_2 timesUs;
  public final l0_2 positions;
  public final long durationUs;
  public long lastTimeUs;

  public IndexSeekMap(long initialLastTime, long positionOffset, long duration) {
    timesUs = new l0_2(3);
    positions = new l0_2(3);
    durationUs = duration;
    lastTimeUs = initialLastTime;
    timesUs.b(0);
    positions.b(positionOffset);
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public long getTimeUs(long position) {
    int index = y_2.d(positions, position, true, true);
    return timesUs.j(index);
  }

  @Override
  public w_2.a_2 g(long timeUs) {
    int index = y_2.d(timesUs, timeUs, true, true);
    long foundTimeUs = this.timesUs.j(index);
    long foundOffset = positions.j(index);
    x_2 startSeekPoint =
        new x_2(foundTimeUs, foundOffset);

    // A single seek point is returned on an exact time match or when no entry follows the found
    // index; otherwise the next pair becomes the end point.
    if (foundTimeUs == timeUs || index + 1 >= this.timesUs.c) {
      return new w_2.a_2(startSeekPoint);
    } else {
      long nextTimeUs = this.timesUs.j(index + 1);
      long nextOffset = positions.j(index + 1);
      x_2 endSeekPoint =
          new x_2(nextTimeUs, nextOffset);
      return new w_2.a_2(startSeekPoint, endSeekPoint);
    }
  }

  @Override
  public long h() {
    return lastTimeUs;
  }

  @Override
  public boolean d() {
    return true;
  }

  /** Whether {@code timeUs} is less than 100000 past the last indexed time. */
  public boolean isInLastInterval(long timeUs) {
    return timeUs - timesUs.j(timesUs.c - 1) < 100000L;
  }

}
