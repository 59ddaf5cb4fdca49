// Stand-in for Google Play's instant-apps library (served only from Google's own repository, not reachable here).
// Stripe asks it whether the app runs as an instant app; the platform's PackageManager answers the same question.
package com.google.android.instantapps;

import android.content.Context;

public final class InstantApps {
    private InstantApps() {
    }

    public static boolean isInstantApp(Context context) {
        return context.getPackageManager().isInstantApp();
    }
}
