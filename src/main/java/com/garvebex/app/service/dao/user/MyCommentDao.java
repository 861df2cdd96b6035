/*
 * Loads one page of the user's comments of a given type. The Activity is needed at construction
 * for the BaseDao constructor.
 */
package com.garvebex.app.service.dao.user;

import android.app.Activity;

import com.loopj.android.http.RequestParams;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;

public class MyCommentDao extends BaseDao {

    public MyCommentDao(Activity activity) {
        super(activity);
    }

    /**
     * p is read from the inherited page field at call time, and limit is fixed at 15. All values
     * are sent as strings, for example type 2 becomes "2".
     */
    public void getResult(int type, RestHttpUtils.RestHttpHandler handler) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("type", String.valueOf(type));
        params.put("p", String.valueOf(page));
        params.put("limit", "15");
        getCommonResult("https://api.shop.example/Home-Customer-commentv2", params, handler);
    }

}
