package presentation.base;

import androidx.lifecycle.Observer;

import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.stripe.android.paymentsheet.model.PaymentSheetViewState;

public final class CallbackObserver implements Observer {
  public final int kind;
  public final og.l_2 callback;

  public CallbackObserver(og.l_2 callback, int kind) {
    this.kind = kind;
    switch (kind) {
      case 2: this.callback = callback; break;
      case 1: this.callback = callback; break;
      default: this.callback = callback; break;
    }
  }

  @Override
  public void onChanged(Object value) {
    // The value must be a PaymentSheetViewState for kind 2 and for every kind other than 0 and 1,
    // or the cast throws ClassCastException.
    switch (kind) {
      case 2: PaymentSheetActivity.m(callback, (PaymentSheetViewState) value); break;
      case 1: BaseFragment.invokeCallback(callback, value); break;
      case 0: BaseDialogFragment.invokeCallback(callback, value); break;
      default: PaymentSheetActivity.n(callback, (PaymentSheetViewState) value); break;
    }
  }
}
