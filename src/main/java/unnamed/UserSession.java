package unnamed;

import com.telmeno.core.net.decode.GameAccountLoginResponse;

/**
 * The player's game account session: logged in once a login answered, pending while one runs.
 */
public class UserSession {
    private static final UserSession instance = new UserSession();
    /**
     * Both fields are volatile, so a write on one thread is seen by readers on others without
     * locking.
     */
    private volatile GameAccountLoginResponse account;
    private volatile boolean pendingLogin;

    private UserSession() {
    }

    public static UserSession getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        return account != null;
    }

    public boolean hasPendingLogin() {
        return pendingLogin;
    }

    public GameAccountLoginResponse getAccount() {
        return account;
    }

    public void onLoginStart() {
        pendingLogin = true;
    }

    /** Ends the pending login; a null account means it failed. */
    public void onLoginEnd(GameAccountLoginResponse account) {
        // A failed login keeps the earlier account, so a user who was logged in stays logged in.
        if (account != null) {
            this.account = account;
        }
        // Cleared after the account is written, so a reader who sees no pending login also sees
        // the new account.
        pendingLogin = false;
    }
}
