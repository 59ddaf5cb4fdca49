/*
 * Loads the video filter through runIO and always replaces videoFilter. toRequest() is called
 * separately for each per-strategy field that is still null, so fields that are already set
 * survive reloads. It then publishes the strategy's filter.
 */
package app.main

suspend fun FilterViewModel.fetchVideoFilterCoroutine(
    strategy: String
) {
    val rawVideoFilter = runIO {
        getFilterUseCase.getFilter()
    }

    this.videoFilter = rawVideoFilter.toRequest()

    this.ixsaBexFilter = this.ixsaBexFilter
        ?: rawVideoFilter.toRequest()

    this.groupVelriRo = this.groupVelriRo
        ?: rawVideoFilter.toRequest()

    this.searchVelriRo = this.searchVelriRo
        ?: rawVideoFilter.toRequest()

    this.instructorVelriRo = this.instructorVelriRo
        ?: rawVideoFilter.toRequest()

    selectFilter(strategy)
}
