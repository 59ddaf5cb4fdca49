package glide.modules;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * A {@link RegistryModule} implementation that includes a no-op
 * {@link #registerModules(android.content.Context, com.bumptech.glide.Glide, com.bumptech.glide.Registry)}
 * method.
 *
 * @see RegistryModule
 */
public abstract class BaseRegistryModule implements RegistryModule {

    /**
     * Subclasses override only to register components; the default leaves the registry unchanged.
     */
    @Override
    public void registerModules(Context $clinstruc,
            Glide $builder, Registry $registry) {
        // Intentional no-op.
    }
}
