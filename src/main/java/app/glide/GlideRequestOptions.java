/*
 * Glide request options subclass whose chaining methods delegate to the superclass and cast back,
 * so option chains keep the GlideRequestOptions type. applyOptions gives GlideRequestManager a
 * typed way to merge foreign options, and l is the one override that sets state itself.
 */
package app.glide;

import android.graphics.drawable.Drawable;

public final class GlideRequestOptions extends w5.f_2 {
    @Override
    public w5.a_2 C(boolean flag) {
        return (GlideRequestOptions) super.C(flag);
    }

    /**
     * Merges another options object into this one through super.a; GlideRequestManager.s relies on
     * it to convert plain options.
     */
    public GlideRequestOptions applyOptions(w5.a_2<?> options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public w5.a_2 a(w5.a_2 options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public w5.a_2 c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public Object clone() {
        // Routes Object.clone through super.e_5, so both copy paths share the superclass copy
        // logic and return this type.
        return (GlideRequestOptions) super.e_5();
    }

    @Override
    public w5.a_2 e_5() {
        return (GlideRequestOptions) super.e_5();
    }

    @Override
    public w5.a_2 f(Class cls) {
        return (GlideRequestOptions) super.f(cls);
    }

    @Override
    public w5.a_2 g(g5.e_2 value) {
        return (GlideRequestOptions) super.g(value);
    }

    @Override
    public w5.a_2 h(n5.k_2 downsampleStrategy) {
        return (GlideRequestOptions) super.h(downsampleStrategy);
    }

    @Override
    public w5.a_2 l() {
        // Sets the flag directly and returns this without calling super.l, so the change applies
        // to this instance in place.
        this.c2 = true;
        return this;
    }

    @Override
    public w5.a_2 m() {
        return (GlideRequestOptions) super.m();
    }

    @Override
    public w5.a_2 n() {
        return (GlideRequestOptions) super.n();
    }

    @Override
    public w5.a_2 o() {
        return (GlideRequestOptions) super.o();
    }

    @Override
    public w5.a_2 q(int width, int height) {
        return (GlideRequestOptions) super.q(width, height);
    }

    @Override
    public w5.a_2 r(int value) {
        return (GlideRequestOptions) super.r(value);
    }

    @Override
    public w5.a_2 s(Drawable drawable) {
        return (GlideRequestOptions) super.s(drawable);
    }

    @Override
    public w5.a_2 t(com.bumptech.glide.Priority priority) {
        return (GlideRequestOptions) super.t(priority);
    }

    @Override
    public w5.a_2 v(e5.c_2 option, Object value) {
        return (GlideRequestOptions) super.v(option, value);
    }

    @Override
    public w5.a_2 w(e5.b_2 value) {
        return (GlideRequestOptions) super.w(value);
    }

    @Override
    public w5.a_2 x(boolean flag) {
        return (GlideRequestOptions) super.x(flag);
    }

    @Override
    public w5.a_2 y(e5.g_2 transformation) {
        // Goes through z with a true flag instead of super.y, matching GlideRequestBuilder.y.
        return (GlideRequestOptions) z(transformation, true);
    }
}
