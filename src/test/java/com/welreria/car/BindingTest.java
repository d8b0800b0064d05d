package com.welreria.car;

import static com.welreria.car.CarSession.login;
import static com.welreria.car.CarSession.tap;
import static com.welreria.car.CarSession.until;
import static com.welreria.car.CarSession.untilToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welreria.BindCarActivity;
import com.welreria.BindCarGroupActivity;
import com.welreria.BindCarPersonalActivity;
import com.welreria.CarSelectorActivity;
import com.welreria.MyCarInfoAcitivity;
import com.welreria.R;
import com.welreria.SuccessActivity;
import com.welreria.stubs.PlatformStub;
import com.welreria.util.ConstanceUtil;
import com.welreria.widgets.ChoiceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Binding a car, personal and company (SMS code, brand, model and year), and choosing the current car. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static Intent started(final Activity from, Class<?> screen) throws Exception {
		final Intent[] next = new Intent[1];
		until(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(from).getNextStartedActivity();
				return next[0] != null;
			}
		});
		assertEquals(screen.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	/** Taps a button that opens a ChoiceDialog (after loading it, the first time) and picks a row. */
	private static void choose(Activity a, int button, final int row) throws Exception {
		final Object before = ShadowDialog.getLatestDialog();
		tap(a, button);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof ChoiceDialog;
			}
		});
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
		list.performItemClick(null, row, row);
	}

	private static String smsCode(final String phone) throws Exception {
		until(new Callable<Boolean>() {
			public Boolean call() {
				return PlatformStub.smsCode(phone) != null;
			}
		});
		return PlatformStub.smsCode(phone);
	}

	@Test
	public void personalBindingWithSmsCode() throws Exception {
		login("13600000000", 0);
		final BindCarActivity bind = Robolectric.buildActivity(BindCarActivity.class).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return "13600000000".equals(text(bind, R.id.addcar_phonemub_et));
			}
		});
		type(bind, R.id.addcar_phonemub_et, "13700000000");
		tap(bind, R.id.addcar_comfirm_btn);
		untilToast(bind.getString(R.string.notice_validatecode_sended));
		type(bind, R.id.addcar_validate_et, smsCode("13700000000"));
		tap(bind, R.id.bind_next_button);

		BindCarPersonalActivity personal = Robolectric.buildActivity(BindCarPersonalActivity.class,
				started(bind, BindCarPersonalActivity.class)).setup().get();
		assertEquals("LSJA24U60DG000005", text(personal, R.id.person_choisevin_btn));
		assertEquals("王五", text(personal, R.id.bindpersoncar_realname_edt));
		choose(personal, R.id.car_brand_edt, 1);
		choose(personal, R.id.car_model_edt, 1);
		choose(personal, R.id.car_year_edt, 0);
		assertEquals("MG3", text(personal, R.id.car_model_edt));
		tap(personal, R.id.bind_personal_next_button);
		untilToast(personal.getString(R.string.notice_bindcar_success));
		started(personal, SuccessActivity.class);
		assertEquals(2, ConstanceUtil.vinList.size());
	}

	@Test
	public void companyBindingSendsTheChosenYear() throws Exception {
		login("13600000000", 0);
		BindCarActivity bind = Robolectric.buildActivity(BindCarActivity.class).setup().get();
		tap(bind, R.id.group_btn);
		type(bind, R.id.group_realname_edt, "李四");
		type(bind, R.id.group_idcard_edt, "310101198505050021");
		type(bind, R.id.group_organisationsname_edt, "上海某公司");
		type(bind, R.id.group_organisationcode_edt, "12345678-9");
		type(bind, R.id.group_vin_edt, "lsja24u60dg000007");
		type(bind, R.id.group_obligatephone_edt, "13500000000");
		type(bind, R.id.group_notice_messagephone_edt, "13500000000");
		tap(bind, R.id.group_getvalidate_btn);
		type(bind, R.id.group_validate_edt, smsCode("13500000000"));
		tap(bind, R.id.bind_next_button);

		BindCarGroupActivity group = Robolectric.buildActivity(BindCarGroupActivity.class,
				started(bind, BindCarGroupActivity.class)).setup().get();
		choose(group, R.id.group_brand_car_btn, 0);
		choose(group, R.id.group_model_car_btn, 0);
		choose(group, R.id.group_year_car_btn, 0);
		assertEquals("2013", text(group, R.id.group_year_car_btn));
		tap(group, R.id.bind_group_next_button);
		untilToast(group.getString(R.string.notice_bindcar_success));
		started(group, SuccessActivity.class);

		// the car now carries the year chosen (2013), not the list's last (2014)
		login("13600000000", ConstanceUtil.vinList.size() - 1);
		assertEquals("LSJA24U60DG000007", ConstanceUtil.vin);
		final MyCarInfoAcitivity info = Robolectric.buildActivity(MyCarInfoAcitivity.class).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return "2013".equals(text(info, R.id.modelYear));
			}
		});
	}

	@Test
	public void chooseTheCurrentCar() throws Exception {
		login("13900000000", 0);
		CarSelectorActivity selector = Robolectric.buildActivity(CarSelectorActivity.class).setup().get();
		ListView list = (ListView) selector.findViewById(R.id.car_listView);
		assertEquals(3, list.getAdapter().getCount());
		list.getAdapter().getView(1, null, list).performClick();
		tap(selector, R.id.complete);
		assertEquals("LSJA24U60DG000003", ConstanceUtil.vin);
		assertEquals("AP13_SGE", ConstanceUtil.CAR_SERIES);
		assertEquals(1, ConstanceUtil.CAR_INDEX);
	}
}
