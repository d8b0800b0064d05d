/*
 * Runs the favourites, places-sent and issue-record screens against the stubs after servers(true).
 * Each test first seeds data: favourites are inserted into FavoriteSqlite on the phone, and places
 * sent go through PoiSendToCarHttp directly. The tests then click the views the adapters build and
 * wait for a list change or a toast. Rows are found by decoded place name with named rather than
 * by position, because the stubs may also return other records.
 */
package com.welreria.map;

import static com.welreria.map.MapSession.count;
import static com.welreria.map.MapSession.servers;
import static com.welreria.TestUtil.until;
import static com.welreria.TestUtil.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welreria.FenceIssueRecordActivity;
import com.welreria.MyFavoritesActivity;
import com.welreria.MyPoiSendActivity;
import com.welreria.MySendActivity;
import com.welreria.PoiIssuedRecordDetailActivity;
import com.welreria.R;
import com.welreria.http.PoiSendToCarHttp;
import com.welreria.sqlite.FavoriteSqlite;
import com.welreria.telematics.adapter.entity.mp.BasicPosition;
import com.welreria.telematics.adapter.entity.mp.POI;
import com.welreria.telematics.adapter.entity.mp.POISendToCarReq;
import com.welreria.telematics.adapter.entity.mp.PoiFavorite;
import com.welreria.telematics.adapter.entity.mp.PoiSend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The settings screens of favourites and of places sent to the car, and the issue records. */
@RunWith(RobolectricTestRunner.class)
public class SentAndFavoritesTest {

	/**
	 * Returns the index of the first element whose POI address name, decoded as UTF-8, equals
	 * name, or -1 if none does. Any element that is not a PoiSend is cast to PoiFavorite, so a
	 * list of another type throws ClassCastException.
	 */
	private static int named(List<?> list, String name) throws Exception {
		for (int i = 0; i < list.size(); i++) {
			Object o = list.get(i);
			POI poi = o instanceof PoiSend ? ((PoiSend) o).getPoi() : ((PoiFavorite) o).getPoi();
			if (name.equals(new String(poi.getAddressName(), "UTF-8"))) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void favouritesAreSyncedPinnedAsCompanyAndDeleted() throws Exception {
		servers(true);
		FavoriteSqlite phone = new FavoriteSqlite(RuntimeEnvironment.getApplication());
		// Both places are written to the phone's database before the screen opens. After settle
		// both must appear in poiList, which the activity fills from its requests.
		phone.insert("上海市黄浦区西藏中路100号", "公司楼下", "31.233000", "121.476000", null, null, "1");
		phone.insert("上海市黄浦区南京东路1号", "路口便利店", "31.236000", "121.480000", null, null, "1");
		final MyFavoritesActivity a = Robolectric.buildActivity(MyFavoritesActivity.class).setup().get();
		MapSession.settle();
		assertTrue(named(a.poiList, "公司楼下") >= 0 && named(a.poiList, "路口便利店") >= 0);
		// the last place as the platform keeps them is pinned
		final PoiFavorite last = a.poiList.get(a.poiList.size() - 1);
		final String name = new String(last.getPoi().getAddressName(), "UTF-8");
		// The edit layout of the last row opens favoriteSettingView. The switch, the company
		// layout and complete are then clicked in that order on the same view.
		View row = a.poiFavoritesAdapter.getView(a.poiList.size() - 1, null, a.poiFavoritesListView);
		row.findViewById(R.id.edit_layout).performClick();
		a.favoriteSettingView.findViewById(R.id.main_myslipswitch).performClick();
		a.favoriteSettingView.findViewById(R.id.company_layout).performClick();
		a.favoriteSettingView.findViewById(R.id.complete_textview).performClick();
		// Both conditions must hold, so the wait lasts until the reply carrying poi type 2 has
		// reordered the list, and not merely until the place reaches index 0.
		until(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return named(a.poiList, name) == 0 && a.poiList.get(0).getPoiType() == 2;
			}
		});
		assertTrue(a.poiList.get(0).getIsStick());
		// opened again (559), the pinned place stays first
		MyFavoritesActivity again = Robolectric.buildActivity(MyFavoritesActivity.class).setup().get();
		MapSession.settle();
		// A fresh activity loads its list again, so index 0 here shows the pinned state came back
		// from the stub, not from the first activity's memory.
		assertEquals(0, named(again.poiList, name));

		// Row 0 is the pinned place, as the earlier wait proved.
		a.poiFavoritesAdapter.getView(0, null, a.poiFavoritesListView).findViewById(R.id.delete_button)
				.performClick();
		untilToast(a.getString(R.string.poi_delete_success));
		// The check runs on the first activity's list, which the delete updates after the success
		// toast.
		assertEquals(-1, named(a.poiList, name));
	}

	@Test
	public void placesSentToTheCarAreListedSentAgainAndDeleted() throws Exception {
		servers(true);
		POI poi = new POI();
		poi.setAddressName("外滩".getBytes("UTF-8"));
		poi.setAddress("上海市黄浦区中山东一路".getBytes("UTF-8"));
		BasicPosition position = new BasicPosition();
		position.setLatitude(31240000);
		position.setLongitude(121490000);
		poi.setBasicPosition(position);
		poi.setPhone("021-12345678");
		poi.setCityCode("000021");
		poi.setPostCode("000021");
		PoiSend send = new PoiSend();
		send.setPoi(poi);
		send.setPoiSendSource(1);
		List<PoiSend> sends = new ArrayList<PoiSend>();
		sends.add(send);
		POISendToCarReq req = new POISendToCarReq();
		req.setPoiSendList(sends);
		// Stored through the stub before any screen opens, so the places-sent lists hold at least
		// this place.
		new PoiSendToCarHttp(RuntimeEnvironment.getApplication()).poiSendToCar(req);

		// 我的下发: the fence row opens the issue records, the route row the places sent
		MySendActivity mine = Robolectric.buildActivity(MySendActivity.class).setup().get();
		// getNextStartedActivity removes the intent it returns, so each of the two checks reads
		// the intent started by the click just before it.
		mine.findViewById(R.id.weilan_history_layout).performClick();
		assertEquals(FenceIssueRecordActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
		mine.findViewById(R.id.route_history_layout).performClick();
		assertEquals(MyPoiSendActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

		// poiList is null until the activity's request returns, hence the null check inside the
		// wait.
		final MyPoiSendActivity a = Robolectric.buildActivity(MyPoiSendActivity.class).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return a.poiList != null && named(a.poiList, "外滩") >= 0;
			}
		});
		// Clicking the row fills the detail view, whose name text must match.
		a.poiSendAdapter.getView(named(a.poiList, "外滩"), null, a.poiSendListView).performClick();
		assertEquals("外滩", a.detail_name_textview.getText().toString());
		// Send again and delete each wait for their own success toast before going on.
		a.detailView.findViewById(R.id.send_again_button).performClick();
		untilToast(a.getString(R.string.poi_send_success));
		a.detailView.findViewById(R.id.delete_detail_button).performClick();
		untilToast(a.getString(R.string.poi_delete_success));

		// 下发记录: the POI tab lists the place sent again; its detail deletes it
		final FenceIssueRecordActivity records = Robolectric.buildActivity(FenceIssueRecordActivity.class).setup().get();
		MapSession.settle();
		until(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return records.poiRecords != null && named(records.poiRecords, "外滩") >= 0;
			}
		});
		// The inner list from getRefreshableView is passed as the adapter's parent. The click goes
		// to content_layout inside the row.
		records.poiAdapter.getView(named(records.poiRecords, "外滩"), null, records.poiListView.getRefreshableView())
				.findViewById(R.id.content_layout).performClick();
		Intent intent = shadowOf(records).getNextStartedActivity();
		// The intent started by the row click is handed to the detail activity, so it opens on the
		// record that was clicked.
		PoiIssuedRecordDetailActivity detail = Robolectric.buildActivity(PoiIssuedRecordDetailActivity.class, intent)
				.setup().get();
		assertEquals("外滩", ((TextView) detail.findViewById(R.id.name)).getText().toString());
		detail.findViewById(R.id.delete).performClick();
		untilToast("删除成功");
		// After the delete toast the detail activity must be finishing, so it closes itself.
		assertTrue(detail.isFinishing());
	}

	@Test
	public void deleteOnTheRouteTabKeepsThePlaces() throws Exception {
		servers(true);
		new FavoriteSqlite(RuntimeEnvironment.getApplication())
				.insert("上海市黄浦区福州路465号", "书城", "31.235000", "121.482000", null, null, "1");
		MyFavoritesActivity a = Robolectric.buildActivity(MyFavoritesActivity.class).setup().get();
		MapSession.settle();
		// Edit mode is switched on, the place's check box is ticked, the route tab is checked and
		// only then is delete pressed. The place must still be listed afterwards.
		a.editFavoritesButton.performClick();
		a.poiFavoritesAdapter.getView(named(a.poiList, "书城"), null, a.poiFavoritesListView)
				.findViewById(R.id.check_layout).performClick();
		((RadioButton) a.findViewById(R.id.route_favorites_btn)).setChecked(true);
		a.deleteButton.performClick();
		MapSession.settle();
		assertTrue(named(a.poiList, "书城") >= 0);
	}
}
