/*
 * Feeds a RecyclerView one onboarding page for each entry of the title string array, and pairs
 * each title with the subtitle at the same index. Both arrays load lazily from the given Resources
 * on first use. Each holder is built by inflating item_onboarding and binding its two text views
 * by hand into a FilterBinding.
 */
package app.onboarding

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.elravia.elravia.R
import app.viewbindings.FilterBinding

class OnboardingAdapter(resources: Resources) :
    RecyclerView.Adapter<OnboardingAdapter.OnboardingViewHolder>() {
    private val titles by lazy { resources.getStringArray(R.array.array_onboarding_title) }
    private val subtitles by lazy { resources.getStringArray(R.array.array_onboarding_subtitle) }

    /**
     * The count comes from titles alone, so subtitles needs at least as many entries, or binding a
     * later position throws an index error.
     */
    override fun getItemCount(): Int {
        return titles.size
    }

    override fun onBindViewHolder(holder: OnboardingViewHolder, position: Int) {
        val title = titles[position]
        val subtitle = subtitles[position]

        holder.binding.tvOnboardingTitle.text = title
        holder.binding.tvOnboardingSubtitle.text = subtitle
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_onboarding, parent, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.tv_onboarding_subtitle
        val tvOnboardingSubtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
        // The subtitle is checked first, and id still holds its id if it is missing, so the error
        // names the subtitle view.
        if (tvOnboardingSubtitle != null) {
            id = R.id.tv_onboarding_title
            val tvOnboardingTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (tvOnboardingTitle != null) {
                // The root is cast to LinearLayout, so any other root type in item_onboarding
                // throws ClassCastException here.
                val binding =
                    FilterBinding(view as LinearLayout, tvOnboardingSubtitle, tvOnboardingTitle)
                return OnboardingViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    inner class OnboardingViewHolder(val binding: FilterBinding) :
        RecyclerView.ViewHolder(binding.root)
}
