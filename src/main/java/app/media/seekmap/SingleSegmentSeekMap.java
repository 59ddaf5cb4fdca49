package app.media.seekmap;

import n9.q_2;

/** Segment seek map built on {@code r9.e_2}, reusing its static position-to-time mapping. */
public final class SingleSegmentSeekMap extends r9.e_2 implements SegmentSeekMap {

  public SingleSegmentSeekMap(
      long positionOffsetUs, long dataStartPosition, q_2.a_2 segment, boolean isLive) {
    super(
        positionOffsetUs,
        dataStartPosition,
        segment.f,
        segment.c,
        isLive
    );
  }

  @Override
  public long getTimeUs(long position) {
    // This uses the inherited static mapping with the inherited fields b and e.
    return c(position, b, e);
  }

  @Override
  public long getDurationUs() {
    // This is always -1, whatever segment was passed in.
    return -1L;
  }

}
