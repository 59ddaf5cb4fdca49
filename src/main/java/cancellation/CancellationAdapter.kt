/*
 * Runs a fixed five-page cancellation flow in a RecyclerView, such as a ViewPager2. Each position
 * maps to a layout id, which serves as the view type. onCreateViewHolder turns that id into the
 * matching page holder and hands it the callbacks the page needs. onBindViewHolder fills only two
 * pages: the done page from downgradeDate and the offer page from selectedOffer. Callers should
 * set both fields before the pages bind, or rebind the pages after changing them.
 */
package cancellation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R
import app.deeplink.DispatchingClickListener
import app.downgrade.CancellationReasonViewHolder
import app.downgrade.CancelAccountViewHolder
import app.downgrade.CollectionPageViewHolder
import app.downgrade.DowngradeConfirmViewHolder
import app.downgrade.DowngradeExitViewHolder
import com.elravia.elravia.databinding.FragmentCancellationConfirmationBinding
import com.elravia.elravia.databinding.FragmentCancellationDiscountBinding
import com.elravia.elravia.databinding.FragmentCancellationDoneBinding
import com.elravia.elravia.databinding.FragmentCancellationOfferBinding
import com.elravia.elravia.databinding.FragmentCancellationReasonPickerBinding
import com.elravia.elravia.domain.model.Video
import app.viewbindings.VideoCardBinding

/**
 * The constructor callbacks are not called here. Each one is passed to the holders whose pages
 * raise it, and the confirmation and reason picker pages share onExitFlow.
 */
internal class CancellationAdapter(
    val onContinueClick: () -> Unit,
    val onKeepDancingClick: () -> Unit,
    val onOfferClick: () -> Unit,
    val onDismissClick: () -> Unit,
    val onCollectionSelected: (Int, String) -> Unit,
    val onCancellationReasonSelected: (CancellationEvent, String, String) -> Unit,
    val onVideoSelected: (Video, Boolean) -> Unit,
    val onDiscountClick: () -> Unit,
    val onDiscountCancelClick: () -> Unit,
    val onExitFlow: (Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only when the done page binds, where it is formatted into the
     * cancellation_done_description string. A new value appears only once that page is bound
     * again.
     */
    var downgradeDate: String = ""
    /**
     * While this is null the offer page is bound with nothing, so its title, description, button
     * label and click listener keep whatever they had before.
     */
    var selectedOffer: OfferItem? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The confirmation, reason picker and discount holders fall through without any binding,
        // so their content comes only from their constructors.
        when (holder) {
            is DowngradeExitViewHolder -> holder.binding.tvCancellationDoneDescription.text =
                    holder.itemView.context.getString(
                            R.string.cancellation_done_description,
                            downgradeDate)
            is CollectionPageViewHolder -> selectedOffer?.let {
                // Inside apply, this is the CollectionPageViewHolder and it is the selected
                // OfferItem. Both are passed to DispatchingClickListener.
                holder.apply {
                    binding.root.context.let { context ->
                        binding.tvCancellationOfferTitle.text = context.getString(it.title)
                        binding.tvCancellationOfferDescription.text = context.getString(it.description)
                        binding.btnCancellationOffer.text = context.getString(it.buttonLabel)
                        binding.btnCancellationOffer.setOnClickListener(DispatchingClickListener(it, this))
                        // The offer is also given to the holder's own adapter, and
                        // notifyDataSetChanged makes that adapter redraw its whole list with the
                        // new state.
                        adapter.state = it
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Position to layout id. For example, position 3 gives fragment_cancellation_discount, and
     * that becomes a CancelAccountViewHolder. Any position outside 0..4 gives -1, which
     * onCreateViewHolder sends to its fallback branch.
     */
    override fun getItemViewType(position: Int): Int =
            when (position) {
                0 -> R.layout.fragment_cancellation_confirmation
                1 -> R.layout.fragment_cancellation_reason_picker
                2 -> R.layout.fragment_cancellation_offer
                3 -> R.layout.fragment_cancellation_discount
                4 -> R.layout.fragment_cancellation_done
                else -> -1
            }

    /**
     * Must stay equal to the number of positions mapped in getItemViewType.
     */
    override fun getItemCount(): Int = 5

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every page layout is inflated before the view type is looked at
        val reasonPickerBinding = FragmentCancellationReasonPickerBinding.inflate(inflater, parent, false)
        val confirmationBinding = FragmentCancellationConfirmationBinding.inflate(inflater, parent, false)
        val offerBinding = FragmentCancellationOfferBinding.inflate(inflater, parent, false)
        val discountBinding = FragmentCancellationDiscountBinding.inflate(inflater, parent, false)
        val doneBinding = FragmentCancellationDoneBinding.inflate(inflater, parent, false)
        // Only the binding that matches viewType goes into a holder. An unknown view type, such as
        // -1, falls back to a confirmation holder built the same way as for position 0.
        return when (viewType) {
            R.layout.fragment_cancellation_confirmation -> DowngradeConfirmViewHolder(
                    confirmationBinding,
                    onContinueClick,
                    onExitFlow)
            R.layout.fragment_cancellation_reason_picker -> CancellationReasonViewHolder(
                    reasonPickerBinding.run {
                        // Wraps the reason picker's views in a VideoCardBinding. The arguments are
                        // positional, so their order decides which view fills which slot.
                        VideoCardBinding(root, btnCancellationReasonKeepDancing, etCancellationReasonDetail,
                                gCancellationReasonPickerActions, svCancellationReasonPicker,
                                tvCancellationContinueCancel, tvCancellationReason1, tvCancellationReason3,
                                tvCancellationReason5, tvCancellationReasonPickerDescription,
                                tvCancellationReason2, tvCancellationReason4)
                    },
                    onKeepDancingClick,
                    onCancellationReasonSelected,
                    onExitFlow)
            // The offer page takes the most callbacks: continue, offer, collection selection,
            // dismiss and video selection.
            R.layout.fragment_cancellation_offer -> CollectionPageViewHolder(
                    offerBinding,
                    onContinueClick,
                    onOfferClick,
                    onCollectionSelected,
                    onDismissClick,
                    onVideoSelected)
            R.layout.fragment_cancellation_discount -> CancelAccountViewHolder(
                    discountBinding,
                    onDiscountClick,
                    onDiscountCancelClick)
            R.layout.fragment_cancellation_done -> DowngradeExitViewHolder(
                    doneBinding,
                    onExitFlow)
            else -> DowngradeConfirmViewHolder(
                    confirmationBinding,
                    onContinueClick,
                    onExitFlow)
        }
    }
}
