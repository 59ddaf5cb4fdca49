/*
 * Takes over an AlertDialog's positive and negative buttons once it is shown, because its buttons
 * only exist after showing. The positive button gets a ConfirmClickListener built from the input
 * field, its layout, the context and okListener. The negative button dismisses the dialog and then
 * calls noListener.
 */
package signup;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import dialogs.ConfirmClickListener;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final EditText input;
    public final Function1<? super String, Unit> okListener;
    public final TextInputLayout inputLayout;
    public final Context context;
    public final Function0<Unit> noListener;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Setting the listener on the button itself replaces the dialog's own handler, so a
        // positive click no longer dismisses automatically and the dialog stays open unless that
        // listener closes it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                new ConfirmClickListener(input, okListener, dialog, inputLayout, context, 1));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(view -> {
            // Dismissing first means noListener runs with the dialog already closed.
            dialog.dismiss();
            noListener.invoke();
        });
    }

    public DialogShowListener(AlertDialog dialog, EditText input, Function1<? super String, Unit> okListener, TextInputLayout inputLayout,
            Context context, Function0<Unit> noListener) {
        this.dialog = dialog;
        this.input = input;
        this.okListener = okListener;
        this.inputLayout = inputLayout;
        this.context = context;
        this.noListener = noListener;
    }
}
