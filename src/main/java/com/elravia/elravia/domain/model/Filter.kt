/*
 * Converts decoded filter lists into a VideoFilterUiModel by mapping each entry to the matching
 * FilterOption subtype, keeping list order; empty lists, the defaults for missing JSON keys, give
 * empty option lists.
 */
package com.elravia.elravia.domain.model

import app.velriro.VideoFilterUiModel
import app.filter.FilterOption
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Filter(
    @SerialName("video_types")
    val categories: List<Category> = emptyList(),
    val styles: List<Style> = emptyList(),
    @SerialName("user_levels")
    val levels: List<UserLevel> = emptyList(),
    val durations: List<Duration> = emptyList()
) {
    fun toRequest(): VideoFilterUiModel {
        return VideoFilterUiModel(
            categories.map { FilterOption.Category(it.id, it.name) },
            styles.map { FilterOption.Style(it.id, it.name) },
            levels.map { FilterOption.Level(it.id, it.name) },
            durations.map { FilterOption.Length(it.value, it.name) }
        )
    }
}
