/*
 * Drives the account requests through the app's own Http classes against the platform stub,
 * reading SMS codes back from PlatformStub.smsCode. Platform.session logs in and fills the static
 * uid, token and VIN that the later requests send. Result codes are compared as plain integers
 * taken from the dispatcher body.
 */
package com.welreria.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.welreria.http.BindPersonCarHttp;
import com.welreria.http.CheckUserInfoHttp;
import com.welreria.http.RegisterHttp;
import com.welreria.stubs.PlatformStub;
import com.welreria.telematics.adapter.entity.mp.AddPersonalVehicleMPAuthReq;
import com.welreria.telematics.adapter.entity.mp.AddPersonalVehicleMPAuthResp;
import com.welreria.telematics.adapter.entity.mp.AddPersonalVehicleReq;
import com.welreria.telematics.adapter.entity.mp.MPFastRegisterReq;
import com.welreria.telematics.adapter.entity.mp.MPVerificationCheckReq;
import com.welreria.telematics.adapter.entity.mp.MPVerificationReq;
import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInResp;
import com.welreria.telematics.adapter.entity.mp.OperationType;
import com.welreria.telematics.adapter.entity.mp.TCMP_VerificationReq;
import com.welreria.telematics.adapter.entity.mp.VinInfo;
import com.welreria.telematics.adapter.entity.mp.VinNo;
import com.welreria.util.ConstanceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Register (502, 503, 504), log in (501) and bind a car (502, 5F5, 5F2); the wrong password, a bad SMS code and a stale token. */
@RunWith(RobolectricTestRunner.class)
public class AccountPlatformTest {

	@Test
	public void registerLogInAndBindACar() throws Exception {
		Context context = Platform.context();
		RegisterHttp http = new RegisterHttp(context);
		String phone = "13612345601";
		MPVerificationReq ask = new MPVerificationReq();
		// The SIM info is a fixed prefix followed by the phone number. The owner's number below is
		// built the same way.
		ask.setSimInfo("00860000" + phone);
		ask.setOperationType(2);
		assertEquals(0, http.verification(ask).getDispatcherBody().getResult().intValue());
		String code = PlatformStub.smsCode(phone);

		MPVerificationCheckReq check = new MPVerificationCheckReq();
		check.setSimInfo("00860000" + phone);
		check.setOperationType(2);
		// Picks a code sure to differ from the real one: if the stub issued "000000" the wrong
		// code is "111111", otherwise it is "000000".
		check.setVerificationCode("000000".equals(code) ? "111111" : "000000");
		assertFalse(http.decoderCheck(http.check(check)).getVerificationFlag());

		MPFastRegisterReq register = new MPFastRegisterReq();
		register.setSimInfo("00860000" + phone);
		register.setPassword("secret1");
		register.setVerificationCode(check.getVerificationCode());
		// Registering with the wrong code gives 15030. The same request with the real code then
		// succeeds and echoes the phone number as user name.
		assertEquals(15030, http.register(register).getDispatcherBody().getResult().intValue());
		register.setVerificationCode(code);
		assertEquals(phone, http.decoderRegister(http.register(register)).getUsername());

		// The wrong password gives 15010.
		assertEquals(15010, Platform.login(phone, "secret2").getDispatcherBody().getResult().intValue());
		MP_UserLoggingInResp resp = Platform.session(phone, "secret1");
		assertEquals(phone, resp.getUserName());
		// A new account has no cars, so the VIN list is null and session leaves ConstanceUtil.vin
		// null.
		assertNull(resp.getVinList());

		BindPersonCarHttp bindHttp = new BindPersonCarHttp(context);
		OperationType addVehicle = new OperationType();
		addVehicle.setValue(OperationType.EnumType.addVehicle);
		TCMP_VerificationReq toOwner = new TCMP_VerificationReq();
		toOwner.setSimInfo("0086000013700000000");
		toOwner.setOperationType(addVehicle);
		// The SMS for the addVehicle operation goes to the owner's number. Its code, read back
		// from the stub, unlocks the owner's list of vehicles.
		assertEquals(0, bindHttp.verification(toOwner).getDispatcherBody().getResult().intValue());
		AddPersonalVehicleMPAuthReq ownerCode = new AddPersonalVehicleMPAuthReq();
		ownerCode.setSimInfo("0086000013700000000");
		ownerCode.setOperationType(addVehicle);
		ownerCode.setVerificationCode(PlatformStub.smsCode("13700000000"));
		AddPersonalVehicleMPAuthResp owner = bindHttp.decoder(bindHttp.check(ownerCode));
		VinNo car = owner.getVinList().iterator().next();
		assertEquals("LSJA24U60DG000005", car.getVinNo());

		AddPersonalVehicleReq bind = new AddPersonalVehicleReq();
		bind.setBrandName("名爵".getBytes("UTF-8"));
		bind.setModelId(202L);
		// User name and ID card come from the owner reply. The VIN is passed to binCar separately.
		bind.setUserName(car.getUserName());
		bind.setIdCardNo(car.getIdCardNo());
		VinInfo bound = bindHttp.decoderBind(bindHttp.binCar(bind, car.getVinNo())).getVinList().iterator().next();
		assertEquals(car.getVinNo(), bound.getVin());
		assertEquals("AP14_NSE", bound.getSeries());
	}

	@Test
	public void aSupersededTokenIsNotLoggedIn() {
		CheckUserInfoHttp http = new CheckUserInfoHttp(Platform.context());
		Platform.session("13800000000", "abc123");
		String first = ConstanceUtil.token;
		Platform.session("13800000000", "abc123");
		assertEquals("13800000000", http.decoderResp(http.checkOtaRequest()).getMobilePhone());
		ConstanceUtil.token = first;
		assertEquals(2, http.checkOtaRequest().getDispatcherBody().getResult().intValue());
	}
}
