package glide.modules;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * An interface to implement if you'd like to register components in the given
 * {@link com.bumptech.glide.Registry}.
 */
@Deprecated
public interface RegistryModule {
    /**
     * Override this method to add or replace specific components in the given {@link com.bumptech.glide.Registry}.
     *
     * @param $clinstruc the context
     * @param $builder the Glide instance
     * @param $registry the registry
     */
    void registerModules(
            Context $clinstruc,
            Glide $builder,
            Registry $registry);
}
