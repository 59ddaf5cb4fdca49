/*
 * Finds the views of the payment section under a view the caller already has, instead of inflating
 * a layout. bind hands that view to the private constructor, which calls findViewById once per
 * field and stores each result. Every field is therefore fixed for the life of the binding, and
 * the screen reads and toggles them directly. getRoot returns the view it was bound from.
 */
package app.viewbindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.elravia.elravia.R;
import com.stripe.android.view.CardInputWidget;

import binding.LayoutBinding;

/** The payment section of the edit profile screen (payment_info), bound from the screen's root. */
public final class PaymentInfoBinding implements LayoutBinding {
    /**
     * The view passed to bind, which may be a whole screen rather than just the payment section.
     */
    @NonNull private final View root;
    @NonNull public final View llPaymentInfo;
    @NonNull public final View tvPaymentInfoComplimentaryPlan;
    @NonNull public final View tvPaymentInfoNonStripeNote;
    @NonNull public final AppCompatTextView tvPaymentInfoPlan;
    @NonNull public final AppCompatTextView tvPaymentInfoAccountStatus;
    @NonNull public final View llPaymentInfoBilling;
    @NonNull public final View llPaymentInfoNextBillingAmount;
    @NonNull public final AppCompatTextView tvPaymentInfoNextBillingAmount;
    @NonNull public final View llPaymentInfoNextBillingDate;
    @NonNull public final AppCompatTextView tvPaymentInfoNextBillingDate;
    @NonNull public final View llPaymentInfoPaymentMethod;
    @NonNull public final View tvPaymentInfoPaymentMethodLabel;
    @NonNull public final AppCompatTextView tvPaymentInfoPaymentMethod;
    @NonNull public final View llPaymentInfoStripeCard;
    @NonNull public final CardInputWidget ciwPaymentInfoStripeCard;
    @NonNull public final TextView tvPaymentInfoEditPaymentMethod;
    @NonNull public final TextView tvPaymentInfoSavePaymentMethod;
    @NonNull public final TextView tvPaymentInfoCancelMembership;
    @NonNull public final TextView tvPaymentInfoReactivateMembership;

    /**
     * findViewById searches root and everything under it and returns the first match. It returns
     * null when no view has that id, so the root must contain the payment_info layout. The generic
     * result is cast to each field's type, so a view of a different class throws
     * ClassCastException here.
     */
    private PaymentInfoBinding(@NonNull View root) {
        this.root = root;
        llPaymentInfo = root.findViewById(R.id.ll_payment_info);
        tvPaymentInfoComplimentaryPlan = root.findViewById(R.id.tv_payment_info_complimentary_plan);
        tvPaymentInfoNonStripeNote = root.findViewById(R.id.tv_payment_info_non_stripe_note);
        tvPaymentInfoPlan = root.findViewById(R.id.tv_payment_info_plan);
        tvPaymentInfoAccountStatus = root.findViewById(R.id.tv_payment_info_account_status);
        llPaymentInfoBilling = root.findViewById(R.id.ll_payment_info_billing);
        llPaymentInfoNextBillingAmount = root.findViewById(R.id.ll_payment_info_next_billing_amount);
        tvPaymentInfoNextBillingAmount = root.findViewById(R.id.tv_payment_info_next_billing_amount);
        llPaymentInfoNextBillingDate = root.findViewById(R.id.ll_payment_info_next_billing_date);
        tvPaymentInfoNextBillingDate = root.findViewById(R.id.tv_payment_info_next_billing_date);
        llPaymentInfoPaymentMethod = root.findViewById(R.id.ll_payment_info_payment_method);
        tvPaymentInfoPaymentMethodLabel = root.findViewById(R.id.tv_payment_info_payment_method_label);
        tvPaymentInfoPaymentMethod = root.findViewById(R.id.tv_payment_info_payment_method);
        llPaymentInfoStripeCard = root.findViewById(R.id.ll_payment_info_stripe_card);
        // Stripe's card entry widget; the save link beside it belongs with this card entry row.
        ciwPaymentInfoStripeCard = root.findViewById(R.id.ciw_payment_info_stripe_card);
        tvPaymentInfoEditPaymentMethod = root.findViewById(R.id.tv_payment_info_edit_payment_method);
        tvPaymentInfoSavePaymentMethod = root.findViewById(R.id.tv_payment_info_save_payment_method);
        tvPaymentInfoCancelMembership = root.findViewById(R.id.tv_payment_info_cancel_membership);
        tvPaymentInfoReactivateMembership = root.findViewById(R.id.tv_payment_info_reactivate_membership);
    }

    /**
     * Builds a new binding on every call, repeating all the lookups. Keep the result rather than
     * calling bind again.
     */
    @NonNull
    public static PaymentInfoBinding bind(@NonNull View view) {
        return new PaymentInfoBinding(view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
