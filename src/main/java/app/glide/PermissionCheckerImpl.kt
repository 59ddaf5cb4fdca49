package app.glide

import android.content.Context
import android.content.pm.PackageManager
import w2.a_2

class PermissionCheckerImpl(private val appContext: Context) : PermissionChecker {
    override fun hasPermission(permission: String): Boolean {
        // Any result other than PERMISSION_GRANTED, including denied, yields false.
        return a_2.a(appContext, permission) == PackageManager.PERMISSION_GRANTED
    }
}
