/*
 * Dialog click listener whose onClick does nothing, so a press has no effect beyond the dialog's
 * own handling.
 */
package com.normeto.cashmania;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    EmptyDialogClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
