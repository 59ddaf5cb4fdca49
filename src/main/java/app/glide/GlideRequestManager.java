/*
 * Glide RequestManager subclass whose l builds GlideRequestBuilder instances, while m, n and the
 * load overloads cast their builders to that type. Options set through s are always stored as
 * GlideRequestOptions.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class GlideRequestManager extends com.bumptech.glide.RequestManager {
    public GlideRequestManager(com.bumptech.glide.Glide glide, t5.h_2 lifecycle, t5.m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public com.bumptech.glide.RequestBuilder l(Class cls) {
        // Each builder gets this manager as its request manager, so requests started from it
        // belong to this manager.
        return new GlideRequestBuilder(this.c, this, cls, this.d);
    }

    @Override
    public com.bumptech.glide.RequestBuilder m() {
        // Builds a Bitmap request through l, then applies the shared options T1.
        return (GlideRequestBuilder) l(Bitmap.class).apply(com.bumptech.glide.RequestManager.T1);
    }

    @Override
    public com.bumptech.glide.RequestBuilder n() {
        return (GlideRequestBuilder) super.n();
    }

    @Override
    public com.bumptech.glide.RequestBuilder load(File file) {
        // Starts from n() and loads the file through O, the same path GlideRequestBuilder.load
        // uses.
        return (GlideRequestBuilder) ((GlideRequestBuilder) n()).O(file);
    }

    @Override
    public com.bumptech.glide.RequestBuilder load(String str) {
        return (GlideRequestBuilder) ((GlideRequestBuilder) n()).O(str);
    }

    @Override
    public void s(w5.f_2 options) {
        // Options already of the subclass type pass straight through; any other options are merged
        // into a fresh GlideRequestOptions first.
        if (options instanceof GlideRequestOptions) {
            super.s(options);
        } else {
            super.s(new GlideRequestOptions().applyOptions(options));
        }
    }
}
