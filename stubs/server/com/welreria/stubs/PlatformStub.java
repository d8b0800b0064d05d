/*
 * All requests pass from serve through answer to dispatch, which routes on the application id to a
 * handler. answer is synchronized, so platform state is changed by one request at a time; the
 * timer thread's done takes the same lock before filling an inbox. Handlers report a refusal by
 * throwing Fail with a result code, which answer puts into the reply envelope along with the
 * message as UTF-8 bytes; any other runtime error becomes result 1. A handler must call
 * Call.account() or car() before touching account state, since these check the token, its expiry
 * and the bound car. A command stores an Event that status only reports once carDelay milliseconds
 * have passed.
 */
package com.welreria.stubs;

import com.baidu.android.pushservice.PushManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.welreria.telematics.adapter.coder.OTAEncoder;
import com.welreria.telematics.adapter.entity.mp.*;
import com.welreria.telematics.adapter.service.AdapterServiceImpl;
import com.welreria.util.MPRequestUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the car-service platform behind https://ota.telematics.example/TAP.Web/ota.mp and
 * https://tap.carmaker.example/TAP.Web/ota.mp, and for the file hosts (portal.example, service.example,
 * media.example, tap.example, tap.vendor.example) that serve the photos and packages it hands out by path.
 * It reads each POST with the app's own AdapterServiceImpl and entity classes, answers in the same envelope,
 * keeps accounts, cars and what they store in memory, and plays the car: commands change the state the
 * status request (511) reports, a check (030) sends the app the type 300 push through the push stand-in, and
 * 010, 011 and 020 a type 313 one.
 * What it cannot compute (cars, brands, weather, fuel figures, upgrade, packages) comes from stubs/data/platform.json.
 */
public class PlatformStub {

	private static final String DATA = "stubs/data/";
	private static final String PACKAGES = "target/exhibit/";
	private static final String SIM = "00860000";
	private static PlatformStub platform;

	private final JSONObject data;
	private final long carDelay;
	private final Map<String, Account> accounts = new HashMap<String, Account>();
	private final Map<String, Account> sessions = new HashMap<String, Account>();
	private final Map<String, Car> cars = new LinkedHashMap<String, Car>();
	private final Map<Long, Model> models = new HashMap<Long, Model>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Map<Long, Event> events = new HashMap<Long, Event>();
	private final Map<String, byte[]> photos = new HashMap<String, byte[]>();
	private final List<String> feedback = new ArrayList<String>();
	private final Timer timer = new Timer("platform-car", true);
	private final SecureRandom random = new SecureRandom();
	private long nextId = 1000;

	/** Starts the stand-in on 127.0.0.1:443 once; later calls do nothing. */
	public static synchronized void start() {
		if (platform != null) {
			return;
		}
		try {
			platform = new PlatformStub(new JSONObject(new String(Files.readAllBytes(new File(DATA + "platform.json").toPath()), "UTF-8")));
			KeyStore ks = KeyStore.getInstance("PKCS12");
			char[] pass = "changeit".toCharArray();
			ks.load(new FileInputStream("target/stub-key.p12"), pass);
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, pass);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);
			final HttpsServer server = HttpsServer.create();
			// Another test JVM on this machine may hold the port for a while: wait for it.
			for (int tries = 0;; tries++) {
				try {
					server.bind(new InetSocketAddress("127.0.0.1", 443), 0);
					break;
				} catch (java.net.BindException e) {
					if (tries == 120) {
						throw e;
					}
					Thread.sleep(1000);
				}
			}
			server.setHttpsConfigurator(new HttpsConfigurator(ssl));
			server.createContext("/", new HttpHandler() {
				@Override
				public void handle(HttpExchange ex) {
					platform.serve(ex);
				}
			});
			server.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "platform");
					t.setDaemon(true);
					return t;
				}
			}));
			// The server's dispatcher thread takes its daemon state from the thread that starts it.
			Thread starter = new Thread(new Runnable() {
				@Override
				public void run() {
					server.start();
				}
			});
			starter.setDaemon(true);
			starter.start();
			starter.join();
			log("listening on 127.0.0.1:443");
		} catch (Exception e) {
			platform = null;
			throw new IllegalStateException("platform stand-in did not start", e);
		}
	}

	/** The last SMS code sent to a phone number (11 digits), as the SMS would carry it; null if none. */
	public static synchronized String smsCode(String phone) {
		return platform == null ? null : platform.codes.get(phone);
	}

	/** The last feedback or rating (50A, 50B) the platform was sent, as it logged it; null if none. */
	public static synchronized String lastFeedback() {
		return platform == null || platform.feedback.isEmpty() ? null : platform.feedback.get(platform.feedback.size() - 1);
	}

	private static void log(String s) {
		System.out.println("[platform] " + s);
	}

	// ---------------------------------------------------------------- state

	private static class Account {
		String user, password, nickName, address, emergencyName, emergencyMobile, photo, pin, token;
		long expires;
		int failures;
		List<String> vins = new ArrayList<String>();
		List<PoiFavorite> favorites = new ArrayList<PoiFavorite>();
		List<ElecFenceAccount> fenceAccounts = new ArrayList<ElecFenceAccount>();
		List<ElecFenceContent> fenceTexts = new ArrayList<ElecFenceContent>();
		List<Message> inbox = new ArrayList<Message>();
		List<Message> notices = new ArrayList<Message>();
	}

	private static class Model {
		String brand, name, year, series;
	}

	private static class Car {
		String vin, plate, name, owner, ownerName, idCard, photo, activation;
		Model model;
		boolean activated, locked = true;
		JSONObject json;
		List<PoiSend> sends = new ArrayList<PoiSend>();
		List<ElecFence> fences = new ArrayList<ElecFence>();
		List<ElecFence> archive = new ArrayList<ElecFence>();
		Map<Long, Long> sentAt = new HashMap<Long, Long>();
		Map<AlarmType.EnumType, AlarmSetting> alarms = new LinkedHashMap<AlarmType.EnumType, AlarmSetting>();
	}

	private static class Event {
		String vin, command;
		long done;
	}

	private static class Fail extends RuntimeException {
		final int code;

		Fail(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	private PlatformStub(JSONObject data) throws Exception {
		this.data = data;
		carDelay = data.optLong("carDelayMs", 2000);
		JSONArray brands = data.getJSONArray("brands");
		for (int i = 0; i < brands.length(); i++) {
			JSONArray ms = brands.getJSONObject(i).getJSONArray("models");
			for (int j = 0; j < ms.length(); j++) {
				JSONArray ys = ms.getJSONObject(j).getJSONArray("years");
				for (int k = 0; k < ys.length(); k++) {
					Model m = new Model();
					m.brand = brands.getJSONObject(i).getString("name");
					m.name = ms.getJSONObject(j).getString("name");
					m.series = ms.getJSONObject(j).getString("series");
					m.year = ys.getJSONObject(k).getString("year");
					models.put(ys.getJSONObject(k).getLong("id"), m);
				}
			}
		}
		JSONArray cs = data.getJSONArray("cars");
		for (int i = 0; i < cs.length(); i++) {
			JSONObject o = cs.getJSONObject(i);
			Car c = new Car();
			c.json = o;
			c.vin = o.getString("vin");
			c.model = models.get(o.getLong("modelId"));
			c.plate = o.getString("plate");
			c.name = o.getString("name");
			c.activated = o.getBoolean("activated");
			c.owner = o.getString("owner");
			c.ownerName = o.getString("ownerName");
			c.idCard = o.getString("idCard");
			cars.put(c.vin, c);
		}
		JSONArray as = data.getJSONArray("accounts");
		for (int i = 0; i < as.length(); i++) {
			JSONObject o = as.getJSONObject(i);
			Account a = account(o.getString("user"), o.getString("password"));
			a.nickName = o.optString("nickName", null);
			a.address = o.optString("address", null);
			a.emergencyName = o.optString("emergencyName", null);
			a.emergencyMobile = o.optString("emergencyMobile", null);
			if (o.has("pin")) {
				a.pin = md5(o.getString("pin"));
			}
			JSONArray vs = o.getJSONArray("cars");
			for (int j = 0; j < vs.length(); j++) {
				a.vins.add(vs.getString(j));
			}
		}
	}

	private Account account(String user, String password) {
		Account a = new Account();
		a.user = user;
		a.password = password;
		accounts.put(user, a);
		return a;
	}

	// ---------------------------------------------------------------- transport

	private void serve(HttpExchange ex) {
		try {
			byte[] in = read(ex.getRequestBody());
			String path = ex.getRequestURI().getPath();
			if ("POST".equals(ex.getRequestMethod()) && path.endsWith("/ota.mp")) {
				byte[] out = answer(in);
				ex.getResponseHeaders().set("Content-Type", "text/html;charset=iso-8859-1");
				ex.sendResponseHeaders(200, out.length);
				ex.getResponseBody().write(out);
			} else {
				file(ex, path);
			}
		} catch (Exception e) {
			log("error: " + e);
			e.printStackTrace(System.out);
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	/** GET of a photo (/photo/ID) or a package (/package/FILE) under any host's prefix; serves byte ranges. */
	private void file(HttpExchange ex, String path) throws Exception {
		byte[] bytes = null;
		int at = path.indexOf("/photo/");
		if (at >= 0) {
			synchronized (this) {
				bytes = photos.get(path.substring(at + 7));
			}
		}
		// Packages are zipped at build time from stubs/data/exhibit/ into target/exhibit/.
		at = path.indexOf("/package/");
		if (at >= 0 && new File(PACKAGES + new File(path.substring(at + 9)).getName()).isFile()) {
			bytes = Files.readAllBytes(new File(PACKAGES + new File(path.substring(at + 9)).getName()).toPath());
		}
		log("GET " + path + (bytes == null ? " -> 404" : " -> " + bytes.length + " bytes"));
		if (bytes == null) {
			ex.sendResponseHeaders(404, -1);
			return;
		}
		int from = 0;
		String range = ex.getRequestHeaders().getFirst("Range");
		if (range != null && range.startsWith("bytes=")) {
			from = Integer.parseInt(range.substring(6, range.indexOf('-')));
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
		}
		ex.getResponseHeaders().set("Content-Type", at >= 0 ? "application/zip" : "image/jpeg");
		ex.sendResponseHeaders(from > 0 ? 206 : 200, bytes.length - from);
		// A package comes in pieces over about a second, as over a phone network, so it can be paused.
		for (int i = from; i < bytes.length; i += 2048) {
			ex.getResponseBody().write(bytes, i, Math.min(2048, bytes.length - i));
			ex.getResponseBody().flush();
			if (at >= 0) {
				Thread.sleep(50);
			}
		}
	}

	private synchronized byte[] answer(byte[] in) throws Exception {
		OTARequest req = new AdapterServiceImpl().receive(in);
		DispatcherBodyMP body = req.getDispatcherBody();
		String aid = body.getApplicationID();
		Call call = new Call(req);
		Object resp = null;
		int result = 0;
		String message = null;
		try {
			resp = dispatch(aid, call);
		} catch (Fail f) {
			result = f.code;
			message = f.getMessage();
		} catch (RuntimeException e) {
			e.printStackTrace(System.out);
			result = 1;
			message = "请求参数错误";
		}
		log(aid + " uid=" + body.getUid() + " vin=" + body.getVin() + " -> " + result + (message == null ? "" : " " + message));
		OTARequest reply = new OTARequest();
		reply.setDispatcherHeader(MPRequestUtil.getDispatcherHeader());
		DispatcherBodyMP rb = MPRequestUtil.getDispatcherBody(aid, body.getUid(), body.getVin(),
				call.eventId != null ? call.eventId : body.getEventID(), null);
		rb.setResult(result);
		if (message != null) {
			rb.setErrorMessage(message.getBytes("UTF-8"));
		}
		reply.setDispatcherBody(rb);
		byte[] app = new byte[0];
		if (resp != null) {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			new OTAEncoder<Object>(os).encode(resp);
			app = os.toByteArray();
		}
		reply.setApplicationData(app);
		return new AdapterServiceImpl().getBytesData(reply, "1");
	}

	/** One request: its envelope, and the account and car it acts for once checked. */
	private class Call {
		final OTARequest req;
		final DispatcherBodyMP body;
		Account account;
		Long eventId;

		Call(OTARequest req) {
			this.req = req;
			this.body = req.getDispatcherBody();
		}

		<T> T read(Class<T> c) {
			return MPRequestUtil.decoder(req).decode(c);
		}

		/** The account of the request's token: 2 when it has none or a superseded one, 3 when it has expired. */
		Account account() {
			if (account == null) {
				Account a = body.getToken() == null ? null : sessions.get(body.getToken());
				if (a == null) {
					throw new Fail(2, "您尚未登录或已在其它设备上登录");
				}
				if (System.currentTimeMillis() > a.expires) {
					throw new Fail(3, "会话已过期，请重新登录");
				}
				account = a;
			}
			return account;
		}

		/** The request's car, which must be bound to the account (5 otherwise). */
		Car car() {
			Account a = account();
			if (body.getVin() == null || !a.vins.contains(body.getVin())) {
				throw new Fail(5, "无权操作该车辆");
			}
			return cars.get(body.getVin());
		}
	}

	// ---------------------------------------------------------------- dispatch

	private Object dispatch(String aid, Call c) throws Exception {
		if ("501".equals(aid)) {
			return login(c);
		} else if ("502".equals(aid)) {
			MPVerificationReq r = c.read(MPVerificationReq.class);
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(phone(r.getSimInfo()), code);
			log("SMS to " + phone(r.getSimInfo()) + ": 您的验证码是 " + code);
			return null;
		} else if ("503".equals(aid)) {
			MPVerificationCheckReq r = c.read(MPVerificationCheckReq.class);
			MPVerificationCheckResp resp = new MPVerificationCheckResp();
			resp.setVerificationFlag(codeOk(r.getSimInfo(), r.getVerificationCode()));
			return resp;
		} else if ("504".equals(aid)) {
			MPFastRegisterReq r = c.read(MPFastRegisterReq.class);
			String user = phone(r.getSimInfo());
			checkCode(r.getSimInfo(), r.getVerificationCode(), 15030);
			if (accounts.containsKey(user)) {
				throw new Fail(1, "该手机号已注册");
			}
			Account a = account(user, r.getPassword());
			a.nickName = user;
			codes.remove(user);
			MPFastRegisterResp resp = new MPFastRegisterResp();
			resp.setUsername(a.user);
			return resp;
		} else if ("505".equals(aid)) {
			UpdatePasswordReq r = c.read(UpdatePasswordReq.class);
			checkCode(r.getSimInfo(), r.getVerificationCode(), 15040);
			Account a = accounts.get(phone(r.getSimInfo()));
			if (a == null) {
				throw new Fail(15010, "用户不存在");
			}
			a.password = r.getPassword();
			a.failures = 0;
			codes.remove(a.user);
			return null;
		} else if ("506".equals(aid)) {
			Account a = c.account();
			MPUserInfoResp resp = new MPUserInfoResp();
			resp.setNickName(bytes(a.nickName));
			resp.setAddress(bytes(a.address));
			resp.setMobilePhone(a.user);
			resp.setEmergencyName(bytes(a.emergencyName));
			resp.setEmergencyMobile(a.emergencyMobile);
			resp.setUserPhoto(a.photo);
			return resp;
		} else if ("507".equals(aid)) {
			c.account().nickName = text(c.read(MPUserInfoUpdateReq.class).getNickName());
			return null;
		} else if ("508".equals(aid)) {
			Car car = c.car();
			MPVehicleInfoResp resp = new MPVehicleInfoResp();
			resp.setVehicleName(bytes(car.name));
			resp.setBrand(bytes(car.model.brand));
			resp.setModelYear(car.model.year);
			resp.setModelName(bytes(car.model.name));
			resp.setLicenceNumber(bytes(car.plate));
			resp.setVehiclePhoto(car.photo);
			return resp;
		} else if ("509".equals(aid)) {
			Car car = c.car();
			MPVehicleInfoUpdateReq r = c.read(MPVehicleInfoUpdateReq.class);
			if (r.getVehicleName() != null) {
				car.name = text(r.getVehicleName());
			}
			if (r.getLicenceNumber() != null) {
				car.plate = text(r.getLicenceNumber());
			}
			return null;
		} else if ("50A".equals(aid)) {
			MPUserFeedBackReq r = c.read(MPUserFeedBackReq.class);
			c.account();
			feedback.add(r.getUserName() + " 反馈: " + text(r.getContent()) + " 联系方式: " + r.getContact());
			log(feedback.get(feedback.size() - 1));
			return null;
		} else if ("50B".equals(aid)) {
			MPControlGradeReq r = c.read(MPControlGradeReq.class);
			c.account();
			feedback.add(r.getUserName() + " 车控评分: " + r.getGrade() + " 类型: " + r.getVehicleControlType());
			log(feedback.get(feedback.size() - 1));
			return null;
		} else if ("510".equals(aid)) {
			return command(c);
		} else if ("511".equals(aid)) {
			return status(c);
		} else if ("521".equals(aid)) {
			Car car = c.car();
			for (AlarmSwitch s : c.read(AlarmSwitchReq.class).getAlarmSwitchList()) {
				AlarmSetting set = alarms(car).get(s.getAlarmType().getValue());
				set.setAlarmStatus(s.getAlarmSwitch());
				set.setFunctionStatus(s.getFunctionSwitch());
			}
			return null;
		} else if ("523".equals(aid)) {
			AlarmSettingResp resp = new AlarmSettingResp();
			resp.setAlarmSettingList(new ArrayList<AlarmSetting>(alarms(c.car()).values()));
			return resp;
		} else if ("531".equals(aid)) {
			MessageListResp resp = new MessageListResp();
			resp.setMessages(take(c.account().inbox, c.read(MessageListReq.class).getStartEndNumber()));
			return resp;
		} else if ("533".equals(aid)) {
			GetUnreadMessageCountResp resp = new GetUnreadMessageCountResp();
			resp.setTotalNumber((long) c.account().inbox.size());
			return resp;
		} else if ("534".equals(aid)) {
			MessageNoticeListResp resp = new MessageNoticeListResp();
			resp.setMessages(take(c.account().notices, c.read(MessageNoticeListReq.class).getStartEndNumber()));
			return resp;
		} else if (aid.startsWith("55")) {
			return poi(aid, c);
		} else if ("564".equals(aid)) {
			return ranking(c);
		} else if (aid.startsWith("5B")) {
			return fence(aid, c);
		} else if (aid.startsWith("5D") || aid.startsWith("5E")) {
			return resource(aid, c);
		} else if (aid.startsWith("5F")) {
			return binding(aid, c);
		}
		throw new Fail(4, "该业务未开通");
	}

	private Object login(Call c) {
		String user = c.body.getUid() == null ? null : c.body.getUid().replaceFirst("^0+", "");
		MP_UserLoggingInReq r = c.read(MP_UserLoggingInReq.class);
		if (user == null || r.getPassword() == null) {
			throw new Fail(15011, "登录参数错误");
		}
		Account a = accounts.get(user);
		if (a == null) {
			throw new Fail(15010, "用户名或密码错误");
		}
		if (a.failures >= 5) {
			throw new Fail(15014, "账户已锁定");
		}
		if (!a.password.equals(r.getPassword())) {
			a.failures++;
			throw new Fail(a.failures >= 5 ? 15014 : 15010, "用户名或密码错误");
		}
		a.failures = 0;
		sessions.remove(a.token);
		a.token = hex(16);
		a.expires = System.currentTimeMillis() + data.optLong("tokenHours", 24) * 3600000L;
		sessions.put(a.token, a);
		MP_UserLoggingInResp resp = new MP_UserLoggingInResp();
		resp.setToken(a.token);
		resp.setTokenExpiration(time(a.expires / 1000));
		List<Vin> vins = new ArrayList<Vin>();
		for (String v : a.vins) {
			Car car = cars.get(v);
			Vin vin = new Vin();
			vin.setVin(car.vin);
			vin.setName(bytes(car.name));
			vin.setSeries(car.model.series);
			vin.setBrandName(bytes(car.model.brand));
			vin.setModelName(bytes(car.model.name));
			vin.setVehiclePhoto(car.photo);
			vin.setIsAcivate(car.activated);
			vins.add(vin);
		}
		resp.setVinList(opt(vins));
		resp.setUserPhoto(a.photo);
		resp.setUserName(a.user);
		return resp;
	}

	// ---------------------------------------------------------------- the car

	private Object command(Call c) {
		Account a = c.account();
		final Car car = c.car();
		CtlCommandReq r = c.read(CtlCommandReq.class);
		String cmd = r.getCommand();
		if (("010".equals(cmd) || "011".equals(cmd)) && a.pin != null && !a.pin.equalsIgnoreCase(r.getPin())) {
			throw new Fail(15102, "PIN码错误");
		}
		if (!Arrays.asList("010", "011", "020", "030", "031").contains(cmd)) {
			throw new Fail(15100, "不支持的指令");
		}
		final Event e = new Event();
		e.vin = car.vin;
		e.command = cmd;
		e.done = System.currentTimeMillis() + carDelay;
		c.eventId = nextId++;
		events.put(c.eventId, e);
		if ("010".equals(cmd)) {
			car.locked = false;
		} else if ("011".equals(cmd)) {
			car.locked = true;
		}
		log("car " + car.vin + " command " + cmd + " event " + c.eventId);
		if (!"031".equals(cmd)) {
			final Account owner = a;
			final boolean check = "030".equals(cmd);
			final long id = check ? c.eventId : Long.parseLong(cmd);
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					done(owner, car, check ? "300" : "313", check ? "车辆体检完成" : "控制指令执行成功", id);
				}
			}, carDelay);
		}
		return null;
	}

	/**
	 * The car has carried out a command: a message for the inbox and the notices, and its push. A check
	 * leaves type 300 with its event id; 010, 011 and 020 leave type 313 with the command as a number.
	 */
	private void done(Account a, Car car, String type, String title, long contentId) {
		String json;
		synchronized (this) {
			Message m = new Message();
			m.setMessageId(nextId++);
			m.setMessageType(type);
			m.setTitle(bytes(title));
			m.setContent(bytes(car.vin));
			m.setSender(bytes("车辆服务平台"));
			m.setMessageTime(time(System.currentTimeMillis() / 1000));
			ContentId id = new ContentId();
			id.setContentId(contentId);
			List<ContentId> ids = new ArrayList<ContentId>();
			ids.add(id);
			m.setContentIdList(ids);
			a.inbox.add(0, m);
			a.notices.add(0, m);
			try {
				json = new JSONObject().put("title", title).put("messageId", String.valueOf(m.getMessageId()))
						.put("messageType", type).put("contentId", String.valueOf(contentId)).put("attr", "").toString();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		log("push " + json);
		PushManager.pushMessage(json);
	}

	private Object status(Call c) throws Exception {
		Car car = c.car();
		Event e = c.body.getEventID() == null ? null : events.get(c.body.getEventID());
		if (e == null || !e.vin.equals(car.vin)) {
			throw new Fail(15110, "无此指令");
		}
		if (System.currentTimeMillis() < e.done) {
			throw new Fail(15111, "车辆尚未上报");
		}
		long t = e.done / 1000;
		JSONObject o = car.json;
		String series = car.model.series;
		byte[] vehicleData = {' '};
		String[] ids = null;
		if ("AS21".equals(series)) {
			ids = new String[] {"VehOdo_H5HSC5", "FuelLvlPcntHSC5", "SysVol_H5HSC5", "OtsdAirTemCrVal_H5HSC5", "VehLckngStaHSC5",
					"BntOpenStsHSC5", "DrvrDoorOpenStsHSC5", "FrtPsngDoorOpenStsHSC5", "RLDoorOpenStsHSC5", "RRDoorOpenStsHSC5",
					"SysPwrMd_H5HSC5", "LdspcOpenStsHSC5", "DriveByWireLampYellow", "MILLampOn", "PassAirBagLampOn",
					"CoolantWarningLampOn", "EPBFaultLampOn", "CoolantWarningLampFlash"};
		} else if ("IP21".equals(series) || "IP2X".equals(series)) {
			ids = new String[] {"ODO_Primary", "FuelTankLevel", "SystemSupplyVoltage", "AmbientTemp_m", "VehicleStateLocked",
					"DoorOpenBonnet", "DoorOpenFrontLH", "DoorOpenFrontRH", "DoorOpenRearLH", "DoorOpenRearRH",
					"KeySwitchStateIGN", "DoorOpenLoadSpace", "DriveByWireLamp", "MilLamp", "PABLamp",
					"HighCoolantTempLamp", "EPBFaultLamp", "HighCoolantTempLampFlash"};
		}
		if (ids != null) {
			// Doors, bonnet, boot, key and lamps read "0" (closed, off); the lock reads locked as "2" (AS21) or "1".
			String[] values = {o.getString("odo"), o.getString("fuel"), o.getString("voltage"), o.getString("temp"),
					car.locked ? ("AS21".equals(series) ? "2" : "1") : "0"};
			JSONArray list = new JSONArray();
			list.put(new JSONObject().put("id", "lastUpdateTime").put("value", String.valueOf(t)));
			for (int i = 0; i < ids.length; i++) {
				list.put(new JSONObject().put("id", ids[i]).put("value", i < values.length ? values[i] : "0"));
			}
			vehicleData = list.toString().getBytes("UTF-8");
		}
		BasicPosition p = new BasicPosition();
		p.setLatitude(o.getInt("lat"));
		p.setLongitude(o.getInt("lon"));
		WayPoint w = new WayPoint();
		w.setPosition(p);
		GPSStatus gs = new GPSStatus();
		gs.setValue(GPSStatus.EnumType.gpsFixed);
		GPSPosition gps = new GPSPosition();
		gps.setWayPoint(w);
		gps.setTimestamp(time(t));
		gps.setGpsStatus(gs);
		VehicleStatus vs = new VehicleStatus();
		vs.setGpsPosition(gps);
		vs.setVehicleData(vehicleData);
		VehicleStatusResp resp = new VehicleStatusResp();
		resp.setVehicleStatus(vs);
		return resp;
	}

	private Map<AlarmType.EnumType, AlarmSetting> alarms(Car car) {
		if (car.alarms.isEmpty()) {
			for (AlarmType.EnumType t : AlarmType.EnumType.values()) {
				AlarmType type = new AlarmType();
				type.setValue(t);
				AlarmSetting s = new AlarmSetting();
				s.setAlarmType(type);
				s.setAlarmStatus(false);
				s.setFunctionStatus(true);
				car.alarms.put(t, s);
			}
		}
		return car.alarms;
	}

	private Object ranking(Call c) throws Exception {
		MP_FuelEconomyRankingReq r = c.read(MP_FuelEconomyRankingReq.class);
		final String key = r.getRankingType().getValue().name();
		Car mine = c.car();
		List<Car> ranked = new ArrayList<Car>(cars.values());
		Collections.sort(ranked, new Comparator<Car>() {
			@Override
			public int compare(Car a, Car b) {
				return a.json.optJSONObject("rank").optInt(key) - b.json.optJSONObject("rank").optInt(key);
			}
		});
		List<UserRankingInfo> others = new ArrayList<UserRankingInfo>();
		long sum = 0;
		for (int i = 0; i < ranked.size(); i++) {
			sum += fuel(ranked.get(i), key);
			if (i + 1 >= r.getStartEndNumber().getStartNumber() && i + 1 <= r.getStartEndNumber().getEndNumber()) {
				others.add(rank(ranked.get(i), key, i + 1));
			}
		}
		long days = "week".equals(key) ? 7 : "month".equals(key) ? 30 : 365;
		long now = System.currentTimeMillis() / 1000;
		MP_FuelEconomyRankingResp resp = new MP_FuelEconomyRankingResp();
		resp.setTotalNumber((long) ranked.size());
		resp.setUserRankingInfo(rank(mine, key, ranked.indexOf(mine) + 1));
		resp.setOtherUsersRankingInfo(opt(others));
		resp.setAverageFuelConsumption((int) (sum / ranked.size()));
		resp.setMinFuelConsumption(fuel(ranked.get(0), key));
		resp.setMaxFuelConsumption(fuel(ranked.get(ranked.size() - 1), key));
		resp.setBeginDate(time(now - days * 86400));
		resp.setEndDate(time(now));
		return resp;
	}

	private static int fuel(Car car, String key) {
		return car.json.optJSONObject("rank").optInt(key);
	}

	private static UserRankingInfo rank(Car car, String key, long place) {
		UserRankingInfo u = new UserRankingInfo();
		u.setNikname(bytes(car.ownerName));
		u.setFuelConsumption(fuel(car, key));
		u.setRanking(place);
		return u;
	}

	// ---------------------------------------------------------------- favourites and places sent to the car

	private Object poi(String aid, Call c) {
		Account a = c.account();
		if ("551".equals(aid)) {
			StartEndNumber n = c.read(FavoritePOIQueryReq.class).getStartEndNumber();
			List<PoiFavorite> sorted = pinnedFirst(a);
			FavoritePOIQueryResp resp = new FavoritePOIQueryResp();
			// Favourites are numbered from 256; the total is the number of the last one.
			resp.setTotalNum(255L + sorted.size());
			resp.setPoiFavoriteList(opt(page(sorted, n.getStartNumber() - 256, n.getEndNumber() - 256)));
			return resp;
		} else if ("552".equals(aid)) {
			PoiFavorite f = c.read(AddToFavoritePOIReq.class).getPoiFavorite();
			f.setPoiFavoriteID(nextId++);
			if (f.getIsStick() == null) {
				f.setIsStick(false);
			}
			a.favorites.add(0, f);
			AddToFavoritePOIResp resp = new AddToFavoritePOIResp();
			resp.setPoiFavoriteID(f.getPoiFavoriteID());
			return resp;
		} else if ("553".equals(aid)) {
			for (PoiFavoriteID id : c.read(DeleteFavoritePOIReq.class).getPoiFavoriteIDList()) {
				for (Iterator<PoiFavorite> i = a.favorites.iterator(); i.hasNext();) {
					if (i.next().getPoiFavoriteID().equals(id.getPoiFavoriteID())) {
						i.remove();
					}
				}
			}
			return null;
		} else if ("555".equals(aid)) {
			UpdatePOIStickReq r = c.read(UpdatePOIStickReq.class);
			for (PoiFavorite f : a.favorites) {
				if (f.getPoiFavoriteID().equals(r.getPoiFavoriteID())) {
					f.setIsStick(r.getIsStick());
					f.setPoiType(r.getPoiType());
				}
			}
			return null;
		} else if ("558".equals(aid)) {
			POI p = c.read(PoiFavoriteCheckReq.class).getPoi();
			PoiFavoriteCheckResp resp = new PoiFavoriteCheckResp();
			resp.setResult(favorite(a, p) != null);
			return resp;
		} else if ("559".equals(aid)) {
			// The phone's list is merged in (places already kept are not doubled); the answer is the whole list.
			for (SyncPoiFavorite s : c.read(SyncFavoritePOIReq.class).getPoiFavoriteList()) {
				if (favorite(a, s.getPoi()) == null) {
					PoiFavorite f = new PoiFavorite();
					f.setPoiFavoriteID(nextId++);
					f.setIsStick(s.getIsStick() == null ? false : s.getIsStick());
					f.setPoi(s.getPoi());
					f.setPoiType(s.getPoiType());
					f.setClassification(s.getClassification());
					f.setDetailID(s.getDetailID());
					a.favorites.add(f);
				}
			}
			List<SyncPoiFavorite> list = new ArrayList<SyncPoiFavorite>();
			for (PoiFavorite f : pinnedFirst(a)) {
				SyncPoiFavorite s = new SyncPoiFavorite();
				s.setPoiFavoriteID(f.getPoiFavoriteID());
				s.setIsStick(f.getIsStick());
				s.setPoi(f.getPoi());
				s.setPoiType(f.getPoiType());
				s.setClassification(f.getClassification());
				s.setDetailID(f.getDetailID());
				list.add(s);
			}
			SyncFavoritePOIResp resp = new SyncFavoritePOIResp();
			resp.setPoiFavoriteList(list);
			return resp;
		}
		Car car = c.car();
		if ("554".equals(aid)) {
			for (PoiSend s : c.read(POISendToCarReq.class).getPoiSendList()) {
				s.setPoiSendID(nextId++);
				car.sends.add(0, s);
				log("car " + car.vin + " received place " + (s.getPoi().getAddressName() == null ? "" : text(s.getPoi().getAddressName())));
			}
			return null;
		} else if ("556".equals(aid)) {
			StartEndNumber n = c.read(PoiSendQueryReq.class).getStartEndNumber();
			PoiSendQueryResp resp = new PoiSendQueryResp();
			resp.setTotalNum((long) car.sends.size());
			resp.setPoiSendList(opt(page(car.sends, n.getStartNumber() - 1, n.getEndNumber() - 1)));
			return resp;
		} else if ("557".equals(aid)) {
			for (PoiSendId id : c.read(DeletePoiSendReq.class).getPoiSendIdList()) {
				for (Iterator<PoiSend> i = car.sends.iterator(); i.hasNext();) {
					if (i.next().getPoiSendID().equals(id.getPoiSendId())) {
						i.remove();
					}
				}
			}
			return null;
		}
		throw new Fail(4, "该业务未开通");
	}

	/** The account's favourites, pinned places first, each group in stored order. */
	private static List<PoiFavorite> pinnedFirst(Account a) {
		List<PoiFavorite> sorted = new ArrayList<PoiFavorite>(a.favorites);
		Collections.sort(sorted, new Comparator<PoiFavorite>() {
			@Override
			public int compare(PoiFavorite x, PoiFavorite y) {
				return (Boolean.TRUE.equals(y.getIsStick()) ? 1 : 0) - (Boolean.TRUE.equals(x.getIsStick()) ? 1 : 0);
			}
		});
		return sorted;
	}

	/** The kept favourite at the same place (same position, or same name when the position is missing). */
	private static PoiFavorite favorite(Account a, POI p) {
		for (PoiFavorite f : a.favorites) {
			POI q = f.getPoi();
			if (p == null || q == null) {
				continue;
			}
			if (p.getBasicPosition() != null && q.getBasicPosition() != null) {
				if (p.getBasicPosition().getLatitude().equals(q.getBasicPosition().getLatitude())
						&& p.getBasicPosition().getLongitude().equals(q.getBasicPosition().getLongitude())) {
					return f;
				}
			} else if (p.getAddressName() != null && q.getAddressName() != null
					&& text(p.getAddressName()).equals(text(q.getAddressName()))) {
				return f;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- electronic fences

	private Object fence(String aid, Call c) throws Exception {
		Account a = c.account();
		if ("5B7".equals(aid)) {
			MP_ElecFenceAccountListResp resp = new MP_ElecFenceAccountListResp();
			resp.setAccountList(opt(a.fenceAccounts));
			return resp;
		} else if ("5B8".equals(aid)) {
			MP_ElecFenceAccountOperReq r = c.read(MP_ElecFenceAccountOperReq.class);
			if (r.getOperation() == 1) {
				ElecFenceAccount e = new ElecFenceAccount();
				e.setId(nextId++);
				e.setAccountName(bytes(r.getIdentification()));
				a.fenceAccounts.add(e);
			} else {
				for (Iterator<ElecFenceAccount> i = a.fenceAccounts.iterator(); i.hasNext();) {
					if (i.next().getId().equals(r.getElecFenceAccountId())) {
						i.remove();
					}
				}
			}
			return null;
		} else if ("5B9".equals(aid)) {
			MP_ElecFenceContentListResp resp = new MP_ElecFenceContentListResp();
			resp.setContentList(opt(a.fenceTexts));
			return resp;
		} else if ("5BA".equals(aid)) {
			MP_ElecFenceContentOperReq r = c.read(MP_ElecFenceContentOperReq.class);
			if (r.getOperation() == 1) {
				ElecFenceContent e = new ElecFenceContent();
				e.setId(nextId++);
				e.setContent(r.getContent());
				a.fenceTexts.add(e);
			}
			for (Iterator<ElecFenceContent> i = a.fenceTexts.iterator(); i.hasNext();) {
				ElecFenceContent e = i.next();
				if (e.getId().equals(r.getElecFenceContentId())) {
					if (r.getOperation() == 2) {
						e.setContent(r.getContent());
					} else if (r.getOperation() == 3) {
						i.remove();
					}
				}
			}
			return null;
		}
		Car car = c.car();
		long now = System.currentTimeMillis();
		if ("5B5".equals(aid)) {
			// A fence sent to the car (2) is being watched (1) once the car has had time to take it.
			for (ElecFence f : car.fences) {
				Long sent = car.sentAt.get(f.getFenceId());
				if (f.getStatus() == 2 && sent != null && now >= sent + carDelay) {
					f.setStatus(1);
				}
			}
			MP_ElecFenceListResp resp = new MP_ElecFenceListResp();
			resp.setFenceList(opt(car.fences));
			return resp;
		} else if ("5B6".equals(aid)) {
			MP_ElecFenceOperReq r = c.read(MP_ElecFenceOperReq.class);
			ElecFence f = null;
			for (ElecFence e : car.fences) {
				if (e.getFenceId().equals(r.getRegionSettingId())) {
					f = e;
				}
			}
			int op = r.getOperation();
			if (op == 1) {
				f = r.getElecFence();
				f.setFenceId(nextId++);
				car.fences.add(0, f);
			} else if (f == null) {
				throw new Fail(16110, "围栏不存在");
			} else if (op == 2) {
				r.getElecFence().setFenceId(f.getFenceId());
				car.fences.set(car.fences.indexOf(f), r.getElecFence());
				f = r.getElecFence();
			} else if (op == 3) {
				car.fences.remove(f);
			}
			if (op == 1 || op == 2) {
				f.setStatus(3);
				f.setPlatform(2);
			} else if (op == 5) {
				f.setStatus(2);
				car.sentAt.put(f.getFenceId(), now);
				ElecFence record = copy(f);
				record.setFenceId(nextId++);
				record.setChargeTime(now / 1000);
				car.archive.add(0, record);
				log("car " + car.vin + " received fence " + text(f.getName()));
			}
			MP_ElecFenceOperResp resp = new MP_ElecFenceOperResp();
			resp.setElecFence(f);
			return resp;
		} else if ("5BB".equals(aid)) {
			StartEndNumber n = c.read(MP_ArchiveElecFenceListReq.class).getStartEndNumber();
			MP_ArchiveElecFenceListResp resp = new MP_ArchiveElecFenceListResp();
			resp.setRecordsNumber((long) car.archive.size());
			resp.setFenceList(opt(page(car.archive, Math.max(n.getStartNumber(), 1) - 1, n.getEndNumber() - 1)));
			return resp;
		} else if ("5BC".equals(aid)) {
			for (RegionSettingId id : c.read(MP_ArchiveElecFenceDelReq.class).getRegionSettingIds()) {
				for (Iterator<ElecFence> i = car.archive.iterator(); i.hasNext();) {
					if (i.next().getFenceId().equals(id.getRegionSettingId())) {
						i.remove();
					}
				}
			}
			return null;
		}
		throw new Fail(4, "该业务未开通");
	}

	// ---------------------------------------------------------------- photos, packages, upgrade, weather

	private Object resource(String aid, Call c) throws Exception {
		if ("5D1".equals(aid)) {
			JSONObject u = data.getJSONObject("upgrade");
			InkaNetUpgradeInfoResp resp = new InkaNetUpgradeInfoResp();
			resp.setAppVersion(u.getString("version"));
			resp.setDownloadLink(u.getString("link"));
			resp.setIntroduction(bytes(u.getString("introduction")));
			return resp;
		} else if ("5D2".equals(aid)) {
			MPResourceUploadReq r = c.read(MPResourceUploadReq.class);
			Account a = c.account();
			Car car = r.getType() == 2 ? c.car() : null;
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			for (FileContent f : r.getFileContents()) {
				os.write(f.getFileContent());
			}
			String id = "photo" + nextId++;
			photos.put(id, os.toByteArray());
			if (car != null) {
				car.photo = id;
			} else {
				a.photo = id;
			}
			MPResourceUploadResp resp = new MPResourceUploadResp();
			resp.setResourceId(id);
			return resp;
		} else if ("5D3".equals(aid)) {
			String id = c.read(ResourceDownloadReq.class).getResourceId();
			String url = photos.containsKey(id) ? "/photo/" + id : null;
			JSONArray ps = data.getJSONArray("packages");
			for (int i = 0; i < ps.length(); i++) {
				if (ps.getJSONObject(i).getString("resourceId").equals(id)) {
					url = "/package/" + ps.getJSONObject(i).getString("file");
				}
			}
			if (url == null) {
				throw new Fail(1, "资源不存在");
			}
			ResourceDownloadResp resp = new ResourceDownloadResp();
			resp.setDataUrl(url);
			return resp;
		} else if ("5D4".equals(aid)) {
			List<ShowPackage> list = new ArrayList<ShowPackage>();
			JSONArray ps = data.getJSONArray("packages");
			for (int i = 0; i < ps.length(); i++) {
				ShowPackage p = new ShowPackage();
				p.setPackageName(bytes(ps.getJSONObject(i).getString("name")));
				p.setVersion(ps.getJSONObject(i).getString("version"));
				p.setResourceId(ps.getJSONObject(i).getString("resourceId"));
				list.add(p);
			}
			ShowPackageCheckResp resp = new ShowPackageCheckResp();
			resp.setShowPackageList(list);
			return resp;
		} else if ("5E1".equals(aid)) {
			MP_CityWeatherInformationReq r = c.read(MP_CityWeatherInformationReq.class);
			List<MPCityWeather> list = new ArrayList<MPCityWeather>();
			for (MPCityCode code : r.getCityCodeList()) {
				JSONObject city = city(code.getCityCode(), null);
				if (city != null) {
					list.add(weather(city, r.getDays()));
				}
			}
			if (list.isEmpty()) {
				throw new Fail(1, "暂无该城市天气");
			}
			MP_CityWeatherInformationResp resp = new MP_CityWeatherInformationResp();
			resp.setCityWeatherList(list);
			return resp;
		} else if ("5E2".equals(aid)) {
			MP_LocWeatherInformationReq r = c.read(MP_LocWeatherInformationReq.class);
			MP_LocWeatherInformationResp resp = new MP_LocWeatherInformationResp();
			resp.setCityWeather(weather(city(null, r.getPoint()), r.getDays()));
			return resp;
		}
		throw new Fail(4, "该业务未开通");
	}

	/** The data file's city of that code, or the one nearest to the point. */
	private JSONObject city(String code, BasicPosition p) throws Exception {
		JSONArray ws = data.getJSONArray("weather");
		JSONObject best = null;
		double dist = Double.MAX_VALUE;
		for (int i = 0; i < ws.length(); i++) {
			JSONObject w = ws.getJSONObject(i);
			if (code != null && code.equals(w.getString("cityCode"))) {
				return w;
			}
			if (p != null) {
				double d = Math.hypot(w.getInt("lat") - p.getLatitude(), w.getInt("lon") - p.getLongitude());
				if (d < dist) {
					dist = d;
					best = w;
				}
			}
		}
		return best;
	}

	/** Today and the next days (as many as asked, as far as the data file goes). */
	private MPCityWeather weather(JSONObject city, Integer days) throws Exception {
		MPCityCode code = new MPCityCode();
		code.setCityCode(city.getString("cityCode"));
		code.setProvinceName(bytes(city.getString("province")));
		code.setCityName(bytes(city.getString("city")));
		List<MPDayWeather> list = new ArrayList<MPDayWeather>();
		JSONArray ds = city.getJSONArray("days");
		long today = System.currentTimeMillis() / 1000 / 86400 * 86400;
		for (int i = 0; i < ds.length() && i <= (days == null ? 3 : days); i++) {
			JSONObject d = ds.getJSONObject(i);
			MPDayWeather w = new MPDayWeather();
			w.setDate(time(today + i * 86400L));
			w.setTime(time(today));
			w.setHighTemp(d.getInt("high"));
			w.setLowTemp(d.getInt("low"));
			w.setDayTypeCode(d.getString("code"));
			w.setDayTypeDesc(bytes(d.getString("desc")));
			w.setNightTypeCode(d.getString("nightCode"));
			w.setNightTypeDesc(bytes(d.getString("nightDesc")));
			w.setWindDirection(bytes(d.getString("wind")));
			w.setNightWindDirect(bytes(d.getString("nightWind")));
			w.setWindStrength(bytes(d.getString("strength")));
			w.setNightWindStren(bytes(d.getString("strength")));
			w.setCarWashIndex(index(d.optString("carWash", null)));
			w.setAirPolutionIndex(index(d.optString("airPolution", null)));
			w.setAirConditionerIndex(index(d.optString("airConditioner", null)));
			w.setWearingIndex(index(d.optString("wearing", null)));
			list.add(w);
		}
		MPCityWeather cw = new MPCityWeather();
		cw.setCityCode(code);
		cw.setDayWeathers(list);
		return cw;
	}

	private static MPCommonIndex index(String text) {
		if (text == null) {
			return null;
		}
		MPCommonIndex i = new MPCommonIndex();
		i.setIsValid(true);
		i.setDesc(bytes(text));
		i.setDetail(bytes(text));
		return i;
	}

	// ---------------------------------------------------------------- binding cars, PIN, activation

	private Object binding(String aid, Call c) throws Exception {
		Account a = c.account();
		if ("5F1".equals(aid)) {
			SetPinCodeReq r = c.read(SetPinCodeReq.class);
			checkCode(r.getSimInfo(), r.getVerificationCode(), 15050);
			a.pin = r.getPin();
			return null;
		} else if ("5F5".equals(aid)) {
			AddPersonalVehicleMPAuthReq r = c.read(AddPersonalVehicleMPAuthReq.class);
			AddPersonalVehicleMPAuthResp resp = new AddPersonalVehicleMPAuthResp();
			resp.setVerificationFlag(codeOk(r.getSimInfo(), r.getVerificationCode()));
			if (resp.getVerificationFlag()) {
				List<VinNo> list = new ArrayList<VinNo>();
				for (Car car : cars.values()) {
					if (car.owner.equals(phone(r.getSimInfo()))) {
						VinNo v = new VinNo();
						v.setVinNo(car.vin);
						v.setUserName(bytes(car.ownerName));
						v.setIdCardNo(car.idCard);
						list.add(v);
					}
				}
				resp.setVinList(opt(list));
			}
			return resp;
		} else if ("5F2".equals(aid)) {
			AddPersonalVehicleReq r = c.read(AddPersonalVehicleReq.class);
			Car car = bind(a, c.body.getVin(), text(r.getUserName()), r.getIdCardNo(), r.getModelId());
			AddPersonalVehicleResp resp = new AddPersonalVehicleResp();
			resp.setSimInfo(SIM + a.user);
			resp.setAddFlag(car != null);
			resp.setIsFirstAdd(a.vins.size() == 1);
			resp.setVinList(opt(vinInfos(a)));
			return resp;
		} else if ("5F3".equals(aid)) {
			AddOrgVehicleReq r = c.read(AddOrgVehicleReq.class);
			if (!codeOk(r.getSafeSimInfo(), r.getVerificationCode()) && !codeOk(r.getTempSimInfo(), r.getVerificationCode())) {
				throw new Fail(15050, "验证码错误");
			}
			if (bind(a, c.body.getVin(), null, null, r.getModelId()) == null) {
				throw new Fail(1, "车辆信息不符");
			}
			AddOrgVehicleResp resp = new AddOrgVehicleResp();
			resp.setVinList(opt(vinInfos(a)));
			return resp;
		} else if ("5F6".equals(aid)) {
			List<VehicleBrand> brands = new ArrayList<VehicleBrand>();
			JSONArray bs = data.getJSONArray("brands");
			for (int i = 0; i < bs.length(); i++) {
				List<VehicleModel> ms = new ArrayList<VehicleModel>();
				JSONArray mj = bs.getJSONObject(i).getJSONArray("models");
				for (int j = 0; j < mj.length(); j++) {
					List<ModelYear> ys = new ArrayList<ModelYear>();
					JSONArray yj = mj.getJSONObject(j).getJSONArray("years");
					for (int k = 0; k < yj.length(); k++) {
						ModelYear y = new ModelYear();
						y.setModelYear(yj.getJSONObject(k).getString("year"));
						y.setModelId(yj.getJSONObject(k).getLong("id"));
						ys.add(y);
					}
					VehicleModel m = new VehicleModel();
					m.setModelName(bytes(mj.getJSONObject(j).getString("name")));
					m.setModelYearList(ys);
					ms.add(m);
				}
				VehicleBrand b = new VehicleBrand();
				b.setBrandId(bs.getJSONObject(i).getLong("id"));
				b.setBrandName(bytes(bs.getJSONObject(i).getString("name")));
				b.setModelList(ms);
				brands.add(b);
			}
			VehicleBrandModelResp resp = new VehicleBrandModelResp();
			resp.setBrandList(brands);
			return resp;
		} else if ("5F7".equals(aid)) {
			Car car = c.car();
			if (car.activation == null) {
				car.activation = hex(6).toUpperCase();
			}
			ActivationCodeResp resp = new ActivationCodeResp();
			resp.setActivationCode(car.activation);
			return resp;
		}
		throw new Fail(4, "该业务未开通");
	}

	/** Binds a car of the data file to the account (a person's car when the owner's name and ID card match); null otherwise. */
	private Car bind(Account a, String vin, String name, String idCard, Long modelId) {
		Car car = vin == null ? null : cars.get(vin.toUpperCase());
		if (car == null || name != null && (!car.ownerName.equals(name) || !car.idCard.equalsIgnoreCase(String.valueOf(idCard)))) {
			return null;
		}
		if (modelId != null && models.containsKey(modelId)) {
			car.model = models.get(modelId);
		}
		if (!a.vins.contains(car.vin)) {
			a.vins.add(car.vin);
		}
		log("car " + car.vin + " bound to " + a.user);
		return car;
	}

	private List<VinInfo> vinInfos(Account a) {
		List<VinInfo> list = new ArrayList<VinInfo>();
		for (String v : a.vins) {
			Car car = cars.get(v);
			VinInfo i = new VinInfo();
			i.setVin(car.vin);
			i.setName(bytes(car.name));
			i.setSeries(car.model.series);
			i.setBrandName(bytes(car.model.brand));
			i.setModelName(bytes(car.model.name));
			i.setVehiclePhoto(car.photo);
			i.setIsAcivate(car.activated);
			list.add(i);
		}
		return list;
	}

	// ---------------------------------------------------------------- helpers

	private static String phone(String sim) {
		return sim != null && sim.startsWith(SIM) ? sim.substring(SIM.length()) : sim;
	}

	private boolean codeOk(String sim, String code) {
		return code != null && code.equals(codes.get(phone(sim)));
	}

	private void checkCode(String sim, String code, int error) {
		if (!codeOk(sim, code)) {
			throw new Fail(error, "验证码错误");
		}
	}

	/** Hands out the messages not yet taken from this list, newest first, as many as the range asks. */
	private static List<Message> take(List<Message> list, StartEndNumber n) {
		List<Message> out = new ArrayList<Message>(page(list, 0, n == null ? 255 : n.getEndNumber() - n.getStartNumber()));
		list.removeAll(out);
		return out;
	}

	/** Items from..to (0-based, inclusive) of a list. */
	private static <T> List<T> page(List<T> list, long from, long to) {
		int a = (int) Math.max(0, Math.min(from, list.size()));
		int b = (int) Math.max(a, Math.min(to + 1, list.size()));
		return list.subList(a, b);
	}

	/** An optional SEQUENCE OF of at least one element: left out when empty. */
	private static <T> List<T> opt(List<T> list) {
		return list.isEmpty() ? null : new ArrayList<T>(list);
	}

	private static Timestamp time(long seconds) {
		Timestamp t = new Timestamp();
		t.setSeconds(seconds);
		return t;
	}

	private static byte[] bytes(String s) {
		try {
			return s == null || s.isEmpty() ? null : s.getBytes("UTF-8");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String text(byte[] b) {
		try {
			return b == null ? null : new String(b, "UTF-8");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private String hex(int n) {
		byte[] b = new byte[n];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x));
		}
		return sb.toString();
	}

	private static String md5(String s) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte x : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
			sb.append(String.format("%02x", x));
		}
		return sb.toString();
	}

	@SuppressWarnings("unchecked")
	private static <T extends Serializable> T copy(T o) throws Exception {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		new ObjectOutputStream(os).writeObject(o);
		return (T) new ObjectInputStream(new ByteArrayInputStream(os.toByteArray())).readObject();
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			os.write(buf, 0, n);
		}
		return os.toByteArray();
	}
}
