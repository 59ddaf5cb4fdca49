/*
 * Gives grid-based class-browsing fragments a shared adapter with a header row and retry, plus a
 * load-state listener. The listener copies refresh errors and the loading flag into the view
 * model. It also builds a grid whose column count depends on whether the device is a tablet.
 * Subclasses supply the footer position and the retry action. The item decoration is only created
 * in onViewCreated, so getItemDecoration must not be called before then.
 */
package app.classes.navigation

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.text.ErrorMapper
import presentation.base.BaseFragment
import loadstate.HeaderAdapter

abstract class BaseClassesGridFragment(@LayoutRes layoutId: Int) : BaseFragment(layoutId) {
    lateinit var classCardItemDecorator: RecyclerView.ItemDecoration
    /**
     * The retry lambda calls getRetryAction() each time a retry fires, so the subclass's action is
     * read at that moment, not at construction.
     */
    protected val adapter = HeaderAdapter {
       getRetryAction().invoke()
    }
    protected val loadStateListener = { loadState: CombinedLoadStates ->
        ((loadState.refresh) as? LoadState.Error)?.let {
            viewModel.error.value = ErrorMapper.toErrorMessage(it.error)
        }
        viewModel.isLoading.value = loadState.source.refresh is LoadState.Loading
    }
    /**
     * Fixed when the instance is created: 2 columns on tablets, 1 otherwise.
     */
    private val spanCount = if (isTablet()) 2 else 1

    open fun getSpanCount(): Int {
        return spanCount
    }
    open fun hasHeader() = false

    abstract fun getFooterPosition(): Int
    abstract fun getRetryAction(): () -> Unit
    fun getItemDecoration(): RecyclerView.ItemDecoration = classCardItemDecorator

    // Header and footer rows span the full width of the grid
    fun createLayoutManager(): GridLayoutManager = GridLayoutManager(
        context, getSpanCount()
    ).apply {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // On a tablet, spanCount is 2: position 0 spans 2 when hasHeader() is true, the
                // footer spans 2 only once the adapter has items, and every other cell takes 1
                // column.
                return if (position == 0 && hasHeader() || position == getFooterPosition() && adapter.itemCount > 0) spanCount else 1
            }
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        classCardItemDecorator = BrowseClassesItemDecoration(resources, getSpanCount())
    }

}
