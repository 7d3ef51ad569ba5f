/*
 * Drives the main screen through the division list shown at start, the two tabs and the colour
 * that marks the active one, the exit dialog, the search tab's suggestions and exact-name search,
 * its state across recreation, and the no-network dialog. openSearch clicks the search tab and
 * runs the task that loads the place names, which every search check needs first.
 */
package com.alvemex.bangladeshitouristplaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

	static int colour(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	static Fragment shown(MainActivity main) {
		// The fragment now in the main frame, so a tab's effect shows as the class found there.
		return main.getSupportFragmentManager().findFragmentById(R.id.frame_main);
	}

	/** White under the marked tab, red under the other. */
	static void assertTabMarked(MainActivity main, boolean division) {
		assertEquals(division ? 0xFFFFFFFF : 0xFFDD3F38, colour(main.findViewById(R.id.txtBack1)));
		assertEquals(division ? 0xFFDD3F38 : 0xFFFFFFFF, colour(main.findViewById(R.id.txtBack2)));
	}

	MainActivity openSearch() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.linearSearch).performClick();
		// Without this the names request stays queued and the search bar has no suggestions.
		runTasks();
		return main;
	}

	@Test
	public void startListsTheSevenDivisions() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);

		assertTrue(shown(main) instanceof DivisionFragment);
		ListView list = (ListView) main.findViewById(R.id.listDivision);
		assertEquals(7, list.getAdapter().getCount());
		assertEquals("Barisal", list.getAdapter().getItem(0));
		assertEquals("Sylhet", list.getAdapter().getItem(6));
		assertTabMarked(main, true);
	}

	@Test
	public void divisionTabBringsTheDivisionsBack() {
		MainActivity main = openSearch();
		Fragment before = shown(main);

		main.findViewById(R.id.linearDivision).performClick();
		// Runs whatever the click posted to the main looper before the fragment is checked.
		ShadowLooper.idleMainLooper();

		assertTrue(shown(main) instanceof DivisionFragment);
		// The tab builds a new DivisionFragment rather than restoring the one shown before search.
		assertNotSame(before, shown(main));
		assertTabMarked(main, true);
	}

	@Test
	public void backAsksBeforeExitAndCancelCloses() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);

		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Do you want to exit?", ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());

		dialog.findViewById(R.id.btnCancel).performClick();
		assertFalse(dialog.isShowing());
		// Cancel only dismisses the dialog; the activity keeps running.
		assertFalse(main.isFinishing());
	}

	@Test
	public void searchSuggestsTheNamesAndOpensAnExactOne() {
		MainActivity main = openSearch();

		assertTrue(shown(main) instanceof SearchFragment);
		assertTabMarked(main, false);
		AutoCompleteTextView searchBar = (AutoCompleteTextView) main.findViewById(R.id.searchBar);
		assertEquals(32, searchBar.getAdapter().getCount());
		assertEquals("Inani Beach", searchBar.getAdapter().getItem(0));

		searchBar.setText("Sundarban");
		main.findViewById(R.id.btnSearch).performClick();
		Intent place = started(EachPlaceActivity.class);
		assertEquals("Sundarban", place.getStringExtra("placeName"));
		// Both extras are strings; the id is the one the server paired with that name.
		assertEquals("25", place.getStringExtra("id"));
	}

	@Test
	public void searchKeepsItsPlacesWhenTheScreenIsRecreated() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// A rotation while the places load: the destroyed screen's result is dropped.
		main.get().findViewById(R.id.linearSearch).performClick();
		main.recreate();
		runTasks();
		// The new screen has no names yet, so the tab is clicked again and its own task is run.
		main.get().findViewById(R.id.linearSearch).performClick();
		runTasks();
		// This second recreate comes after the load, so the names must survive it for the search
		// below to succeed.
		main.recreate();

		((TextView) main.get().findViewById(R.id.searchBar)).setText("Sundarban");
		main.get().findViewById(R.id.btnSearch).performClick();
		assertEquals("25", started(EachPlaceActivity.class).getStringExtra("id"));
	}

	@Test
	public void searchRejectsUnknownAndEmptyNames() {
		MainActivity main = openSearch();

		((TextView) main.findViewById(R.id.searchBar)).setText("sundarban");
		// The search is case-sensitive: the lower-case spelling of a known place is not found.
		main.findViewById(R.id.btnSearch).performClick();
		assertEquals("No data was found", ShadowToast.getTextOfLatestToast());

		// The empty-name message here means the failed search left the bar empty.
		main.findViewById(R.id.btnSearch).performClick();
		assertEquals("Please write the place name", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withNoNetworkDivisionAndSearchShowTheDialog() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Every network is marked disconnected, so any connectivity check the app makes reports no
		// internet.
		for (NetworkInfo network : connectivity.getAllNetworkInfo())
			shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);

		// With no network, a division click shows the dialog.
		shadowOf((ListView) main.findViewById(R.id.listDivision)).performItemClick(0);
		assertNoInternetDialogClosesOnCancel();

		main.findViewById(R.id.linearSearch).performClick();
		assertNoInternetDialogClosesOnCancel();
		// Offline, the search tab does not replace the division fragment.
		assertTrue(shown(main) instanceof DivisionFragment);
	}

	static void assertNoInternetDialogClosesOnCancel() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(((TextView) dialog.findViewById(R.id.dialogBody)).getText().toString().startsWith("No internet"));
		dialog.findViewById(R.id.btnCancel).performClick();
		assertFalse(dialog.isShowing());
		// Clears the recorded dialogs so the next check cannot find this closed one.
		ShadowAlertDialog.reset();
	}
}
