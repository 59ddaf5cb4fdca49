package glide.modules;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

/**
 * A {@link BaseRegistryModule} that also implements {@link LegacyComponentRegistrar} with a no-op
 * {@link #registerComponents(android.content.Context, GlideBuilder)} method.
 *
 * @see LegacyComponentRegistrar
 * @see RegistryModule
 */
public abstract class LegacyGlideModule extends BaseRegistryModule implements LegacyComponentRegistrar {

    /**
     * Empty, so subclasses override only when they need the builder.
     */
    @Override
    public void registerComponents(Context $clinstruc, GlideBuilder $gider) {
    }

    /**
     * Returns true by default.
     *
     * @return whether manifest parsing is enabled
     */

    public boolean isManifestParsingEnabled() {
        // The default enables manifest parsing; a subclass overrides this to change it.
        return true;
    }
}
