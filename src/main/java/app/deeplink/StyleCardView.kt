/*
 * A sign-up card that shows a StyleCardData's title and image and toggles a chosen state when
 * clicked. A click flips isChosen, then restyles the title and shows or hides the selected label.
 * It then reports the title text and the new state to the listener registered with
 * setOnChosenListener. setData and updateSelection change the state without calling the listener.
 */
package app.deeplink

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.elravia.elravia.R
import app.viewbindings.ScreenBinding
import signup.StyleCardData

class StyleCardView(context: Context) : ConstraintLayout(context, null, 0) {

    private val onColor = context.getColor(R.color.white)
    private val offColor = context.getColor(R.color.black)
    private val selectedColor = context.getColor(R.color.cerulean_blue)

    /**
     * Assigning this directly does not restyle the card; only updateSelection keeps the views in
     * step with it.
     */
    var isChosen: Boolean = false
    private var chosenListener: ((String, Boolean) -> Unit)? = null

    /**
     * The layout is inflated unattached and then added with addView. Its required children are
     * looked up in order, and the first one missing throws NullPointerException naming its
     * resource.
     */
    private val bindings: ScreenBinding = LayoutInflater.from(context)
        .inflate(R.layout.view_sign_up_style_card, this, false)
        .run {
            addView(this)
            // Tracks which child view is missing for the error message
            var missingId = R.id.iv_style_card
            val image = ViewBindings.findChildViewById<ImageView>(this, R.id.iv_style_card)
            if (image != null) {
                // missingId moves forward before each lookup, so a failure reports the view that
                // was just searched for.
                missingId = R.id.tv_style_card_selected
                val selectedLabel = ViewBindings.findChildViewById<TextView>(this, R.id.tv_style_card_selected)
                if (selectedLabel != null) {
                    missingId = R.id.tv_style_card_title
                    val title = ViewBindings.findChildViewById<TextView>(this, R.id.tv_style_card_title)
                    if (title != null) {
                        // The cast requires the layout root to be a ConstraintLayout, else it
                        // throws ClassCastException.
                        // In order: root, secondView (the image), firstView (the label), thirdView (the title).
                        return@run ScreenBinding(
                            this as ConstraintLayout,
                            image,
                            selectedLabel,
                            title
                        )
                    }
                }
            }
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    fun setData(data: StyleCardData) {
        (bindings.thirdView as TextView).text = data.title
        (bindings.secondView as ImageView).setImageDrawable(
            ContextCompat.getDrawable(context, data.imageRes)
        )
        // Applies the data's selection state without notifying chosenListener.
        updateSelection(data.isSelected)
    }

    fun setOnChosenListener(listener: (String, Boolean) -> Unit) {
        chosenListener = listener
    }

    /**
     * When chosen, the title is white on cerulean and the label is visible. Otherwise the title is
     * black on white and the label is hidden.
     */
    fun updateSelection(isSelected: Boolean) {
        isChosen = isSelected
        (bindings.firstView as TextView).isVisible = isChosen
        (bindings.thirdView as TextView).setTextColor(if(isChosen) onColor else offColor)
        (bindings.thirdView as TextView).setBackgroundColor(if(isChosen) selectedColor else onColor)
    }

    init {
        setOnClickListener {
            // The toggle runs before the callback, so the listener receives the new state. For
            // example, a card that is not chosen calls the listener with the title and true. The
            // title is read from the view, so it is whatever setData last set.
            updateSelection(!isChosen)
            chosenListener?.invoke(
                (bindings.thirdView as TextView).text.toString(),
                isChosen
            )
        }
    }

}
