package q5;

import e5.d_2;
import e5.e_2;

import g5.j_2;

import java.io.File;

/**
 * Accepts every source; the cast fails with ClassCastException only when the source is not a File.
 */
public class a_2 implements e_2 {
    @Override
    public boolean a(Object source, d_2 options) {
        File file = (File)source;
        return true;
    }

    @Override
    public j_2 b(Object source, int width, int height, d_2 options) {
        File file = (File)source;
        return new b_2(file);
    }
}
