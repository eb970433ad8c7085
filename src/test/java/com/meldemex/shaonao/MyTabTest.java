/*
 * Robolectric tests of the "my" tab, covering headers, login, profile loading, session end,
 * history lists, login-gated entries, the camera permission and logout. Each test drives the
 * screen through Host by id names and visible texts, and answers requests through AppRule.
 * loggedIn fakes an earlier login by setting the stored token and MySelfInfo directly. AppRule's
 * after() resets MySelfInfo so that no state leaks between tests.
 */
package com.meldemex.shaonao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldemex.shaonao.model.MySelfInfo;
import com.meldemex.shaonao.newactivity.CustomerServiceActivity;
import com.meldemex.shaonao.newactivity.HistoryActivity;
import com.meldemex.shaonao.newactivity.MyTeamActivity;
import com.meldemex.shaonao.newactivity.NewLoginActivity;
import com.meldemex.shaonao.newactivity.NewMainActivity;
import com.meldemex.shaonao.newactivity.ScanActivity;
import com.meldemex.shaonao.utils.LocalDataConfigImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
	/**
	 * The login and profile answer. Its token is t2, so a test can tell whether the stored t1 was
	 * replaced.
	 */
	private static final String USER = "{\"userinfo\":{\"token\":\"t2\",\"user_id\":\"u1\",\"id\":1,\"nickname\":\"小明\",\"avatar\":\"\"}}";
	/**
	 * Five history entries, more than the tab's own list shows.
	 */
	private static final String FIVE = "{\"data\":[{\"title\":\"一\"},{\"title\":\"二\"},{\"title\":\"三\"},{\"title\":\"四\"},{\"title\":\"五\"}]}";
	@Rule
	public final AppRule rule = new AppRule();

	private String header() {
		return ((TextView) rule.host.find("tv_myusername")).getText().toString();
	}

	private int items(String list) {
		// Reads the adapter's count, not the number of rows on screen.
		return ((RecyclerView) rule.host.find(list)).getAdapter().getItemCount();
	}

	private String token() {
		return LocalDataConfigImpl.getLocalDataConfigImpl().getString("token", "");
	}

	/** As if the user had logged in earlier in this process. */
	private void loggedIn() {
		// Sets state without any request to /api/login, so the test starts past login.
		LocalDataConfigImpl.getLocalDataConfigImpl().setString("token", "t1");
		MySelfInfo.getInstance().setIsLogin(true);
		MySelfInfo.getInstance().setNickname("小明");
	}

	@Test
	public void guestSeesGuestHeaderAndNoHistory() {
		rule.start();
		rule.host.tap("btn_my");
		assertEquals("游客", header());
		assertFalse(rule.host.top().findViewById(R.id.rl_guankanlishi).isShown());
		// A guest's tab must not ask for the profile at all.
		assertFalse(rule.wasAsked("/api/userinfo"));
	}

	@Test
	public void loginShowsTheUserAndThreeOfFiveHistoryItems() {
		rule.ok("/api/login", USER);
		rule.ok("/api/history", FIVE);
		rule.start();
		rule.host.tap("btn_my");
		rule.host.tap("img_head");
		rule.host.tap("btn_login");
		// Empty fields are refused before any request: a toast is shown and nothing is sent.
		assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
		assertFalse(rule.wasAsked("/api/login"));

		rule.host.type("et_mobile", "13800000001");
		rule.host.type("et_password", "123456");
		rule.host.tap("btn_login");
		// Waits for both conditions: the login screen has closed back to main, and the header
		// shows the user.
		rule.host.until(() -> rule.host.top() instanceof NewMainActivity && header().equals("小明"));
		assertEquals("t2", token());
		// The tab's list shows 3 of the 5 entries, while the full list in HistoryActivity shows
		// all 5.
		rule.host.until(() -> items("rv_myhistory") == 3);

		rule.host.tap("rl_btn_lishijilu");
		assertTrue(rule.host.top() instanceof HistoryActivity);
		rule.host.until(() -> items("rv_list") == 5);
	}

	@Test
	public void refusedLoginShowsTheServersMessage() {
		rule.fail("/api/login", 0, "手机号或密码错误");
		rule.start();
		rule.host.tap("btn_my");
		rule.host.tap("img_head");
		rule.host.type("et_mobile", "13800000001");
		rule.host.type("et_password", "1");
		rule.host.tap("btn_login");
		rule.host.until(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(rule.host.top() instanceof NewLoginActivity);
	}

	@Test
	public void storedTokenLoadsTheUser() {
		LocalDataConfigImpl.getLocalDataConfigImpl().setString("token", "t1");
		rule.ok("/api/userinfo", USER);
		rule.start();
		rule.host.tap("btn_my");
		rule.host.until(() -> header().equals("小明"));
		// The null is the empty query; the form body must begin with the stored token t1.
		assertTrue(rule.asked.stream().anyMatch(r -> r.startsWith("/api/userinfo null token=t1 ")));
	}

	@Test
	public void unknownTokenEndsTheSession() {
		LocalDataConfigImpl.getLocalDataConfigImpl().setString("token", "t1");
		rule.fail("/api/userinfo", 4001, "登录已失效");
		rule.start();
		// Code 4001 from the profile request clears the stored token without any tap. Customer
		// service must still open for the user who is now a guest.
		rule.host.until(() -> token().isEmpty());
		rule.host.tap("btn_my");
		rule.host.tap("联系客服");
		assertTrue(rule.host.top() instanceof CustomerServiceActivity);
	}

	@Test
	public void profileAndHistoryFailingWithNoMessageAreRecorded() {
		loggedIn();
		rule.broken.add("/api/userinfo");
		rule.broken.add("/api/history");
		rule.start();
		// A broken answer fails with no message, so each of the two requests must lead to one
		// record_error whose form body begins with msg=null.
		rule.host.until(() -> rule.asked.stream().filter(r -> r.startsWith("/api/record_error null msg=null ")).count() == 2);
	}

	@Test
	public void emptyHistoryHidesItsArea() {
		loggedIn();
		rule.ok("/api/history", "{\"data\":[]}");
		rule.start();
		rule.host.tap("btn_my");
		rule.host.until(() -> rule.wasAsked("/api/history"));
		// Runs a little longer after the request, so the empty answer is applied before the check.
		rule.host.run(300);
		assertFalse(rule.host.top().findViewById(R.id.nmf_rl_lsneirong).isShown());
	}

	@Test
	public void menuEntriesNeedingLoginOpenLoginForAGuest() {
		rule.start();
		rule.host.tap("btn_my");
		rule.host.tap("我的推广");
		assertTrue(rule.host.top() instanceof NewLoginActivity);
		// Finishing the login screen and running lets Host pop it and resume the main screen
		// before the second tap.
		rule.host.top().finish();
		rule.host.run(100);

		// Setting the login state alone is enough for the same entry to open MyTeamActivity.
		loggedIn();
		rule.host.tap("我的推广");
		assertTrue(rule.host.top() instanceof MyTeamActivity);
	}

	@Test
	public void scanOpensOnceTheCameraIsAllowed() {
		loggedIn();
		NewMainActivity main = rule.start();
		rule.host.tap("btn_my");
		rule.host.tap("扫一扫");
		ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
		assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

		// The grant is delivered by hand, because Robolectric does not answer permission requests.
		main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[]{PackageManager.PERMISSION_GRANTED});
		rule.host.run(100);
		assertTrue(rule.host.top() instanceof ScanActivity);
	}

	@Test
	public void logoutInSettingsShowsTheGuestAgain() {
		loggedIn();
		rule.ok("/api/history", FIVE);
		rule.start();
		rule.host.tap("btn_my");
		rule.host.tap("设置");
		rule.host.tap("退出登录");
		rule.host.until(() -> header().equals("游客"));
		// Logging out also clears the stored token to the empty default.
		assertEquals("", token());
	}
}
