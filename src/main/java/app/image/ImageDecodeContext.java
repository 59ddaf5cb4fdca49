/*
 * Groups what an image decode needs: header parsers, a cache, a bitmap pool, a content resolver
 * and an object pool. All of these are final fields, set once.
 */
package app.image;

import pool.ObjectPool;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import bitmap.BitmapPool;

import java.util.List;

public class ImageDecodeContext {
    /**
     * Created once at class load with argument 1 and shared by every instance through the pool
     * field.
     */
    public static final ObjectPool DEFAULT_POOL = new ObjectPool(1);

    public final BitmapPool bitmapPool;

    public final List<ImageHeaderParser> parsers;

    public final ObjectPool pool = DEFAULT_POOL;

    public final ContentResolver contentResolver;

    public final ImageCache cache;

    public ImageDecodeContext(List<ImageHeaderParser> parsers, ImageCache cache, BitmapPool bitmapPool, ContentResolver contentResolver) {
        this.cache = cache;

        this.bitmapPool = bitmapPool;

        this.contentResolver = contentResolver;

        this.parsers = parsers;
    }
}
