package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elravia.elravia.presentation.dancer.home.HomeFragment

/** Pull-to-refresh on home: reloads the home data without the loading dialog; the spinner shows meanwhile. */
class RefreshListener(
    private val layout: SwipeRefreshLayout,
    private val fragment: HomeFragment
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        layout.isRefreshing = true
        fragment.viewModel.fetchData(false)
    }
}
