package app.glide

import android.widget.ImageView
import app.deeplink.LetterAvatar
import com.bumptech.glide.Glide
import com.elravia.elravia.R
import p5.c_2
import y5.a_2

/**
 * Shared cross-fade settings reused by every load below.
 */
private val crossFadeOptions = a_2(300, true)

/**
 * backgroundColor is a color resource id, not a resolved color value.
 */
fun ImageView.loadAvatar(
    avatar: String,
    initialName: String,
    width: Int,
    height: Int,
    backgroundColor: Int = R.color.cli_primary
) {
    // Glide.with(this) ties the request to the lifecycle of the host containing this view.
    Glide.with(this)
        .load(avatar)
        .d()
        .transition(c_2().apply { c = crossFadeOptions })
        .s(
            LetterAvatar.createLetterAvatar(
                context,
                height,
                width,
                initialName,
                backgroundColor
            )
        )
        .into(this)
}

fun loadImage(view: ImageView, url: String) {
    Glide.with(view)
        .load(url)
        .transition(c_2().apply { c = crossFadeOptions })
        .into(view)
}

fun loadImageWithPlaceholder(view: ImageView, url: String, placeholderRes: Int) {
    Glide.with(view)
        .load(url)
        .r(placeholderRes)
        .transition(c_2().apply { c = crossFadeOptions })
        .into(view)
}
