/*
 * Adapts a one-argument Kotlin callback to a click listener whose integer kind fixes the argument.
 * Kinds 0 to 5 pass a Boolean. Kinds 6 to 8, and any other kind, pass an Integer. Kinds 3 to 5
 * skip the Intrinsics null check, so a null callback fails there with a NullPointerException
 * instead.
 */
package app.downgrade;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class ResultClickListener implements View.OnClickListener {
    // Selects which of the shared click handlers this listener runs.
    public final int kind;

    public final Function1 callback;

    public ResultClickListener(Function1 function1, int i) {
        this.kind = i;
        // The switch has only a default branch, so every kind stores the callback the same way.
        switch (i) {
            default:
                this.callback = function1;
                return;
        }
    }

    @Override
    public final void onClick(View view) {
        // Examples: kind 1 passes Boolean.TRUE, kind 8 passes 1, and kind 9 or any unlisted value
        // passes 3.
        switch (this.kind) {
            case 0:
                Function1 function1 = this.callback;

                Intrinsics.checkNotNullParameter(function1, "$onExitDowngrade");

                // Kinds 0 and 1 share the check name and differ only in the Boolean passed.
                function1.invoke(Boolean.FALSE);

                return;
            case 1:
                Function1 function12 = this.callback;

                Intrinsics.checkNotNullParameter(function12, "$onExitDowngrade");

                function12.invoke(Boolean.TRUE);

                return;
            case 2:
                Function1 function13 = this.callback;

                Intrinsics.checkNotNullParameter(function13, "$onExitCancellation");

                function13.invoke(Boolean.FALSE);

                return;
            case 3:
                // The exit buttons of the confirmation and picker pages pass false, the done page true.
                this.callback.invoke(Boolean.FALSE);
                return;
            case 4:
                this.callback.invoke(Boolean.TRUE);
                return;
            case 5:
                this.callback.invoke(Boolean.FALSE);
                return;
            case 6:
                Function1 function14 = this.callback;

                Intrinsics.checkNotNullParameter(function14, "$onViewAllClick");

                // The int literal is boxed to an Integer for Function1.invoke. Kinds 6 and 7 both
                // pass 2, so they act identically.
                function14.invoke(2);

                return;
            case 7:
                Function1 function15 = this.callback;

                Intrinsics.checkNotNullParameter(function15, "$onViewAllClick");

                function15.invoke(2);

                return;
            case 8:
                Function1 function16 = this.callback;

                Intrinsics.checkNotNullParameter(function16, "$onViewAllClick");

                function16.invoke(1);

                return;
            default:
                Function1 function17 = this.callback;

                Intrinsics.checkNotNullParameter(function17, "$onViewAllClick");

                function17.invoke(3);
        }
    }
}
