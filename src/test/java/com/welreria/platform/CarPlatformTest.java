/*
 * Logs in, sends control commands through CtlCommandHttp and polls VehicleStatusHttp with the
 * command's event ID until the status is ready. It then checks that the unread count and inbox
 * hold a message for that event. The status field carries the last poll reply out of the anonymous
 * Callable into the test.
 */
package com.welreria.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.welreria.TestUtil;
import com.welreria.http.CtlCommandHttp;
import com.welreria.http.InboxHttp;
import com.welreria.http.UnreadMessageHttp;
import com.welreria.http.VehicleStatusHttp;
import com.welreria.telematics.adapter.entity.mp.CtlCommandReq;
import com.welreria.telematics.adapter.entity.mp.Message;
import com.welreria.telematics.adapter.entity.mp.MessageListReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.StartEndNumber;
import com.welreria.telematics.adapter.entity.mp.VehicleStatusResp;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Commands (510) change what the status (511) reports; a check leaves a type 300 message (533, 531). */
@RunWith(RobolectricTestRunner.class)
public class CarPlatformTest {

	/**
	 * Written by the polling Callable, because a local variable could not be assigned from inside
	 * it. It holds the reply that ended the wait.
	 */
	private OTARequest status;

	@Test
	public void unlockThenCheckThenStatus() throws Exception {
		Context context = Platform.context();
		Platform.session("13800000000", "abc123");
		CtlCommandHttp command = new CtlCommandHttp(context);
		// The PIN is sent as the MD5 of the digits. The first PIN gives 15102 and the second gives
		// 0, and the command is the same in both.
		assertEquals(15102, command.command(command("010", MD5Util.Md5("654321"))).getDispatcherBody().getResult().intValue());
		assertEquals(0, command.command(command("010", MD5Util.Md5("123456"))).getDispatcherBody().getResult().intValue());

		// This reply's event ID links the status polls and the inbox message below.
		OTARequest reply = command.command(command("030", "1234567890abcdefghij123456789012"));
		final Long eventId = reply.getDispatcherBody().getEventID();
		final VehicleStatusHttp http = new VehicleStatusHttp(context);
		// Asked straight away, the status is not ready and gives 15111. The wait then repeats the
		// query until the result is 0.
		assertEquals(15111, http.sendCommand(eventId, ConstanceUtil.vin).getDispatcherBody().getResult().intValue());
		TestUtil.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				status = http.sendCommand(eventId, ConstanceUtil.vin);
				return status.getDispatcherBody().getResult() == 0;
			}
		});
		VehicleStatusResp resp = http.decoder(status);
		String data = new String(resp.getVehicleStatus().getVehicleData(), "UTF-8");
		// The data text is the failure message, so a mismatch prints what the stub reported.
		assertTrue(data, data.contains("{\"id\":\"VehicleStateLocked\",\"value\":\"0\"}"));
		assertEquals(31230416, resp.getVehicleStatus().getGpsPosition().getWayPoint().getPosition().getLatitude().intValue());

		UnreadMessageHttp unread = new UnreadMessageHttp(context);
		assertTrue(unread.decoder(unread.getUnreadMessage()).getTotalNumber() >= 1);
		InboxHttp inbox = new InboxHttp(context);
		MessageListReq req = new MessageListReq();
		StartEndNumber range = new StartEndNumber();
		range.setStartNumber(1L);
		range.setEndNumber(10L);
		req.setStartEndNumber(range);
		Message m = inbox.decoder(inbox.getMessage(req)).getMessages().iterator().next();
		assertEquals("300", m.getMessageType());
		// The message's first content ID must be the event ID of the command reply.
		assertEquals(eventId, m.getContentIdList().iterator().next().getContentId());
	}

	/**
	 * Every command asks for status and sends an empty config array, so only the command code and
	 * the PIN vary.
	 */
	private static CtlCommandReq command(String code, String pin) {
		CtlCommandReq req = new CtlCommandReq();
		req.setCommand(code);
		req.setNeedStatus(true);
		req.setConfig(new byte[0]);
		req.setPin(pin);
		return req;
	}
}
