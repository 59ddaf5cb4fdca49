/*
 * Shows the class browser as a tab strip over a pager whose pages come from the tabs of a view
 * model shared across the classesTab graph. Swiping is off, so the page changes only through the
 * tabs. A tab index that a later screen writes under "tab_selected" into this entry's saved state
 * is observed and passed to ScrollAfterPageChange. On stop the key is set back to 0 on whichever
 * entry is current at that moment.
 */
package com.elravia.elravia.presentation.dancer.classes

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import presentation.base.BaseFragment
import app.classdetail.ClassPagerAdapter
import com.elravia.elravia.R
import com.elravia.elravia.databinding.FragmentClassesBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.elravia.elravia.common.viewBinding
import app.dispatch.ActionRouter
import app.classes.navigation.BrowseClassesViewModel
import app.classes.navigation.ScrollAfterPageChange
import app.classes.navigation.TabSelectedHandler
import app.classes.navigation.TabTrackingListener
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ClassesFragment : BaseFragment(R.layout.fragment_classes) {

	val bindingView: FragmentClassesBinding by viewBinding(FragmentClassesBinding::bind)

	/**
	 * The lazy block defers findNavController until first use in onViewCreated. getBackStackEntry
	 * throws if classesTab is not on the back stack.
	 */
	override val viewModel: BrowseClassesViewModel by lazy {
		// ViewModel привязан к графу вкладки classesTab и общий для его экранов
		getViewModel(ownerProducer = { findNavController().getBackStackEntry(R.id.classesTab) })
	}

	override fun onStop() {
		super.onStop()
		findNavController().currentBackStackEntry?.savedStateHandle?.set("tab_selected", 0)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		with(bindingView) {
			vpBrowseClasses.adapter = ClassPagerAdapter(
				activity = requireActivity(),
				categoryTabs = viewModel.tabs
			)
			// With user input off, only tab selection moves the pager.
			vpBrowseClasses.isUserInputEnabled = false
			// The pager keeps no saved state of its own across recreation.
			vpBrowseClasses.isSaveEnabled = false
			vpBrowseClasses.offscreenPageLimit = 1
			TabLayoutMediator(
				stlBrowseClasses.tabLayout,
				vpBrowseClasses,
				ActionRouter(this@ClassesFragment)
			).attach()

			// GroupClassesFragment.setSelectedTab writes to its previous entry and then pops, so
			// this entry receives that index here.
			findNavController().currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
				observe(
					savedStateHandle.getLiveData<Int>("tab_selected"),
					ScrollAfterPageChange(this@ClassesFragment)
				)
			}

			stlBrowseClasses.tabLayout.addOnTabSelectedListener(TabTrackingListener(this@ClassesFragment))

			observe(mainViewModel.navigationRequest, TabSelectedHandler(this@ClassesFragment))
		}
	}
}
