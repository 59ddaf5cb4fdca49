/*
 * Subclasses Glide's RequestBuilder so chained calls keep returning GlideRequestBuilder. Each
 * override delegates to the superclass and casts the result back to this type. The load overloads
 * and M all route through O, and the two copy methods share clone.
 */
package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * TranscodeType is carried only for callers' typing; the superclass is used raw, so the parameter
 * constrains nothing inside this class.
 */
public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder {
    public GlideRequestBuilder(com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public w5.a_2 C(boolean flag) {
        // Each cast like this succeeds only if the superclass returns this builder or a copy of
        // the same type; any other result throws ClassCastException at the call.
        return (GlideRequestBuilder) super.C(flag);
    }

    @Override
    public com.bumptech.glide.RequestBuilder D(w5.e_2 requestListener) {
        return (GlideRequestBuilder) super.D(requestListener);
    }

    @Override
    public com.bumptech.glide.RequestBuilder apply(w5.a_2 options) {
        return (GlideRequestBuilder) super.apply(options);
    }

    @Override
    public com.bumptech.glide.RequestBuilder load(File file) {
        // Both load overloads and M go through O, so every model type takes the same loading path.
        return (GlideRequestBuilder) O(file);
    }

    @Override
    public com.bumptech.glide.RequestBuilder M(Object model) {
        return (GlideRequestBuilder) O(model);
    }

    @Override
    public com.bumptech.glide.RequestBuilder load(String str) {
        return (GlideRequestBuilder) O(str);
    }

    @Override
    public com.bumptech.glide.RequestBuilder transition(com.bumptech.glide.TransitionOptions transitionOptions) {
        return (GlideRequestBuilder) super.transition(transitionOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public w5.a_2 a(w5.a_2 options) {
        // Delegates to super.apply rather than super.a, so a and apply share one path and one
        // result type.
        return (GlideRequestBuilder) super.apply(options);
    }

    @Override
    public w5.a_2 d() {
        return (GlideRequestBuilder) super.d();
    }

    @Override
    public w5.a_2 e_5() {
        // Reuses clone, so a copy made through e_5 is also a GlideRequestBuilder.
        return clone();
    }

    @Override
    public w5.a_2 f(Class cls) {
        return (GlideRequestBuilder) super.f(cls);
    }

    @Override
    public w5.a_2 g(g5.e_2 value) {
        return (GlideRequestBuilder) super.g(value);
    }

    @Override
    public w5.a_2 h(n5.k_2 downsampleStrategy) {
        return (GlideRequestBuilder) super.h(downsampleStrategy);
    }

    @Override
    public w5.a_2 m() {
        return (GlideRequestBuilder) super.m();
    }

    @Override
    public w5.a_2 n() {
        return (GlideRequestBuilder) super.n();
    }

    @Override
    public w5.a_2 o() {
        return (GlideRequestBuilder) super.o();
    }

    @Override
    public w5.a_2 q(int width, int height) {
        return (GlideRequestBuilder) super.q(width, height);
    }

    @Override
    public w5.a_2 r(int value) {
        return (GlideRequestBuilder) super.r(value);
    }

    @Override
    public w5.a_2 s(Drawable drawable) {
        return (GlideRequestBuilder) super.s(drawable);
    }

    @Override
    public w5.a_2 t(com.bumptech.glide.Priority priority) {
        return (GlideRequestBuilder) super.t(priority);
    }

    @Override
    public w5.a_2 v(e5.c_2 option, Object value) {
        return (GlideRequestBuilder) super.v(option, value);
    }

    @Override
    public w5.a_2 w(e5.b_2 value) {
        return (GlideRequestBuilder) super.w(value);
    }

    @Override
    public w5.a_2 x(boolean flag) {
        return (GlideRequestBuilder) super.x(flag);
    }

    @Override
    public w5.a_2 y(e5.g_2 transformation) {
        // Hands the transformation to z with a true flag instead of calling super.y.
        return (GlideRequestBuilder) z(transformation, true);
    }
}
