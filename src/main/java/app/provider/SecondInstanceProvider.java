/*
 * Provider whose get builds a new StringHasher on each call; the holder keeps one shared provider.
 */
package app.provider;

import dg.a_2;

public final class SecondInstanceProvider implements a_2 {

    public static final class SecondInstanceProviderHolder {
        public static final SecondInstanceProvider INSTANCE = new SecondInstanceProvider();
    }

    @Override
    public Object get() {
        return new StringHasher();
    }

}
