package com.telmeno.core.verified.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

/**
 * A limit dialog: its text and one confirm button. A framework DialogFragment (no-arg, shown with
 * show(activity.getFragmentManager(), tag)), as androidx.fragment is not in this build.
 */
public abstract class BaseLimitDialog extends DialogFragment {
    /**
     * Not saved with the fragment: after the framework recreates the dialog it stays null until
     * set again.
     */
    private View.OnClickListener confirmClickListener;

    public void setConfirmClickListener(View.OnClickListener listener) {
        this.confirmClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getContentText())
                .setPositiveButton(getConfirmText(), (dialog, which) -> {
                    // The dialog closes on the tap whether or not a listener is set.
                    if (confirmClickListener != null) {
                        // The listener gets the positive button's view, since which is the
                        // positive button here.
                        confirmClickListener.onClick(((AlertDialog) dialog).getButton(which));
                    }
                })
                .create();
    }

    protected abstract String getContentText();

    protected abstract String getConfirmText();
}
