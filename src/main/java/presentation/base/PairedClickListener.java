package presentation.base;

import android.content.DialogInterface;

import error.ErrorState;

public final class PairedClickListener implements DialogInterface.OnClickListener {
  public final int kind;
  public final BaseDialogFragment owner;
  public final ErrorState option;

  public PairedClickListener(BaseDialogFragment owner, ErrorState option, int kind) {
    this.kind = kind; this.owner = owner; this.option = option;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Only kind 0 reactivates. Any other value, including negatives, retries, and dialog and which
    // are passed through unchanged.
    switch (kind) {
      default: BaseDialogFragment.onErrorRetry(owner, option, dialog, which); break;
      case 0: BaseDialogFragment.onErrorReactivate(owner, option, dialog, which); break;
    }
  }
}
