/*
 * Drives activities under Robolectric in place of the system. A stack of ActivityControllers
 * mirrors the back stack, and a parallel stack keeps the intent that started each activity above
 * the first. run() advances the main looper in 50 ms slices. Between slices, follow() either
 * starts whatever the top activity launched or pops the top activity once it is finishing, handing
 * its result back. find, tap and screen work on the dialog in front, or on the top activity if
 * there is none.
 */
package com.meldemex.shaonao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldemex.shaonao.newactivity.NewMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BooleanSupplier;

/**
 * The host's part under Robolectric: starts the launcher activity, starts the activities it asks
 * for and hands results back, lets the main looper and the network calls run, and reads and taps
 * the screen. Launcher and the tests drive the app through it.
 */
public class Host {
	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	/**
	 * One entry per activity above the launcher, pushed and popped together with stack so that
	 * starts.peek belongs to stack's top.
	 */
	private final Deque<ShadowActivity.IntentForResult> starts = new ArrayDeque<>();

	public NewMainActivity start() {
		stack.push(Robolectric.buildActivity(NewMainActivity.class).setup());
		run(300);
		// Runs 300 ms first, so the launcher's startup work has happened before the caller looks.
		return (NewMainActivity) top();
	}

	public Activity top() {
		return stack.peek().get();
	}

	/** Lets the app run for about that many milliseconds. */
	public void run(long millis) {
		// Rounds up to 50 ms slices, so run(120) does three. Each slice advances virtual time and
		// then sleeps real time as well, so responses on network threads can arrive between
		// slices.
		for (long t = 0; t < millis; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			follow();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Runs the app until the condition holds, failing after ten seconds. */
	public void until(BooleanSupplier condition) {
		// At most 100 rounds of 100 ms, about ten seconds. The condition is checked once more
		// after the last round, so a state reached during that round still passes.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			run(100);
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("the screen never reached the expected state:\n" + screen());
		}
	}

	private void follow() {
		ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
		// An intent with no component is taken off the queue but not started, so implicit launches
		// are ignored.
		if (next != null && next.intent.getComponent() != null) {
			// Launching pauses and stops the activity below, as the system would.
			stack.peek().pause().stop();
			starts.push(next);
			Class<? extends Activity> type;
			try {
				type = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			stack.push(Robolectric.buildActivity(type, next.intent).setup());
		} else if (stack.size() > 1 && top().isFinishing()) {
			ActivityController<? extends Activity> done = stack.pop();
			ShadowActivity.IntentForResult started = starts.pop();
			done.pause();
			// Only a start with a request code of zero or more gets its result back. A plain
			// startActivity does not.
			if (started.requestCode >= 0) {
				shadowOf(top()).receiveResult(started.intent, shadowOf(done.get()).getResultCode(),
						shadowOf(done.get()).getResultIntent());
			}
			// The activity below resumes before the finished one is stopped and destroyed, the
			// same order as on a device.
			stack.peek().restart().resume();
			done.stop().destroy();
		}
	}

	/** Where taps and reads go: the dialog in front, else the top activity. */
	private View window() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only Dialogs count here. A PopupWindow is not one, so its views are not reached through
		// this method.
		return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
	}

	/** The first shown view whose id name or text is the target. */
	public View find(String target) {
		View view = find(window(), target);
		if (view == null) {
			throw new AssertionError("no " + target + " on the screen:\n" + screen());
		}
		return view;
	}

	private View find(View view, String target) {
		// Hidden views and everything under them are skipped, so a match is something the user
		// could see. The search is depth first in child order.
		if (!view.isShown()) {
			return null;
		}
		if (target.equals(idName(view)) || view instanceof TextView && target.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), target);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public void tap(String target) {
		find(target).performClick();
		// Each tap is followed by 300 ms of running, so the screen settles before the next step.
		run(300);
	}

	public void type(String target, String text) {
		((TextView) find(target)).setText(text);
	}

	/** The shown texts of the window in front, one a line, with the id of each view that has one. */
	public String screen() {
		StringBuilder out = new StringBuilder("[" + top().getTitle() + "]\n");
		print(window(), out);
		return out.toString();
	}

	private void print(View view, StringBuilder out) {
		if (!view.isShown()) {
			return;
		}
		String id = idName(view);
		// Lists every TextView, and other views only when they are clickable and have an id, so
		// image buttons still show by id.
		if (view instanceof TextView || id != null && view.isClickable()) {
			out.append(view instanceof TextView ? ((TextView) view).getText() : "").append(id == null ? "" : " (" + id + ")").append('\n');
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i), out);
		}
	}

	private static String idName(View view) {
		try {
			// Only ids in the app's 0x7f resource package are named, so views with generated or
			// framework ids print no name. A lookup that throws also gives null.
			return view.getId() > 0 && view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : null;
		} catch (RuntimeException e) {
			return null;
		}
	}
}
