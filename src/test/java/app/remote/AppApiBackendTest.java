/*
 * Exercises AppApi against the in-process server that Backend starts before each test and
 * BackendServer stops after it. The tests cover config decryption, encryption keys, signed gold
 * rewards, paged video lists, SMS login and the handling of a lost login. Every request answers
 * through a callback, so each test passes AppApi a Backend.Reply or another callback and then
 * blocks in Backend.await, which runs the main looper until the answer lands. Tests that need a
 * user call Backend.login first, which also sets the token header.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.lanrilor.lajiao.entity.UserInfoEntity;
import com.lanrilor.lajiao.entity.VideoEntity;
import com.lanrilor.lajiao.entity.WithdrawAmountEntity;
import com.zhouyou.http.exception.ApiException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ad.AdUtil;
import app.media.AppSecurityUtils;
import app.task.TaskService;
import app.task.UserManager;
import listener.KeyCallback;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Backend.App.class)
public class AppApiBackendTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * Returns the key, the random key and the simple key, in that order. On error the array is
     * empty rather than null, because Backend.await only returns once the reference is non-null.
     * Indexing into that empty array then fails the test with ArrayIndexOutOfBoundsException.
     */
    private static String[] fetchKeys(boolean force) {
        AtomicReference<String[]> keys = new AtomicReference<>();
        AppApi.getInstance().fetchEncryptionKeys(force, new KeyCallback() {
            @Override
            public void onKeys(String key, String randomKey, String simpleKey) {
                keys.set(new String[]{key, randomKey, simpleKey});
            }

            @Override
            public void onError(ApiException e) {
                keys.set(new String[0]);
            }
        });
        return Backend.await(keys);
    }

    @Test
    public void appConfigIsDecryptedIntoTaskService() {
        Backend.loadConfig();
        // These values only hold if loadConfig decrypted the server's reply and TaskService parsed
        // it: a reward of 300, publishing on, and a 16-character secret.
        assertEquals(300, TaskService.getInstance().getTaskRewardAmount());
        assertTrue(TaskService.getInstance().isPublishVideoEnabled());
        assertEquals(16, TaskService.getInstance().getAppSecret().length());
        assertTrue(AppSecurityUtils.isEnabled());
    }

    @Test
    public void publishKeysAreFetchedKeptAndReused() {
        // A forced fetch goes to the server and must leave the key and the simple key in AdUtil.
        // The random key is not checked there.
        String[] keys = fetchKeys(true);
        assertEquals(keys[0], AdUtil.getKey());
        assertEquals(keys[2], AdUtil.getSimpleKey());
        BackendServer.stop();
        // Same day, not forced: the kept keys answer without the server.
        assertEquals(keys[0], fetchKeys(false)[0]);
    }

    @Test
    public void signedGoldSubmissionIsCreditedAndTamperedOneRefused() {
        // The order matters: config first, then a signed-in user, then keys. After that the user
        // must hold a non-empty private key.
        Backend.loadConfig();
        Backend.login("13800000001");
        fetchKeys(true);
        assertFalse(UserManager.getInstance().getPrivateKey().isEmpty());

        Backend.Reply reply = new Backend.Reply();
        AppApi.getInstance().submitDoubleReward("ad-1", "50", true, "tt", 30_000, "s", "1", reply);
        Result<WithdrawAmountEntity> ok = reply.result(WithdrawAmountEntity.class);
        // Passing the server's message makes a refusal readable in the failure. Current and total
        // gold both equal the 300 reward, so the user had no gold before.
        assertTrue(ok.message, ok.isOk());
        assertEquals(300, ok.data.currentGold);
        assertEquals(300, ok.data.totalGoldNum);

        // With AdUtil holding a different private key, the same kind of submission must be refused
        // with the expected code. The wallet check below shows it added nothing, because the total
        // is still 300.
        AdUtil.setUserPriKey("forged-key");
        Backend.Reply tampered = new Backend.Reply();
        AppApi.getInstance().submitDoubleReward("ad-2", "50", true, "tt", 30_000, "s", "1", tampered);
        assertEquals(100110, tampered.result(WithdrawAmountEntity.class).code);

        Backend.Reply wallet = new Backend.Reply();
        AppApi.getInstance().getMyWallet(wallet);
        assertEquals(300, wallet.result(WithdrawAmountEntity.class).data.totalGoldNum);
    }

    @Test
    public void videoListComesInPages() {
        Set<String> ids = new HashSet<>();
        for (int page = 1; page <= 2; page++) {
            Backend.Reply reply = new Backend.Reply();
            // The page size is 16 over 20 videos, so page 1 is full and page 2 holds the remaining
            // 4. Collecting 20 distinct ids proves the two pages don't overlap.
            AppApi.getInstance().getVideoListByType(0, page, 16, reply);
            Result<List<VideoEntity>> result = ParseJsonUtils.parseListDataToResult(reply.body(), VideoEntity.class);
            assertTrue(result.isOk());
            assertEquals(page == 1 ? 16 : 4, result.data.size());
            for (VideoEntity v : result.data) ids.add(v.videoId);
        }
        assertEquals(20, ids.size());
    }

    @Test
    public void smsLoginRefusesAWrongCode() {
        Backend.Reply sent = new Backend.Reply();
        AppApi.getInstance().sendSmsCode("13800000002", sent);
        assertTrue(ParseJsonUtils.parseDataToResult(sent.body(), String.class).isOk());
        // The code is read from the server's log, searching from the newest line.
        String code = Backend.smsCode("13800000002");

        Backend.Reply wrong = new Backend.Reply();
        // Picks a code that surely differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        AppApi.getInstance().loginBySms("13800000002", code.equals("000000") ? "111111" : "000000", wrong);
        assertFalse(wrong.result(UserInfoEntity.class).isOk());

        Backend.Reply right = new Backend.Reply();
        AppApi.getInstance().loginBySms("13800000002", code, right);
        Result<UserInfoEntity> result = right.result(UserInfoEntity.class);
        assertTrue(result.isOk());
        assertEquals("13800000002", result.data.phone);
        assertFalse(result.data.token.isEmpty());
    }

    @Test
    public void aLostLoginReachesTheErrorPath() {
        UserInfoEntity user = Backend.login("13800000003");
        // A new server no longer knows the token the app still holds.
        Backend.start();
        // Backend.start also logs the user out, so the saved user and its token header are put
        // back by hand.
        UserManager.getInstance().saveUserInfo(user);
        com.dorbero.base.mei.BaseApplication.addHttpTokenHeader();

        Backend.Reply wallet = new Backend.Reply();
        AppApi.getInstance().getMyWallet(wallet);
        Result<WithdrawAmountEntity> result = wallet.result(WithdrawAmountEntity.class);
        // The new server answers the stale token with this code, and handleErrorCode must then log
        // the user out.
        assertEquals(100105, result.getCode());
        AppSecurityUtils.handleErrorCode(result.getCode());
        assertFalse(UserManager.getInstance().isLoggedIn());

        Backend.Reply praise = new Backend.Reply();
        AppApi.getInstance().praiseComment("c1", praise);
        // With the login gone, another authenticated call is also answered with a login-invalid
        // code, never 200.
        assertTrue(AppSecurityUtils.isLoginInvalid(praise.result(String.class).getCode()));
        assertNotEquals(200, praise.result(String.class).getCode());
    }
}
