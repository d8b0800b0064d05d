/*
 * Stores a favourite, a place sent to the car and a fence through the app's Http classes, then
 * reads each back with the matching query request. Each check takes the first item of the reply
 * list, so the newest stored item must come first. The poi helper gives every place the same
 * coordinates and city code, and range builds the start and end numbers every query needs.
 */
package com.welreria.platform;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.welreria.http.AddFavoritePoiHttp;
import com.welreria.http.FavoritePoiHttp;
import com.welreria.http.PoiSendQueryHttp;
import com.welreria.http.PoiSendToCarHttp;
import com.welreria.http.RegionSettingsHttp;
import com.welreria.telematics.adapter.entity.mp.AddToFavoritePOIReq;
import com.welreria.telematics.adapter.entity.mp.BasicPosition;
import com.welreria.telematics.adapter.entity.mp.ElecFence;
import com.welreria.telematics.adapter.entity.mp.FavoritePOIQueryReq;
import com.welreria.telematics.adapter.entity.mp.MP_ArchiveElecFenceListReq;
import com.welreria.telematics.adapter.entity.mp.MP_ArchiveElecFenceListResp;
import com.welreria.telematics.adapter.entity.mp.MP_ElecFenceOperReq;
import com.welreria.telematics.adapter.entity.mp.POI;
import com.welreria.telematics.adapter.entity.mp.POISendToCarReq;
import com.welreria.telematics.adapter.entity.mp.PoiFavorite;
import com.welreria.telematics.adapter.entity.mp.PoiSend;
import com.welreria.telematics.adapter.entity.mp.PoiSendQueryReq;
import com.welreria.telematics.adapter.entity.mp.RegionType;
import com.welreria.telematics.adapter.entity.mp.StartEndNumber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** What one request stores the next returns: favourites (552, 551), places sent (554, 556), fences (5B6, 5BB). */
@RunWith(RobolectricTestRunner.class)
public class PlacesPlatformTest {

	@Test
	public void storedPlacesComeBack() throws Exception {
		Context context = Platform.context();
		// A different account from the other tests, so the lists read here hold only what this
		// test stores.
		Platform.session("13900000000", "abc123");

		PoiFavorite favorite = new PoiFavorite();
		favorite.setPoi(poi("人民广场"));
		AddToFavoritePOIReq add = new AddToFavoritePOIReq();
		add.setPoiFavorite(favorite);
		AddFavoritePoiHttp addHttp = new AddFavoritePoiHttp(context);
		Long id = addHttp.decoder(addHttp.addFavoritePoi(add)).getPoiFavoriteID();
		FavoritePOIQueryReq query = new FavoritePOIQueryReq();
		// Only the first item of the reply is checked, and it must be the favourite just added,
		// matched by the ID the add returned.
		query.setStartEndNumber(range(256, 265));
		FavoritePoiHttp list = new FavoritePoiHttp(context);
		PoiFavorite first = list.decoder(list.favoritePoi(query)).getPoiFavoriteList().iterator().next();
		assertEquals(id, first.getPoiFavoriteID());
		assertEquals("人民广场", new String(first.getPoi().getAddressName(), "UTF-8"));

		PoiSend send = new PoiSend();
		send.setPoi(poi("外滩"));
		send.setPoiSendSource(1);
		POISendToCarReq toCar = new POISendToCarReq();
		toCar.setPoiSendList(Collections.singletonList(send));
		assertEquals(0, new PoiSendToCarHttp(context).poiSendToCar(toCar).getDispatcherBody().getResult().intValue());
		PoiSendQueryReq sent = new PoiSendQueryReq();
		sent.setStartEndNumber(range(1, 10));
		PoiSendQueryHttp sends = new PoiSendQueryHttp(context);
		PoiSend back = sends.decoder(sends.poiSend(sent)).getPoiSendList().iterator().next();
		assertEquals("外滩", new String(back.getPoi().getAddressName(), "UTF-8"));

		RegionSettingsHttp fences = new RegionSettingsHttp(context);
		ElecFence fence = new ElecFence();
		fence.setName("公司".getBytes("UTF-8"));
		// The fence is circular with a 500 radius around the fixed point that poi gives every
		// name.
		fence.setFenceType(2);
		RegionType circle = new RegionType();
		circle.setValue(RegionType.EnumType.circular);
		fence.setRegionType(circle);
		fence.setCenterPosition(poi("公司").getBasicPosition());
		fence.setRadius(500L);
		MP_ElecFenceOperReq op = new MP_ElecFenceOperReq();
		// Operation 1 with isChaged false stores the fence, and its reply carries the fence ID.
		// Operation 5 with isChaged true is then sent for that ID, after which the archive list
		// must start with the fence.
		op.setOperation(1);
		op.setIsChaged(false);
		op.setElecFence(fence);
		Long fenceId = fences.decoderElecFenceOper(fences.regionElecFenceOperRequest(op)).getElecFence().getFenceId();
		op = new MP_ElecFenceOperReq();
		op.setOperation(5);
		op.setIsChaged(true);
		op.setRegionSettingId(fenceId);
		assertEquals(0, fences.regionElecFenceOperRequest(op).getDispatcherBody().getResult().intValue());
		MP_ArchiveElecFenceListReq archive = new MP_ArchiveElecFenceListReq();
		archive.setStartEndNumber(range(1, 10));
		MP_ArchiveElecFenceListResp records = fences.decoderArchiveElecFenceList(fences.regionArchiveElecFenceListRequest(archive));
		assertEquals("公司", new String(records.getFenceList().iterator().next().getName(), "UTF-8"));
	}

	/**
	 * Only the UTF-8 name differs between calls; position and city code are fixed.
	 */
	private static POI poi(String name) throws Exception {
		BasicPosition p = new BasicPosition();
		p.setLatitude(31230416);
		p.setLongitude(121473701);
		POI poi = new POI();
		poi.setBasicPosition(p);
		poi.setCityCode("310000");
		poi.setAddressName(name.getBytes("UTF-8"));
		return poi;
	}

	private static StartEndNumber range(long start, long end) {
		StartEndNumber n = new StartEndNumber();
		n.setStartNumber(start);
		n.setEndNumber(end);
		return n;
	}
}
