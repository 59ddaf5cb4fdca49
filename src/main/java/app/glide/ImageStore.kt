/*
 * Contract for caching picked images, deleting cached trees and creating capture URIs.
 */
package app.glide

import android.content.Context
import android.net.Uri
import java.io.File

interface ImageStore {
    fun copyToCache(context: Context, uri: Uri): File

    fun deleteTree(file: File)

    fun createOutputUri(context: Context): Uri?
}
