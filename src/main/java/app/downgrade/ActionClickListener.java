/*
 * Adapts a no-argument Kotlin callback to an Android click listener. The constructor stores the
 * callback and an integer kind. Each click switches on that kind, null-checks the callback under a
 * name that depends on the kind, and invokes it once. The clicked view is never read.
 */
package app.downgrade;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which of the shared click handlers this listener runs.
    public final int kind;

    /**
     * Shared by every kind and invoked once per click.
     */
    public final Function0 callback;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Function0 function0 = this.callback;
        // Every kind, including unknown ones, invokes the callback with no argument.
        switch (i) {
            case 0:
                // Intrinsics.checkNotNullParameter throws when the callback is null, naming the
                // parameter in the message.
                Intrinsics.checkNotNullParameter(function0, "$onContinueClick");
                function0.invoke();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(function0, "$onCancelAccountClick");
                function0.invoke();
                break;
            case 2:
                Intrinsics.checkNotNullParameter(function0, "$onRequestDiscount");
                function0.invoke();
                break;
            case 3:
                Intrinsics.checkNotNullParameter(function0, "$moveToNextStep");
                function0.invoke();
                break;
            case 4:
                // Kind 4 has no check, so a null callback fails only at invoke, with a
                // NullPointerException.
                function0.invoke();
                break;
            default:
                Intrinsics.checkNotNullParameter(function0, "$onMoveToInstructors");
                function0.invoke();
                break;
        }
    }

    /**
     * The callback comes first and the kind second.
     */
    public ActionClickListener(Function0 function0, int i) {
        this.kind = i;
        this.callback = function0;
    }
}
