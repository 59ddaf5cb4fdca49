package signup

import androidx.annotation.DrawableRes

/** One dance style card of the quiz: its title, its picture and whether it is chosen. */
data class StyleCardData(
    val title: String,
    @DrawableRes val imageRes: Int,
    var isSelected: Boolean
)
