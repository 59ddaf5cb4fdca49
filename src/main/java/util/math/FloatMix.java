package util.math;

public final class FloatMix {

    // Adds the float's bit pattern to a running hash and multiplies the sum.
    public static int mixFloatBits(float $whyFloat, int $bitsed, int xored) {
        // Because floatToIntBits is used, every NaN mixes alike, while 0.0f and -0.0f differ.
        return ($bitsed + Float.floatToIntBits($whyFloat)) * xored;
    }
}
