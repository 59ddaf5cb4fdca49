/*
 * Models the selectable filter choices as a sealed hierarchy in which each subclass carries a
 * label, a mutable selection flag and its own value or id.
 */
package app.filter

sealed class FilterOption(
    open val displayName: String,
    open var isSelected: Boolean
) {
    /**
     * Compares only the label and the flag. Each data subclass below generates its own equals and
     * hashCode over all its constructor properties, and subclass instances use those.
     */
    override fun equals(other: Any?): Boolean =
        other is FilterOption && displayName == other.displayName && isSelected == other.isSelected

    override fun hashCode(): Int = displayName.hashCode() * 31 + isSelected.hashCode()

    /**
     * Every parameter has a default, so this class and TakenClasses can be built with no
     * arguments.
     */
    data class Bookmarked(
        val value: Boolean = false,
        override val displayName: String = "",
        override var isSelected: Boolean = false
    ) : FilterOption(displayName,isSelected)

    data class Length(
        val value: String,
        override val displayName: String,
        override var isSelected: Boolean = false
    ) : FilterOption(displayName,isSelected)

    data class Level(
        val id: Int,
        override val displayName: String,
        override var isSelected: Boolean = false
    ) : FilterOption(displayName,isSelected)

    data class Status(
        val value: String,
        override val displayName: String = "",
        override var isSelected: Boolean = false
    ) : FilterOption(displayName,isSelected)

    data class Category(
        val id: Int,
        override val displayName: String,
        override var isSelected: Boolean = false
    ) : FilterOption(displayName,isSelected)

    data class Style(
        val id: Int,
        override val displayName: String,
        override var isSelected: Boolean = false
    ) : FilterOption(displayName,isSelected)

    data class TakenClasses(
        val value: Boolean = false,
        override val displayName: String = "",
        override var isSelected: Boolean = false
    ) : FilterOption(displayName,isSelected)
}
