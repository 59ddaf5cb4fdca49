// Stand-in for the listener of Xiaomi's GetApps install-referrer library, which no registry serves. AppsFlyer's
// SDK names this type; on the JVM its class cannot load without it. The referrer client itself is left out, so
// AppsFlyer finds no GetApps store here and skips it, as on a device without one.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
