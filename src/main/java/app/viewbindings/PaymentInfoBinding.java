package app.viewbindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elravia.elravia.R;
import com.stripe.android.view.CardInputWidget;

import binding.LayoutBinding;

/** The payment section of the edit profile screen (payment_info), bound from the screen's root. */
public final class PaymentInfoBinding implements LayoutBinding {
    @NonNull private final View root;
    @NonNull public final CardInputWidget ciwPaymentInfoStripeCard;
    @NonNull public final TextView tvPaymentInfoEditPaymentMethod;
    @NonNull public final TextView tvPaymentInfoSavePaymentMethod;
    @NonNull public final TextView tvPaymentInfoCancelMembership;
    @NonNull public final TextView tvPaymentInfoReactivateMembership;

    private PaymentInfoBinding(@NonNull View root) {
        this.root = root;
        ciwPaymentInfoStripeCard = root.findViewById(R.id.ciw_payment_info_stripe_card);
        tvPaymentInfoEditPaymentMethod = root.findViewById(R.id.tv_payment_info_edit_payment_method);
        tvPaymentInfoSavePaymentMethod = root.findViewById(R.id.tv_payment_info_save_payment_method);
        tvPaymentInfoCancelMembership = root.findViewById(R.id.tv_payment_info_cancel_membership);
        tvPaymentInfoReactivateMembership = root.findViewById(R.id.tv_payment_info_reactivate_membership);
    }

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
