/*
 * Robolectric tests of two PopupWindow popups: the sign-in week and the gold reward. signWeek
 * answers /api/signconfig with a week whose only signed day is never today. It then opens the
 * sign-in popup on the main screen and waits for it to fill. The tests read and click views in the
 * popup's content view and check the listener calls recorded in calls.
 */
package com.meldemex.shaonao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldemex.shaonao.newactivity.util.DialogFileName;
import com.meldemex.shaonao.newactivity.util.DialogRedPack;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopupTest {
	@Rule
	public final AppRule rule = new AppRule();
	private final List<String> calls = new ArrayList<>();
	/** Today as the server counts weeks: Monday 1 to Sunday 7. */
	private final int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
	/** The one signed day, never today. */
	private final int signed = today % 7 + 1;
	private PopupWindow popup;

	/** Weeks 1 to 7 and a second week-7 entry; day N is "dN", gold 10 per week. */
	private void signWeek() {
		StringBuilder week = new StringBuilder("[");
		// Entry 8 repeats week 7 with title 奖励 and gold 80. signed is at most 7, so entry 8 is
		// never signed.
		for (int w = 1; w <= 8; w++) {
			week.append(w > 1 ? "," : "").append("{\"week\":").append(Math.min(w, 7)).append(",\"title\":\"")
					.append(w < 8 ? "第" + w + "天" : "奖励").append("\",\"gold\":").append(10 * w)
					.append(",\"day\":\"d").append(w).append("\",\"is_sign\":").append(w == signed ? 1 : 0).append('}');
		}
		rule.ok("/api/signconfig", week + "]");
		popup = new DialogFileName(rule.start(), "", new DialogFileName.setOnDialogClickListener() {
			public void onClick(View v) {
				calls.add("sign");
			}

			public void onGoguanggao(View v) {
				calls.add("ad");
			}

			public void onSignClick(View v, String day) {
				calls.add("make up " + day);
			}
		});
		// The count text leaves its zero value once the answer has been applied.
		rule.host.until(() -> !text("tv_zqd").equals("已签到0天"));
	}

	private View view(String id) {
		// Ids are looked up by name in the popup's own content view, since Host only searches
		// dialogs and activities.
		return popup.getContentView().findViewById(rule.app.getResources().getIdentifier(id, "id", rule.app.getPackageName()));
	}

	private String text(String id) {
		return ((TextView) view(id)).getText().toString();
	}

	@Test
	public void cellsFollowTheWeekdayRules() {
		signWeek();
		for (int w = 1; w <= 8; w++) {
			int week = Math.min(w, 7);
			// Example with today 3 and signed 4: weeks 1 and 2 read 补签, week 3 reads 可签到 and week
			// 4 reads 已签到. Weeks 5 to 7 read +50 to +70, and entry 8 in tv_daymq reads +80.
			String expected = w == signed ? "已签到" : week == today ? "可签到" : week < today ? "补签" : "+" + 10 * w;
			assertEquals("week " + w, expected, text(w < 8 ? "tv_day" + w : "tv_daymq"));
		}
		assertEquals("已签到1天", text("tv_zqd"));
		assertTrue(view("btn_quqiandao").isShown());
	}

	@Test
	public void onlyAMakeUpCellDismissesWithItsDay() {
		signWeek();
		// Day 1 is clicked, or day 2 when day 1 is the signed one, so the clicked cell is never
		// signed. It dismisses the popup only when it lies before today.
		int earlier = signed == 1 ? 2 : 1;
		view("tv_day" + earlier).performClick();
		assertEquals(earlier < today, !popup.isShowing());
		assertEquals(earlier < today ? List.of("make up d" + earlier) : List.of(), calls);
	}

	@Test
	public void signingMarksTodayThenOffersTheAd() {
		signWeek();
		view("btn_quqiandao").performClick();
		assertEquals("已签到", text("tv_day" + today));
		assertEquals("已签到2天", text("tv_zqd"));
		view("btn_kgg").performClick();
		assertEquals(List.of("sign", "ad"), calls);
	}

	@Test
	public void refusedSignConfigIsToastedAndCloseDismisses() {
		rule.fail("/api/signconfig", 4001, "请重新登录");
		// No listener is passed, so only the toast and the close button are exercised.
		popup = new DialogFileName(rule.start(), "", null);
		rule.host.until(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		view("iv_qdclose").performClick();
		assertFalse(popup.isShowing());
	}

	@Test
	public void goldPopupShowsTheGoldAndCloses() {
		popup = new DialogRedPack(rule.start(), "+100金币", null);
		assertTrue(popup.isShowing());
		assertEquals("+100金币", text("tv_rp_gold"));
		view("iv_rpclose").performClick();
		assertFalse(popup.isShowing());
	}
}
