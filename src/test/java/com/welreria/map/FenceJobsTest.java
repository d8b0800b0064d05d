package com.welreria.map;

import static com.welreria.map.MapSession.count;
import static com.welreria.map.MapSession.open;
import static com.welreria.map.MapSession.servers;
import static com.welreria.map.MapSession.tap;
import static com.welreria.map.MapSession.tapRow;
import static com.welreria.map.MapSession.until;
import static com.welreria.map.MapSession.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.welreria.FenceIssueRecordActivity;
import com.welreria.FenceIssuedRecordDetailActivity;
import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.telematics.adapter.entity.mp.ElecFence;
import com.welreria.telematics.adapter.entity.mp.ElecFenceAccount;
import com.welreria.telematics.adapter.entity.mp.ElecFenceContent;
import com.welreria.util.ConstanceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Electronic fences on the map screen and their issue records, against the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FenceJobsTest {

	private static int fence(MapActivity map, String name) {
		for (int i = 0; i < map.fenceList.size(); i++) {
			if (name.equals(new String(map.fenceList.get(i).getName()))) {
				return i;
			}
		}
		return -1;
	}

	private static void untilFence(final MapActivity map, final String name, final boolean present) throws Exception {
		until(new Callable<Boolean>() {
			public Boolean call() {
				return (fence(map, name) >= 0) == present && map.fenceAdapter != null;
			}
		});
	}

	private static void newFence(MapActivity map, String name) throws Exception {
		tap(map, R.id.add_btn);
		tap(map, R.id.select_customer_layout);
		((EditText) map.findViewById(R.id.add_name_new_edittext)).setText(name);
		tap(map, R.id.fence_address_new_layout);
	}

	private static void tapInRow(MapActivity map, ListView list, int row, int id) throws Exception {
		list.getAdapter().getView(row, null, list).findViewById(id).performClick();
		MapSession.settle();
	}

	@Test
	public void aFenceCentredOnASearchResultIsCreatedIssuedAndRecorded() throws Exception {
		servers(true);
		final MapActivity map = open(ConstanceUtil.FENCE);
		newFence(map, "博物馆围栏");
		((EditText) map.findViewById(R.id.keyWord_fence)).setText("博物馆");
		tap(map, R.id.start_search_fence_textview);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return count(map.poi_fence_listview) > 0;
			}
		});
		tapRow(map.poi_fence_listview, 0);
		assertEquals("3000", map.banjing_edittext.getText().toString());
		map.seekbar.setProgress(1);
		tap(map, R.id.fence_banjing_complete_textview);
		assertEquals("1000米", ((TextView) map.findViewById(R.id.fence_banjing_new_textview)).getText().toString());
		tap(map, R.id.fence_new_complete_textview);
		untilFence(map, "博物馆围栏", true);
		ElecFence created = map.fenceList.get(fence(map, "博物馆围栏"));
		assertEquals(1000L, created.getRadius().longValue());
		assertEquals(3, created.getStatus().intValue());
		assertEquals(2, created.getFenceType().intValue());

		tapInRow(map, map.fence_listview, fence(map, "博物馆围栏"), R.id.send_textview);
		untilToast("下发成功");

		// 下发记录: the fence tab lists it, its detail deletes it
		final FenceIssueRecordActivity records = Robolectric.buildActivity(FenceIssueRecordActivity.class).setup().get();
		MapSession.settle();
		MapSession.tap(records, R.id.fence_btn);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return records.fenceRecords != null && !records.fenceRecords.isEmpty();
			}
		});
		assertEquals("博物馆围栏", new String(records.fenceRecords.get(0).getName()));
		records.fenceAdapter.getView(0, null, records.poiListView.getRefreshableView()).findViewById(R.id.content_layout)
				.performClick();
		Intent intent = shadowOf(records).getNextStartedActivity();
		FenceIssuedRecordDetailActivity detail = Robolectric.buildActivity(FenceIssuedRecordDetailActivity.class, intent)
				.setup().get();
		assertEquals("博物馆围栏", ((TextView) detail.findViewById(R.id.name)).getText().toString());
		detail.findViewById(R.id.delete).performClick();
		untilToast("删除成功");
		assertTrue(detail.isFinishing());
	}

	@Test
	public void aFenceCentredByATapIsModifiedThenDeleted() throws Exception {
		servers(true);
		MapActivity map = open(ConstanceUtil.FENCE);
		newFence(map, "家");
		tap(map, R.id.select_fence_from_map_layout);
		map.aMap.performClick(new LatLng(31.2, 121.4));
		assertEquals(31.2, map.fenceLatLng.latitude, 0.001);
		tap(map, R.id.fence_banjing_complete_textview);
		tap(map, R.id.fence_new_complete_textview);
		untilFence(map, "家", true);

		tapInRow(map, map.fence_listview, fence(map, "家"), R.id.detail_textview);
		assertEquals(View.VISIBLE, map.fence_detail_page_layout.getVisibility());
		assertEquals("家", map.fence_name_textview.getText().toString());
		map.fence_name_textview.setText("我家");
		tap(map, R.id.fence_celue_textview);
		tap(map, R.id.fence_commit_textview);
		untilToast("修改成功");
		untilFence(map, "我家", true);

		tapInRow(map, map.fence_listview, fence(map, "我家"), R.id.delete_textview);
		untilToast("删除成功");
		assertEquals(-1, fence(map, "我家"));
	}

	private static int account(MapActivity map, String name) {
		for (int i = 0; i < map.fenceAccountList.size(); i++) {
			if (name.equals(new String(map.fenceAccountList.get(i).getAccountName()))) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void alertAccountsAreListedAddedAndDeletedButNotTheUsersOwn() throws Exception {
		servers(true);
		final MapActivity map = open(ConstanceUtil.FENCE);
		tap(map, R.id.add_btn);
		tap(map, R.id.select_home_layout);
		tap(map, R.id.fence_account_new_layout);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return count(map.fence_account_new_listview1) > 0;
			}
		});
		assertEquals("13800000000", new String(map.fenceAccountList.get(0).getAccountName()));
		tap(map, R.id.new_account_new_layout1);
		((EditText) map.findViewById(R.id.add_account_new_edittext)).setText("13911112222");
		tap(map, R.id.add_complete_textview1);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return account(map, "13911112222") > 0;
			}
		});

		tapInRow(map, map.fence_account_new_listview1, 0, R.id.delete_button);
		untilToast("个人账号不能被删除");
		ElecFenceAccount added = map.fenceAccountList.get(account(map, "13911112222"));
		tapInRow(map, map.fence_account_new_listview1, account(map, "13911112222"), R.id.delete_button);
		untilToast("操作成功");
		assertEquals(-1, map.fenceAccountList.indexOf(added));
		assertEquals(map.fenceAccountList.size(), map.accountAdapter.selectList.size());
		tap(map, R.id.add_complete_new_textview1);
		assertEquals("13800000000", ((TextView) map.findViewById(R.id.fence_account_new_textview)).getText().toString());
	}

	private static int text(MapActivity map, String content) {
		for (int i = 0; i < map.fenceContentList.size(); i++) {
			if (content.equals(new String(map.fenceContentList.get(i).getContent()))) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void reminderTextsAreAddedEditedPickedAndDeleted() throws Exception {
		servers(true);
		final MapActivity map = open(ConstanceUtil.FENCE);
		tap(map, R.id.add_btn);
		tap(map, R.id.select_home_layout);
		tap(map, R.id.fence_neirong_new_layout);
		tap(map, R.id.new_content_new_layout1);
		map.add_content_new_edittext.setText("到家了");
		assertEquals("3/50", map.number_new_textview.getText().toString());
		tap(map, R.id.content_complete_textview1);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return text(map, "到家了") >= 0;
			}
		});

		tap(map, R.id.fence_content_edit_new_textview1);
		tapRow(map.fence_content_new_listview1, text(map, "到家了"));
		assertEquals("修改", map.modifyOrAddTextView_new.getText().toString());
		map.add_content_new_edittext.setText("快到家了");
		tap(map, R.id.content_complete_textview1);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return text(map, "快到家了") >= 0 && map.contentAdapter.getCount() == map.fenceContentList.size();
			}
		});

		tapRow(map.fence_content_new_listview1, text(map, "快到家了"));
		assertEquals("快到家了", map.fence_neirong_new_textview.getText().toString());
		ElecFenceContent content = map.fenceContentList.get(text(map, "快到家了"));
		tapInRow(map, map.fence_content_new_listview1, text(map, "快到家了"), R.id.delete_button);
		untilToast("操作成功");
		assertEquals(-1, map.fenceContentList.indexOf(content));
	}
}
