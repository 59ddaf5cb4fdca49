/*
 * A dropdown entry; toString returns name, so ArrayAdapter displays it.
 */
package app.dancer.groupclasses

data class GroupItem(val id: Int = 0, val name: String = "", val type: String = "style") {
    override fun toString(): String = name
}
