/*
 * Glide decoder that accepts every File source and wraps it unchanged in a b_2 resource, ignoring
 * the requested width, height and options.
 */
package q5;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class a_2 implements ResourceDecoder {
    @Override
    public boolean handles(Object source, Options options) {
        // The cast throws ClassCastException if the source is not a File.
        File file = (File)source;
        return true;
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) {
        File file = (File)source;
        return new b_2(file);
    }
}
