/*
 * Builds the cancellation-offer row. Its continue text calls moveToNextStep, and its RecyclerView
 * shows an OfferListAdapter built from onVideoClick and navigateToCollection.
 */
package app.downgrade

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.classes.navigation.BrowseClassesItemDecoration
import com.elravia.elravia.databinding.FragmentCancellationOfferBinding
import cancellation.OfferListAdapter
import com.elravia.elravia.domain.model.Video

class CollectionPageViewHolder(
    val binding: FragmentCancellationOfferBinding,
    moveToNextStep: ()->Unit,
    private val openSupportPage: ()->Unit,
    private val navigateToCollection: (Int, String)->Unit,
    val navigateToAllCollections: ()->Unit,
    private val onVideoClick: (Video, Boolean)->Unit,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * This instance is created in init and set on rvCancellationOffer. Reassigning the field later
     * does not change the adapter that the RecyclerView uses.
     */
    var adapter: OfferListAdapter

    init {
        binding.tvCancellationOfferContinue.setOnClickListener { moveToNextStep() }

        adapter = OfferListAdapter(onVideoClick, navigateToCollection)
        binding.rvCancellationOffer.adapter = adapter
        // The decoration is added in init, which runs once per holder, so decorations do not pile
        // up when the holder is rebound.
        binding.rvCancellationOffer.addItemDecoration(BrowseClassesItemDecoration(binding.root.context.resources, 1))
    }
}
