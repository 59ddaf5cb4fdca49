package presentation.base;

import androidx.lifecycle.Observer;

import app.error.ErrorMessage;

public final class SecondaryStateObserver implements Observer {
  public final int kind;
  public final BaseFragment owner;

  public SecondaryStateObserver(BaseFragment owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public void onChanged(Object value) {
    // Kind 0 expects Boolean values and any other kind expects ErrorMessage; the cast throws on a
    // mismatched value.
    switch (kind) {
      case 0: owner.loadingDialogHandler((Boolean) value); break;
      default: owner.errorHandler((ErrorMessage) value); break;
    }
  }
}
