/*
 * Shows quiz choices as toggle buttons in single-choice or multi-choice mode. Each tap reports the
 * choice text and its new selected state to onChoiceClick. Selection lives in the
 * QuizChoiceUiModel items themselves. In single mode, selectedIndex tracks the previously chosen
 * row so that row can be cleared and rebound.
 */
package signup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.databinding.ItemSignUpQuizChoiceBinding

class QuizChoiceAdapter(
    private val onChoiceClick: (String, Boolean) -> Unit,
    private val singleChoice: Boolean = false
) : RecyclerView.Adapter<QuizChoiceAdapter.ChoiceViewHolder>() {

    /**
     * -1 means no row is known. It is seeded from the first pre-selected item at bind time and
     * overwritten by every tap.
     */
    private var selectedIndex = -1

    /**
     * Assigning a new list does not notify the adapter.
     */
    var choices: List<QuizChoiceUiModel> = listOf()

    override fun getItemCount(): Int = choices.size

    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
        choices[position].run {
            val btnChoice = holder.binding.btnSignUpQuizChoice.apply {
                setText(choice)
                isSelected = this@run.isSelected
            }
            //pre-selects the first selected item
            if (isSelected && selectedIndex == -1) selectedIndex = position
            btnChoice.setOnClickListener {
                if (singleChoice) {
                    // In single mode with row 1 selected, tapping row 3 clears row 1 and sets row
                    // 3. Rows 3 and 1 are then rebound, and selectedIndex becomes 3.
                    if (selectedIndex > -1) choices[selectedIndex].isSelected = false
                    this.isSelected = !this.isSelected
                    notifyItemChanged(position)
                } else {
                    // Multi mode flips the button directly and copies its state to the model, with
                    // no rebind.
                    holder.binding.btnSignUpQuizChoice.isSelected = !holder.binding.btnSignUpQuizChoice.isSelected
                    this.isSelected = holder.binding.btnSignUpQuizChoice.isSelected
                }

                if (selectedIndex > -1 && singleChoice) {
                    notifyItemChanged(selectedIndex)
                }


                selectedIndex = position
                // Reports the model's state after the toggle.
                onChoiceClick(choice, isSelected)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder =
        ChoiceViewHolder(
            ItemSignUpQuizChoiceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    inner class ChoiceViewHolder(val binding: ItemSignUpQuizChoiceBinding) :
        RecyclerView.ViewHolder(binding.root)
}
