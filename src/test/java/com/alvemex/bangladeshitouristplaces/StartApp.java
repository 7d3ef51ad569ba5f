/*
 * Starts the launcher activity named in the manifest and walks its view tree depth-first, printing
 * every visible non-empty text.
 */
package com.alvemex.bangladeshitouristplaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import webserver.WebServer;

/**
 * The app's start on Robolectric's phone, outside the default test run: with the web server's
 * stand-in running, the manifest's launcher activity is started as a phone's launcher would, and
 * the texts of its first screen are printed. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		WebServer.start();
		Context context = RuntimeEnvironment.getApplication();
		// Asks the package manager for the launcher intent, so the class comes from the manifest
		// instead of being named here.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		// Runs what start-up posted to the main looper before the views are read.
		ShadowLooper.idleMainLooper();
		System.out.println("Started " + activity.getLocalClassName() + ", showing:");
		print(activity.getWindow().getDecorView());
	}

	static void print(View view) {
		// An invisible view hides its whole subtree, so its children are not visited.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Empty texts are skipped, and a TextView is never a ViewGroup, so a printed view has no
		// children to visit.
		if (view instanceof TextView && ((TextView) view).length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
