/*
 * Dialog click listener with an empty onClick, exposed as one shared static instance so callers
 * need not allocate their own.
 */
package app.examresult;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener
{
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
