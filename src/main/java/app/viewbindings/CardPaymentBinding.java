/*
 * Groups the views of a card payment screen: a submit button, a card input widget from the Stripe
 * SDK and an inner ConstraintLayout. getRoot returns the outer layout.
 */
package app.viewbindings;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.stripe.android.view.CardInputWidget;

import binding.LayoutBinding;

public final class CardPaymentBinding implements LayoutBinding {
    public final AppCompatButton submitButton;

    public final CardInputWidget cardInput;

    public final ConstraintLayout container;

    private final ConstraintLayout rootView;

    public CardPaymentBinding(ConstraintLayout container, AppCompatButton submitButton,
            CardInputWidget cardInput,
            ConstraintLayout container1, AppCompatTextView paymentStatusView) {
        this.submitButton = submitButton;
        this.cardInput = cardInput;
        // The first argument becomes the root and the fourth becomes the public container, so
        // swapping the two layout arguments would change what getRoot returns.
        this.container = container1;
        this.rootView = container;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
