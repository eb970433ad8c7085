/*
 * Runs the app step by step from the command line through Host, without AppRule, so requests go
 * wherever shaonao.server points. Each known step is followed by two seconds of running and a
 * print of the screen and the latest toast. At the end it prints the logs under the three SDK
 * tags.
 */
package com.meldemex.shaonao;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start: runs the app under Robolectric against the server that the setting
 * shaonao.server names, taking the steps of the property "steps" ("tap X", "type X text",
 * "allow" the permission asked for, "back", "wait" for two seconds), separated by ";", and
 * prints the screen after each, and at the end what the SDK stand-ins logged.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void run() {
		Host host = new Host();
		host.start();
		host.run(1500);
		System.out.println(host.screen());
		for (String step : System.getProperty("steps", "").split(";")) {
			// The limit of three keeps spaces in typed text: "type et_mobile a b" types "a b". An
			// empty steps property gives one empty step, which is skipped.
			String[] words = step.trim().split(" ", 3);
			if (words[0].equals("tap")) {
				host.tap(words[1]);
			} else if (words[0].equals("type")) {
				host.type(words[1], words[2]);
			} else if (words[0].equals("allow")) {
				ShadowActivity.PermissionsRequest request = shadowOf(host.top()).getLastRequestedPermission();
				shadowOf(host.top().getApplication()).grantPermissions(request.requestedPermissions);
				// Robolectric does not deliver the result by itself, so the grant is recorded on
				// the application and the callback is called directly.
				host.top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
						new int[]{PackageManager.PERMISSION_GRANTED});
			} else if (words[0].equals("back")) {
				host.top().finish();
			} else if (!words[0].equals("wait")) {
				continue;
			}
			host.run(2000);
			System.out.println("> " + step.trim() + "\n" + host.screen() + "toast: " + ShadowToast.getTextOfLatestToast() + "\n");
		}
		for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
			if (log.tag.matches("TTAdSdk|WindMillAd|DPSdk")) {
				System.out.println("stand-in " + log.tag + ": " + log.msg);
			}
		}
	}
}
