/*
 * Wraps a nullable string as a text/plain OkHttp request body, passing null through unchanged.
 */
package app.glide

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class TextBodyFactory {

    fun toTextBody(s: String?): RequestBody? {
        if (s == null) return null
        return s.toRequestBody("text/plain".toMediaTypeOrNull())
    }
}
