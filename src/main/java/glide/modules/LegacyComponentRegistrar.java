package glide.modules;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

/**
 * An interface to implement to receive the {@link GlideBuilder} of a module.
 */
@Deprecated
public interface LegacyComponentRegistrar {

    /**
     * Called with the context and the {@link GlideBuilder}.
     *
     * @param $clinstruc the context
     * @param $gider the builder
     */
    void registerComponents(Context $clinstruc, GlideBuilder $gider);
}
