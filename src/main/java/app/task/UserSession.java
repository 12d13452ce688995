/*
 * Keeps the player's STS credentials for the whole process and delegates its login check to
 * UserManager.
 */
package app.task;

import com.aliyun.player.source.StsInfo;

/**
 * The session's player credentials (STS, from /video/getStsSecurityToken) and its login state.
 */
public class UserSession {
    private static final UserSession INSTANCE = new UserSession();
    /**
     * Volatile so a set on one thread is seen by readers on other threads.
     */
    private volatile StsInfo stsInfo;

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public void setStsInfo(StsInfo info) {
        stsInfo = info;
    }

    public StsInfo getStsInfo() {
        return stsInfo;
    }

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLoggedIn();
    }
}
