/*
 * Routes clicks from many screens, dialogs, view holders and adapters through a single
 * View.OnClickListener type. Each public constructor pairs its argument with a fixed kind number.
 * onClick switches on that number, casts target back to the matching type, and then does one of
 * several things: dismisses a dialog, invokes a callback held by the target, toggles player
 * volume, opens a web page or navigates. Most navigation branches reach the same kind of
 * destination through different generated direction actions. They pass a source tag, an id or -1,
 * a type string, a query string and a boolean.
 */
package app.tracks

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.classes.navigation.ClassesFragmentDirections
import app.dancer.groupclasses.GroupClassesFragmentDirections
import app.dancer.groupclasses.GroupHeaderAdapter
import app.deeplink.PlayerController
import app.favorites.FavoriteGroupClassesFragmentDirections
import app.instructor.detail.InstructorDetailFragmentDirections
import app.profile.overview.holders.OverviewViewHolder
import app.search.ui.SearchBarAdapter
import app.search.ui.SearchNavigationActions
import app.utils.KeyboardUtils
import app.viewbindings.ScreenBinding
import assignments.AssignmentsFragmentDirections
import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.assignments.MyAssignmentsFragment
import com.elravia.elravia.presentation.dancer.cancellation.ReceiveCouponFragment
import com.elravia.elravia.presentation.dancer.classes.group_classes.GroupClassesFragment
import com.elravia.elravia.presentation.dancer.instructor_detail.InstructorDetailFragment
import com.elravia.elravia.presentation.dancer.instructor_detail.spotify_playlist.SpotifyPlaylistFragment
import com.elravia.elravia.presentation.dancer.profile.favorites.FavoriteGroupClassesFragment
import com.elravia.elravia.presentation.dancer.search.SearchFragment
import com.elravia.elravia.presentation.pastdue.PastDueFragment
import com.elravia.elravia.presentation.signup.congrats.SignUpCongratsFragment
import com.elravia.elravia.presentation.signup.goals.SignUpGoalsFragment
import com.elravia.elravia.presentation.signup.styles.SignUpStylesFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import dancer.home.ZoomVideoViewHolder
import instructor.playlist.InstructorPlaylistAdapter
import ixsabex.IxsaBexFragment
import loadstate.HeaderAdapter
import presentation.base.BaseWebViewFragment

/**
 * The primary constructor is private, so kind is only ever set by the public constructors below.
 * The compiler picks the overload from the argument's static type, so an argument typed only as
 * Fragment or AppCompatActivity gets kind 24 or 23, whatever its runtime class. The number each
 * constructor passes must equal the companion constant its branch checks, or that branch's cast
 * throws ClassCastException.
 */
class FragmentClickListener private constructor(val kind: Int, val target: Any) : View.OnClickListener {
    constructor(fragment: MyAssignmentsFragment) : this(4, fragment)
    constructor(fragment: ReceiveCouponFragment) : this(5, fragment)
    constructor(fragment: GroupClassesFragment) : this(8, fragment)
    constructor(fragment: InstructorDetailFragment) : this(11, fragment)
    constructor(fragment: SpotifyPlaylistFragment) : this(14, fragment)
    constructor(fragment: FavoriteGroupClassesFragment) : this(15, fragment)
    constructor(fragment: SearchFragment) : this(18, fragment)
    constructor(fragment: PastDueFragment) : this(19, fragment)
    constructor(fragment: SignUpCongratsFragment) : this(20, fragment)
    constructor(fragment: SignUpGoalsFragment) : this(21, fragment)
    constructor(fragment: SignUpStylesFragment) : this(22, fragment)
    constructor(fragment: BottomSheetDialog) : this(3, fragment)
    constructor(fragment: AppCompatActivity) : this(23, fragment)
    constructor(fragment: Fragment) : this(24, fragment)
    constructor(fragment: OverviewViewHolder) : this(16, fragment)
    constructor(fragment: TrackSelectionDialog) : this(0, fragment)
    constructor(fragment: SearchBarAdapter.SearchBarViewHolder) : this(17, fragment)
    constructor(controller: PlayerController) : this(6, controller)
    constructor(controller: GroupHeaderAdapter) : this(7, controller)
    constructor(controller: IxsaBexFragment) : this(9, controller)
    constructor(controller: ZoomVideoViewHolder) : this(10, controller)
    constructor(controller: ScreenBinding) : this(13, controller)
    constructor(fragement: InstructorPlaylistAdapter) : this(12, fragement)
    constructor(fragment: BaseWebViewFragment) : this(1, fragment)
    constructor(fragment: HeaderAdapter.LoadStateViewHolder) : this(2, fragment)

    /**
     * Only the PLAYERCONTROLLER branch reads view. A kind with no matching branch does nothing,
     * because when here is a statement without else.
     */
    override fun onClick(view: View?) {
        when (kind) {
            TRACKSELECTIONDIALOG -> {
                // The bare cast smart-casts target for the following line and throws
                // ClassCastException on a mismatch.
                this.target as TrackSelectionDialog
                target.dismiss()
            }
            BASEWEBVIEWFRAGMENT -> {
                val fragment = this.target as BaseWebViewFragment
                // navigateUp leaves the web view screen for its parent destination in the
                // fragment's navigation graph.
                val navController = NavHostFragment.findNavController(fragment)
                navController.navigateUp()
            }
            HEADERVIEWHOLDER -> {
                val HeaderviewHolder = this.target as HeaderAdapter.LoadStateViewHolder
                // The holder's action lambda does the work, so the listener stays unaware of what
                // retrying or reloading means.
                HeaderviewHolder.action.invoke()
            }
            BOTTOMSHEETDIALOGFRAGMENT -> {
                val dialog = this.target as BottomSheetDialog
                dialog.dismiss()
            }

            // No resource id or strings apply on this screen, so the navigation uses -1 and empty
            // strings alongside the "my_assignments" source tag and a false flag.
            MYASSIGNMENTFRAGMENT -> {
                val fragm: MyAssignmentsFragment = this.target as MyAssignmentsFragment
                val myAssignmentsParams = "my_assignments"
                val params = ""
                val navController = NavHostFragment.findNavController(fragm)
                navController.navigate(
                        AssignmentsFragmentDirections.ActionMyAssignmentsFragmentToVelriRoFragment(
                                myAssignmentsParams,
                                -1,
                                params,
                                params,
                                false
                        )
                )
            }

            RECEIVECOUPONFRAGMENT -> {
                val fragment: ReceiveCouponFragment = this.target as ReceiveCouponFragment
                // With inclusive false, editProfileFragment stays as the current destination. If
                // it is not on the back stack, popBackStack returns false and nothing is popped.
                val navController = NavHostFragment.findNavController(fragment)
                navController.popBackStack(R.id.editProfileFragment, false)
            }

            PLAYERCONTROLLER -> {
                // This branch uses an is-check instead of a cast, so a target of another type
                // makes the click do nothing rather than throw.
                if (target is PlayerController) {
                    // Any non-zero volume, for example 0.5, is muted to 0, and only an exact 0 is
                    // restored to full volume 1. The icon is swapped to match each time, which
                    // requires the clicked view to be an ImageView.
                    if (target.volume != 0f) {
                        target.volume = 0f
                        (view as ImageView).setImageResource(R.drawable.ic_volume_muted)
                    } else {
                        target.volume = 1f
                        (view as ImageView).setImageResource(R.drawable.ic_volume_unmuted)
                    }
                }
            }

            GROUPHEADERADAPTER -> {
                this.target as GroupHeaderAdapter
                target.groupPopupWindow.let {

                    // The isShowing check keeps repeated clicks from calling show on a popup that
                    // is already visible.
                    if (!it.isShowing) {
                        it.show()
                    }
                }
            }

            GROUPCLASSFRAGMENT -> {
                val fragment: GroupClassesFragment = this.target as GroupClassesFragment
                // The id and type sent to the destination come from the fragment's view model at
                // click time, so they reflect whatever resource it currently holds.
                NavHostFragment.findNavController(fragment).navigate(
                        GroupClassesFragmentDirections.ActionToVelriRoFragment(
                                "group_classes",
                                fragment.viewModel.resourceId,
                                fragment.viewModel.resourceType,
                                "",
                                false
                        )
                )
            }

            LATESTCLASSESGRAGMENT -> {
                val fragment: IxsaBexFragment = this.target as IxsaBexFragment
                // The arguments match the my-assignments branch apart from the "latest_classes"
                // tag, and ClassesFragmentDirections supplies the action.
                NavHostFragment.findNavController(fragment).navigate(
                        ClassesFragmentDirections.ActionClassesFragmentToVelriRoFragment(
                                "latest_classes",
                                -1,
                                "",
                                "",
                                false
                        )
                )
            }

            ZOOMVIDEOVIEWHOLDER -> {
                val zoomHolder = this.target as ZoomVideoViewHolder
                // bindingAdapterPosition is read at click time, so it follows any moves in the
                // list. It is RecyclerView.NO_POSITION (-1) when the holder is no longer bound.
                zoomHolder.onItemClick.invoke(zoomHolder.bindingAdapterPosition)
            }

            InstructorDetailFragment -> {
                val instructoDetailFragment: InstructorDetailFragment = this.target as InstructorDetailFragment
                // The instructor id comes from the fragment's navigation arguments, and the type
                // is fixed to "instructor".
                NavHostFragment.findNavController(instructoDetailFragment).navigate(
                        InstructorDetailFragmentDirections.ActionInstructorDetailFragmentToVelriRoFragment(
                                "instructor_classes",
                                instructoDetailFragment.navArgs.instructorId,
                                "instructor",
                                "",
                                false
                        )
                )
            }
            INSTRUCTORPLAYLISTADAPTER -> {
                val instructorPlaylistAdapter = target as InstructorPlaylistAdapter
                // The adapter owns the connect callback, and this branch only forwards the click
                // to it.
                instructorPlaylistAdapter.onConnectSpotifyClick.invoke()
            }
            CONNECTSPOTIFYHOLDER -> {
                val binding: ScreenBinding = this.target as ScreenBinding
                val uri = "https://www.spotify.com/"
                // The ACTION_VIEW intent is started from the context of the binding's root view,
                // so the page opens in whichever app handles web links.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                binding.getRoot().context.startActivity(intent)
            }
            SPOTIFYPLAYLISTFRAGMENT -> {
                val fragment = this.target as SpotifyPlaylistFragment
                val viewModel = fragment.viewModel
                // Without a selected playlist, a click does nothing. Otherwise addTrackToPlaylist
                // runs inside the view model's launchWith.
                if (viewModel.selectedPlaylist != null) {
                    viewModel.launchWith {
                        viewModel.addTrackToPlaylist()
                    }
                }
            }
            FAVORITEGROUPCLASSESFRAGMENT -> {
                val vmodel: FavoriteGroupClassesFragment = this.target as FavoriteGroupClassesFragment
                val navController = NavHostFragment.findNavController(vmodel)
                val params = ""

                // The arguments are the same as in the group classes branch, but they are read
                // from this fragment's view model and sent through the favorites action.
                navController.navigate(
                        FavoriteGroupClassesFragmentDirections.ActionFavoriteGroupClassesFragmentToVelriRoFragment(
                                "group_classes",
                                vmodel.viewModel.resourceId,
                                vmodel.viewModel.resourceType,
                                params,
                                false
                        )
                )
            }
            OUTERVIEWHOLDER -> {
                val outerHolder = this.target as OverviewViewHolder
                // The overview holder's onEditClick callback decides what editing opens.
                outerHolder.onEditClick.invoke()
            }
            SEARCHBARVIEWHOLDER -> {
                val innerHolder = this.target as SearchBarAdapter.SearchBarViewHolder
                // The search callback runs first, and then focus leaves the search field.
                innerHolder.outer.onSearchClick.invoke()
                innerHolder.binding.searchInput.clearFocus()
            }
            SEARCHFRAGMENT -> {

                val searchFragment: SearchFragment = this.target as SearchFragment
                val navController = NavHostFragment.findNavController(searchFragment)
                val viewModel = searchFragment.viewModel
                // This is the only branch that sends a real query, the view model's current
                // searchQuery, and passes true as the last argument where every other branch
                // passes false.
                navController.navigate(
                        SearchNavigationActions.VelriRoAction(
                                "search_classes",
                                -1,
                                "",
                                viewModel.searchQuery,
                                true
                        )
                )
            }
            PastDueFragment -> {
                val fragm: PastDueFragment = this.target as PastDueFragment
                // The keyboard is hidden only while the fragment is attached to an activity. With
                // a null activity, the click has no effect.
                fragm.activity?.let { KeyboardUtils.hideKeyboard(it) }
            }
            SignUpCongratsFragment -> {
                val signupCongrats: SignUpCongratsFragment = this.target as SignUpCongratsFragment
                // A global action is used, so it can be triggered from this screen without a
                // direct edge in the graph.
                NavHostFragment.findNavController(signupCongrats)
                        .navigate(R.id.action_global_to_onboarding)
            }
            SignUpGoalsFragment -> {
                val signupGoals: SignUpGoalsFragment = this.target as SignUpGoalsFragment
                // This moves the sign-up flow forward from goals to styles.
                NavHostFragment.findNavController(signupGoals).navigate(
                        R.id.action_signUpGoalsFragment_to_signUpStylesFragment
                )
            }
            SignUpStylesFragment -> {
                val signupStyles: SignUpStylesFragment = this.target as SignUpStylesFragment
                // This moves the sign-up flow forward from styles to account.
                NavHostFragment.findNavController(signupStyles).navigate(R.id.action_signUpStylesFragment_to_signUpAccountFragment)
            }
            PaymentOptionsActivity -> {
                // Stripe's PaymentOptionsActivity is internal to the library and sets its own
                // click handlers, so nothing is forwarded from here.
                val optionsActivity = this.target as AppCompatActivity
            }
            PaymentSheetAddPaymentMethodFragment -> {
                val paymentSheetFragment = this.target as Fragment
            }

        }
    }

    /**
     * Each value here must equal the number the matching constructor passes. Where a constant
     * shares a name with an imported class, that name in a when branch refers to the constant,
     * while in the casts it refers to the class.
     */
    private companion object {
        private const val TRACKSELECTIONDIALOG: Int = 0
        private const val BASEWEBVIEWFRAGMENT: Int = 1
        private const val HEADERVIEWHOLDER: Int = 2
        private const val BOTTOMSHEETDIALOGFRAGMENT = 3
        private const val MYASSIGNMENTFRAGMENT: Int = 4
        private const val RECEIVECOUPONFRAGMENT: Int = 5
        private const val PLAYERCONTROLLER: Int = 6
        private const val GROUPHEADERADAPTER: Int = 7
        private const val GROUPCLASSFRAGMENT: Int = 8
        private const val LATESTCLASSESGRAGMENT: Int = 9
        private const val ZOOMVIDEOVIEWHOLDER: Int = 10
        private const val InstructorDetailFragment: Int = 11
        private const val INSTRUCTORPLAYLISTADAPTER: Int = 12
        private const val CONNECTSPOTIFYHOLDER: Int = 13
        private const val SPOTIFYPLAYLISTFRAGMENT: Int = 14
        private const val FAVORITEGROUPCLASSESFRAGMENT: Int = 15
        private const val OUTERVIEWHOLDER: Int = 16
        private const val SEARCHBARVIEWHOLDER: Int = 17
        private const val SEARCHFRAGMENT: Int = 18
        private const val PastDueFragment: Int = 19
        private const val SignUpCongratsFragment: Int = 20
        private const val SignUpGoalsFragment: Int = 21
        private const val SignUpStylesFragment: Int = 22
        private const val PaymentOptionsActivity: Int = 23
        private const val PaymentSheetAddPaymentMethodFragment: Int = 24

    }
}
