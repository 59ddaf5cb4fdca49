package presentation.base;

import android.content.DialogInterface;

import error.ErrorState;

public final class SecondaryClickListener implements DialogInterface.OnClickListener {
  public final int kind;
  public final BaseFragment owner;
  public final ErrorState option;

  public SecondaryClickListener(BaseFragment owner, ErrorState option, int kind) {
    this.kind = kind; this.owner = owner; this.option = option;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Kind 0 reactivates and every other value retries, with dialog and which passed through
    // unchanged.
    switch (kind) {
      default: BaseFragment.onErrorRetry(owner, option, dialog, which); break;
      case 0: BaseFragment.onErrorReactivate(owner, option, dialog, which); break;
    }
  }
}
