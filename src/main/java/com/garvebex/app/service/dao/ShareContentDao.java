/*
 * Fetches share text and links from the server, either synchronously, returning parsed JSON to the
 * caller, or asynchronously through a handler. The synchronous methods get the response string
 * directly from HttpUtility on the calling thread. They log and swallow every exception and return
 * null, so callers must null-check the result. In getShareContent the platform's content type
 * picks both the endpoint and its parameters.
 */
package com.garvebex.app.service.dao;

import android.app.Activity;

import com.google.gson.JsonParseException;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.base.error.XException;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.base.net.HttpUtility;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.detail.ShareContentJson;
import com.garvebex.app.support.utils.AppLogger;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.widget.DialogSharePlatfrom;

import java.util.HashMap;

public class ShareContentDao extends BaseDao {

	public ShareContentDao(Activity context) {
		super(context);
	}

	/**
	 * The content type string selects the branch: "5", "6", "7" and "8" each have their own
	 * endpoint, while anything else, including null, goes to the generic endpoint with the type
	 * passed through. For example, "3" sends id plus type=3 to Share-getshare.
	 */
	public ShareContentJson getShareContent(DialogSharePlatfrom platfrom) {
		String URL;
		HashMap<String, String> hashMap = new HashMap<String, String>();
		if ("5".equals(platfrom.getContentType())) {
			hashMap.put("a_id", platfrom.getDetail_id());
			hashMap.put("j_id", platfrom.getJoin_id());
			URL = "https://api.example/v2-subject-activityJoinDetailShare";
		} else if ("6".equals(platfrom.getContentType())) {
			hashMap.put("a_id", platfrom.getA_id());
			hashMap.put("c_id", platfrom.getC_id());
			// The user key is added only for a logged-in account, so anonymous shares still work.
			if (LoginUtil.isAccountLogined()) {
				hashMap.put("userkey", LoginUtil.getUid());
			}
			URL = "https://api.example/v2-bargainActivity-share";
		} else if ("7".equals(platfrom.getContentType())) {
			hashMap.put("type", "sign");
			if (LoginUtil.isAccountLogined()) {
				hashMap.put("userkey", LoginUtil.getUid());
			}
			URL = "https://api.example/v2-main-share";
		} else if ("8".equals(platfrom.getContentType())) {
			hashMap.put("id", platfrom.getDetail_id());
			URL = "https://api.example/v2-subject-specialShare";
		} else {
			hashMap.put("id", platfrom.getDetail_id());
			hashMap.put("type", platfrom.getContentType());
			URL = "https://api.example/Share-getshare";
		}

		try {
			final String result = HttpUtility.getInstance().executeNormalTask(
					HttpMethod.Get, URL, hashMap);

			ShareContentJson shareContentJson = gson.fromJson(result,
					ShareContentJson.class);
			// Gson returns null for an empty response body, and that null reaches the caller
			// unchanged.
			if (shareContentJson == null) {
				return null;
			}
			return shareContentJson;
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (XException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Asynchronous form of the generic branch, taking id and type directly instead of from a
	 * dialog.
	 */
	public static void getShareContent(String id, String type,
			RestHttpUtils.RestHttpHandler<FastBean> handler) {
		final RequestParams rp = new RequestParams();
		rp.put("id", id);
		rp.put("type", type);
		getFastBeanResult("https://api.example/Share-getshare", rp, handler);
	}

	public CommonJson<Object> getUniShareUrl(String url) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("url", url);
		// Unlike getShareContent, this sends the user key without first checking the login state.
		params.put("userkey", LoginUtil.getUid());
		try {
			final String result = HttpUtility.getInstance().executeNormalTask(
					HttpMethod.Get, "https://api.example/Customer-unionshare.html", params);
			AppLogger.e(result);

			// Parsed with the raw CommonJson class, so the data field holds whatever Gson builds
			// by default for untyped JSON.
			return gson.fromJson(result, CommonJson.class);
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (XException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
