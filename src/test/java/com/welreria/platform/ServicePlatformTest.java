/*
 * Uploads a photo in two chunks, resolves its resource ID to a download path and fetches the bytes
 * over plain HTTP. It then reads the package list, the upgrade version and a weather forecast.
 * Platform.session must run first, because the upload sends the VIN and uid it stores.
 */
package com.welreria.platform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.welreria.http.GetDownLoadInitInfoHttp;
import com.welreria.http.ResourceDownLoadHttp;
import com.welreria.http.ResourceUpLoadHttp;
import com.welreria.http.WeatherCityHttp;
import com.welreria.http.request.UpgradeHttpRequest;
import com.welreria.telematics.adapter.entity.mp.FileContent;
import com.welreria.telematics.adapter.entity.mp.MPCityCode;
import com.welreria.telematics.adapter.entity.mp.MPCityWeather;
import com.welreria.telematics.adapter.entity.mp.MPResourceUploadReq;
import com.welreria.telematics.adapter.entity.mp.MP_CityWeatherInformationReq;
import com.welreria.telematics.adapter.entity.mp.ResourceDownloadReq;
import com.welreria.util.ConstanceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;

/** Photos (5D2, 5D3, then GET), packages (5D4), weather (5E1) and upgrade (5D1). */
@RunWith(RobolectricTestRunner.class)
public class ServicePlatformTest {

	@Test
	public void photoComesBackFromTheFileHost() throws Exception {
		Context context = Platform.context();
		Platform.session("13800000000", "abc123");
		// Seven bytes split into a 3-byte and a 4-byte chunk. The file host must return them
		// joined in order, equal to the whole array.
		byte[] jpeg = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9};
		FileContent a = new FileContent();
		a.setFileContent(Arrays.copyOf(jpeg, 3));
		FileContent b = new FileContent();
		b.setFileContent(Arrays.copyOfRange(jpeg, 3, jpeg.length));
		MPResourceUploadReq up = new MPResourceUploadReq();
		up.setType(2);
		up.setFileContents(Arrays.asList(a, b));
		ResourceUpLoadHttp upHttp = new ResourceUpLoadHttp(context);
		// The resource ID from the upload is the key of the download request.
		String id = upHttp.decoderResp(upHttp.checkOtaRequest(up, ConstanceUtil.vin, ConstanceUtil.uid)).getResourceId();
		ResourceDownloadReq down = new ResourceDownloadReq();
		down.setResourceId(id);
		down.setDownloadType(0);
		ResourceDownLoadHttp downHttp = new ResourceDownLoadHttp(context);
		String url = downHttp.decoderResp(downHttp.checkOtaRequest(down)).getDataUrl();
		// The returned data URL is a path appended to the file host's base address.
		assertArrayEquals(jpeg, get("https://tap.vendor.example/TAP.Web" + url));

		GetDownLoadInitInfoHttp packages = new GetDownLoadInitInfoHttp(context);
		assertEquals("ShowPackage_550", packages.decoderResp(packages.checkOtaRequest()).getShowPackageList().iterator().next().getResourceId());
		UpgradeHttpRequest upgrade = new UpgradeHttpRequest(context);
		assertEquals("1.1.0", upgrade.decoder(upgrade.upgrade()).getAppVersion());
		MPCityCode city = new MPCityCode();
		city.setCityCode("310000");
		MP_CityWeatherInformationReq weather = new MP_CityWeatherInformationReq();
		weather.setDays(3);
		weather.setCityCodeList(Collections.singletonList(city));
		WeatherCityHttp weatherHttp = new WeatherCityHttp(context);
		MPCityWeather shanghai = weatherHttp.decoder(weatherHttp.weather(weather)).getCityWeatherList().iterator().next();
		// Three days are asked for and four day entries are expected back.
		assertEquals(4, shanghai.getDayWeathers().size());
	}

	/** A GET as the app's photo tasks make it. */
	private static byte[] get(String url) throws Exception {
		// Reads the whole body in 1024-byte chunks until read reports the end, then returns the
		// bytes.
		InputStream in = new URL(url).openStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
