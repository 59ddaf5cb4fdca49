/*
 * Feeds a RecyclerView with five profile sections (overview, streaks, classes, achievements and
 * favourite instructors) from a list of ProfileOverviewItem values. getItemViewType maps each item
 * subtype to its layout resource id. onCreateViewHolder turns that id back into the matching
 * holder, built over a binding assembled by hand from the inflated layout. onBindViewHolder then
 * casts the item back to the subtype that holder expects and writes its fields into the views.
 * Lists arrive through ListAdapter, and diffCallback compares items by whole-value equality.
 */
package app.profile.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.glide.AvatarLoader
import app.profile.overview.holders.AchievementsViewHolder
import app.profile.overview.holders.ClassesViewHolder
import app.profile.overview.holders.InstructorsViewHolder
import app.profile.overview.holders.OverviewViewHolder
import app.profile.overview.holders.StreaksViewHolder
import app.text.toFlagBit
import app.viewbindings.ClassesBinding
import app.viewbindings.CollectionCardBinding
import app.viewbindings.ProfileOverviewBinding
import app.viewbindings.ProfileSectionBinding
import com.elravia.elravia.R
import com.elravia.elravia.common.view.ExpandableHeightGridView
import com.elravia.elravia.presentation.dancer.profile.overview.WeekStreakView
import androidx.viewbinding.ViewBindings

/**
 * onItemClick is shared by the classes, achievements and instructors holders, onAvatarClick goes
 * only to the overview holder and onFavoritesClick only to the instructors holder; no click is
 * wired in this class itself.
 */
class ProfileOverviewAdapter(
    private val onAvatarClick: () -> Unit,
    private val onItemClick: (Int) -> Unit,
    private val onFavoritesClick: () -> Unit
) :
    ListAdapter<ProfileOverviewItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * The layout resource id doubles as the view type, so each subtype gets a distinct int that
     * onCreateViewHolder can match directly. The when has no else branch and compiles only because
     * its five checks cover every subtype, so a new subtype must be mapped here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ProfileOverviewItem.OverviewItem -> R.layout.item_profile_overview_info
            is ProfileOverviewItem.StreaksItem -> R.layout.item_profile_streaks
            is ProfileOverviewItem.ClassesItem -> R.layout.item_profile_classes
            is ProfileOverviewItem.AchievementsItem -> R.layout.item_profile_achievements
            is ProfileOverviewItem.InstructorsItem -> R.layout.item_profile_favorite_instructors
        }
    }

    /**
     * Dispatches on the holder's class rather than on the view type, then casts the item at this
     * position to the subtype that holder was created for; each cast holds only while
     * getItemViewType and onCreateViewHolder keep pairing every subtype with the same holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OverviewViewHolder -> {
                val item = getItem(position) as ProfileOverviewItem.OverviewItem
                holder.binding.tvProfileAccountName.text = item.name
                holder.binding.tvProfileExtraInfo.text = item.extraInfo
                AvatarLoader.loadAvatarWithDefault(
                    holder.binding.ivProfileAvatar, item.avatar, item.initialNames,
                    R.dimen.instructor_initial_name_size, R.dimen.instructor_avatar_size
                )
            }

            is StreaksViewHolder -> {
                val item = getItem(position) as ProfileOverviewItem.StreaksItem
                // The nested day adapter gets the whole new list in one assignment, so it is
                // redrawn entirely rather than diffed.
                holder.streakAdapter.streaks = item.dayStreaks
                holder.streakAdapter.notifyDataSetChanged()
                val weekStreak = holder.binding.wsvProfileWeekStreak
                // Week entries are matched by position to streakIconIds and streakIconPairs: a
                // false state shows the pair's first drawable and a true state its second, so
                // entry 2 with state true puts streakIconPairs[2].second into the view with id
                // streakIconIds[2].
                item.weekStreaks.forEachIndexed { index, streak ->
                    val imageView =
                        weekStreak.rootView.findViewById<ImageView>(weekStreak.streakIconIds[index])
                    imageView?.apply {
                        setImageResource(
                            if (streak.state) weekStreak.streakIconPairs[index].second
                            else weekStreak.streakIconPairs[index].first
                        )
                    }
                }

                // The period label uses the first and last entries as its range, so it is only set
                // when there is at least one day and is cleared otherwise.
                if (item.dayStreaks.isNotEmpty()) {
                    // With seven day entries, firstDay and lastDay come from entries 0 and 6 and
                    // fill the two placeholders of profile_date_period.
                    val firstDay = item.dayStreaks.first().getDisplayDate()
                    val lastDay = item.dayStreaks.last().getDisplayDate()
                    holder.binding.tvProfileStreaksDate.text =
                        holder.itemView.context.getString(R.string.profile_date_period, firstDay, lastDay)
                } else {
                    // Clearing matters because holders are reused; a range left from an earlier
                    // binding would otherwise stay on screen.
                    holder.binding.tvProfileStreaksDate.text = ""
                }
            }

            is ClassesViewHolder -> {
                val item = getItem(position) as ProfileOverviewItem.ClassesItem
                // Visibility is derived from whether the count is nonzero, so with 0 classes the
                // label gets toFlagBit(false) while the count text below still reads "0".
                holder.binding.tvProfileClassesTakenLabel.visibility =
                    (item.numClassesTaken != 0).toFlagBit()
                // numClassHours is assigned as text directly, whereas numClassesTaken goes through
                // toString. Setting isSelected lets a marquee ellipsize, if the layout declares
                // one, scroll without focus.
                holder.binding.tvProfileClassHours.apply {
                    text = item.numClassHours
                    isSelected = true
                }
                holder.binding.tvProfileClassesTaken.apply {
                    text = item.numClassesTaken.toString()
                    isSelected = true
                }
            }

            is AchievementsViewHolder -> {
                val item = getItem(position) as ProfileOverviewItem.AchievementsItem
                // Every slot is hidden first because holders are recycled: binding two badges into
                // a holder that last showed four would otherwise leave the two old images visible.
                // INVISIBLE rather than GONE keeps the empty slots' space in the layout.
                holder.badgeViews.forEach { it.visibility = View.INVISIBLE }
                // Badges fill the slots in list order, so badge i goes into badgeViews[i], with
                // the fallback gradient passed as the placeholder resource.
                item.badges.forEachIndexed { index, achievement ->
                    AvatarLoader.loadImage(
                        holder.badgeViews[index], achievement.imageUrl,
                        placeHolderResource = R.drawable.bg_gradient_fallback_resource
                    )
                    holder.badgeViews[index].visibility = View.VISIBLE
                }

                // With zero badges, all slots stay invisible and only this empty-state text's
                // visibility changes.
                holder.binding.tvSectionEmpty.visibility = item.badges.isEmpty().toFlagBit()
            }

            is InstructorsViewHolder -> {
                val item = getItem(position) as ProfileOverviewItem.InstructorsItem
                // The view-all link follows the separate hasFavorites flag, not whether
                // favoriteInstructors is empty, so the two can disagree.
                holder.binding.tvProfileViewAllFavorites.visibility =
                    item.hasFavorites.toFlagBit()
                // Same reset as for badges: hide every slot, then show one per instructor in
                // order, so three instructors leave the fourth slot invisible.
                holder.instructorViews.forEach { it.visibility = View.INVISIBLE }
                item.favoriteInstructors.forEachIndexed { index, instructor ->
                    AvatarLoader.loadCircularAvatar(
                        holder.instructorViews[index], instructor.headShot, instructor.initialNames,
                        R.dimen.profile_badge_name_text_size,
                        R.dimen.profile_badge_size,
                        android.R.color.transparent,
                    )
                    holder.instructorViews[index].visibility = View.VISIBLE
                }

                holder.binding.tvSectionEmpty.visibility = item.favoriteInstructors.isEmpty().toFlagBit()
            }
        }
    }

    /**
     * Each call inflates all five section layouts and wraps each one in its binding, then returns
     * a holder for only the layout matching viewType; the other four inflated views are neither
     * attached nor kept.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val userInfoView = inflater.inflate(R.layout.item_profile_overview_info, parent, false)
        // requireChild throws before any cast, so a layout lacking an id fails with a
        // NullPointerException naming that resource, while an id on a different widget class fails
        // with a ClassCastException at the cast.
        val ivProfileAvatar = userInfoView.requireChild(R.id.iv_profile_avatar) as AppCompatImageView
        val tvProfileAccountName = userInfoView.requireChild(R.id.tv_profile_account_name) as AppCompatTextView
        val tvProfileEditInfo = userInfoView.requireChild(R.id.tv_profile_edit_info) as AppCompatTextView
        val tvProfileExtraInfo = userInfoView.requireChild(R.id.tv_profile_extra_info) as AppCompatTextView
        val userInfo = CollectionCardBinding(
            userInfoView as ConstraintLayout,
            ivProfileAvatar, tvProfileAccountName, tvProfileEditInfo, tvProfileExtraInfo
        )

        val streaksView = inflater.inflate(R.layout.item_profile_streaks, parent, false)
        val gvProfileDatesStreak =
            streaksView.requireChild(R.id.gv_profile_dates_streak) as ExpandableHeightGridView
        val tvProfileStreaks = streaksView.requireChild(R.id.tv_profile_streaks) as AppCompatTextView
        val tvProfileStreaksDate = streaksView.requireChild(R.id.tv_profile_streaks_date) as AppCompatTextView
        val tvProfileWeekStreak = streaksView.requireChild(R.id.tv_profile_week_streak) as AppCompatTextView
        // WeekStreakView is the view whose streakIconIds and streakIconPairs the bind step reads
        // for the weekly icons.
        val wsvProfileWeekStreak = streaksView.requireChild(R.id.wsv_profile_week_streak) as WeekStreakView
        val streaks = ProfileOverviewBinding(
            streaksView as ConstraintLayout,
            gvProfileDatesStreak, tvProfileStreaks, tvProfileStreaksDate, tvProfileWeekStreak,
            wsvProfileWeekStreak
        )

        val classesView = inflater.inflate(R.layout.item_profile_classes, parent, false)
        val tvProfileClassHours = classesView.requireChild(R.id.tv_profile_class_hours) as AppCompatTextView
        val tvProfileClassHoursLabel =
            classesView.requireChild(R.id.tv_profile_class_hours_label) as AppCompatTextView
        val tvProfileClassesOverview =
            classesView.requireChild(R.id.tv_profile_classes_overview) as AppCompatTextView
        val tvProfileClassesTaken = classesView.requireChild(R.id.tv_profile_classes_taken) as AppCompatTextView
        val tvProfileClassesTakenLabel =
            classesView.requireChild(R.id.tv_profile_classes_taken_label) as AppCompatTextView
        val tvProfileViewFullHistory =
            classesView.requireChild(R.id.tv_profile_view_full_history) as AppCompatTextView
        val classDetailBinding = ClassesBinding(
            classesView as ConstraintLayout,
            tvProfileClassHours, tvProfileClassHoursLabel, tvProfileClassesOverview, tvProfileClassesTaken,
            tvProfileClassesTakenLabel, tvProfileViewFullHistory
        )

        val achievementsView = inflater.inflate(R.layout.item_profile_achievements, parent, false)
        val cvProfileRecentBadge1 = achievementsView.requireChild(R.id.cv_profile_recent_badge_1) as CardView
        val cvProfileRecentBadge2 = achievementsView.requireChild(R.id.cv_profile_recent_badge_2) as CardView
        val cvProfileRecentBadge3 = achievementsView.requireChild(R.id.cv_profile_recent_badge_3) as CardView
        val cvProfileRecentBadge4 = achievementsView.requireChild(R.id.cv_profile_recent_badge_4) as CardView
        val ivProfileRecentBadge1 =
            achievementsView.requireChild(R.id.iv_profile_recent_badge_1) as AppCompatImageView
        val ivProfileRecentBadge2 =
            achievementsView.requireChild(R.id.iv_profile_recent_badge_2) as AppCompatImageView
        val ivProfileRecentBadge3 =
            achievementsView.requireChild(R.id.iv_profile_recent_badge_3) as AppCompatImageView
        val ivProfileRecentBadge4 =
            achievementsView.requireChild(R.id.iv_profile_recent_badge_4) as AppCompatImageView
        val tvProfileAchievementEmpty =
            achievementsView.requireChild(R.id.tv_profile_achievement_empty) as AppCompatTextView
        val tvProfileAchievementsOverview =
            achievementsView.requireChild(R.id.tv_profile_achievements_overview) as AppCompatTextView
        val tvProfileViewAllBadges =
            achievementsView.requireChild(R.id.tv_profile_view_all_badges) as AppCompatTextView
        // Achievements and favourites share ProfileSectionBinding, taking four cards, four images
        // and three texts in the same positional order; only the trailing integer differs, 0 here
        // and 1 for favourites.
        val profileAchievements = ProfileSectionBinding(
            achievementsView as ConstraintLayout,
            cvProfileRecentBadge1, cvProfileRecentBadge2, cvProfileRecentBadge3, cvProfileRecentBadge4,
            ivProfileRecentBadge1, ivProfileRecentBadge2, ivProfileRecentBadge3, ivProfileRecentBadge4,
            tvProfileAchievementEmpty, tvProfileAchievementsOverview, tvProfileViewAllBadges,
            0
        )

        val favoritesView = inflater.inflate(R.layout.item_profile_favorite_instructors, parent, false)
        val cvProfileInstructor1 = favoritesView.requireChild(R.id.cv_profile_instructor_1) as CardView
        val cvProfileInstructor2 = favoritesView.requireChild(R.id.cv_profile_instructor_2) as CardView
        val cvProfileInstructor3 = favoritesView.requireChild(R.id.cv_profile_instructor_3) as CardView
        val cvProfileInstructor4 = favoritesView.requireChild(R.id.cv_profile_instructor_4) as CardView
        val ivProfileInstructor1 = favoritesView.requireChild(R.id.iv_profile_instructor_1) as AppCompatImageView
        val ivProfileInstructor2 = favoritesView.requireChild(R.id.iv_profile_instructor_2) as AppCompatImageView
        val ivProfileInstructor3 = favoritesView.requireChild(R.id.iv_profile_instructor_3) as AppCompatImageView
        val ivProfileInstructor4 = favoritesView.requireChild(R.id.iv_profile_instructor_4) as AppCompatImageView
        val tvProfileInstructorEmpty =
            favoritesView.requireChild(R.id.tv_profile_instructor_empty) as AppCompatTextView
        val tvProfileInstructorOverview =
            favoritesView.requireChild(R.id.tv_profile_instructor_overview) as AppCompatTextView
        val tvProfileViewAllFavorites =
            favoritesView.requireChild(R.id.tv_profile_view_all_favorites) as AppCompatTextView
        val profileFavorites = ProfileSectionBinding(
            favoritesView as ConstraintLayout,
            cvProfileInstructor1, cvProfileInstructor2, cvProfileInstructor3, cvProfileInstructor4,
            ivProfileInstructor1, ivProfileInstructor2, ivProfileInstructor3, ivProfileInstructor4,
            tvProfileInstructorEmpty, tvProfileInstructorOverview, tvProfileViewAllFavorites,
            1
        )

        // Maps the layout id from getItemViewType back to a holder; a viewType that matches none
        // falls back to an overview holder instead of throwing.
        return when (viewType) {
            R.layout.item_profile_overview_info ->
                OverviewViewHolder(userInfo, onAvatarClick)

            R.layout.item_profile_streaks ->
                StreaksViewHolder(streaks)

            R.layout.item_profile_classes ->
                ClassesViewHolder(classDetailBinding, onItemClick)

            R.layout.item_profile_achievements ->
                AchievementsViewHolder(profileAchievements, onItemClick)

            // Only this holder receives onFavoritesClick in addition to onItemClick.
            R.layout.item_profile_favorite_instructors ->
                InstructorsViewHolder(profileFavorites, onItemClick, onFavoritesClick)

            else -> OverviewViewHolder(userInfo, onAvatarClick)
        }
    }

    // Finds a required child of an inflated layout, failing with the layout's resource name when it is absent.
    private fun View.requireChild(id: Int): View =
        ViewBindings.findChildViewById<View>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    companion object {
        // Both callbacks use whole-object equality, so an item whose fields change is not
        // recognised as the same item; DiffUtil reports it as a removal plus an insertion rather
        // than a change, and areContentsTheSame is only ever reached for items that are already
        // equal.
        val diffCallback = object : DiffUtil.ItemCallback<ProfileOverviewItem>() {
            override fun areItemsTheSame(oldItem: ProfileOverviewItem, newItem: ProfileOverviewItem): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: ProfileOverviewItem, newItem: ProfileOverviewItem): Boolean =
                oldItem == newItem
        }
    }
}
