/*
 * A JUnit rule that gives each Robolectric test a local HTTP server and a clean app. before()
 * installs a dispatcher that logs every request into asked and replies from answers, with late and
 * broken changing the reply for chosen paths. Tests fill answers through ok and fail. RxJava
 * errors are collected instead of going to the default handler. after() tears everything down,
 * then fails the test with the first collected error.
 */
package com.meldemex.shaonao;

import com.meldemex.shaonao.model.MySelfInfo;
import com.meldemex.shaonao.newactivity.NewMainActivity;
import com.meldemex.shaonao.util.SharedPreferencesUtils;

import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Each test's app and server: the server setting points at a MockWebServer that answers each path
 * with the body the test gave, and keeps what was asked. After the test, the app leaves EventBus
 * and the user is forgotten, as a new process would have it.
 */
public class AppRule extends ExternalResource {
	/**
	 * Reply bodies keyed by encoded path. A path with no entry gets a 404.
	 */
	public final Map<String, String> answers = new ConcurrentHashMap<>();
	/** Each request as "path query body", with the token header. */
	public final List<String> asked = new CopyOnWriteArrayList<>();
	/** Paths answered a second late. */
	public final Set<String> late = ConcurrentHashMap.newKeySet();
	/** Paths answered with a gzip body cut short, which fails with no message. */
	public final Set<String> broken = ConcurrentHashMap.newKeySet();
	public final Host host = new Host();
	/** What reached RxJava's error handler, which ends the app on a device. */
	private final List<Throwable> crashes = new CopyOnWriteArrayList<>();
	public App app;
	private final MockWebServer server = new MockWebServer();

	@Override
	protected void before() throws Throwable {
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				// The second field is the word null when there is no query. The third field is the
				// form body the app sent.
				asked.add(request.getRequestUrl().encodedPath() + " " + request.getRequestUrl().query() + " "
						+ request.getBody().readUtf8() + " token=" + request.getHeader("token"));
				String path = request.getRequestUrl().encodedPath();
				// Checked before answers, so a broken path fails even if the test also gave it a
				// body.
				if (broken.contains(path)) {
					return new MockResponse().addHeader("Content-Encoding", "gzip");
				}
				String body = answers.get(path);
				MockResponse response = body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
				return late.contains(path) ? response.setBodyDelay(1, TimeUnit.SECONDS) : response;
			}
		});
		// Collecting here keeps an error from being thrown where it was raised. after() turns the
		// list into a failure.
		RxJavaPlugins.setErrorHandler(crashes::add);
		Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
		server.start();
		// Set after start(), since url() needs the running server's port.
		System.setProperty("shaonao.server", server.url("/").toString());
		app = (App) RuntimeEnvironment.getApplication();
	}

	@Override
	protected void after() {
		// Cleanup runs before the crash check, so a failing test still leaves no registration,
		// user or server behind for the next one.
		EventBus.getDefault().unregister(app);
		MySelfInfo.getInstance().reset(app);
		try {
			server.shutdown();
		} catch (java.io.IOException ignored) {
		}
		RxJavaPlugins.reset();
		if (!crashes.isEmpty()) {
			throw new AssertionError("the app crashed", crashes.get(0));
		}
	}

	/** Starts the launcher on a later launch, without the agreement dialog. */
	public NewMainActivity start() {
		new SharedPreferencesUtils(app).setParam("firstLaunch", false);
		return host.start();
	}

	/** Answers the path with code 1 and that data. */
	public void ok(String path, String data) {
		// data is inserted as raw JSON, so strings must carry their own quotes, and "null" gives a
		// null data field.
		answers.put(path, "{\"code\":1,\"msg\":\"\",\"data\":" + data + "}");
	}

	public void fail(String path, int code, String msg) {
		// msg goes into the JSON unescaped, so it must hold no quote or backslash.
		answers.put(path, "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":null}");
	}

	public boolean wasAsked(String path) {
		// The trailing space stops a prefix path from matching: /api/history does not match a
		// request to /api/history_x.
		return asked.stream().anyMatch(r -> r.startsWith(path + " "));
	}
}
