/*
 * Logs the player in over the network and decides whether a minor may keep playing.
 * showLoginDialog stores the user id and credential for the next requestAuth and asks for a phone
 * number in a dialog, reporting each dialog event to its callback. requestAuth logs in with the
 * stored values, falling back to the Android id for each, and records the result in UserSession
 * before granting or denying. The restriction reads the account from UserSession and today's play
 * time from PlayTimeTracker.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.api.AuthCallback;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.login.dialogs.LoginDialogCallback;
import com.telmeno.core.net.decode.GameAccountLoginResponse;

/**
 * Logs the player in with a game account credential (the device id unless the login dialog was
 * given others) and restricts a minor whose play time today reached the hours the login allows.
 */
public class DefaultLoginManager implements LoginManager {
    private String userId;
    private String credential;

    @Override
    public boolean isRestricted() {
        // There is no restriction without an account or for an adult. A minor allowed 2 hours is
        // stopped once play time reaches 2 × 3,600,000 = 7,200,000 ms, and an equal value counts
        // as reached.
        GameAccountLoginResponse account = UserSession.getInstance().getAccount();
        return account != null && !account.getIsAdult()
                && PlayTimeTracker.getInstance().getPlayedMillis() >= account.getJuvenilesPlayGameMaxHour() * 3600_000L;
    }

    @Override
    public void showLoginDialog(LoginDialogCallback callback, String userId, String credential) {
        this.userId = userId;
        this.credential = credential;
        Activity activity = AntiAddictionAPI.getInstance().getCurrentActivity();
        // Without a current activity there is nothing to show the dialog on, so the callback hears
        // a cancel at once.
        if (activity == null) {
            callback.onCancel();
            return;
        }
        EditText phone = new EditText(activity);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        phone.setHint(R.string.module_anti_addiction_login_phone_hint);
        // The confirm button hands the typed text to onResult, and the cancel button calls
        // onCancel. Back or a touch outside cancels the dialog and fires onClose. Each of these
        // then dismisses the dialog, which fires onDismiss.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.module_anti_addiction_login_title)
                .setView(phone)
                .setPositiveButton(R.string.module_anti_addiction_common_btn_confirm,
                        (d, which) -> callback.onResult(phone.getText().toString()))
                .setNegativeButton(android.R.string.cancel, (d, which) -> callback.onCancel())
                .setOnCancelListener(d -> callback.onClose())
                .setOnDismissListener(d -> callback.onDismiss())
                .create();
        dialog.setOnShowListener(d -> callback.onShow());
        dialog.show();
    }

    @Override
    public void requestAuth(AuthCallback callback) {
        String deviceId = Machine.getAndroidId(AdCoreContext.getContext());
        // onLoginStart comes before the request and onLoginEnd after it on both paths: on success
        // with the account, on failure with null.
        UserSession.getInstance().onLoginStart();
        new GameAccountLoginApi().loginWithCredential(userId != null ? userId : deviceId,
                credential != null ? credential : deviceId, new ICommonRequestListener<GameAccountLoginResponse>() {
                    @Override
                    public void onSuccess(GameAccountLoginResponse account) {
                        // The session must hold the new account before isRestricted runs, because
                        // that check reads the account from UserSession.
                        UserSession.getInstance().onLoginEnd(account);
                        if (isRestricted()) {
                            callback.onDenied(AdCoreContext.getContext()
                                    .getString(R.string.module_anti_addiction_new_minor_limit_content));
                        } else {
                            grantAccess(callback);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // A failed login ends with no account and denies access with the failure
                        // message.
                        UserSession.getInstance().onLoginEnd(null);
                        callback.onDenied(msg);
                    }
                });
    }

    @Override
    public void grantAccess(AuthCallback callback) {
        callback.onGranted();
    }
}
