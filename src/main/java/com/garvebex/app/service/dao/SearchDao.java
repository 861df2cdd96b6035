/*
 * Builds search requests and sends them to remote search endpoints through the base class helpers.
 * The three instance request methods read the keyword (and, for getSearchOriginal, type) stored on
 * the object, so callers set those before calling. The static getSearchHome takes every input as
 * an argument and touches no instance state. The hasSearched flag is only stored and returned; no
 * request method here changes it.
 */
package com.garvebex.app.service.dao;

import com.loopj.android.http.RequestParams;
import com.garvebex.app.XApplication;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.base.LinkListJson;
import com.garvebex.app.service.bean.base.ListJson;
import com.garvebex.app.service.bean.msg.MsgDetailBean;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.LoginUtil;

public class SearchDao extends BaseDao {
	/**
	 * Shared by all instance request methods and put into the params without a null check.
	 */
	private String keyword;
	/**
	 * Search category, sent as the "t" parameter.
	 */
	private int type = 0;
	private boolean hasSearched = false;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isHasSearched() {
		return hasSearched;
	}

	public void setHasSearched(boolean hasSearched) {
		this.hasSearched = hasSearched;
	}

	/**
	 * Posts the keyword with the inherited page as a string plus the app version code, and the
	 * handler receives a link list of MsgDetailBean items.
	 */
	public void getResult(final RestHttpUtils.RestHttpHandler<LinkListJson> handler) {
		RequestParams params = new RequestParams();
		params.put("noshowdan", "1");
		params.put("keywords", keyword);
		params.put("p", String.valueOf(page));
		params.put("version", Utility.getVersionCode(XApplication.getInstance()));
		postLinkListResult("https://api.example/Share-search", params, handler, MsgDetailBean.class);
	}

	/**
	 * Fetches keyword association suggestions; the user id is sent whether or not anyone is logged
	 * in.
	 */
	public void getAssociate(RestHttpUtils.RestHttpHandler<ListJson> handler) {
		final RequestParams rp = new RequestParams();
		rp.put("userkey", LoginUtil.getUid());
		rp.put("keywords", keyword);
		getListResult("https://api.example/v2-search-association", rp, handler, MsgDetailBean.class);
	}

	/**
	 * Hits the same endpoint as getSearchOriginal with caller-supplied keyword, type and page
	 * instead of instance fields, and reports through a handlers object rather than a typed
	 * handler.
	 */
	public static void getSearchHome(String keyword, int type_sd, int page,
			RestHttpUtils.RestHttpHandlers handlers) {
		final RequestParams rp = new RequestParams();
		rp.put("wd", keyword);
		rp.put("t", type_sd);
		rp.put("p", page);
		baseResult(HttpMethod.Get, "https://api.example/v2-search-s", rp,
				handlers);
	}

	/**
	 * Instance counterpart of getSearchHome, sending keyword, type and the inherited page.
	 */
	public void getSearchOriginal(final RestHttpUtils.RestHttpHandler<FastBean> handler) {
		final RequestParams rp = new RequestParams();
		rp.put("wd", keyword);
		rp.put("t", type);
		rp.put("p", page);
		getFastBeanResult("https://api.example/v2-search-s", rp, handler);
	}

}
