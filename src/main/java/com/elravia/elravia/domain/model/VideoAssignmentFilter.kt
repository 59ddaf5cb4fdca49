/*
 * Holds assignment filter choices decoded from JSON and turns them into a VideoFilterUiModel.
 * Styles are read from the genres key, and each status gets a label localized through Android
 * string resources.
 */
package com.elravia.elravia.domain.model

import android.content.Context
import com.elravia.elravia.R
import app.velriro.VideoFilterUiModel
import app.filter.FilterOption
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VideoAssignmentFilter(

    @SerialName("genres")
    val styles: List<Style> = emptyList(),

    val statuses: List<Status> = emptyList()
) {
    /**
     * A style's id and name pass straight through; the Context is used only to look up status
     * labels.
     */
    fun toFilterData(context:Context): VideoFilterUiModel {
        return VideoFilterUiModel(
            styles = this.styles.map { style ->
                FilterOption.Style(
                    id = style.id,
                    displayName = style.name
                )
            },
            statuses = this.statuses.map { status ->

                val localizedStatusName = when (status.name) {
                    "in_progress" -> context.getString(R.string.assignment_in_progress)
                    "complete" -> context.getString(R.string.assignment_complete)
                    "not_started" -> context.getString(R.string.assignment_not_started)
                    else -> status.name // fallback
                }

                // Only in_progress, complete and not_started get localized text; any other name,
                // such as archived, is shown as is, while value is always kept.
                FilterOption.Status(
                    value = status.value,
                    displayName = localizedStatusName
                )
            }
        )
    }
}
