package presentation.base;

import android.content.DialogInterface;

import app.error.ErrorMessage;
import extensions.ErrorTextHelper;

public final class PairedClickListener implements DialogInterface.OnClickListener {
  public final int kind;
  public final BaseDialogFragment owner;
  public final ErrorMessage option;

  public PairedClickListener(BaseDialogFragment owner, ErrorMessage option, int kind) {
    this.kind = kind; this.owner = owner; this.option = option;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Both kinds select the destination the error names: kind 0 is the reactivate dialog's
    // button, any other value the blocking message's OK.
    switch (kind) {
      default: owner.getMainViewModel().selectTab(ErrorTextHelper.INSTANCE.errorCode(option)); break;
      case 0: owner.getMainViewModel().selectTab(ErrorTextHelper.INSTANCE.errorCode(option)); break;
    }
  }
}
