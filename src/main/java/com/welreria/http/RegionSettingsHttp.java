/*
 * Builds and sends the region and electronic-fence messages for the session user's vehicle, and
 * turns some of the replies back into typed response objects. Each request method encodes an
 * optional body with its own code string and the session values from ConstanceUtil. It then posts
 * the result through MPRequestUtil to one fixed endpoint and hands back the OTARequest it gets. A
 * caller that wants the reply body passes that OTARequest to the decoder paired with the same
 * request, for example regionSearchRequest then decoderRegionSearch. The only state held is the
 * Context, which every send uses.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.MP_ArchiveElecFenceDelReq;
import com.welreria.telematics.adapter.entity.mp.MP_ArchiveElecFenceListReq;
import com.welreria.telematics.adapter.entity.mp.MP_ArchiveElecFenceListResp;
import com.welreria.telematics.adapter.entity.mp.MP_ElecFenceAccountListResp;
import com.welreria.telematics.adapter.entity.mp.MP_ElecFenceAccountOperReq;
import com.welreria.telematics.adapter.entity.mp.MP_ElecFenceContentListResp;
import com.welreria.telematics.adapter.entity.mp.MP_ElecFenceContentOperReq;
import com.welreria.telematics.adapter.entity.mp.MP_ElecFenceListResp;
import com.welreria.telematics.adapter.entity.mp.MP_ElecFenceOperReq;
import com.welreria.telematics.adapter.entity.mp.MP_ElecFenceOperResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.RegionSearchResp;
import com.welreria.telematics.adapter.entity.mp.RegionSearchWithRatioResp;
import com.welreria.telematics.adapter.entity.mp.RegionSettingReq;
import com.welreria.telematics.adapter.entity.mp.RegionSettingWithRatioReq;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

public class RegionSettingsHttp {

	/**
	 * Passed to MPRequestUtil.sendRequest on every call and never replaced, so all requests from
	 * one instance share the Context given at construction.
	 */
	private Context context;
	protected static final String TAG = RegionSettingsHttp.class
			.getSimpleName();

	public RegionSettingsHttp(Context context) {
		this.context = context;
	}

	/**
	 * 设置区域电子围栏
	 * 
	 */
	public OTARequest regionSettingRequest(RegionSettingReq request) {
		// uid, vin and token are static fields read at call time, so they should hold the current
		// session before any method here runs; the fourth identity argument is null in every
		// method of this class.
		String source = MPRequestUtil.encodeRequest(request,
				"5B1", ConstanceUtil.uid, ConstanceUtil.vin,
				null, ConstanceUtil.token);
		// Every method here posts to this same endpoint, so only the encoded code string and body
		// tell the messages apart.
		OTARequest otaRequest = MPRequestUtil.sendRequest(context, source,
				"https://ota.telematics.example/TAP.Web/ota.mp");
		// The reply is returned undecoded because no method in this class decodes the area-setting
		// reply; a caller that needs it must run MPRequestUtil.decoder itself.
		return otaRequest;
	}

	/**
	 * 查询区域电子围栏
	 * 
	 */
	public OTARequest regionSearchRequest() {
		// A query has no body, so null is encoded in place of a request object.
		String source = MPRequestUtil.encodeRequest(null,
				"5B2", ConstanceUtil.uid, ConstanceUtil.vin,
				null, ConstanceUtil.token);
		OTARequest otaRequest = MPRequestUtil.sendRequest(context, source,
				"https://ota.telematics.example/TAP.Web/ota.mp");
		return otaRequest;
	}

	/**
	 * 解析查询区域电子围栏
	 * 
	 */
	public RegionSearchResp decoderRegionSearch(OTARequest otaRequest)
			throws AdapterException {
		// Expects the OTARequest returned by regionSearchRequest; the class literal picks which
		// response type the decoder fills, and callers must handle the declared AdapterException.
		OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
		RegionSearchResp regionSearchResp = decoder
				.decode(RegionSearchResp.class);
		return regionSearchResp;
	}

	/**
	 * 设置带比例的区域电子围栏
	 * 
	 */
	public OTARequest regionSettingWithRatioRequest(
			RegionSettingWithRatioReq request) {
		String source = MPRequestUtil.encodeRequest(request,
				"5B3", ConstanceUtil.uid,
				ConstanceUtil.vin, null, ConstanceUtil.token);
		OTARequest otaRequest = MPRequestUtil.sendRequest(context, source,
				"https://ota.telematics.example/TAP.Web/ota.mp");
		return otaRequest;
	}

	/**
	 * 查询带比例的区域电子围栏
	 * 
	 */
	public OTARequest regionSearchWithRatioRequest() {
		String source = MPRequestUtil.encodeRequest(null,
				"5B4", ConstanceUtil.uid,
				ConstanceUtil.vin, null, ConstanceUtil.token);
		OTARequest otaRequest = MPRequestUtil.sendRequest(context, source,
				"https://ota.telematics.example/TAP.Web/ota.mp");
		return otaRequest;
	}

	/**
	 * 查询带比例的区域电子围栏 解析
	 * 
	 */
	public RegionSearchWithRatioResp decoderRegionSearchWithRatio(
			OTARequest otaRequest) throws AdapterException {
		// Pair this only with regionSearchWithRatioRequest; a reply from the plain search belongs
		// to decoderRegionSearch and RegionSearchResp.
		OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
		RegionSearchWithRatioResp regionSearchWithRatioResp = decoder
				.decode(RegionSearchWithRatioResp.class);
		return regionSearchWithRatioResp;
	}
	
	

	// 查询电子围栏列表
	public OTARequest regionElecFenceListRequest() {
		// Sends no body; its reply is meant for decoderElecFenceList.
		String source = MPRequestUtil.encodeRequest(null, "5B5", ConstanceUtil.uid, ConstanceUtil.vin, null, ConstanceUtil.token);
		OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
		return otaRequest;
	}

	// 解析查询电子围栏列表
	public MP_ElecFenceListResp decoderElecFenceList(OTARequest otaRequest) throws AdapterException {
		OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
		MP_ElecFenceListResp regionElecFenceListResp = decoder.decode(MP_ElecFenceListResp.class);
		return regionElecFenceListResp;
	}
	
	// 电子围栏设置：5B6 
	public OTARequest regionElecFenceOperRequest(MP_ElecFenceOperReq request) {
		// Its reply is meant for decoderElecFenceOper, which yields MP_ElecFenceOperResp.
		String source = MPRequestUtil.encodeRequest(request, "5B6", ConstanceUtil.uid, ConstanceUtil.vin, null, ConstanceUtil.token);
		OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
		return otaRequest;
	}
	
	// 解析电子围栏设置
	public MP_ElecFenceOperResp decoderElecFenceOper(OTARequest otaRequest) throws AdapterException {
		OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
		MP_ElecFenceOperResp regionElecFenceOperResp = decoder.decode(MP_ElecFenceOperResp.class);
		return regionElecFenceOperResp;
	}

	// 查询围栏账号列表
	public OTARequest regionElecFenceAccountListRequest() {
		// Sends no body; its reply is meant for decoderElecFenceAccountList.
		String source = MPRequestUtil.encodeRequest(null, "5B7", ConstanceUtil.uid, ConstanceUtil.vin, null, ConstanceUtil.token);
		OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
		return otaRequest;
	}

	// 解析查询围栏账号列表
	public MP_ElecFenceAccountListResp decoderElecFenceAccountList(OTARequest otaRequest) throws AdapterException {
		OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
		MP_ElecFenceAccountListResp regionElecFenceAccountListResp = decoder.decode(MP_ElecFenceAccountListResp.class);
		return regionElecFenceAccountListResp;
	}

	// 围栏账号管理：5B8
	public OTARequest regionElecFenceAccountOperRequest(MP_ElecFenceAccountOperReq request) {
		// Account changes are returned as the raw OTARequest, because nothing in this class
		// decodes their reply.
		String source = MPRequestUtil.encodeRequest(request, "5B8", ConstanceUtil.uid, ConstanceUtil.vin, null, ConstanceUtil.token);
		OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
		return otaRequest;
	}
	
	// 查询围栏内容列表：5B9
	public OTARequest regionElecFenceContentListRequest() {
		// Its reply is meant for decoderElecFenceContentList, which sits below the 5BA method
		// rather than next to this one.
		String source = MPRequestUtil.encodeRequest(null, "5B9", ConstanceUtil.uid, ConstanceUtil.vin, null, ConstanceUtil.token);
		OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
		return otaRequest;
	}
	
	// 围栏内容管理：5BA
	public OTARequest regionElecFenceContentOperRequest(MP_ElecFenceContentOperReq request) {
		// Like the account change, this returns the raw OTARequest with no decoder here.
		String source = MPRequestUtil.encodeRequest(request, "5BA", ConstanceUtil.uid, ConstanceUtil.vin, null, ConstanceUtil.token);
		OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
		return otaRequest;
	}
	
	// 解析查询围栏内容列表
	public MP_ElecFenceContentListResp decoderElecFenceContentList(OTARequest otaRequest) throws AdapterException {
		OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
		MP_ElecFenceContentListResp regionElecFencecoContentListResp = decoder.decode(MP_ElecFenceContentListResp.class);
		return regionElecFencecoContentListResp;
	}

	// 查询围栏归档列表：5BB
	public OTARequest regionArchiveElecFenceListRequest(MP_ArchiveElecFenceListReq request) {
		// Unlike the other list queries here, the archive list takes a request body, so the caller
		// supplies MP_ArchiveElecFenceListReq rather than having null encoded.
		String source = MPRequestUtil.encodeRequest(request, "5BB", ConstanceUtil.uid, ConstanceUtil.vin, null, ConstanceUtil.token);
		OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
		return otaRequest;
	}
	
	/**
	 * Decodes the reply of regionArchiveElecFenceListRequest and adds no check beyond what
	 * MPRequestUtil.decoder and decode do.
	 */
	public MP_ArchiveElecFenceListResp decoderArchiveElecFenceList(OTARequest otaRequest) throws AdapterException {
		OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
		MP_ArchiveElecFenceListResp regionArchiveElecFenceListResp = decoder.decode(MP_ArchiveElecFenceListResp.class);
		return regionArchiveElecFenceListResp;
	}
	
	// 删除围栏归档：5BC
	public OTARequest regionArchiveElecFenceDelRequest(MP_ArchiveElecFenceDelReq request) {
		// Deleting an archive returns the raw OTARequest, and nothing here reads its reply.
		String source = MPRequestUtil.encodeRequest(request, "5BC", ConstanceUtil.uid, ConstanceUtil.vin, null, ConstanceUtil.token);
		OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
		return otaRequest;
	}
}
