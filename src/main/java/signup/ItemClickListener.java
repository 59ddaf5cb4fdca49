package signup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// For an item other than the current selection: toggle it; if it became selected and the adapter is not
// single-choice, deselect the previously selected item and remember the new position.
public final class ItemClickListener implements View.OnClickListener {
    public final int position;
    public final QuizChoiceAdapter adapter;
    public final QuizChoiceUiModel item;
    public final QuizChoiceAdapter.ChoiceViewHolder holder;

    @Override
    public final void onClick(View view) {
        // Clicks on the item at selectedIndex are ignored: nothing is toggled, redrawn or
        // reported.
        if (position != adapter.selectedIndex) {
            // Flips selected and tests the new value, so the branch runs only when the item has
            // just become selected.
            item.setSelected(!item.isSelected());
            if (item.isSelected()) {
                if (!holder.quizAdapter.singleChoice) {
                    int previousIndex = holder.quizAdapter.selectedIndex;
                    if (previousIndex != RecyclerView.NO_POSITION) {
                        holder.quizAdapter.choices.get(previousIndex).setSelected(false);
                        holder.quizAdapter.notifyItemChanged(holder.quizAdapter.selectedIndex);
                    }
                    holder.quizAdapter.selectedIndex = position;
                }
            }
            // The clicked row is redrawn and its new selected state is reported, whether it turned
            // on or off.
            adapter.notifyItemChanged(position);
            adapter.onChoiceClick.invoke(
                    item.choice, item.isSelected());
        }
    }

    public ItemClickListener(int position, QuizChoiceAdapter adapter, QuizChoiceUiModel item,
            QuizChoiceAdapter.ChoiceViewHolder holder) {
        this.position = position;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }
}
