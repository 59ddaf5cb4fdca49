/*
 * One choice's text, with a selection flag the adapter flips in place.
 */
package signup

data class QuizChoiceUiModel(
    val choice: String,
    var isSelected: Boolean
)
