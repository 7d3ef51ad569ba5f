package com.alvemex.bangladeshitouristplaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static int colour(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	static void assertDivisionTabMarked(MainActivity main) {
		assertEquals(0xFFFFFFFF, colour(main.findViewById(R.id.txtBack1)));
		assertEquals(0xFFDD3F38, colour(main.findViewById(R.id.txtBack2)));
	}

	@Test
	public void startListsTheSevenDivisions() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);

		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_main) instanceof DivisionFragment);
		ListView list = (ListView) main.findViewById(R.id.listDivision);
		assertEquals(7, list.getAdapter().getCount());
		assertEquals("Barisal", list.getAdapter().getItem(0));
		assertEquals("Sylhet", list.getAdapter().getItem(6));
		assertDivisionTabMarked(main);
	}

	@Test
	public void divisionTabPutsANewDivisionList() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Object first = main.getSupportFragmentManager().findFragmentById(R.id.frame_main);

		main.findViewById(R.id.linearDivision).performClick();
		ShadowLooper.idleMainLooper();

		Object now = main.getSupportFragmentManager().findFragmentById(R.id.frame_main);
		assertTrue(now instanceof DivisionFragment);
		assertNotSame(first, now);
		assertDivisionTabMarked(main);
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
		assertFalse(main.isFinishing());
	}
}
