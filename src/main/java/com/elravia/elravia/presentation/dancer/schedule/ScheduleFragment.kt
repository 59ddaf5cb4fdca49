/*
 * A schedule screen that lists classes in three titled sections (today, this week, upcoming)
 * inside one RecyclerView. All three ZoomClassesAdapter instances share one navigator, and a
 * ConcatAdapter stacks them in that order. The view model's loading flag drives the
 * pull-to-refresh spinner. View-model streams and the main view model's refresh signal are bound
 * to observer objects that get this fragment.
 */
package com.elravia.elravia.presentation.dancer.schedule

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter

import com.elravia.elravia.R
import com.elravia.elravia.databinding.FragmentScheduleBinding
import presentation.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dispatch.ActionRouter
import app.schedule.zoom.ScheduleClassesObserver
import app.schedule.zoom.DortaVioItemDecoration
import app.schedule.zoom.ScheduleMainStateResetAction
import app.schedule.zoom.ScheduleRefreshAction
import app.schedule.zoom.ScheduleViewModel
import app.schedule.zoom.DortaVioNavigation
import app.schedule.zoom.DortaVioNavigator
import app.schedule.zoom.ZoomClassesAdapter
import com.elravia.elravia.common.viewBinding

class ScheduleFragment : BaseFragment(R.layout.fragment_schedule) {

    val bindingView by viewBinding(FragmentScheduleBinding::bind)
    override val viewModel: ScheduleViewModel by viewModel()

    /**
     * Made once per view in onViewCreated and handed to all three adapters, so every section
     * routes taps through the same navigator.
     */
    private lateinit var dortaVioListener: DortaVioNavigation

    /**
     * These adapters are lateinit and assigned in onViewCreated, so reading them before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var todayClassesAdapter: ZoomClassesAdapter
    lateinit var weekClassesAdapter: ZoomClassesAdapter
    lateinit var upcomingClassesAdapter: ZoomClassesAdapter

    /**
     * The swipe layout's spinner stands in for a loading dialog, so loading state shows only as
     * pull-to-refresh progress.
     */
    override fun loadingDialogHandler(isLoading: Boolean) {
        bindingView.refreshLayout.isRefreshing = isLoading
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before the adapters are built, because each one takes the listener as a
        // constructor argument.
        dortaVioListener = DortaVioNavigator(this)

        todayClassesAdapter = ZoomClassesAdapter(R.string.schedule_today, dortaVioListener)
        weekClassesAdapter = ZoomClassesAdapter(R.string.schedule_this_week, dortaVioListener)
        upcomingClassesAdapter = ZoomClassesAdapter(R.string.schedule_upcoming, dortaVioListener)

        // The ConcatAdapter shows sections in argument order, so today's classes come first and
        // upcoming classes come last.
        bindingView.recyclerView.adapter = ConcatAdapter(
            todayClassesAdapter,
            weekClassesAdapter,
            upcomingClassesAdapter
        )

        bindingView.recyclerView.addItemDecoration(DortaVioItemDecoration(requireContext().resources))

        // A user's swipe-to-refresh gesture is handled by ActionRouter, which receives this
        // fragment.
        bindingView.refreshLayout.setOnRefreshListener(ActionRouter(this))

        // These observers are registered only after the adapters are assigned, so any code they
        // run through this fragment finds the adapters set.
        with(viewModel) {
            observe(zoomClasses, ScheduleClassesObserver(this@ScheduleFragment))
            observe(cancelEvent, ScheduleMainStateResetAction(this@ScheduleFragment))
        }
        // This is observed on mainViewModel instead of the screen's own view model, so refresh
        // requests can come from outside this screen.
        observe(mainViewModel.refreshSchedule, ScheduleRefreshAction(this))
    }

}
