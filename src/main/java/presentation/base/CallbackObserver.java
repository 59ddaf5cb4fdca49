/*
 * Observer that passes each changed value to a Kotlin callback, holding the callback and an
 * integer kind that both the constructor and onChanged switch on.
 */
package presentation.base;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class CallbackObserver implements Observer {
  public final int kind;
  public final Function1<Object, ?> callback;

  /**
   * Every branch assigns the same callback, so any int is accepted as kind.
   */
  public CallbackObserver(Function1<Object, ?> callback, int kind) {
    this.kind = kind;
    switch (kind) {
      case 2: this.callback = callback; break;
      case 1: this.callback = callback; break;
      default: this.callback = callback; break;
    }
  }

  @Override
  public void onChanged(Object value) {
    // Every kind hands the value to the callback as it came.
    switch (kind) {
      case 2: callback.invoke(value); break;
      case 1: callback.invoke(value); break;
      case 0: callback.invoke(value); break;
      default: callback.invoke(value); break;
    }
  }
}
