package presentation.base;

import androidx.lifecycle.Observer;

import error.ErrorState;

public final class StateObserver implements Observer {
  public final int kind;
  public final BaseDialogFragment owner;

  public StateObserver(BaseDialogFragment owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public void onChanged(Object value) {
    // Kind 0 expects Boolean values and any other kind expects ErrorState; a mismatched value
    // fails the cast.
    switch (kind) {
      case 0: BaseDialogFragment.onLoadingState(owner, (Boolean) value); break;
      default: BaseDialogFragment.onErrorState(owner, (ErrorState) value); break;
    }
  }
}
