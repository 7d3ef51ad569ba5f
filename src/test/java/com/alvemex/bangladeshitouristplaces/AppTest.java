package com.alvemex.bangladeshitouristplaces;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import webserver.WebServer;

/** Runs the app against the web server's stand-in, with its AsyncTasks run when a test says. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * Holds every started task until runAll is called.
	 */
	PausedExecutorService tasks = new PausedExecutorService();

	@Before
	public void startServer() throws Exception {
		WebServer.start();
		// Set before each test, so tasks started by the activities wait in this test's own
		// executor.
		ShadowPausedAsyncTask.overrideExecutor(tasks);
	}

	/** Runs the tasks that were started, then their onPostExecute on the main thread. */
	void runTasks() {
		tasks.runAll();
		// Needed because the result is posted to the paused main looper, not run by runAll itself.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity that the app started last, checked to be of the given class. */
	static Intent started(Class<?> activity) {
		// Takes the next launch off the application's queue, so each call sees a different one;
		// with none queued it is null and getComponent throws.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(activity.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static <T extends Activity> T open(Class<T> activity, Intent intent) {
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static List<Object> items(ListAdapter adapter) {
		List<Object> items = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++)
			items.add(adapter.getItem(i));
		return items;
	}
}
