package com.elravia.elravia.common.extension

import android.content.Context
import android.util.Log
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * Glide configuration for the app: only errors are logged.
 */
@GlideModule
class CLIGlideModule : AppGlideModule() {
    /**
     * Raising Glide's log threshold to errors keeps its warnings and debug output out of the log.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setLogLevel(Log.ERROR)
    }
}
