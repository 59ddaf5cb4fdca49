/*
 * Multiplies a multi-word block in place, using precomputed tables indexed by one byte of the
 * block at a time. The most significant byte's entry seeds an accumulator. For each lower byte,
 * the accumulator is shifted up eight bits, the byte pushed out of the top word is folded back
 * into the low bits, and that byte's table entry is then combined in. The tables field must be
 * filled before transformBlock is called and needs at least 256 entries, one per byte value.
 */
package crypto.gf;

import eg.j_2;

import fg.MathUtils;

public class GaloisBlockTransform implements BlockTransform {
    /**
     * 0 selects an eight-word block, 1 a two-word block, and any other value a four-word block.
     */
    public final int variant;
    public long[][] tables;

    public GaloisBlockTransform(int variant) {
        this.variant = variant;
    }

    // Table-driven multiplication, one byte per step; the variant selects an 8-, 2- or 4-word block.
    @Override
    public void transformBlock(long[] block) {
        switch (variant) {
            case 0: {
                    long[] vec = new long[8];
                    kotlin.b_2.s(tables[(int) (block[7] >>> 56) & 0xff], vec);
                    for (int i = 62; i >= 0; i--) {
                        long vec0 = vec[0];
                        long vec1 = vec[1];
                        long vec2 = vec[2];
                        long vec3 = vec[3];
                        long vec4 = vec[4];
                        long vec5 = vec[5];
                        long vec6 = vec[6];
                        long vec7 = vec[7];
                        long carry = vec7 >>> 56;
                        // The carry is the byte that overflowed above bit 511; XORing it back at
                        // shifts 0, 2, 5 and 8 applies x^512 = x^8 + x^5 + x^2 + 1.
                        vec[0] = vec0 << 8 ^ carry ^ carry << 2 ^ carry << 5 ^ carry << 8;
                        vec[1] = vec1 << 8 | vec0 >>> 56;
                        vec[2] = vec2 << 8 | vec1 >>> 56;
                        vec[3] = vec3 << 8 | vec2 >>> 56;
                        vec[4] = vec4 << 8 | vec3 >>> 56;
                        vec[5] = vec5 << 8 | vec4 >>> 56;
                        vec[6] = vec6 << 8 | vec5 >>> 56;
                        vec[7] = vec7 << 8 | vec6 >>> 56;
                        // Byte i lives in word i/8 at bit offset 8*(i%8); for i = 9 that is bits 8
                        // to 15 of block[1].
                        kotlin.b_2.d(tables[(int) (block[i >>> 3] >>> ((i & 7) << 3)) & 0xff], vec, vec);
                    }
                    kotlin.b_2.s(vec, block);
                    return;
            }
            case 1: {
                    long[] vec = new long[2];
                    j_2.o(tables[(int) (block[1] >>> 56) & 0xff], vec);
                    for (int i = 14; i >= 0; i--) {
                        long vec0 = vec[0];
                        long vec1 = vec[1];
                        long carry = vec1 >>> 56;
                        // Folds the byte above bit 127 back in using x^128 = x^7 + x^2 + x + 1.
                        vec[0] = carry << 7 ^ (vec0 << 8 ^ carry ^ carry << 1 ^ carry << 2);
                        vec[1] = vec0 >>> 56 | vec1 << 8;
                        j_2.d(tables[(int) (block[i >>> 3] >>> ((i & 7) << 3)) & 0xff], vec, vec);
                    }
                    block[0] = vec[0];
                    block[1] = vec[1];
                    return;
            }
            default: {
                    long[] vec = new long[4];
                    MathUtils.copy(tables[(int) (block[3] >>> 56) & 0xff], vec);
                    for (int i = 30; i >= 0; i--) {
                        long vec0 = vec[0];
                        long vec1 = vec[1];
                        long vec2 = vec[2];
                        long vec3 = vec[3];
                        long carry = vec3 >>> 56;
                        // Same step for 256 bits, reducing with x^256 = x^10 + x^5 + x^2 + 1.
                        vec[0] = vec0 << 8 ^ carry ^ carry << 2 ^ carry << 5 ^ carry << 10;
                        vec[1] = vec0 >>> 56 | vec1 << 8;
                        vec[2] = vec2 << 8 | vec1 >>> 56;
                        vec[3] = vec3 << 8 | vec2 >>> 56;
                        MathUtils.add(tables[(int) (block[i >>> 3] >>> ((i & 7) << 3)) & 0xff], vec, vec);
                    }
                    MathUtils.copy(vec, block);
                    return;
            }
        }
    }
}
