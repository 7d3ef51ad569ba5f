/*
 * Checks that pictures reach their views: the place screen's cover, the four other pictures under
 * More Images, a gallery built from given locations, and the full view opened by clicking a
 * picture. assertShows polls each view, because Picasso loads on its own threads.
 */
package com.alvemex.bangladeshitouristplaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class PicturesTest extends AppTest {

	static final String IMAGES = "http://api.touristplaces.example/team_api/b/Tourist_places/images/";

	/** Picasso's singleton and its memory cache would outlive the test. */
	@Before
	public void newPicasso() throws Exception {
		Field singleton = Picasso.class.getDeclaredField("singleton");
		singleton.setAccessible(true);
		// The field is static, so the object argument is null; the next use of Picasso builds a
		// fresh instance.
		singleton.set(null, null);
	}

	/** Waits for Picasso to put a picture on view, then compares it with the stand-in's file of that name. */
	static void assertShows(String name, ImageView view) throws InterruptedException {
		// At most 250 rounds, each a real 20 ms sleep that lets Picasso's threads work plus 250 ms
		// of main-looper time that delivers their results: about five seconds of waiting before
		// the assertion fails.
		for (int i = 0; i < 250 && view.getDrawable() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		}
		assertNotNull("no picture on the view", view.getDrawable());
		// Reads the file from the stubs folder relative to the working directory and compares the
		// pixel at x 20, y 15 as hex, with the name as the failure message.
		int served = BitmapFactory.decodeFile("stubs/images/" + name).getPixel(20, 15);
		assertEquals(name, Integer.toHexString(served),
				Integer.toHexString(((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(20, 15)));
	}

	@Test
	public void placeShowsItsNameOptionsAndCover() throws Exception {
		Intent division = new Intent().putExtra("divName", "Sylhet")
				.putExtra("places", new ArrayList<>(List.of("Hakaluki Haor", "Madhabpur Lake", "Lawacherra Rain Forest")))
				.putExtra("ids", new ArrayList<>(List.of("16", "17", "18")));
		OptionActivity option = open(OptionActivity.class, division);

		// Item 2 is the third place, Lawacherra Rain Forest.
		shadowOf((ListView) option.findViewById(R.id.listOption)).performItemClick(2);
		EachPlaceActivity place = open(EachPlaceActivity.class, started(EachPlaceActivity.class));
		runTasks();

		assertEquals("Lawacherra Rain Forest", text(place, R.id.txtPlace));
		assertEquals(List.of("Introduction", "Attractions", "Way to go", "Notes", "More Images"),
				items(place.list.getAdapter()));
		// The cover is the place's picture numbered 1.
		assertShows("lawacherra_rain_forest1.jpg", place.imgCover);
	}

	@Test
	public void moreImagesShowsTheOtherFourAndOneInFull() throws Exception {
		Intent intent = new Intent().putExtra("placeName", "Kuakata Sea Beach").putExtra("id", "20");
		EachPlaceActivity place = open(EachPlaceActivity.class, intent);

		// Item 4 is More Images, the fifth option.
		shadowOf(place.list).performItemClick(4);
		Gallery_2_Activity gallery = open(Gallery_2_Activity.class, started(Gallery_2_Activity.class));
		runTasks();
		// Pictures 2 to 5, the ones other than the cover.
		assertShows("kuakata_sea_beach2.jpg", gallery.img1);
		assertShows("kuakata_sea_beach3.jpg", gallery.img2);
		assertShows("kuakata_sea_beach4.jpg", gallery.img3);
		assertShows("kuakata_sea_beach5.jpg", gallery.img4);

		gallery.img3.performClick();
		assertFullView("Kuakata Sea Beach", "kuakata_sea_beach4.jpg",
				"http://images.tourist-gallery.example/team_api/b/Tourist_places/images/");
	}

	@Test
	public void galleryOneShowsItsThreePictures() throws Exception {
		ArrayList<String> locs = new ArrayList<>();
		// Kept in this order, including a picture of another place: the gallery shows the
		// locations as given.
		for (String name : List.of("sundarban3.jpg", "sundarban1.jpg", "ramsagar2.jpg"))
			locs.add(IMAGES + name);
		Intent intent = new Intent().putExtra("place", "Sundarban").putExtra("locs", locs);
		Gallery_1_Activity gallery = open(Gallery_1_Activity.class, intent);
		runTasks();
		assertShows("sundarban3.jpg", gallery.img1);
		assertShows("sundarban1.jpg", gallery.img2);
		assertShows("ramsagar2.jpg", gallery.img3);

		gallery.img2.performClick();
		assertFullView("Sundarban", "sundarban1.jpg", IMAGES);
	}

	void assertFullView(String place, String name, String path) throws InterruptedException {
		Intent intent = started(Full_View_Activity.class);
		assertEquals(place, intent.getStringExtra("place"));
		// The full view gets the complete address of the clicked picture.
		assertEquals(path + name, intent.getStringExtra("location"));
		Full_View_Activity full = open(Full_View_Activity.class, intent);
		runTasks();
		assertEquals(place, text(full, R.id.txtHeader));
		assertShows(name, full.img);
	}
}
