/*
 * Wraps a single LinearLayout that is both the public container field and the root returned by
 * getRoot.
 */
package app.viewbindings;

import android.widget.LinearLayout;

import binding.LayoutBinding;

public final class ContainerBinding implements LayoutBinding {
    public final LinearLayout container;

    public ContainerBinding(LinearLayout container) {
        this.container = container;
    }

    @Override
    public LinearLayout getRoot() {
        return container;
    }
}
