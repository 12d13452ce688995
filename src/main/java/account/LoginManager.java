package account;

import app.remote.AppApi;

/**
 * Steps that follow a completed sign-in.
 */
public class LoginManager {
    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** The encryption keys belong to the user, so the new session fetches its own at once. */
    public void onLogin() {
        AppApi.getInstance().fetchEncryptionKeys(true, null);
    }
}
