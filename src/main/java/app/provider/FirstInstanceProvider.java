/*
 * Provider whose get builds a new StringBuilders on each call; the holder keeps one shared
 * provider.
 */
package app.provider;

import dg.a_2;

public final class FirstInstanceProvider implements a_2 {

    public static final class FirstInstanceProviderHolder {
        public static final FirstInstanceProvider INSTANCE = new FirstInstanceProvider();
    }

    @Override
    public Object get() {
        return new StringBuilders();
    }

}
