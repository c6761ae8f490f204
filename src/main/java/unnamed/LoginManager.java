package unnamed;

import com.telmeno.core.api.AuthCallback;
import com.telmeno.core.login.dialogs.LoginDialogCallback;

/**
 * Logs the player in and decides whether they may play.
 */
public interface LoginManager {
    /**
     * True when the player may not play now.
     */
    boolean isRestricted();

    /**
     * Keeps the ids for the next requestAuth; the callback hears the dialog's outcome.
     */
    void showLoginDialog(LoginDialogCallback callback, String userId, String credential);

    /**
     * Logs in and ends with the callback's granted or denied.
     */
    void requestAuth(AuthCallback callback);

    /**
     * The step that lets the player in once login allows it.
     */
    void grantAccess(AuthCallback callback);
}
