package app.glide

import android.widget.ImageView
import app.deeplink.LetterAvatar
import com.bumptech.glide.Glide
import com.elravia.elravia.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

/**
 * Shared cross-fade settings reused by every load below.
 */
private val crossFadeOptions = DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()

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
        .circleCrop()
        .transition(DrawableTransitionOptions.with(crossFadeOptions))
        .placeholder(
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
        .transition(DrawableTransitionOptions.with(crossFadeOptions))
        .into(view)
}

fun ImageView.loadImageWithPlaceholder(url: String, placeholderRes: Int) {
    Glide.with(this)
        .load(url)
        .placeholder(placeholderRes)
        .transition(DrawableTransitionOptions.with(crossFadeOptions))
        .into(this)
}

@JvmName("loadImageWithPlaceholderInto")
fun loadImageWithPlaceholder(view: ImageView, url: String, placeholderRes: Int) =
    view.loadImageWithPlaceholder(url, placeholderRes)

object AvatarLoader {
    /** The avatar in a circle, or the member's initials on the app's colour when there is none. */
    fun loadAvatarWithDefault(imageView: ImageView, imageUrl: String, name: String, textSizeResId: Int, iconSizeResId: Int) =
        imageView.loadAvatar(imageUrl, name, width = textSizeResId, height = iconSizeResId)

    fun loadImageWithPlaceholder(view: ImageView, url: String, placeholderRes: Int) =
        view.loadImageWithPlaceholder(url, placeholderRes)
    /** A picture with a placeholder drawable while it loads or when there is none. */
    fun loadImage(imageView: ImageView, imageUrl: String, placeHolderResource: Int) =
        imageView.loadImageWithPlaceholder(imageUrl, placeHolderResource)

    /** A round avatar, or the initials on the given colour resource when there is none. */
    fun loadCircularAvatar(imageView: ImageView, imageUrl: String, name: String, textSizeResId: Int, iconSizeResId: Int, backgroundColor: Int) =
        imageView.loadAvatar(imageUrl, name, width = textSizeResId, height = iconSizeResId, backgroundColor = backgroundColor)
    /** The image at url, cross-faded in. */
    fun loadImage(imageView: ImageView, url: String) = app.glide.loadImage(imageView, url)
}
