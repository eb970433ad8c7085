/*
 * Robolectric tests of the screen holding the ViewPager vp_theater. Each test sets server answers
 * on AppRule, then starts the app and reads the pager. They check that each category becomes one
 * titled page, that tapping a title selects and toasts it, and that a refused or broken category
 * request or a failed DJX start leaves the pager without an adapter.
 */
package com.meldemex.shaonao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TheaterTest {
	@Rule
	public final AppRule rule = new AppRule();
	private ViewPager pager;

	@Before
	public void categories() {
		rule.ok("/api/category", "[{\"id\":1,\"tag_name\":\"推荐\"},{\"id\":2,\"tag_name\":\"都市\"}]");
		rule.ok("/api/dramas", "{\"data\":[{\"id\":7,\"title\":\"战神归来\"}]}");
	}

	/**
	 * Tests call this only after their own setup of rule, so the answers are in place when the app
	 * first asks.
	 */
	private void start() {
		rule.start();
		pager = rule.host.top().findViewById(R.id.vp_theater);
	}

	@Test
	public void eachCategoryGetsATitleAndAPageOfItsDramas() {
		start();
		// The wait is needed because the adapter is absent until the categories arrive; the two
		// categories from @Before give a count of 2.
		rule.host.until(() -> pager.getAdapter() != null);
		assertEquals(2, pager.getAdapter().getCount());
		// The trailing space keeps a request for category 10 or 11 from matching, so this waits
		// for the first category's own drama list.
		rule.host.until(() -> rule.asked.stream().anyMatch(r -> r.startsWith("/api/dramas category_id=1 ")));
		rule.host.find("战神归来");
		rule.host.find("都市");
	}

	@Test
	public void tappingATitleSelectsItsPageAndToastsIt() {
		start();
		rule.host.until(() -> pager.getAdapter() != null);
		// 都市 is the second category, so the tap selects index 1 and its text becomes the latest
		// toast.
		rule.host.tap("都市");
		assertEquals(1, pager.getCurrentItem());
		assertEquals("都市", ShadowToast.getTextOfLatestToast());
		// Moving back with setCurrentItem rather than a tap checks that the title colour follows
		// the pager's page.
		pager.setCurrentItem(0);
		assertEquals(0xFF2581FF, ((TextView) rule.host.find("推荐")).getCurrentTextColor());
	}

	@Test
	public void refusedCategoriesGiveNoPages() {
		// A refusal with code 0 and a message; that message is expected as a toast.
		rule.fail("/api/category", 0, "分类不存在");
		start();
		rule.host.until(() -> "分类不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(pager.getAdapter());
	}

	@Test
	public void categoriesFailingWithNoMessageAreRecorded() {
		// A broken answer carries no message, so a request to /api/record_error is awaited instead
		// of a toast.
		rule.broken.add("/api/category");
		start();
		rule.host.until(() -> rule.wasAsked("/api/record_error"));
		assertNull(pager.getAdapter());
	}

	/**
	 * instrumentedPackages is needed because Robolectric only applies shadows to classes it
	 * instruments, and the DJX package is not part of the Android framework.
	 */
	@Test
	@Config(shadows = ShadowDJXSdk.class, instrumentedPackages = "com.bytedance.sdk.djx")
	public void failedSdkStartLeavesThePagerEmpty() {
		start();
		// The checks below test for something not happening, which until() cannot wait for, so the
		// app just runs first.
		rule.host.run(500);
		assertEquals(false, rule.wasAsked("/api/category"));
		assertNull(pager.getAdapter());
	}
}
