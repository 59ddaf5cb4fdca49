/*
 * Drives a three-page downgrade flow in a RecyclerView: a reason picker, a confirmation page and a
 * done page. getItemViewType maps each position to its layout resource ID, and onCreateViewHolder
 * uses that ID to choose the holder to build. The done page is the only one that needs data from
 * the adapter. The caller pushes that data in through updateDowngradeDate, which stores it and
 * rebinds the done page. The constructor's callbacks are passed into the holders, so all user
 * actions leave through them.
 */
package com.elravia.elravia.presentation.dancer.downgrade

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.viewbindings.ActionPanelBinding
import app.viewbindings.DowngradeReasonConfirmationBinding
import app.viewbindings.DowngradeReasonPickerBinding
import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.downgrade.view_holder.DowngradeReasonConfirmationViewHolder
import com.elravia.elravia.presentation.dancer.downgrade.view_holder.DowngradeReasonDoneViewHolder
import com.elravia.elravia.presentation.dancer.downgrade.view_holder.DowngradeReasonPickerViewHolder

/**
 * Fixes the item count. It must match the positions handled in getItemViewType, which returns -1
 * for anything past index 2.
 */
const val NUM_DOWNGRADE_STEPS = 3

/**
 * onReasonClick is given only to the picker holder and onDowngradeClick only to the confirmation
 * holder. onExitDowngrade is given to all three holders.
 */
class DowngradeReasonAdapter(
    private val onReasonClick: (String, String) -> Unit,
    private val onDowngradeClick: () -> Unit,
    private val onExitDowngrade: (Boolean) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty and keeps that value until updateDowngradeDate is called. A done page bound
     * before that call receives it as it is.
     */
    private var downgradeDate: String = ""

    /**
     * Only the done holder is bound here. Picker and confirmation holders receive everything they
     * need at construction, so rebinding them does nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DowngradeReasonDoneViewHolder -> {
                // Each rebind passes the current date, so notifyItemChanged(2) is enough to
                // refresh the text.
                holder.bind(downgradeDate)
            }
        }
    }

    /**
     * Every call inflates and binds all three layouts, then wraps just one of them in a holder.
     * The other two views are dropped.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Inflating with parent but attachToRoot false applies the RecyclerView's layout params
        // without adding the view. RecyclerView attaches it itself.
        val pickerView = inflater.inflate(R.layout.fragment_downgrade_reason_picker, parent, false)
        val keepDancingButton: AppCompatButton = pickerView.requireChild(R.id.btn_downgrade_reason_keep_dancing)
        val reasonDetailEditText: AppCompatEditText = pickerView.requireChild(R.id.et_downgrade_reason_detail)
        val pickerActionsGroup: Group = pickerView.requireChild(R.id.g_downgrade_reason_picker_actions)
        val pickerScrollView: ScrollView = pickerView.requireChild(R.id.sv_downgrade_reason_picker)
        val continueCancelTextView: AppCompatTextView = pickerView.requireChild(R.id.tv_downgrade_continue_cancel)
        val reason1TextView: AppCompatTextView = pickerView.requireChild(R.id.tv_downgrade_reason_1)
        val reason2TextView: AppCompatTextView = pickerView.requireChild(R.id.tv_downgrade_reason_2)
        val reason3TextView: AppCompatTextView = pickerView.requireChild(R.id.tv_downgrade_reason_3)
        val reason4TextView: AppCompatTextView = pickerView.requireChild(R.id.tv_downgrade_reason_4)
        val reason5TextView: AppCompatTextView = pickerView.requireChild(R.id.tv_downgrade_reason_5)
        val pickerDescriptionTextView: AppCompatTextView =
            pickerView.requireChild(R.id.tv_downgrade_reason_picker_description)
        val pickerTitleTextView: AppCompatTextView = pickerView.requireChild(R.id.tv_downgrade_reason_picker_title)
        // Casting the root to ConstraintLayout throws if the layout's root is a different view
        // type. The children are passed in the order the binding's constructor expects.
        val pickerBinding = DowngradeReasonPickerBinding(
            pickerView as ConstraintLayout,
            keepDancingButton,
            reasonDetailEditText,
            pickerActionsGroup,
            pickerScrollView,
            continueCancelTextView,
            reason1TextView,
            reason2TextView,
            reason3TextView,
            reason4TextView,
            reason5TextView,
            pickerDescriptionTextView,
            pickerTitleTextView
        )

        val confirmationView = inflater.inflate(R.layout.fragment_downgrade_reason_confirmation, parent, false)
        val keepAccessButton: AppCompatButton = confirmationView.requireChild(R.id.btn_downgrade_reason_keep_access)
        val cancelMembershipTextView: AppCompatTextView =
            confirmationView.requireChild(R.id.tv_downgrade_cancel_membership)
        val confirmationDescriptionTextView: AppCompatTextView =
            confirmationView.requireChild(R.id.tv_downgrade_reason_confirmation_description)
        val confirmationTitleTextView: AppCompatTextView =
            confirmationView.requireChild(R.id.tv_downgrade_reason_confirmation_title)
        val feature1TextView: AppCompatTextView = confirmationView.requireChild(R.id.tv_downgrade_reason_feature_1)
        val feature2TextView: AppCompatTextView = confirmationView.requireChild(R.id.tv_downgrade_reason_feature_2)
        val feature3TextView: AppCompatTextView = confirmationView.requireChild(R.id.tv_downgrade_reason_feature_3)
        val feature4TextView: AppCompatTextView = confirmationView.requireChild(R.id.tv_downgrade_reason_feature_4)
        val feature5TextView: AppCompatTextView = confirmationView.requireChild(R.id.tv_downgrade_reason_feature_5)
        val featuresView: View = confirmationView.requireChild(R.id.v_downgrade_reason_features)
        val confirmationBinding = DowngradeReasonConfirmationBinding(
            confirmationView as ConstraintLayout,
            keepAccessButton,
            cancelMembershipTextView,
            confirmationDescriptionTextView,
            confirmationTitleTextView,
            feature1TextView,
            feature2TextView,
            feature3TextView,
            feature4TextView,
            feature5TextView,
            featuresView
        )

        val doneView = inflater.inflate(R.layout.fragment_downgrade_reason_done, parent, false)
        val doneButton: AppCompatButton = doneView.requireChild(R.id.btn_downgrade_reason_done)
        val doneDescriptionTextView: AppCompatTextView =
            doneView.requireChild(R.id.tv_downgrade_reason_done_description)
        val doneTitleTextView: AppCompatTextView = doneView.requireChild(R.id.tv_downgrade_reason_done_title)
        val doneBinding = ActionPanelBinding(
            doneView as ConstraintLayout,
            doneButton,
            doneDescriptionTextView,
            doneTitleTextView
        )

        // viewType is a layout resource ID taken from getItemViewType. Any other value, such as
        // the -1 case, falls back to a picker holder.
        return when (viewType) {
            R.layout.fragment_downgrade_reason_picker -> {
                DowngradeReasonPickerViewHolder(pickerBinding, onReasonClick, onExitDowngrade)
            }
            R.layout.fragment_downgrade_reason_confirmation -> {
                DowngradeReasonConfirmationViewHolder(confirmationBinding, onDowngradeClick, onExitDowngrade)
            }
            R.layout.fragment_downgrade_reason_done -> {
                DowngradeReasonDoneViewHolder(doneBinding, onExitDowngrade)
            }
            else -> DowngradeReasonPickerViewHolder(pickerBinding, onReasonClick, onExitDowngrade)
        }
    }

    // Looks up a required child view of an inflated layout, failing if it is absent.
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Stores the date for the done page, then asks RecyclerView to rebind position 2. That rebind
     * runs onBindViewHolder with the new value.
     */
    fun updateDowngradeDate(downgradeDate: String) {
        this.downgradeDate = downgradeDate
        // Hardcodes position 2, which getItemViewType maps to the done layout. If the step order
        // changes, this index must change with it.
        notifyItemChanged(2)
    }

    /**
     * The count is constant, so positions 0, 1 and 2 always exist. There is no backing list.
     */
    override fun getItemCount() = NUM_DOWNGRADE_STEPS

    /**
     * Returns the layout resource ID as the view type, so each page gets its own type. For
     * example, position 1 yields the confirmation layout ID, and onCreateViewHolder then builds a
     * confirmation holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> R.layout.fragment_downgrade_reason_picker
            1 -> R.layout.fragment_downgrade_reason_confirmation
            2 -> R.layout.fragment_downgrade_reason_done
            else -> -1
        }
    }
}
