/*
 * Routes an activity result to one of three adapters chosen by kind. Kind 0 casts the result to a
 * permission map, kind 1 casts it to ActivityResult, and any other kind casts it to Boolean, so a
 * result of the wrong type throws.
 */
package presentation.base;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

public final class ResultCallback implements ActivityResultCallback {
  public final int kind;
  public final ResultLaunchers owner;

  public ResultCallback(ResultLaunchers owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public void onActivityResult(Object result) {
    // A fresh adapter wraps the owner's current callback on every result.
    switch (kind) {
      default: new BooleanResultCallback(owner.getBooleanCallback()).invoke((Boolean) result); break;
      case 1: new presentation.base.ActivityResultCallback(owner.getActivityResultCallback()).invoke((ActivityResult) result); break;
      case 0: new PermissionsResultCallback(owner.getPermissionsCallback()).invoke((Map<String, Boolean>) result); break;
    }
  }
}
