package presentation.base;

import androidx.lifecycle.Observer;

import app.error.ErrorMessage;

public final class StateObserver implements Observer {
  public final int kind;
  public final BaseDialogFragment owner;

  public StateObserver(BaseDialogFragment owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public void onChanged(Object value) {
    // Kind 0 expects Boolean values and any other kind expects ErrorMessage; a mismatched value
    // fails the cast.
    switch (kind) {
      case 0: owner.loadingDialogHandler((Boolean) value); break;
      default: owner.errorHandler((ErrorMessage) value); break;
    }
  }
}
