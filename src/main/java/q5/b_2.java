/*
 * Glide resource that holds a non-null File and hands it back as is; it reports a size of 1 and
 * recycle releases nothing.
 */
package q5;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.util.Objects;

public class b_2 implements Resource {
    public final Object c;

    public b_2(File file) {
        this.c = Objects.requireNonNull(file, "Argument must not be null");
    }

    @Override
    public Class getResourceClass() {
        // The runtime class of the stored file.
        return this.c.getClass();
    }

    @Override
    public void recycle() {
    }

    @Override
    public final Object get() {
        return this.c;
    }

    @Override
    public final int getSize() {
        return 1;
    }
}
