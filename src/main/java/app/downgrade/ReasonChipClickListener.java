/*
 * Handles a tap on one reason chip. Every view in the holder's reasonViews gets the unchecked
 * background, and the tapped view gets the filled one. The id of the reasonView is mapped to a
 * CancellationEvent stored as the holder's selectedReason, and the tapped chip's text is stored as
 * reasonText. If the tapped view is the holder's defaultReasonViewId, the free-text field in
 * binding.card is shown and focused. Otherwise the keyboard is closed and that field is cleared
 * and hidden. All chip listeners write the same holder, so the last click sets both selectedReason
 * and reasonText.
 */
package app.downgrade;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.text.CommonUtils;
import app.viewbindings.VideoCardBinding;

import cancellation.CancellationEvent;

import com.elravia.elravia.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import java.util.Iterator;

public final class ReasonChipClickListener implements View.OnClickListener {
    public final Function0 closeSoftKeyboard;

    public final CancellationReasonViewHolder reasonViewHolder;

    public final AppCompatTextView reasonView;

    public final VideoCardBinding binding;

    /**
     * The reason view and binding are captured per chip, while the holder is shared by all chips.
     */
    public ReasonChipClickListener(CancellationReasonViewHolder cancellationReasonViewHolder, AppCompatTextView appCompatTextView, VideoCardBinding videoCardBinding, Function0 function0) {
        this.reasonViewHolder = cancellationReasonViewHolder;

        this.reasonView = appCompatTextView;

        this.binding = videoCardBinding;

        this.closeSoftKeyboard = function0;
    }

    @Override
    public final void onClick(View view) {
        CancellationReasonViewHolder reasonViewHolder = this.reasonViewHolder;
        View reasonView = this.reasonView;
        VideoCardBinding binding = this.binding;
        Function0 closeSoftKeyboard = this.closeSoftKeyboard;

        Intrinsics.checkNotNullParameter(reasonViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(reasonView, "$reasonView");
        Intrinsics.checkNotNullParameter(binding, "$this_with");
        Intrinsics.checkNotNullParameter(closeSoftKeyboard, "$closeSoftKeyboard");

        // Resetting every chip first leaves the tapped view as the only one among them with the
        // filled background.
        Iterator it = reasonViewHolder.reasonViews.iterator();
        while (it.hasNext()) {
            AppCompatTextView unCheckedView = (AppCompatTextView) it.next();
            unCheckedView.setBackgroundResource(R.drawable.bg_downgrade_reason_unchecked);
        }

        view.setBackgroundResource(R.drawable.bg_gradient_outline_light_grey_filled);

        // The event is chosen from the reasonView captured at construction, not from the clicked
        // view. The id is compared in turn against artistView, durationView, styleView,
        // dividerView and rightGuideline. For example, durationView's id yields ClickNext, and an
        // id matching none yields ClickKeep.
        int reasonViewId = reasonView.getId();
        reasonViewHolder.selectedReason =
                reasonViewId == ((View) reasonViewHolder.binding.artistView).getId() ? CancellationEvent.ClickDowngrade.INSTANCE :
                        reasonViewId == ((View) reasonViewHolder.binding.durationView).getId() ? CancellationEvent.ClickNext.INSTANCE :
                                reasonViewId == ((View) reasonViewHolder.binding.styleView).getId() ? CancellationEvent.ClickContact.INSTANCE :
                                        reasonViewId == ((View) reasonViewHolder.binding.dividerView).getId() ? CancellationEvent.ClickBack.INSTANCE :
                                                reasonViewId == ((View) reasonViewHolder.binding.rightGuideline).getId() ? CancellationEvent.ClickCoupon.INSTANCE :
                                                        CancellationEvent.ClickKeep.INSTANCE;

        // Casting to TextView means this listener must be attached to a TextView. The previous
        // reasonText is overwritten.
        String newReasonText = ((TextView) view).getText().toString();
        reasonViewHolder.reasonText = newReasonText;

        // For the default chip, bottomGuideline's visibility comes from CommonUtils.toFlagBit
        // applied to whether the field already holds text.
        if(view.getId() == reasonViewHolder.defaultReasonViewId) {
            AppCompatEditText cancellationEditText = (AppCompatEditText) binding.card;
            cancellationEditText.setVisibility(View.VISIBLE);
            cancellationEditText.requestFocus();
            ((View) binding.bottomGuideline).setVisibility(CommonUtils.toFlagBit(cancellationEditText.getEditableText().toString().length() > 0));
        } else {
            // Clearing the text here means a later return to the default chip finds the field
            // empty and passes false to toFlagBit.
            closeSoftKeyboard.invoke();
            Editable editable = ((AppCompatEditText) binding.card).getText();
            // getText can return null, so clear is guarded.
            if (editable != null) {
                editable.clear();
            }
            ((View) binding.card).setVisibility(View.GONE);
            ((View) binding.bottomGuideline).setVisibility(View.VISIBLE);
        }
    }
}
