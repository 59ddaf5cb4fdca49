/*
 * Turns a tap on one of the home screen's shortcuts into a navigation request set on the shared
 * MainViewModel. The index fixed at construction selects the target: 0 opens the schedule tab with
 * no argument, 1 to 4 open the classes tab with the index minus one as argument, and any other
 * value opens the profile graph. Each branch builds a NavigationModel and hands it to
 * setNavigation.
 */
package dancer.home;

import android.view.View;

import presentation.base.BaseFragment;

import com.elravia.elravia.R;
import com.elravia.elravia.presentation.dancer.home.HomeFragment;

import app.main.MainViewModel;
import app.main.NavigationModel;

import java.util.Objects;

public final class HomeTabClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    /**
     * Which shortcut this listener serves; read on every click, and values outside 0 to 4 are
     * accepted rather than rejected.
     */
    public final int tabIndex;

    @Override
    public final void onClick(View view) {
        switch (this.tabIndex) {
            // Any index outside 0 to 4 ends up here and opens the profile graph, with 4 as the
            // destination.
            default: {
                BaseFragment baseFragment = this.fragment;
                MainViewModel mainViewModel = baseFragment.getMainViewModel();
                NavigationModel navigationModel = new NavigationModel(R.id.profile_graph, 4, null);
                // Throws NullPointerException if the fragment returns no MainViewModel; the
                // NavigationModel is already built by then but goes unused.
                Objects.requireNonNull(mainViewModel);
                // Navigation is requested through the view model's navigation state, not by
                // navigating from this listener.
                mainViewModel.setNavigation(navigationModel);
                return;
            }
            // Cases 4 down to 1 differ only in the second argument, which is tabIndex minus one:
            // tab 4 sends 3 and tab 1 sends 0, all to classesTab.
            case 4: {
                BaseFragment baseFragment = this.fragment;
                MainViewModel mainViewModel = baseFragment.getMainViewModel();
                NavigationModel navigationModel = new NavigationModel(R.id.classesTab, 3, null);
                Objects.requireNonNull(mainViewModel);
                mainViewModel.setNavigation(navigationModel);
                return;
            }
            case 3: {
                BaseFragment baseFragment = this.fragment;
                MainViewModel mainViewModel = baseFragment.getMainViewModel();
                NavigationModel navigationModel = new NavigationModel(R.id.classesTab, 2, null);
                Objects.requireNonNull(mainViewModel);
                mainViewModel.setNavigation(navigationModel);
                return;
            }
            case 2: {
                BaseFragment baseFragment = this.fragment;
                MainViewModel mainViewModel = baseFragment.getMainViewModel();
                NavigationModel navigationModel = new NavigationModel(R.id.classesTab, 1, null);
                Objects.requireNonNull(mainViewModel);
                mainViewModel.setNavigation(navigationModel);
                return;
            }
            case 1: {
                BaseFragment baseFragment = this.fragment;
                MainViewModel mainViewModel = baseFragment.getMainViewModel();
                NavigationModel navigationModel = new NavigationModel(R.id.classesTab, 0, null);
                Objects.requireNonNull(mainViewModel);
                mainViewModel.setNavigation(navigationModel);
                return;
            }
            // The schedule tab gets null for the second argument; as the last case it needs no
            // return.
            case 0: {
                BaseFragment baseFragment = this.fragment;
                MainViewModel mainViewModel = baseFragment.getMainViewModel();
                NavigationModel navigationModel = new NavigationModel(R.id.scheduleTab, null, null);
                Objects.requireNonNull(mainViewModel);
                mainViewModel.setNavigation(navigationModel);
            }
        }
    }

    public HomeTabClickListener(HomeFragment fragment, int tabIndex) {
        this.tabIndex = tabIndex;
        this.fragment = fragment;
    }
}
