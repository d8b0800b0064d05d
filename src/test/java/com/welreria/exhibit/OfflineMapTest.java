/*
 * Drives OfflineMapActivity through Robolectric to check city browsing and search, the
 * one-at-a-time download queue, pause, resume, delete, data updates, network loss and restarts.
 * Each test starts from the activity that start() builds, reads its public fields and list rows,
 * and moves time only through run(), which advances the main looper's clock so timed download
 * steps fire. row() and pick() both build on run(), so every list read first lets pending work
 * settle. Tests that rebuild the activity call start() again, which replaces both controller and
 * screen, so later helpers act on the new instance.
 */
package com.welreria.exhibit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapsInitializer;
import com.welreria.OfflineMapActivity;
import com.welreria.R;
import com.welreria.entity.OfflineCity;

/** Offline maps: each job through OfflineMapActivity against the AMap offline-map stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapTest {

	/**
	 * Replaced on every start() call; tests that tear the activity down rely on this to get a
	 * fresh one.
	 */
	private ActivityController<OfflineMapActivity> controller;
	private OfflineMapActivity screen;

	@Before
	public void start() {
		// setup() takes the activity through create, start and resume, so its views and lists are
		// ready before any test step.
		controller = Robolectric.buildActivity(OfflineMapActivity.class).setup();
		screen = controller.get();
	}

	/**
	 * Advances the paused main looper's clock by ms and runs every task due in that span; download
	 * progress in these tests moves only when this is called.
	 */
	private void run(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Idles 50 ms first so pending list redraws land; position is a child index among the rows
	 * currently laid out, so asking past the last one yields null.
	 */
	private View row(ListView list, int position) {
		run(50);
		return list.getChildAt(position);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Keeps list order, so assertions on its toString also check ordering.
	 */
	private static List<String> names(List<OfflineCity> cities) {
		List<String> names = new ArrayList<String>();
		for (OfflineCity city : cities) {
			names.add(city.getName());
		}
		return names;
	}

	/** Types a search and taps the first result. */
	private void pick(String search) {
		screen.search_city_edittext.setText(search);
		// The idle lets the filtered results reach city_listview before its first row is clicked;
		// row() idles again before reading it.
		run(50);
		screen.city_listview.performItemClick(row(screen.city_listview, 0), 0, 0);
	}

	@Test
	public void browseProvincesAndSearchByNameOrInitials() {
		screen.down_city_btn.performClick();
		assertEquals(View.VISIBLE, screen.city_layout.getVisibility());
		assertEquals(View.GONE, screen.manager_layout.getVisibility());
		assertEquals(4, screen.cityExpandableAdapter.getGroupCount());
		screen.expandablelistview.expandGroup(1);
		assertEquals("[南京, 苏州, 无锡]", names(screen.cityData.get(1)).toString());
		assertEquals("47.0M", text(screen.shanghai_layout, R.id.shanghai_size_textview));

		// These checks follow setText with no idle, so they rely on the result list and the swap
		// away from the province list happening within the text change itself. "sz" matches by
		// initials: 苏州 and 深圳 both give s-z.
		screen.search_city_edittext.setText("sz");
		assertEquals(View.VISIBLE, screen.city_listview.getVisibility());
		assertEquals(View.GONE, screen.city_list_layout.getVisibility());
		assertEquals("[苏州, 深圳]", names(screen.searchCitys).toString());
		screen.search_city_edittext.setText("天");
		assertEquals("[天津]", names(screen.searchCitys).toString());
		// Only reading the row view needs an idle; searchCitys is already updated.
		assertEquals("天津", text(row(screen.city_listview, 0), R.id.select_city_textview));
		// each reading of a polyphone: 重 is zhong or chong
		screen.search_city_edittext.setText("cq");
		assertEquals("[重庆]", names(screen.searchCitys).toString());
	}

	@Test
	public void startQueueAndFinishDownloads() {
		pick("南京");
		pick("杭州");
		// Both picks land in loadingCitys in pick order, but only one city downloads at a time;
		// the second waits with state 等待下载.
		assertEquals("[南京, 杭州]", names(screen.loadingCitys).toString());
		assertEquals("等待下载", screen.loadingCitys.get(1).getState());
		run(1100);
		View nanjing = row(screen.loading_listview, 0);
		assertEquals("正在下载", text(nanjing, R.id.select_status_textview));
		// The pattern accepts only 10% to 90% in steps of ten, so after 1100 ms the download must
		// have started but not finished.
		assertTrue(text(nanjing, R.id.select_size_textview).matches("[1-9]0%"));

		run(2200);
		// After 3300 ms in all, 南京 has moved to completeCitys and the queued city has become
		// currentLoadingCity.
		assertEquals("[南京]", names(screen.completeCitys).toString());
		assertEquals("已下载", text(row(screen.down_listview, 0), R.id.select_status_textview));
		assertEquals("正在下载", screen.loadingCitys.get(0).getState());
		assertEquals("杭州", screen.currentLoadingCity.getName());
		run(2200);
		assertEquals("[南京, 杭州]", names(screen.completeCitys).toString());
		// The success toast comes once the last queued city finishes, and the downloaded section
		// becomes visible.
		assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, screen.downed_layout.getVisibility());
	}

	@Test
	public void pauseResumeDeleteAndDownloadAgain() {
		screen.beijing_layout.performClick();
		run(700);
		View beijing = row(screen.loading_listview, 0);
		// Tapping a row expands its option layout; the row is fetched again after each tap because
		// the list rebuilds its children.
		beijing.performClick();
		beijing = row(screen.loading_listview, 0);
		assertEquals(View.VISIBLE, beijing.findViewById(R.id.layout).getVisibility());
		assertEquals("暂停", text(beijing, R.id.other_textview));
		// other_textview toggles between pausing and resuming; the pause shows both in the list
		// row and on the fixed 北京 entry.
		beijing.findViewById(R.id.other_textview).performClick();
		run(1000);
		beijing = row(screen.loading_listview, 0);
		assertEquals("已暂停", text(beijing, R.id.select_status_textview));
		assertEquals("已暂停", text(screen.beijing_layout, R.id.beijing_status_textview));
		String paused = text(beijing, R.id.select_size_textview);

		beijing.findViewById(R.id.other_textview).performClick();
		run(250);
		beijing = row(screen.loading_listview, 0);
		assertEquals("正在下载", text(beijing, R.id.select_status_textview));
		// Progress must rise strictly within 250 ms of resuming, proving the download moved on
		// from the paused value.
		assertTrue(Integer.parseInt(text(beijing, R.id.select_size_textview).replace("%", ""))
				> Integer.parseInt(paused.replace("%", "")));

		// Deleting a downloading city drops it from loadingCitys, hides the downloading section
		// once that list is empty, and resets the city's state to an empty string, so the next tap
		// starts a new download.
		beijing.findViewById(R.id.delete_textview).performClick();
		assertEquals("删除离线地图数据", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.loadingCitys.isEmpty());
		assertEquals(View.GONE, screen.downing_layout.getVisibility());
		assertEquals("", screen.beijingCity.getState());

		screen.beijing_layout.performClick();
		run(2500);
		assertEquals("[北京]", names(screen.completeCitys).toString());
		assertEquals("已下载", text(screen.beijing_layout, R.id.beijing_status_textview));
	}

	@Test
	public void downloadedCityWithNewerDataOffersAnUpdate() throws Exception {
		pick("广州");
		run(2500);
		assertEquals("[广州]", names(screen.completeCitys).toString());
		// The activity is destroyed before the data files are rewritten, so the one built by
		// start() reads them during its own startup.
		controller.pause().stop().destroy();
		// The downloaded data is of an older release than the stand-in now serves.
		String dir = MapsInitializer.sdcardDir != null ? MapsInitializer.sdcardDir : screen.getCacheDir().getPath();
		File data = new File(dir, "offlinemap");
		for (File f : data.listFiles()) {
			FileOutputStream out = new FileOutputStream(f);
			// Every file in the folder gets the same short fixed text.
			out.write("20140101".getBytes("UTF-8"));
			out.close();
		}

		start();
		run(500);
		// Within 500 ms of the new start the activity reports newer data for 广州.
		assertEquals("广州离线数据有更新", ShadowToast.getTextOfLatestToast());
		View guangzhou = row(screen.down_listview, 0);
		guangzhou.performClick();
		guangzhou = row(screen.down_listview, 0);
		assertEquals("更新", text(guangzhou, R.id.update_textview));
		guangzhou.findViewById(R.id.update_textview).performClick();
		// Starting the update removes the city from completeCitys at once; it comes back when the
		// new download finishes.
		assertTrue(screen.completeCitys.isEmpty());
		run(2500);
		assertEquals("[广州]", names(screen.completeCitys).toString());
		// An empty update_textview shows that no update is pending any more.
		assertEquals("", text(row(screen.down_listview, 0), R.id.update_textview));
	}

	@Test
	public void deletePausedCityWhileAnotherDownloadsThenDownloadBothAgain() {
		screen.beijing_layout.performClick();
		run(500);
		// Pauses 北京 after 500 ms so that 上海, tapped next, becomes the running download.
		row(screen.loading_listview, 0).findViewById(R.id.other_textview).performClick();
		run(100);
		screen.shanghai_layout.performClick();
		run(300);
		assertEquals("已暂停", text(row(screen.loading_listview, 0), R.id.select_status_textview));
		// Deleting the paused row must leave the running download alone: 上海 stays
		// currentLoadingCity and finishes.
		row(screen.loading_listview, 0).findViewById(R.id.delete_textview).performClick();
		assertEquals("上海", screen.currentLoadingCity.getName());
		run(2500);
		assertEquals("[上海]", names(screen.completeCitys).toString());

		screen.beijing_layout.performClick();
		run(2500);
		// Completed cities are appended, so 上海 stays first.
		assertEquals("[上海, 北京]", names(screen.completeCitys).toString());
		// a downloaded city deleted is downloaded again
		row(screen.down_listview, 0).findViewById(R.id.delete_textview).performClick();
		screen.shanghai_layout.performClick();
		// Checked with no idle: the tap switches the status to 正在下载 at once.
		assertEquals("正在下载", text(screen.shanghai_layout, R.id.shanghai_status_textview));
	}

	@Test
	public void networkLossPausesTheCityThatTookOverAndResumeGoesOn() {
		pick("南京");
		pick("杭州");
		run(500);
		// pausing 南京 hands the download to the queued 杭州
		row(screen.loading_listview, 0).findViewById(R.id.other_textview).performClick();
		run(500);
		assertEquals("正在下载", screen.loadingCitys.get(1).getState());

		// Clearing the shadow connectivity manager's active network and broadcasting
		// CONNECTIVITY_ACTION makes the activity see the network as lost.
		shadowOf(screen.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		run(100);
		View hangzhou = row(screen.loading_listview, 1);
		assertEquals("已暂停", text(hangzhou, R.id.select_status_textview));
		String paused = text(hangzhou, R.id.select_size_textview);
		run(1000);
		// Unchanged progress after 1000 ms more shows the paused download really stopped.
		assertEquals(paused, text(row(screen.loading_listview, 1), R.id.select_size_textview));

		row(screen.loading_listview, 1).findViewById(R.id.other_textview).performClick();
		run(2500);
		// Only 杭州 finishes; 南京 stays paused because nothing resumed it.
		assertEquals("[杭州]", names(screen.completeCitys).toString());
	}

	@Test
	public void downloadCutByAnExitIsPausedAndANewPickStarts() {
		pick("南京");
		run(500);
		controller.pause().stop().destroy();

		start();
		run(100);
		// A download cut off by destruction comes back as paused, not running.
		assertEquals("已暂停", text(row(screen.loading_listview, 0), R.id.select_status_textview));
		pick("杭州");
		run(500);
		// The new pick starts at once as row 1 instead of waiting behind the paused 南京.
		assertEquals("正在下载", text(row(screen.loading_listview, 1), R.id.select_status_textview));
	}
}
