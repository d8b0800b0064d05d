/*
 * Checks the map screen in each job it is opened for: place search with paging and history, nearby
 * categories, an empty search, gas stations and parking with their prices, favourites and sending
 * a place to the car, and locating the car. MapSession starts the servers and opens MapActivity
 * for a ConstanceUtil job; results that load later are awaited with listed() or other
 * TestUtil.until conditions, then checked through the activity's public fields.
 */
package com.welreria.map;

import static com.welreria.map.MapSession.count;
import static com.welreria.map.MapSession.open;
import static com.welreria.map.MapSession.servers;
import static com.welreria.map.MapSession.tap;
import static com.welreria.map.MapSession.tapRow;
import static com.welreria.TestUtil.until;
import static com.welreria.TestUtil.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.util.ConstanceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The map's jobs from the home page tiles, against the web-service and platform stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

	/**
	 * A fresh condition over poiListView's row count, reused by every test that waits for search
	 * results.
	 */
	private static Callable<Boolean> listed(final MapActivity map) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return count(map.poiListView) > 0;
			}
		};
	}

	@Test
	public void poiSearchByKeywordListsMarkersDetailAndHistory() throws Exception {
		servers(false);
		MapActivity map = open(ConstanceUtil.POI);
		// POI导航 opens the map with its main bar; 搜索地点 opens the search page
		assertEquals(View.VISIBLE, map.mapMainLayout.getVisibility());
		tap(map, R.id.search_textview);
		assertEquals(View.VISIBLE, map.search_page_layout.getVisibility());
		((EditText) map.findViewById(R.id.keyWord)).setText("博物馆");
		tap(map, R.id.search_btn);
		until(listed(map));
		assertEquals("上海博物馆", map.poiItems.get(0).getName());
		// Each result on the page has its own marker.
		assertEquals(map.poiItems.size(), map.markers.size());
		assertEquals("第1页", map.pageNumTextView.getText().toString());
		assertEquals(View.VISIBLE, map.list_page_layout.getVisibility());
		// The search adds one entry to the history list.
		assertEquals(1, count((ListView) map.findViewById(R.id.poi_history_listview)));
		// eleven places: the second page holds the last one
		assertEquals(10, map.poiItems.size());
		assertEquals(View.VISIBLE, map.nextPageButton.getVisibility());
		tap(map, R.id.next_page_button);
		// Paging is checked with no wait, so the page turns within the tap.
		assertEquals("第2页", map.pageNumTextView.getText().toString());
		assertEquals(1, map.poiItems.size());
		assertEquals(View.GONE, map.nextPageButton.getVisibility());
		tap(map, R.id.last_page_button);
		assertEquals("第1页", map.pageNumTextView.getText().toString());

		// Tapping a result opens the detail page and makes it selectPOI.
		tapRow(map.poiListView, 0);
		assertEquals(View.VISIBLE, map.detail_page_layout.getVisibility());
		assertEquals("上海博物馆", map.detailNameTextView.getText().toString());
		assertEquals("上海博物馆", map.selectPOI.getName());
	}

	@Test
	public void nearbyCategoryFromTheMainBarGivesPlacesAround() throws Exception {
		servers(false);
		MapActivity map = open(ConstanceUtil.POI);
		tap(map, R.id.near_textview);
		assertEquals(View.VISIBLE, map.near_page_layout.getVisibility());
		tap(map, R.id.scene_one_textview);
		until(listed(map));
		assertEquals("人民公园", map.poiItems.get(0).getName());
		// the first page's sub-categories, "全部分类" first
		assertEquals("全部分类", map.categoryList.get(0));
		// back_btn returns to the nearby page, and near_back_map_button goes from there to the
		// main bar.
		tap(map, R.id.back_btn);
		assertEquals(View.VISIBLE, map.near_page_layout.getVisibility());
		tap(map, R.id.near_back_map_button);
		assertEquals(View.VISIBLE, map.mapMainLayout.getVisibility());
	}

	@Test
	public void anEmptySearchSaysNoResult() throws Exception {
		servers(false);
		MapActivity map = open(ConstanceUtil.POI);
		((EditText) map.findViewById(R.id.keyWord)).setText("没有这个地方");
		tap(map, R.id.search_btn);
		untilToast(map.getString(R.string.no_result));
		// No result leaves no markers and hides the list footer.
		assertEquals(0, map.markers.size());
		assertEquals(View.GONE, map.poiFootView.getVisibility());
	}

	@Test
	public void gasStationsNearbyThenAStationsPrices() throws Exception {
		servers(true);
		final MapActivity map = open(ConstanceUtil.GAS);
		until(listed(map));
		assertEquals("中石化人民广场加油站", map.gasItems.get(0).getName());
		tapRow(map.poiListView, 0);
		// The station's price list loads after the tap, so it is awaited on its own.
		until(new Callable<Boolean>() {
			public Boolean call() {
				return count(map.detailListView) > 0;
			}
		});
		assertEquals("中石化人民广场加油站", map.detailNameTextView.getText().toString());
		View row = map.detailListView.getAdapter().getView(0, null, map.detailListView);
		assertEquals("7.55元 /升", ((TextView) row.findViewById(R.id.gas_price_one)).getText().toString());
		assertEquals(View.VISIBLE, map.discountImage.getVisibility());
	}

	@Test
	public void parkingNearbyThenACarParksPrices() throws Exception {
		servers(true);
		MapActivity map = open(ConstanceUtil.PARK);
		until(listed(map));
		assertEquals("人民广场地下停车场", map.parkItems.get(0).getName());
		tapRow(map.poiListView, 0);
		assertEquals("人民广场地下停车场", map.detailNameTextView.getText().toString());
		// Unlike the gas prices, the parking detail list is filled within the tap, six rows.
		assertEquals(6, count(map.detailListView));
		View row = map.detailListView.getAdapter().getView(3, null, map.detailListView);
		assertEquals("10元/小时", ((TextView) row.findViewById(R.id.park_price)).getText().toString());

		// 地上 only (parktype 1)
		tap(map, R.id.parkstop_select_btn);
		tap(map, R.id.complete);
		// The filter replaces parkItems with the single matching car park.
		assertEquals(1, map.parkItems.size());
		assertEquals("黄浦江边停车场", map.parkItems.get(0).getName());
	}

	@Test
	public void aPlaceIsAddedToFavouritesSentToTheCarAndListed() throws Exception {
		servers(true);
		final MapActivity map = open(ConstanceUtil.POI);
		((EditText) map.findViewById(R.id.keyWord)).setText("火车站");
		tap(map, R.id.search_btn);
		until(listed(map));
		tapRow(map.poiListView, 0);
		// Polls until 1.5 s of wall time have passed, so anything the detail page does after
		// opening has run before the favourite label is read.
		final long checked = System.currentTimeMillis() + 1500;
		until(new Callable<Boolean>() {
			public Boolean call() {
				return System.currentTimeMillis() > checked;
			}
		});
		// Before adding, the label reads 添加收藏; after the success toast it reads 已收藏.
		assertEquals("添加收藏", map.add_favorite_textview.getText().toString());
		tap(map, R.id.add_favorite_textview);
		untilToast(map.getString(R.string.poi_add_success));
		assertEquals("已收藏", map.add_favorite_textview.getText().toString());

		tap(map, R.id.send_to_car_button);
		untilToast(map.getString(R.string.poi_send_success));

		// back to the map's main bar, and its 收藏夹 (559)
		tap(map, R.id.detail_back_btn);
		tap(map, R.id.back_btn);
		// Three back taps lead from the detail page to the main bar.
		tap(map, R.id.back_search_button);
		assertEquals(View.VISIBLE, map.mapMainLayout.getVisibility());
		tap(map, R.id.favorite_textview);
		assertEquals(View.VISIBLE, map.favorite_page_layout.getVisibility());
		boolean found = false;
		for (int i = 0; i < map.poiList.size(); i++) {
			// Address names are held as UTF-8 bytes; found accumulates with |= so a match at any
			// position counts.
			found |= "上海火车站".equals(new String(map.poiList.get(i).getPoi().getAddressName(), "UTF-8"));
		}
		assertTrue(found);
		assertTrue(((ListView) map.findViewById(R.id.collection_listview)).getAdapter() != null);
	}

	@Test
	public void theCarIsLocatedAndTheWayToItShown() throws Exception {
		servers(true);
		final MapActivity map = open(ConstanceUtil.ROUTE);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return map.findViewById(R.id.map_route_layout).getVisibility() == View.VISIBLE;
			}
		});
		assertNotNull(map.carMarker);
		// The car's position must match to six decimal places.
		assertEquals(31.230416, map.carLatLng.latitude, 1e-6);
		// The distance text must begin with 距离.
		assertTrue(((TextView) map.findViewById(R.id.detail_distance)).getText().toString().startsWith("距离"));
	}
}
