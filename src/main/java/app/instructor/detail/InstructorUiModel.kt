/*
 * Holds the instructor fields the info row shows. Every field has an empty, zero or false default,
 * so a model can be built without any instructor.
 */
package app.instructor.detail

import com.elravia.elravia.domain.model.Instructor

/** What the instructor's info row shows. */
data class InstructorUiModel(
    val id: Int = 0,
    val name: String = "",
    val headShot: String = "",
    val initialNames: String = "",
    val biography: String = "",
    val facebookUrl: String = "",
    val instagramUrl: String = "",
    val twitterUrl: String = "",
    val tiktokUrl: String = "",
    val isFavored: Boolean = false,
) {
    /**
     * Copies each field of the domain Instructor one to one, in the primary constructor's order.
     */
    constructor(instructor: Instructor) : this(
        instructor.id, instructor.name, instructor.headShot, instructor.initialNames, instructor.biography,
        instructor.facebookUrl, instructor.instagramUrl, instructor.twitterUrl, instructor.tiktokUrl,
        instructor.isFavored,
    )
}
