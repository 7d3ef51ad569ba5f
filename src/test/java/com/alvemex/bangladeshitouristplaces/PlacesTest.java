package com.alvemex.bangladeshitouristplaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PlacesTest extends AppTest {

	@Test
	public void divisionOpensItsPlaces() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);

		shadowOf((ListView) main.findViewById(R.id.listDivision)).performItemClick(4);
		runTasks();

		OptionActivity option = open(OptionActivity.class, started(OptionActivity.class));
		assertEquals("Rajshahi Division", text(option, R.id.txtDivision));
		assertEquals(List.of("Mahasthangarh", "Puthia Temple Complex", "Somapura Mahavihara"),
				items(((ListView) option.findViewById(R.id.listOption)).getAdapter()));
	}

	@Test
	public void divisionLoadedAcrossARotationOpensNothing() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

		shadowOf((ListView) main.get().findViewById(R.id.listDivision)).performItemClick(4);
		// Recreated while the task is still queued, so its result belongs to the destroyed screen.
		main.recreate();
		runTasks();

		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void divisionWhoseRequestFailsSaysNoData() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		String port = System.getProperty("http.proxyPort");
		// Binds a free port and closes it again, so nothing listens there and the proxied request
		// is refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {
			shadowOf((ListView) main.findViewById(R.id.listDivision)).performItemClick(0);
			runTasks();
		} finally {
			// Restored even if the click throws, since the property is shared by every later test
			// in this JVM.
			System.setProperty("http.proxyPort", port);
		}
		assertEquals("No data was found", ShadowToast.getTextOfLatestToast());
	}

	EachPlaceActivity place(String name, String id) {
		Intent intent = new Intent().putExtra("placeName", name).putExtra("id", id);
		return open(EachPlaceActivity.class, intent);
	}

	@Test
	public void optionOpensTheDetailOfThePlace() {
		EachPlaceActivity place = place("Kaptai Lake", "5");

		// Item 1 is Attractions.
		shadowOf(place.list).performItemClick(1);
		runTasks();

		DetailActivity detail = open(DetailActivity.class, started(DetailActivity.class));
		assertEquals("Kaptai Lake", text(detail, R.id.txtHeader));
		assertEquals("Attractions", text(detail, R.id.txtTitle));
		assertEquals("The hanging bridge, boat rides to Shuvolong falls and hill villages.", text(detail, R.id.txtBody));
	}

	@Test
	public void optionOfAnUnknownPlaceSaysNoData() {
		// No row has this name, so the server answers with success 0.
		EachPlaceActivity place = place("Atlantis", "1");

		shadowOf(place.list).performItemClick(3);
		runTasks();

		assertEquals("No data was found", ShadowToast.getTextOfLatestToast());
	}
}
