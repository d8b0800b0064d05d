/*
 * Tests the exhibition hall download screen and the exterior and interior panorama screens it
 * leads to. Before each test the platform is started and any earlier zip and unpacked folder for
 * the package are deleted. Then the screen is built, the package's DBHelper record is removed, and
 * the test waits until the list holds a package URL. Rows are re-read after idling the main looper
 * because the list redraws itself. Progress is read from hall.db, and an unpacked config.xml marks
 * a finished download. The downloaded zip is compared byte for byte with the copy under
 * target/exhibit.
 */
package com.welreria.exhibit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortelio.example.PanoramaOtActivity;
import com.tortelio.example.TorteLioActivity;
import com.welreria.ExhibitionHallDownLoadActivity;
import com.welreria.R;
import com.welreria.TestUtil;
import com.welreria.stubs.PlatformStub;
import com.welreria.util.XmlResoluve;
import com.welreria.util.ZipUtils;

import MultiDownLoad.DBHelper;

/** The exhibition hall: package list and download against the platform stand-in, then the 360° views. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitionHallTest {

	/**
	 * Package name used both for the zip and folder paths and as the database key.
	 */
	private static final String PACKAGE = "ShowPackage_550";
	private ExhibitionHallDownLoadActivity hall;

	@Before
	public void start() throws Exception {
		PlatformStub.start();
		// Deleting both paths returns the row to its not-downloaded state, with init_layout
		// showing.
		ZipUtils.deleteFile(ZipUtils.getZipFilePath(PACKAGE));
		ZipUtils.deleteFile(ZipUtils.getFilePath(PACKAGE));
		hall = Robolectric.buildActivity(ExhibitionHallDownLoadActivity.class).setup().get();
		// Clearing the saved record as well keeps a new download from resuming at an earlier run's
		// completed size.
		DBHelper.instance(hall).delete(PACKAGE);
		TestUtil.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// packageUrl is set once the package list has loaded; before that a row cannot
				// start a download.
				return hall.packageInfos.get(0).packageUrl != null;
			}
		});
	}

	/** The list row as the screen shows it now (the list refreshes itself every second while downloading). */
	private View row() {
		// Idling 100 ms lets pending list refreshes run, so the child returned reflects the
		// current state.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return hall.getListView().getChildAt(0);
	}

	private int downloaded() {
		// The completed size is stored as a string and parsed here for comparison.
		return Integer.parseInt(hall.db.getInfos(PACKAGE).get(0).getCompeleteSize());
	}

	private void waitUntilUnzipped() throws Exception {
		TestUtil.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Each poll advances the main looper by 500 ms so work posted to the main thread
				// can run between checks.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
				return new File(ZipUtils.getFilePath(PACKAGE), "config.xml").exists();
			}
		});
	}

	@Test
	public void downloadThenEnterTheHallTurnTheCarAndGoInside() throws Exception {
		View row = row();
		assertEquals("荣威550S", ((TextView) row.findViewById(R.id.serise)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.init_layout).getVisibility());
		row.findViewById(R.id.init_layout).performClick();
		waitUntilUnzipped();
		assertArrayEquals(Files.readAllBytes(new File("target/exhibit/" + PACKAGE + ".zip").toPath()),
				Files.readAllBytes(new File(ZipUtils.getZipFilePath(PACKAGE)).toPath()));
		row = row();
		assertEquals(View.VISIBLE, row.findViewById(R.id.downLoaded_layout).getVisibility());

		row.findViewById(R.id.downLoaded_layout).performClick();
		Intent next = shadowOf(hall).getNextStartedActivity();
		assertEquals(PanoramaOtActivity.class.getName(), next.getComponent().getClassName());
		// Frames only as time passes: the exterior screen restarts a view animation every second.
		ShadowChoreographer.setPaused(true);
		PanoramaOtActivity outside = Robolectric.buildActivity(PanoramaOtActivity.class, next).setup().get();
		TextView carName = (TextView) outside.findViewById(R.id.panaram_outsid_carname);
		assertEquals("荣威550 珠光白", carName.getText().toString());
		View car = outside.findViewById(R.id.imgview);
		Drawable frame = car.getBackground();
		assertNotNull(frame);
		long now = SystemClock.uptimeMillis();
		// A drag 30 pixels to the left, from x 300 to 270 within 50 ms, must replace the
		// background with another frame.
		car.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 200, 0));
		car.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 270, 200, 0));
		assertNotSame(frame, car.getBackground());
		assertNotNull(car.getBackground());

		ViewGroup colours = (ViewGroup) ((ViewGroup) outside.findViewById(R.id.outcolor_selected_item)).getChildAt(0);
		// Two exterior colours; choosing the second renames the car.
		assertEquals(2, colours.getChildCount());
		colours.getChildAt(1).performClick();
		assertEquals("荣威550 魅力红", carName.getText().toString());

		outside.findViewById(R.id.panaram_outsid_inner).performClick();
		next = shadowOf(outside).getNextStartedActivity();
		assertEquals(TorteLioActivity.class.getName(), next.getComponent().getClassName());
		TorteLioActivity inside = Robolectric.buildActivity(TorteLioActivity.class, next).setup().get();
		ViewGroup innerColours = (ViewGroup) ((ViewGroup) inside.findViewById(R.id.inner_color_linear)).getChildAt(0);
		assertEquals(2, innerColours.getChildCount());
		// Picking the second interior colour must leave the screen open.
		innerColours.getChildAt(1).performClick();
		assertFalse(inside.isFinishing());
	}

	@Test
	public void pauseAndResume() throws Exception {
		row().findViewById(R.id.init_layout).performClick();
		// Waits for the downloading layout with a percentage, so the pause below happens
		// mid-download.
		TestUtil.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				View row = row();
				return row.findViewById(R.id.downloading_layout).getVisibility() == View.VISIBLE
						&& ((TextView) row.findViewById(R.id.currentPercent)).getText().toString().endsWith("%");
			}
		});
		View row = row();
		row.findViewById(R.id.pause).performClick();
		assertEquals(View.VISIBLE, row.findViewById(R.id.play).getVisibility());
		// Pausing removes the package's entry from downloaders.
		assertTrue(hall.downloaders.isEmpty());
		// Across two 300 ms gaps the completed size must not change and must stay below the total,
		// so the pause stopped the transfer before the end.
		Thread.sleep(300);
		int paused = downloaded();
		Thread.sleep(300);
		assertEquals(paused, downloaded());
		assertTrue(paused < Integer.parseInt(hall.db.getInfos(PACKAGE).get(0).getSumSize()));

		// Resuming must finish with the same bytes as an uninterrupted download.
		row().findViewById(R.id.play).performClick();
		waitUntilUnzipped();
		assertArrayEquals(Files.readAllBytes(new File("target/exhibit/" + PACKAGE + ".zip").toPath()),
				Files.readAllBytes(new File(ZipUtils.getZipFilePath(PACKAGE)).toPath()));
	}

	@Test
	public void deleteADownloadedPackage() throws Exception {
		row().findViewById(R.id.init_layout).performClick();
		waitUntilUnzipped();
		View row = row();
		// A long press reveals delete_layout on the downloaded row.
		row.findViewById(R.id.downLoaded_layout).performLongClick();
		assertEquals(View.VISIBLE, row.findViewById(R.id.delete_layout).getVisibility());
		row.findViewById(R.id.delete_layout).performClick();
		assertEquals("删除下载包", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(ZipUtils.getZipFilePath(PACKAGE)).exists());
		assertFalse(new File(ZipUtils.getFilePath(PACKAGE)).exists());
		assertEquals(View.VISIBLE, row().findViewById(R.id.init_layout).getVisibility());
	}

	@Test
	public void interiorWithAMissingFaceChangesColour() throws Exception {
		row().findViewById(R.id.init_layout).performClick();
		waitUntilUnzipped();
		// Removes one interior face image so the colour change is exercised with a file missing.
		assertTrue(new File(ZipUtils.getFilePath(PACKAGE), "interiors/in200000/pic6.jpg").delete());
		FileInputStream config = new FileInputStream(new File(ZipUtils.getFilePath(PACKAGE), "config.xml"));
		// bitmapPath is static and set from the unpacked config.xml, which lets TorteLioActivity
		// start without an intent.
		TorteLioActivity.bitmapPath = XmlResoluve.getPathXml(config, PACKAGE);
		config.close();
		TorteLioActivity inside = Robolectric.buildActivity(TorteLioActivity.class).setup().get();
		ViewGroup innerColours = (ViewGroup) ((ViewGroup) inside.findViewById(R.id.inner_color_linear)).getChildAt(0);
		innerColours.getChildAt(1).performClick();
		assertFalse(inside.isFinishing());
	}
}
