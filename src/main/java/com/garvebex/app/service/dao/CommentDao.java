package com.garvebex.app.service.dao;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;

import java.util.List;

/**
 * Comments on a detail page: id is the detail's id and type its link type; referid and touserid
 * name the comment and the user replied to, null or empty for a plain comment.
 */
public class CommentDao extends BaseDao {

    public static void postComment(String content, String id, String type, String referid, String touserid,
                                   RestHttpUtils.RestHttpHandler<CommonJson> handler) {
        postCommonResult("https://api.deals.example/Discuss-com", commentParams(content, id, type, referid, touserid),
                handler, String.class);
    }

    /**
     * atUserIds are the mentioned users' ids joined by commas; pics the uploaded pictures' urls.
     */
    public static void uploadCommentWithPic(Context context, String content, String atUserIds, String id, String type,
                                            String referid, String touserid, List<String> pics,
                                            RestHttpUtils.RestHttpHandlers handler) {
        RequestParams params = commentParams(content, id, type, referid, touserid);
        params.put("atuserids", atUserIds);
        if (pics != null) {
            for (int i = 0; i < pics.size(); i++) {
                params.put("images[" + i + "]", pics.get(i));
            }
        }
        baseResult(context, HttpMethod.Post, "https://api.deals.example/Discuss-com", params, handler);
    }

    /**
     * Users whose names match, for a mention.
     */
    public static void requeStsearchTa(Context context, String keyword, RestHttpUtils.RestHttpHandlers handler) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("keyword", keyword);
        baseResult(context, HttpMethod.Post, "https://api.shop.example/Home-Discuss-aboutUser", params, handler);
    }

    private static RequestParams commentParams(String content, String id, String type, String referid, String touserid) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("content", content);
        params.put("id", id);
        params.put("type", type);
        params.put("referid", referid);
        params.put("touserid", touserid);
        return params;
    }
}
