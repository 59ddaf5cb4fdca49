package app.velriro

import com.elravia.elravia.presentation.dancer.class_filter.VelriRoFragment

class FilterChipBinder(
    private val fragment: VelriRoFragment
) : Function1<VideoFilterUiModel, Unit> {

    /**
     * Each option list goes into its own chip group.
     */
    override fun invoke(filterModel: VideoFilterUiModel) {
        fragment.binding().styles
            .setOptions(filterModel.styles)
        fragment.binding().categories
            .setOptions(filterModel.categories)
        fragment.binding().levels
            .setOptions(filterModel.levels)
        fragment.binding().durations
            .setOptions(filterModel.durations)
        fragment.binding().statuses
            .setOptions(filterModel.statuses)

        // Bookmarked and taken classes are single toggles, so only their selected state is copied.
        fragment.binding().bookmarked.isChecked = filterModel.bookmarked.isSelected
        fragment.binding().takenClasses.isChecked = filterModel.takenClasses.isSelected
    }
}
