/*
 * Exercises the account, login, anti-addiction and limit-dialog jobs under Robolectric. `start`
 * re-initialises AdCoreContext, counts exit callbacks in `exits`, clears the flagged state, and
 * empties UserSession's account so each test starts logged out; `stop` clears the flag again.
 * Result gathers whichever callback fires into one AtomicReference, marking failures and denials
 * by prefix, and tests await it with TestWait. Dialog tests show a BaseLimitDialog through `show`,
 * press its positive button through `confirm`, then read the message, button text and exit count.
 */
package com.telmeno.core.account;

import static com.telmeno.core.TestWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.telmeno.core.UserInfoManager;
import com.telmeno.core.WxLoginManager;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.api.AntiAddictionService;
import com.telmeno.core.api.AuthCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.account.DeviceLoginListener;
import com.telmeno.core.base.common.account.UserEvent;
import com.telmeno.core.base.common.account.UserInfoBean;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.wx.DefaultWxLoginListener;
import com.telmeno.core.base.wx.IWxLoginResultCallback;
import com.telmeno.core.base.wx.WxUserInfo;
import com.telmeno.core.login.dialogs.ItemClickListener;
import com.telmeno.core.login.views.PrivacyCheckBox;
import com.telmeno.core.net.decode.GameAccountLoginResponse;
import com.telmeno.core.verified.dialogs.BaseLimitDialog;
import com.telmeno.core.verified.dialogs.NightLimitDialog;
import com.telmeno.core.verified.dialogs.TimeLimitInfoDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.GameAccountLoginApi;
import unnamed.GameAccountRegisterClient;
import unnamed.UserSession;

/**
 * The account jobs (E1..E12). Every server host of these jobs is hidden (""), so each request ends
 * in its error path: the offline fallback, the queued callers, the error events and callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private Application app;
    /**
     * Counts calls of the exit callback; e9 and e10 expect one per confirmed dialog.
     */
    private final AtomicInteger exits = new AtomicInteger();

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AdCoreContext.init(app, new AdCoreConfig.Builder().debug(true).prdId("p1").build());
        AntiAddictionService api = AntiAddictionAPI.getInstance();
        // Registered on the AntiAddictionAPI singleton each time, so it points at this test
        // instance's counter.
        api.setExitCallback(exits::incrementAndGet);
        api.setFlagged(false);
        // UserSession is a singleton that outlives a test, and `onLoginEnd(null)` keeps an account
        // already set, so the field is cleared through reflection.
        Field account = UserSession.class.getDeclaredField("account");
        account.setAccessible(true);
        account.set(UserSession.getInstance(), null);
    }

    @After
    public void stop() {
        // The flag is set on a singleton; clearing it keeps e8's gate from reaching later tests.
        AntiAddictionAPI.getInstance().setFlagged(false);
    }



    /**
     * Stores the last callback's outcome: data as is, "fail: " plus the message, "granted", or
     * "denied: " plus the reason, so a test tells them apart by prefix.
     */
    private static class Result<T> implements ICommonRequestListener<T>, AuthCallback {
        final AtomicReference<Object> got = new AtomicReference<>();

        @Override
        public void onSuccess(T data) {
            got.set(data);
        }

        @Override
        public void onFail(String msg) {
            got.set("fail: " + msg);
        }

        @Override
        public void onGranted() {
            got.set("granted");
        }

        @Override
        public void onDenied(String reason) {
            got.set("denied: " + reason);
        }
    }

    /**
     * Also a DeviceLoginListener, so the same collector serves as WxLoginManager's login listener.
     */
    private static class Login extends Result<WxUserLoginResult> implements DeviceLoginListener {
    }

    /**
     * Builds an answered login: `adult` is the adult flag, `maxHours` the minor's daily play
     * hours, with token "t".
     */
    private static GameAccountLoginResponse account(int adult, float maxHours) {
        GameAccountLoginResponse account = new GameAccountLoginResponse();
        account.setIsAdult(adult);
        account.setJuvenilesPlayGameMaxHour(maxHours);
        account.setToken("t");
        return account;
    }

    private static AlertDialog show(Activity activity, BaseLimitDialog dialog) {
        dialog.show(activity.getFragmentManager(), "limit");
        // Runs the looper so the fragment transaction commits and the dialog exists before it is
        // read.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) dialog.getDialog();
    }

    private static void confirm(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the looper so the click's posted work, such as the exit callback, has happened
        // before the assertions.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void e1DeviceLoginQueuesItsCallersAndFailsWithoutACache() throws Exception {
        WxLoginManager manager = new WxLoginManager(app);
        Login listener = new Login();
        manager.setLoginListener(listener);
        List<String> heard = new CopyOnWriteArrayList<>();
        // The second login starts while the first is still running, so it is queued and both error
        // callbacks fire, in call order.
        manager.login(user -> heard.add("user"), e -> heard.add("first"));
        manager.login(user -> heard.add("user"), e -> heard.add("queued"));
        waitFor(() -> heard.size() == 2);
        assertEquals(List.of("first", "queued"), heard);
        assertTrue(String.valueOf(listener.got.get()).startsWith("fail: "));
        assertNull(manager.getUserInfo());
        // once failed, a new listener hears it at once
        Login late = new Login();
        manager.setLoginListener(late);
        // A listener set after the failure hears it at once, with an empty message.
        assertEquals("fail: ", late.got.get());
    }

    @Test
    public void loginFallsBackToTheCachedUserOffline() throws Exception {
        // Seeds the cached user; with the request failing, login answers from this cache.
        MMKVUtils.mmkvWithID("").encode("", "{\"userId\":\"u7\",\"bindWeixinFlag\":true}");
        IUserService users = ModuleService.getService(IUserService.class);
        AtomicReference<WxUserLoginResult> got = new AtomicReference<>();
        users.getWxLoginManager().login(got::set, e -> { });
        assertEquals("u7", waitFor(got).getUserId());
        // The fallback stamps the cached user with a current timestamp and keeps its WeChat bind
        // flag.
        assertTrue(got.get().getCurrentTimeStamp() > 0);
        assertTrue(users.getWxLoginManager().isBindWeixinFlag());
        assertSame(got.get(), users.getWxUserInfo());
    }

    @Test
    public void e2WeChatLoginRefreshAndBindQueries() throws Exception {
        WxLoginManager manager = new WxLoginManager(app);
        AtomicReference<VolleyError> failed = new AtomicReference<>();
        // These two calls fail before returning, so their errors are asserted without waiting; the
        // next two fail later and are polled.
        manager.requestBindInfo("wx", null, failed::set);
        assertTrue(failed.get() != null);
        failed.set(null);
        manager.loginWithWx(null, null, failed::set);
        assertTrue(failed.get() != null);
        failed.set(null);
        manager.loginWithWx(new WxLoginResult(), null, failed::set);
        waitFor(failed);
        failed.set(null);
        manager.refresh(null, failed::set);
        waitFor(failed);

        MMKVUtils.mmkvWithID("").encode("", "{\"userId\":\"u8\"}");
        // With a cached user the login succeeds from the cache, which `setAliUserId` needs in
        // order to store the id and set the Ali bind flag.
        manager.login(null, null);
        waitFor(() -> manager.getUserInfo() != null);
        manager.setAliUserId("a1");
        assertTrue(manager.isBindAliFlag());
        assertEquals("a1", manager.getUserInfo().getAliUserId());
        failed.set(null);
        manager.requestAliBind("a1", null, failed::set);
        waitFor(failed);
    }

    @Test
    public void e3e4WeChatBindResultReachesTheWebPage() throws Exception {
        AtomicReference<String> page = new AtomicReference<>();
        DefaultWxLoginListener listener = new DefaultWxLoginListener(page::set);
        WxUserInfo info = new WxUserInfo();
        info.setCode("c1");
        // no host callback for WeChat logins: nothing is bound
        listener.onLoginSuccess(info);
        listener.onLoginFail("denied");
        // With no WeChat callback configured, the success call gives the page nothing, and the
        // failure sends code -1 with the message.
        assertEquals(-1, JSON.parseObject(page.get()).getIntValue("code"));
        assertEquals("denied", JSON.parseObject(page.get()).getString("msg"));

        page.set(null);
        // Re-initialises the context with a WeChat callback, replacing the config `start` set for
        // the rest of this test.
        AdCoreContext.init(app, new AdCoreConfig.Builder().wxLoginCallback(new IWxLoginResultCallback() {
            @Override
            public void onLoginSuccess(WxUserInfo info) {
            }

            @Override
            public void onLoginFail(String message) {
            }
        }).build());
        listener.onLoginSuccess(info);
        // WxBindNetController's commerce host is hidden: the page hears the failed bind
        assertFalse(JSON.parseObject(waitFor(page)).getBooleanValue("success"));
        assertEquals(-1, JSON.parseObject(page.get()).getIntValue("code"));
    }

    public static class Events {
        final List<Integer> whats = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(UserEvent event) {
            whats.add(event.getWhat());
        }
    }

    @Test
    public void e5UserRequestsPostTheirStartAndFailEvents() throws Exception {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            UserInfoManager users = UserInfoManager.getInstance(app);
            Result<UserInfoBean> info = new Result<>();
            users.fetchUserInfo(info);
            assertTrue(String.valueOf(waitFor(info.got)).startsWith("fail: "));
            users.fetchUserInfoEvent();
            waitFor(() -> events.whats.contains(3));
            AtomicReference<String> coin = new AtomicReference<>();
            users.requestCoin(1, 5, "task", new com.telmeno.core.UserInfoCallback() {
                @Override
                public void onSuccess(UserInfoBean userInfo) {
                    coin.set("ok");
                }

                @Override
                public void onFail(String errorMsg) {
                    coin.set("fail");
                }
            });
            assertEquals("fail", waitFor(coin));
            users.requestDevice(1, 7, "src");
            waitFor(() -> events.whats.contains(23));
            // The three event-posting requests give start and fail pairs in order: 1 and 3, 11 and
            // 13, 21 and 23.
            assertEquals(List.of(1, 3, 11, 13, 21, 23), events.whats);
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this subscriber on
            // the default bus.
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void e6e7GameAccountLoginAndRegistrationFailWithoutTheirHost() throws Exception {
        Result<GameAccountLoginResponse> login = new Result<>();
        new GameAccountLoginApi().loginWithPassword("acct", "pwd", login);
        assertTrue(String.valueOf(waitFor(login.got)).startsWith("fail: "));
        Result<Object> register = new Result<>();
        new GameAccountRegisterClient().registerAccount("u", "p", "Name", "110101", register);
        assertTrue(String.valueOf(waitFor(register.got)).startsWith("fail: "));
    }

    @Test
    public void e8FlaggedGateOpensTheLoginDialogAndAuthenticates() throws Exception {
        AntiAddictionService api = AntiAddictionAPI.getInstance();
        api.init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // After `init` the API tracks activities, so the one just resumed is its current activity.
        assertSame(activity, api.getCurrentActivity());
        api.setFlagged(true);
        Result<Object> auth = new Result<>();
        // Flagged, entry is refused and a login dialog titled "Log in" opens instead of answering
        // at once.
        assertFalse(api.tryEnter(auth));
        AlertDialog login = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Log in", shadowOf(login).getTitle().toString());
        // an empty phone number is the (hidden) answer that asks for authentication
        confirm(login);
        assertTrue(String.valueOf(waitFor(auth.got)).startsWith("denied: "));
        // After the denial the login state is back at 0, not logged in.
        assertEquals(0, api.getLoginState());
    }

    @Test
    public void tryEnterFollowsTheLoginStateAndTheRestriction() throws Exception {
        AntiAddictionService api = AntiAddictionAPI.getInstance();
        assertEquals(0, api.getLoginState());
        Result<Object> auth = new Result<>();
        // not logged in: the login is requested (pending), and its failure denies entry
        assertFalse(api.tryEnter(auth));
        // State 1 marks the login started by `tryEnter` as pending; its failure denies entry and
        // returns the state to 0.
        assertEquals(1, api.getLoginState());
        assertTrue(String.valueOf(waitFor(auth.got)).startsWith("denied: "));
        assertEquals(0, api.getLoginState());

        // a minor with no play time allowed is restricted, and hears nothing
        UserSession.getInstance().onLoginEnd(account(0, 0f));
        // An answered login gives state 2. With 0 hours allowed, this minor is refused and no
        // callback fires, so `got` stays null.
        assertEquals(2, api.getLoginState());
        auth.got.set(null);
        assertFalse(api.tryEnter(auth));
        assertNull(auth.got.get());
        // an adult enters
        UserSession.getInstance().onLoginEnd(account(1, 0f));
        assertTrue(api.tryEnter(auth));
        // An adult enters and hears "granted".
        assertEquals("granted", auth.got.get());
    }

    @Test
    public void playTimeCountsInTheForegroundUntilAMinorsHoursAreUsed() {
        // Enables the play timer. The minor gets 1 hour, so 60 minutes of foreground time is the
        // limit.
        AdCoreContext.init(app, new AdCoreConfig.Builder().antiAddictionTimerEnabled(true).build());
        AntiAddictionService api = AntiAddictionAPI.getInstance();
        api.init(app);
        UserSession.getInstance().onLoginEnd(account(0, 1f));
        Result<Object> auth = new Result<>();
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        try {
            // 59 foreground minutes are under the hour, so entry is allowed.
            ShadowSystemClock.advanceBy(Duration.ofMinutes(59));
            assertTrue(api.tryEnter(auth));
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            // in the background the clock does not count
            ShadowSystemClock.advanceBy(Duration.ofHours(2));
            assertTrue(api.tryEnter(auth));
            process.handleLifecycleEvent(Lifecycle.Event.ON_START);
            ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
            // Two more foreground minutes make 59 + 2 = 61, over 60, so entry is refused.
            assertFalse(api.tryEnter(auth));
        } finally {
            // The process lifecycle is shared; stopping it again keeps the timer from counting in
            // later tests.
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    @Test
    public void e9NightLimitDialogShowsTheDayPlayResumesAndExitsOnConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = show(activity, new NightLimitDialog());
        Calendar today = Calendar.getInstance();
        // From 22:00 the resume date is tomorrow, before it today; the message ends with that date
        // as year-month-day and a period.
        if (today.get(Calendar.HOUR_OF_DAY) >= 22) {
            today.add(Calendar.DAY_OF_YEAR, 1);
        }
        assertTrue(shadowOf(dialog).getMessage().toString().endsWith(String.format("%d-%02d-%02d.",
                today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH))));
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        confirm(dialog);
        assertEquals(1, exits.get());
    }

    @Test
    public void nightLimitRollsOverToTomorrowAt22() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimeZone saved = TimeZone.getDefault();
        try {
            for (int minutes : new int[]{21 * 60 + 30, 22 * 60 + 30}) {
                // a zone where it is now 21:30, then 22:30
                long utcMinutes = System.currentTimeMillis() / 60000 % (24 * 60);
                // Picks the zone offset that puts local time at `minutes`: at 10:00 UTC (600) and
                // 21:30 (1290) the offset is 690, GMT+11:30; at 23:00 UTC (1380) it is -90,
                // brought into range as ((-90 % 1440) + 1440) % 1440 = 1350, GMT+22:30.
                long offset = ((minutes - utcMinutes) % (24 * 60) + 24 * 60) % (24 * 60);
                TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", offset / 60, offset % 60)));
                Calendar expected = Calendar.getInstance();
                // 21:30 expects today's date and 22:30 tomorrow's.
                expected.add(Calendar.DAY_OF_YEAR, minutes >= 22 * 60 ? 1 : 0);
                String text = shadowOf(show(activity, new NightLimitDialog())).getMessage().toString();
                assertTrue(text, text.endsWith(String.format("%d-%02d-%02d.", expected.get(Calendar.YEAR),
                        expected.get(Calendar.MONTH) + 1, expected.get(Calendar.DAY_OF_MONTH))));
            }
        } finally {
            // The default zone is process-wide, so it is restored even when an assertion fails.
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void e10TimeLimitDialogShowsEachLimitAndExitsOnConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Message and positive-button text for types 0, 1 and 2, in that order.
        String[][] shown = {
                {"Minors may play for up to 1.5 hours a day. Today's play time is used up.", "OK"},
                {"On public holidays minors may play for up to 3 hours. Today's play time is used up.", "OK"},
                {"Your play time as a minor is used up for today.", "Exit the game"}};
        for (int type = 0; type < 3; type++) {
            AlertDialog dialog = show(activity, TimeLimitInfoDialog.create(type));
            assertEquals(shown[type][0], shadowOf(dialog).getMessage().toString());
            assertEquals(shown[type][1], dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            confirm(dialog);
            // Each confirm exits once more, so after type t the count is t + 1.
            assertEquals(type + 1, exits.get());
        }
    }

    @Test
    public void e11PrivacyCheckBoxLinksBothPartsOfItsTipsThenStopsAtTheHiddenColour() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The box is built in code, not inflated, so the test adds the two children it looks up by
        // id.
        PrivacyCheckBox box = new PrivacyCheckBox(activity);
        ImageView icon = new ImageView(activity);
        icon.setId(R.id.iv_check_box);
        box.addView(icon);
        TextView content = new TextView(activity);
        content.setId(R.id.tv_content);
        box.addView(content);
        List<String> clicks = new CopyOnWriteArrayList<>();
        box.setItemClickListener(new ItemClickListener() {
            @Override
            public void onUserProtocolClick() {
                clicks.add("protocol");
            }

            @Override
            public void onPrivacyPolicyClick() {
                clicks.add("privacy");
            }
        });
        // what inflating it from a layout runs
        Method finishInflate = View.class.getDeclaredMethod("onFinishInflate");
        finishInflate.setAccessible(true);
        try {
            finishInflate.invoke(box);
            // Thrown only when `onFinishInflate` returns normally; an AssertionError is not an
            // InvocationTargetException, so it is not caught below.
            throw new AssertionError("the link colour is hidden, so parsing it fails");
        } catch (InvocationTargetException expected) {
            assertTrue(expected.getCause() instanceof RuntimeException);
        }
        // The text and its links are set before the exception and remain on the view.
        Spanned text = (Spanned) content.getText();
        assertEquals("I have read and agree to the User Agreement and the Privacy Policy", text.toString());
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The spans come back in text order, so the first is the agreement link and the second the
        // privacy link.
        assertEquals("User Agreement", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("Privacy Policy", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        links[0].onClick(content);
        links[1].onClick(content);
        assertEquals(List.of("protocol", "privacy"), clicks);
        // Clicking the links calls the listener in order and leaves the box unchecked.
        assertFalse(box.isChecked());
    }
}
