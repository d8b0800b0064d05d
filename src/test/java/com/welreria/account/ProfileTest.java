package com.welreria.account;

import static com.welreria.account.AccountSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welreria.LoginActivity;
import com.welreria.MyInfoAcitivity;
import com.welreria.R;
import com.welreria.SetNickNameActivity;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

/** My profile (506), the head photo (5D2 up, 5D3 and the photo host down), the nickname (507), forced logout. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	@Before
	public void setUp() throws Exception {
		start();
		loggedIn();
	}

	private MyInfoAcitivity profile() throws Exception {
		final MyInfoAcitivity info = open(MyInfoAcitivity.class, intent(MyInfoAcitivity.class));
		until(new Callable<Boolean>() {
			public Boolean call() {
				return info.user_bar.getVisibility() == View.GONE;
			}
		});
		return info;
	}

	@Test
	public void profileShowsTheServersDataAndTheNicknameChanges() throws Exception {
		MyInfoAcitivity info = profile();
		assertEquals("上海市黄浦区人民大道200号", ((TextView) info.findViewById(R.id.address)).getText().toString());
		assertEquals("13800000009", ((TextView) info.findViewById(R.id.emergencyPhone)).getText().toString());
		info.findViewById(R.id.nickName_Layout).performClick();
		final SetNickNameActivity nick = next(info, SetNickNameActivity.class);
		assertEquals(((TextView) info.findViewById(R.id.nickname)).getText().toString(),
				((EditText) nick.findViewById(R.id.name_content)).getText().toString());
		((EditText) nick.findViewById(R.id.name_content)).setText("老张");
		nick.findViewById(R.id.complete).performClick();
		untilToast("修改成功");
		assertTrue(nick.isFinishing() && ConstanceUtil.USER_INFO_HAS_CHANGED);
		assertEquals("老张", ((TextView) profile().findViewById(R.id.nickname)).getText().toString());
	}

	@Test
	public void aPickedPhotoIsUploadedAndLaterFetchedFromThePhotoHost() throws Exception {
		MyInfoAcitivity info = profile();
		info.findViewById(R.id.changeMyPhoto).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.choose).performClick();
		Intent pick = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xFF3366CC);
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		untilToast("保存成功");
		final File cached = new File(ConstanceUtil.ALBUM_PATH + ConstanceUtil.USER_RESOURCEID + ".jpeg");
		assertTrue(ConstanceUtil.USER_RESOURCEID.startsWith("photo") && cached.delete());

		final MyInfoAcitivity again = profile();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return cached.exists() && again.myPhoto.getDrawable() instanceof BitmapDrawable;
			}
		});
	}

	@Test
	public void aSupersededSessionLogsOutToTheLoginScreen() throws Exception {
		String stale = ConstanceUtil.token;
		loggedIn();
		ConstanceUtil.token = stale;
		final MyInfoAcitivity info = open(MyInfoAcitivity.class, intent(MyInfoAcitivity.class));
		untilToast("您尚未登录或已在其它设备上登录(2)");
		assertTrue(info.isFinishing());
		next(info, LoginActivity.class);
		assertEquals("", new SharedPreferencesUtil(info).getStringValue("token"));
		assertTrue(ConstanceUtil.uid == null && ConstanceUtil.vin == null && !ConstanceUtil.isLoginApp);
	}
}
