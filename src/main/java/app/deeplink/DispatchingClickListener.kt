package app.deeplink

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.downgrade.CancellationReasonViewHolder
import app.downgrade.CollectionPageViewHolder
import cancellation.CancellationEvent
import cancellation.OfferItem

/**
 * One listener for the cancellation pages' main buttons; the constructor picks what a click does.
 */
class DispatchingClickListener private constructor(private val action: () -> Unit) : View.OnClickListener {

    /** Sends the chosen reason, its label and the free text typed with it. */
    constructor(
        onReasonClick: (CancellationEvent, String, String) -> Unit,
        holder: CancellationReasonViewHolder
    ) : this({
        onReasonClick(
            holder.selectedReason,
            holder.reasonText ?: "",
            (holder.binding.card as AppCompatEditText).text.toString()
        )
    })

    /** Every offer's button leads to the classes tab. */
    constructor(offer: OfferItem, holder: CollectionPageViewHolder) : this({ holder.navigateToAllCollections() })

    override fun onClick(v: View) = action()
}
