package styles

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.deeplink.StyleCardView
import signup.StyleCardData

/** The style cards of the quiz grid; a tap on a card reports its title and new state. */
class StyleAdapter(
    private val context: Context,
    private val onStyleChosen: (String, Boolean) -> Unit,
    private val items: List<StyleCardData>
) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): StyleCardData = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val card = convertView as? StyleCardView ?: StyleCardView(context)
        card.setData(items[position])
        card.setOnChosenListener(onStyleChosen)
        return card
    }

    /** Marks the chosen styles. */
    fun updateSelection(selected: Set<String>) {
        items.forEach { it.isSelected = selected.contains(it.title) }
        notifyDataSetChanged()
    }
}
