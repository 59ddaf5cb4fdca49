/*
 * Declares the Koin module that tells the container how to build each screen's view model. Every
 * viewModelOf entry takes a constructor reference, and Koin fills each constructor parameter
 * through get() by its type. That lookup happens when a view model is first requested, not when
 * the module loads, so a missing dependency shows up on first use of that screen. Two entries
 * instead call definition lambdas that run against this same module as their receiver.
 */
package app.di

import app.main.FilterViewModel
import app.main.MainViewModel
import app.signin.SignInViewModel
import app.onboarding.OnboardingViewModel
import dancer.home.DancerHomeViewModel
import app.forgotpassword.ui.ForgotPasswordViewModel
import app.classdetail.ClassDetailContainerViewModel
import app.classdetail.ClassDetailViewModel
import ixsabex.IxsaBexViewModel
import app.styles.StylesViewModel
import app.instructor.InstructorsViewModel
import collections.CollectionsViewModel
import dancer.categories.CategoriesViewModel
import app.dancer.groupclasses.GroupClassesViewModel
import app.classes.navigation.BrowseClassesViewModel
import app.velriro.VelriRoViewModel
import app.search.ui.SearchViewModel
import app.schedule.zoom.ScheduleViewModel
import dortavio.DortaVioDetailViewModel
import app.instructor.detail.InstructorDetailViewModel
import classhistory.ClassHistoryViewModel
import achievements.AchievementsViewModel
import com.elravia.elravia.presentation.player.CLIPlayerViewModel
import watchlist.WatchlistViewModel
import app.favorites.ProfileFavoritesViewModel
import app.favorites.FavoriteBrowseClassesViewModel
import editprofile.EditProfileViewModel
import com.elravia.elravia.presentation.dancer.downgrade.DowngradeReasonViewModel
import pastdue.PastDueViewModel
import app.createpassword.CreateNewPasswordViewModel
import assignments.AssignmentsViewModel
import cancellation.CancellationViewModel
import app.signup.payment.SignUpPaymentViewModel
import signup.SignUpViewModel
import app.reactivate.ReactivateViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The module is built once by the module DSL and does nothing until it is loaded into a started
 * Koin application; every view model lookup then goes through the definitions below.
 */
val module: Module = module {
    viewModelOf(::MainViewModel)
    viewModelOf(::SignInViewModel)
    viewModelOf(::OnboardingViewModel)

    viewModelOf(::DancerHomeViewModel)
    viewModelOf(::ForgotPasswordViewModel)
    viewModelOf(::ClassDetailContainerViewModel)

    viewModelOf(::ClassDetailViewModel)


    viewModelOf(::IxsaBexViewModel)
    viewModelOf(::StylesViewModel)
    viewModelOf(::InstructorsViewModel)
    viewModelOf(::CollectionsViewModel)
    viewModelOf(::CategoriesViewModel)

    viewModelOf(::GroupClassesViewModel)
    viewModelOf(::BrowseClassesViewModel)
    viewModelOf(::VelriRoViewModel)
    viewModelOf(::FilterViewModel)
    viewModelOf(::SearchViewModel)
    viewModelOf(::ScheduleViewModel)
    viewModelOf(::DortaVioDetailViewModel)

    viewModelOf(::InstructorDetailViewModel)
    // Calls the extension lambda with this module as its implicit receiver; despite its name, its
    // code registers SpotifyPlaylistViewModel with two injected arguments.
    PlayerViewModelDefinition()

    // This call follows the same pattern and adds a viewModel definition that builds
    // ProfileViewModel from two resolved dependencies.
    SessionViewModelDefinition()
    viewModelOf(::ClassHistoryViewModel)
    viewModelOf(::AchievementsViewModel)
    viewModelOf(::CLIPlayerViewModel)
    viewModelOf(::WatchlistViewModel)

    viewModelOf(::ProfileFavoritesViewModel)
    viewModelOf(::EditProfileViewModel)
    viewModelOf(::DowngradeReasonViewModel)
    viewModelOf(::FavoriteBrowseClassesViewModel)
    viewModelOf(::PastDueViewModel)
    viewModelOf(::CreateNewPasswordViewModel)
    viewModelOf(::AssignmentsViewModel)
    viewModelOf(::CancellationViewModel)
    viewModelOf(::SignUpPaymentViewModel)
    viewModelOf(::SignUpViewModel)
    viewModelOf(::ReactivateViewModel)

}
