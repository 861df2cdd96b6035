/*
 * Builds a share dialog on top of ShareUI from one of three sources: a share id, title and URL
 * sent to the server, a ready ShareBean, or a red-package result. Each constructor first registers
 * this object as the ShareUI callback and then supplies its data. For the network path, the
 * server's reply is parsed in httpHandler and passed to setShare. When a platform reports a
 * successful share and an account is logged in, onShareResult asks the server to add currency, and
 * copperHandler logs the award it returns.
 */
package com.garvebex.app.support.share;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garvebex.app.bean.CreateRedPackageResult;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.user.AwardJson;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.share.bean.Authorize;
import com.garvebex.app.support.share.bean.ShareBean;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vise.log.ViseLog;

/**
 * 分享封装类
 */
public class ShareUtils extends ShareUI implements SharInterface {
    public ShareUtils(Activity activity, String share_id, String title, String shareurl) {
        super(activity);
        setAnInterface(this);
        // httpHandler is already set here because field initializers run after super() returns and
        // before the rest of the constructor body.
        ShareNetworkData.RequestShare(activity, share_id, title, shareurl,httpHandler );
    }

    public ShareUtils(Activity activity,ShareBean shareBean) {
        super(activity);
        setAnInterface(this);
        setShare(shareBean);
    }

    public ShareUtils(Activity activity, CreateRedPackageResult red) {
        super(activity);
        setAnInterface(this);
        setPackageResult(red);
    }


    private RestHttpUtils.RestHttpHandlers httpHandler = new RestHttpUtils.RestHttpHandlers() {

        @Override
        public void onSuccess(String s) {
            // The TypeReference keeps the generic ShareBean type during parsing. setShare is
            // called only when the status is true and the data is not empty; otherwise the dialog
            // gets no share data.
            CommonJson<ShareBean> commonJson = JSONObject.parseObject(s, new TypeReference<CommonJson<ShareBean>>() {
            });
            if (commonJson.isStatus()) {
                ShareBean shareBean = commonJson.getData();
                if (!RxDataTool.isEmpty(shareBean)) {
                    setShare(shareBean);
                }
            }
        }

        @Override
        public void onFailed() {

        }

        @Override
        public void onStart() {

        }
    };

    @Override
    public void onComplete(Authorize authorize) {

    }

    private RestHttpUtils.RestHttpHandler<CommonJson> copperHandler = new RestHttpUtils.RestHttpHandler<CommonJson>() {

        @Override
        public void onSuccess(CommonJson commonJson) {
            // The handler is typed with a raw CommonJson, so the payload has to be cast to
            // AwardJson before it is logged.
            ViseLog.e("分享成功添加铜币" + ((AwardJson) commonJson.getData()));
        }

        @Override
        public void onFailed() {

        }

        @Override
        public void onStart() {

        }
    };


    @Override
    public void onShareResult(SHARE_MEDIA platform) {
        ViseLog.e("分享+" + platform + "+分享成功回调");
        // Guests can still share, but only logged-in accounts trigger the currency request.
        if (LoginUtil.isAccountLogined()) {
            ShareNetworkData.requestAddCurrency(copperHandler);
        }
    }
}
