/*
 * Implements ImageStore with the content resolver: copyToCache streams a picked URI into the cache
 * directory, and createOutputUri prepares a JPEG destination for a capture. Both name files
 * "avatar_JPEG_" plus a locale-formatted timestamp. deleteTree matches only that prefix, so the
 * prefix must stay the same in all three places.
 */
package app.glide

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.concurrent.thread

class MediaImageStore : ImageStore {

    override fun copyToCache(context: Context, contentUri: Uri): File {

        val format = SimpleDateFormat.getDateTimeInstance()
        // Slashes in the formatted date would act as path separators in the file name, so they
        // become dashes.
        val timeStamp = format.format(Date()).replace('/', '-')
        // Maps the source MIME type to a dotted extension, e.g. image/png gives ".png"; with no
        // match the name has no extension.
        val mimeExt = context.contentResolver.getType(contentUri)
            .let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }?.run {
                ".$this"
            }

        val imageFileName = "avatar_JPEG_$timeStamp${mimeExt ?: ""}"

        val outFile = File(context.cacheDir, imageFileName)

        // On any failure the stack trace is printed and the file is still returned, so it may be
        // empty or partial; a null input stream also leaves it empty.
        try {
            FileOutputStream(outFile).use { values ->

                @Suppress("BlockingMethodInNonBlockingContext")
                context.contentResolver.openInputStream(contentUri)?.use { inputStream ->
                    val buffer = ByteArray(8 * 1024)
                    var read: Int
                    while (inputStream.read(buffer).also { read = it } > 0) {
                        values.write(buffer, 0, read)
                    }
                }
                values.flush()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return outFile
    }

    // Deletes cached avatar files below the given directory on a background thread
    override fun deleteTree(file: File) {
        thread {
            if (file.isDirectory)
                file.listFiles()?.forEach { child ->
                    if (child.isDirectory)
                        // Each recursive call starts its own thread, so subdirectories are swept
                        // concurrently; directories themselves are kept.
                        deleteTree(child)
                    else if (child.name.startsWith("avatar_JPEG_"))
                        child.delete()
                }
        }
    }

    override fun createOutputUri(context: Context): Uri? {
        val format = SimpleDateFormat.getDateTimeInstance()
        val timeStamp = format.format(Date()).replace('/', '-')

        val imageFileName = "avatar_JPEG_$timeStamp"

        val outUri: Uri?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = context.contentResolver

            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // On Android 10 and later the image becomes a MediaStore row under DCIM, and
                // insert may return null.
                put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Example App")
            }

            outUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } else {
            val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // Older versions get a uniquely named temp file in app-specific Pictures; the
            // authority must match a FileProvider declared as "<package>.provider".
            val file = File.createTempFile(
                "$imageFileName", /* prefix */
                ".jpg", /* suffix */
                storageDir
            )
            outUri = FileProvider.getUriForFile(
                context,
                "${context.applicationContext.packageName }.provider",
                file
            )
        }
        return outUri
    }
}
