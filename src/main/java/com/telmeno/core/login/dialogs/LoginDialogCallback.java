package com.telmeno.core.login.dialogs;

/**
 * Hears the login dialog: shown, the phone number entered, dismissed, cancelled, closed.
 */
public interface LoginDialogCallback {
    void onShow();

    /**
     * Called with the number the user entered, as text.
     */
    void onResult(String phoneNum);

    void onDismiss();

    void onCancel();

    void onClose();
}
