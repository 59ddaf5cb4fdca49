/*
 * Pushes a filter model into the screen. Each of the five chip groups gets its option list, and
 * the bookmarked and taken-classes toggles mirror their options' selected state.
 */
package app.velriro

import com.elravia.elravia.presentation.dancer.class_filter.VelriRoFragment

class FilterChipBinder(
    private val fragment: VelriRoFragment
) : Function1<VideoFilterUiModel, Unit> {

    override fun invoke(filterModel: VideoFilterUiModel) {
        fragment.bindingView.vfsStyles
            .setOptions(filterModel.styles)
        fragment.bindingView.vfsCategories
            .setOptions(filterModel.categories)
        fragment.bindingView.vfsLevel
            .setOptions(filterModel.levels)
        fragment.bindingView.vfsDurations
            .setOptions(filterModel.durations)
        fragment.bindingView.vfsStatuses
            .setOptions(filterModel.statuses)

        // The toggles' checked state is overwritten from isSelected on every call, so the model
        // decides what they show, not the buttons.
        fragment.bindingView.btnVelriRoBookmarked.isChecked = filterModel.bookmarked.isSelected
        fragment.bindingView.btnVelriRoTakenClasses.isChecked = filterModel.takenClasses.isSelected
    }
}
