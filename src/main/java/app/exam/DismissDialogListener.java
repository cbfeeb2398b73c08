/*
 * Stateless dialog button handler that only closes its dialog; the single INSTANCE serves every
 * such dialog.
 */
package app.exam;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
