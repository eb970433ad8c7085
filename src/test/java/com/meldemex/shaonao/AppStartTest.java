/*
 * Robolectric tests of app launch. They check that setup waits for the agreement on a first launch
 * and runs at once on later launches. They also cover how the server's configuration answer is
 * used or refused, the SDK start event, top-activity tracking and tab switching. Each test uses
 * AppRule's server and Host. The test class subscribes to EventBus only in the tests that count
 * start events, and unregisters before returning.
 */
package com.meldemex.shaonao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.meldemex.shaonao.bus.event.DJXStartEvent;
import com.meldemex.shaonao.newactivity.NewLoginActivity;
import com.meldemex.shaonao.newactivity.NewMainActivity;
import com.meldemex.shaonao.newactivity.bean.FirstCloseBeen;
import com.meldemex.shaonao.util.SharedPreferencesUtils;
import com.meldemex.shaonao.utils.LocalDataConfigImpl;
import com.umeng.commonsdk.UMConfigure;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Rule
	public final AppRule rule = new AppRule();
	/**
	 * The success flag of every start event seen while this test is registered with EventBus.
	 */
	private final List<Boolean> djxStarts = new CopyOnWriteArrayList<>();

	@Subscribe
	public void onDJXStart(DJXStartEvent event) {
		djxStarts.add(event.isSuccess());
	}

	@Test
	public void firstLaunchSetsUpOnlyOnceTheUserAgrees() {
		rule.ok("/api/sysconfig", "{\"sigmob_appid\":\"sig-1\",\"youmeng_appkey\":\"um-1\"}");
		rule.host.start();
		// Even with this event posted and half a second of running, nothing may ask the server
		// before the user agrees.
		EventBus.getDefault().post(new FirstCloseBeen("其他"));
		rule.host.run(500);
		assertFalse(rule.wasAsked("/api/sysconfig"));

		rule.host.tap("同意");
		rule.host.until(() -> rule.wasAsked("/api/sysconfig"));
		assertEquals(false, new SharedPreferencesUtils(rule.app).getParam("firstLaunch", true));
	}

	@Test
	public void laterStartSetsUpAtOnceWithTheServersIds() {
		EventBus.getDefault().register(this);
		rule.ok("/api/sysconfig", "{\"sigmob_appid\":\"sig-1\",\"youmeng_appkey\":\"um-1\"}");
		new SharedPreferencesUtils(rule.app).setParam("firstLaunch", false);
		// The app is taken off EventBus before onCreate runs again, because EventBus throws when
		// the same subscriber registers twice.
		EventBus.getDefault().unregister(rule.app);
		rule.app.onCreate();
		rule.host.start();

		// A later launch shows no agreement dialog and needs no tap. The ad SDK log line and the
		// analytics key both carry the ids from the server's answer.
		assertNull(ShadowDialog.getLatestDialog());
		rule.host.until(() -> ShadowLog.getLogsForTag("WindMillAd").stream()
				.anyMatch(log -> log.msg.equals("started with app id sig-1")));
		assertEquals("um-1", UMConfigure.sAppkey);
		// Exactly one start event, and a successful one.
		assertEquals(List.of(true), djxStarts);
		EventBus.getDefault().unregister(this);
	}

	@Test
	public void sysConfigRefusalIsToastedAndRecorded() {
		rule.fail("/api/sysconfig", 0, "配置错误");
		rule.ok("/api/record_error", "null");
		rule.host.start();
		rule.host.tap("同意");
		// The record_error request must carry the server's msg, matched as it is encoded in the
		// recorded form body.
		rule.host.until(() -> rule.asked.stream().anyMatch(r -> r.contains("msg=%E9%85%8D%E7%BD%AE%E9%94%99%E8%AF%AF")));
		assertEquals("配置错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(shadows = ShadowDJXSdk.class, instrumentedPackages = "com.bytedance.sdk.djx")
	public void failedDJXStartIsStillSent() {
		EventBus.getDefault().register(this);
		rule.host.start();
		rule.host.tap("同意");
		// Checked right after the tap with no extra waiting, so the event must be posted during
		// the tap or the 300 ms that tap runs.
		assertEquals(List.of(false), djxStarts);
		EventBus.getDefault().unregister(this);
	}

	@Test
	public void topActivityFollowsCreatedAndResumedActivities() {
		NewMainActivity main = rule.host.start();
		rule.host.tap("不同意");
		// getTopActivity follows the last created activity and getTopRunningActivity the last
		// resumed one. After the login screen finishes, the main screen is running again while the
		// login screen is still the last created.
		assertSame(main, App.Companion.getTopActivity());
		main.startActivity(new android.content.Intent(main, NewLoginActivity.class));
		rule.host.run(100);
		assertSame(rule.host.top(), App.Companion.getTopRunningActivity());
		rule.host.top().finish();
		rule.host.run(100);
		assertSame(main, App.Companion.getTopRunningActivity());
		assertTrue(App.Companion.getTopActivity() instanceof NewLoginActivity);
	}

	@Test
	public void buttonsSwitchTabs() {
		rule.host.start();
		rule.host.tap("同意");
		rule.host.tap("btn_my");
		assertEquals(View.VISIBLE, rule.host.find("tv_myusername").getVisibility());
		rule.host.tap("btn_theater");
		// The name view is looked up from the whole window, because Host.find only sees shown
		// views and this one should now be hidden.
		assertFalse(rule.host.find("bar").getRootView().findViewById(R.id.tv_myusername).isShown());
	}

	@Test
	public void closingBeforeTheAnswersArriveIsQuiet() throws InterruptedException {
		LocalDataConfigImpl.getLocalDataConfigImpl().setString("token", "t1");
		rule.ok("/api/category", "[{\"id\":1,\"tag_name\":\"推荐\"}]");
		rule.ok("/api/userinfo", "{\"userinfo\":{\"token\":\"t2\",\"nickname\":\"小明\"}}");
		rule.late.add("/api/category");
		rule.late.add("/api/userinfo");
		// Both answers are held back a second, so they arrive after the activity is destroyed.
		// Sleeping 1.5 s and then idling the looper lets their callbacks run. The test passes if
		// nothing throws and AppRule records no RxJava error.
		Robolectric.buildActivity(NewMainActivity.class).setup().pause().stop().destroy();
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
