/*
 * Shows featured banners in a RecyclerView, each bound to an image and/or a video that starts
 * playing when bound. preferPrimaryUrls selects between each banner's primary and mobile URL
 * fields. Clicks on either view go through open(), which picks a LinkActions call by banner kind.
 * The banners list and activeVideoView are public mutable state: callers assign the list, and
 * binding overwrites activeVideoView.
 */
package dancer.home

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.VideoView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R
import app.glide.loadImageWithPlaceholder
import com.elravia.elravia.databinding.ItemFeaturedBannerBinding
import com.elravia.elravia.domain.model.FeaturedBanner

class FeaturedBannerAdapter(
    val preferPrimaryUrls: Boolean,
    val clickListener: LinkActions
) : RecyclerView.Adapter<FeaturedBannerAdapter.BannerViewHolder>() {

    /**
     * Callers assign this list; getItemCount and binding read it directly.
     */
    var banners: List<FeaturedBanner> = emptyList()
    var currentPosition = 0
    /**
     * Holds the VideoView of the most recently bound banner that has a video, replaced on each
     * such bind.
     */
    var activeVideoView: VideoView? = null

    override fun getItemCount(): Int = banners.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ItemFeaturedBannerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // Returns without binding when the position falls outside the current list, for example
        // after banners was replaced with a shorter one.
        if (position !in 0 until itemCount) return

        val banner = banners[position]
        with(holder.binding) {
            val imageUrl = if (preferPrimaryUrls) banner.image else banner.mobileImage
            val videoUrl = if (preferPrimaryUrls) banner.video else banner.mobileVideo

            // When both URLs are non-blank, the video wins, because the video branch runs second
            // and switches visibility back to the video view.
            if (imageUrl.isNotBlank()) {
                holder.showVideo(false)
                loadImageWithPlaceholder(ivFeaturedBanner, imageUrl, R.drawable.bg_gradient_fallback_resource)
            }

            if (videoUrl.isNotBlank()) {
                holder.showVideo(true)
                // The started view is kept in activeVideoView so code outside binding can reach
                // the playing video.
                activeVideoView = vvFeaturedBanner.apply {
                    setVideoURI(Uri.parse(videoUrl))
                    setOnPreparedListener(MuteOnPreparedListener.instance)
                    setOnCompletionListener(CompletionListener(holder))
                    start()
                }
            }

            // Both views get the same handler, so whichever one is visible routes through open().
            ivFeaturedBanner.setOnClickListener { open(banner) }
            vvFeaturedBanner.setOnClickListener { open(banner) }
        }
    }

    /** A class link opens the class, a schedule link the schedule, a collection link the classes tab, others the browser. */
    private fun open(banner: FeaturedBanner) {
        val link = banner.destinationLink
        val videoId = banner.parseDestinationId()
        // Order matters: the schedule and collection flags are checked before the parsed id, so
        // such a banner opens its screen even if it carries a class id. A value of -1 from
        // parseDestinationId falls through to the external link.
        when {
            banner.isScheduleBanner -> clickListener.openSchedule(link)
            banner.isCollectionBanner -> clickListener.openClasses(link)
            videoId != -1 -> clickListener.openWithPosition(videoId, link)
            else -> clickListener.openExternalLink(link)
        }
    }

    inner class BannerViewHolder(val binding: ItemFeaturedBannerBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Keeps the image and the video mutually exclusive: exactly one of the two is visible
         * after each call.
         */
        fun showVideo(visible: Boolean) {
            binding.ivFeaturedBanner.isVisible = !visible
            binding.vvFeaturedBanner.isVisible = visible
        }
    }

    companion object
}
