/*
 * Builds and sends the shop API's order requests: order lists and details, checkout preview,
 * postage, order creation, cancel, delete, payment and its result, share, refund, logistics,
 * receipt, shopping guides and upload tokens. Each static method fills a fresh loopj RequestParams
 * and passes it, with a fixed endpoint and HTTP verb, to the inherited baseResult, which delivers
 * the reply to the given handlers. Every method except the payment-result one starts with the
 * signed-in user's key from LoginUtil. No state is kept between calls, and only order creation
 * passes a Context along.
 */
package com.garvebex.app.service.dao;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;

import java.util.Map;

public class OrderDao extends BaseDao {


    /**
     * Paged order list. The type and page are sent unchanged as integers, so the caller keeps the
     * paging position and passes it on each call.
     */
    public static void requestOrder(int type, int page, RestHttpUtils.RestHttpHandlers handlers) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("type", type);
        params.put("page", page);
        baseResult(HttpMethod.Post, "https://api.shop.example/V2-Daigouorder-my_order", params, handlers);
    }

    /**
     * Takes the order id as a string and sends it under order_id with the user key.
     */
    public static void requestOrderDetail(String order_id, RestHttpUtils.RestHttpHandlers handlers) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("order_id", order_id);
        baseResult(HttpMethod.Post, "https://api.shop.example/V2-Daigouorder-order_detail", params, handlers);

    }


    /**
     * Checkout preview for one goods item, sent as GET while most calls here use POST.
     */
    public static void requestOrder(String goodsId, String giftId, RestHttpUtils.RestHttpHandlers handlers) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("id", goodsId);
        // pindanid is fixed at -1 here. Order creation instead sends the caller's id or leaves the
        // key out.
        params.put("pindanid", -1);
        baseResult(HttpMethod.Get, "https://api.shop.example/V2-Daigouorder-checkorder", params, handlers);
    }

    public static void requestSingle(String pindan_id, RestHttpUtils.RestHttpHandlers handlers) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("pindan_id", pindan_id);
        baseResult(HttpMethod.Post, "https://api.shop.example/V2-Daigouchannel-part_pindan_message", params, handlers);
    }

    /**
     * Sends the given name under truename, with the user key, as a GET.
     */
    public static void requestCard(String name, RestHttpUtils.RestHttpHandlers handlers) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("truename", name);
        baseResult(HttpMethod.Get, "https://api.shop.example/V2-Daigou-getuseridcard", params, handlers);
    }

    /**
     * Postage quote built from the goods id, the address id, the quantity and the chosen express
     * ids.
     */
    public static void requestFreight(int num, String goodsId, String addressId, String[] expressId, RestHttpUtils.RestHttpHandlers handlers) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("id", goodsId);
        params.put("addressid", addressId);
        // The whole String array goes to RequestParams as one object value under expressid, so the
        // library decides how it is encoded.
        params.put("expressid", expressId);
        params.put("num", num);
        baseResult(HttpMethod.Get, "https://api.shop.example/V2-Daigou-getpostage", params, handlers);

    }

    /**
     * Creates an order. Unlike the other methods it hands the Context to baseResult, and ischeck
     * is always 1.
     */
    public static void requestOrder(Context context, int number, String goodsId, String shippingAddressId, String trafficId, String pindanId,
                                    String remark, String cardNumber, String front, String back, int isDeductionPoints,
                                    String templateId, String couponId, String giftId, RestHttpUtils.RestHttpHandlers handlers) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("ischeck", 1);
        params.put("id", goodsId);
        params.put("addressid", shippingAddressId);
        params.put("expressid", trafficId);

        // pindanid is only added when RxDataTool.isNullString rejects pindanId. A null or empty id
        // therefore sends no pindanid key at all.
        if (!RxDataTool.isNullString(pindanId)) {
            params.put("pindanid", pindanId);
        }

        // The fields from here to is_deduction are put even when null or empty.
        params.put("num", number);
        params.put("remark", remark);
        params.put("idcard", cardNumber);
        params.put("front_pic", front);
        params.put("back_pic", back);
        params.put("is_deduction", isDeductionPoints);

        // The three optional ids below are added only when TextUtils.isEmpty is false, meaning a
        // non-null, non-empty string. For example, couponId "" sends no couponid key.
        if (!TextUtils.isEmpty(templateId)) {
            params.put("goodsdetailid", templateId);
        }

        if (!TextUtils.isEmpty(couponId)) {
            params.put("couponid", couponId);
        }
        if (!TextUtils.isEmpty(giftId)) {
            params.put("gift_id", giftId);
        }
        baseResult(context, HttpMethod.Post, "https://api.shop.example/V2-Daigouorder-neworder", params, handlers);

    }

    /**
     * Cancels an order. The reason text is sent as given, alongside the order id.
     */
    public static void requestCancelOrder(String order_id, String reason, RestHttpUtils.RestHttpHandlers handlers) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("order_id", order_id);
        params.put("reason", reason);
        baseResult(HttpMethod.Post, "https://api.shop.example/V2-Daigouorder-remove_order", params, handlers);

    }

    /**
     * Asks for cancel reasons and sends only the user key.
     */
    public static void requestCancelReason(RestHttpUtils.RestHttpHandlers handlers) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        baseResult(HttpMethod.Post, "https://api.shop.example/V2-Daigouorder-remove_reason", params, handlers);

    }

    public static void requestDeleteOrder(String order_id, RestHttpUtils.RestHttpHandlers handlers) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("order_id", order_id);
        baseResult(HttpMethod.Post, "https://api.shop.example/v2-Daigouorder-del_order", params, handlers);
    }

    /**
     * Builds a payment for an order number. The user key and orderNo are sent by GET.
     */
    public static void requestOrderDefray(String order_no, int type, RestHttpUtils.RestHttpHandlers handlers) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("orderNo", order_no);
        // A type of 0 selects the first paytype string. Any other value, such as 1 or -1, selects
        // the second.
        params.put("paytype", type == 0 ? "alipay" : "weixinpay_app");
        baseResult(HttpMethod.Get, "https://api.shop.example/V2-Daigoupayment-buildorder", params, handlers);

    }

    /**
     * Forwards a payment result without a user key. It copies only resultStatus, memo and result
     * from the map.
     */
    public static void requestDefraySynchronize(Map<String, String> map, RestHttpUtils.RestHttpHandlers handlers) {
        RequestParams params = new RequestParams();
        // Map.get returns null for an absent key, and that null is what gets put.
        params.put("resultStatus", map.get("resultStatus"));
        params.put("memo", map.get("memo"));
        params.put("result", map.get("result"));
        baseResult(HttpMethod.Post, "https://api.shop.example/V2-Daigoupayment-alipayreturn", params, handlers);

    }

    /**
     * The order number goes under the lowercase key orderno, unlike orderNo in requestOrderDefray.
     */
    public static void requestOrderShare(String order_no, RestHttpUtils.RestHttpHandlers handlers) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("orderno", order_no);
        baseResult(HttpMethod.Post, "https://api.shop.example/V2-Daigouorder-shareMessage", params, handlers);

    }

    /**
     * Takes an order number but sends it under order_id. requestLogistics and requestReceipt do
     * the same.
     */
    public static void requestRefund(String order_no, RestHttpUtils.RestHttpHandlers handlers) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("order_id", order_no);
        baseResult(HttpMethod.Post, "https://api.shop.example/V2-Daigouorder-refund_detail", params, handlers);
    }

    public static void requestLogistics(String order_no, RestHttpUtils.RestHttpHandlers handlers) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("order_id", order_no);
        baseResult(HttpMethod.Post, "https://api.shop.example/V2-Daigouorder-see_logistics", params, handlers);
    }

    public static void requestReceipt(String order_no, RestHttpUtils.RestHttpHandlers handlers) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("order_id", order_no);
        baseResult(HttpMethod.Post, "https://api.shop.example/V2-Daigouorder-confirm_order", params, handlers);
    }

    /**
     * The integer type is passed straight through with the user key.
     */
    public static void requestRaiders(int type, RestHttpUtils.RestHttpHandlers handlers) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("type", type);
        baseResult(HttpMethod.Post, "https://api.shop.example/V2-Daigouchannel-shop_raiders", params, handlers);
    }

    /**
     * @param num     数量
     * @param path    上传路径
     * @param handler 返回处理
     */
    public static void requestUploadToken(int num, String path, RestHttpUtils.RestHttpHandlers handler) {
        // Requests upload tokens with ext always png. The path argument travels as type and the
        // number as count.
        RequestParams params = new RequestParams();
        params.put("ext", "png");
        params.put("userkey", LoginUtil.getUid());
        params.put("type", path);
        params.put("count", num);
        baseResult(HttpMethod.Post, "https://api.shop.example/Customer-uploadtoken", params, handler);
    }
}
