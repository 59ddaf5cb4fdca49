/*
 * Converts between stream positions and times by linear interpolation over two parallel arrays,
 * positions and timesUs, stored as passed in. getTimeUs interpolates over positions, g
 * interpolates the requested time over timesUs after passing it through y_2.j and y_2.U, and both
 * put the resulting time through y_2.I.
 */
package app.media.seekmap;

import android.util.Pair;

import eb.y_2;

import r9.w_2;
import r9.x_2;

public final class InterpolatingSeekMap implements SegmentSeekMap {

  public final long[] positions;
  public final long[] timesUs;
  public final long durationUs;

  public InterpolatingSeekMap(long[] positions, long[] timesUs, long totalDurationHint) {
    this.positions = positions;
    this.timesUs = timesUs;

    // A hint equal to -9223372036854775807 is replaced by the last timesUs entry passed through
    // y_2.I.
    this.durationUs = (
         totalDurationHint != -9223372036854775807L ) ?
         totalDurationHint
        :
        y_2.I(timesUs[timesUs.length - 1]);
  }

  @Override
  public long h() {
    return durationUs;
  }

  @Override
  public long getTimeUs(long position) {
    Pair<Long, Long> positionAndTime = interpolate(position, positions, timesUs);
    return y_2.I(positionAndTime.second);
  }

  @Override
  public long getDurationUs() {
    return -1L;
  }

  @Override
  public w_2.a_2 g(long timeUs) {
    timeUs = y_2.U(y_2.j(timeUs, 0L, durationUs));
    Pair<Long, Long> timeAndPosition = interpolate(timeUs, timesUs, positions);
    x_2 seekPoint = new x_2(y_2.I(timeAndPosition.first), timeAndPosition.second);
    return new w_2.a_2(seekPoint);
  }

  @Override
  public boolean d() {
    return true;
  }

  /** Use linear interpolation to find the position or time. */
  public static Pair<Long, Long> interpolate(long x, long[] xArray, long[] yArray) {
    int index = y_2.f(xArray, x, true, true);
    long xLeft = xArray[index];
    long yLeft = yArray[index];
    if (index == xArray.length - 1) {
      return Pair.create(xLeft, yLeft);
    }

    long xRight = xArray[index + 1];
    long yRight = yArray[index + 1];
    double progress;
    // Equal neighbours would divide by zero, so progress falls back to 0 and y becomes yLeft.
    if (xRight == xLeft) {
      progress = 0.0;
    } else {
      progress = ((double) x - xLeft) / (xRight - xLeft);
    }
    // With xArray {0, 100, 200}, yArray {0, 1000, 3000}, x = 150 and index 1, progress is 0.5 and
    // y = 1000 + 1000 = 2000; the long cast drops any fraction.
    long y = (long) (progress * (yRight - yLeft)) + yLeft;
    return Pair.create(x, y);
  }

}
