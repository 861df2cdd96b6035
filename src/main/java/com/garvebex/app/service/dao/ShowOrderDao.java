/*
 * Builds requests for show-order and original posts: browsing, search, the feed of followed users,
 * publishing with pictures or video, and drafts (save, fetch, list, delete). Most methods are
 * static and stateless; getFollowNews reads the inherited page field. Calls that parse into
 * FastBean go through the typed GET or POST helpers. Draft, search and publishing calls hand the
 * raw body string to a RestHttpHandlers and pass the caller's context. requestSaveOriginalDraft
 * takes a video url that has already been uploaded, and requestCertifcate fetches the upload
 * token.
 */
package com.garvebex.app.service.dao;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.entity.LocalMedia;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * Show-order and original (unboxing) posts: lists, drafts and publishing. classify is the post's
 * category, sort "1" newest and "2" hottest.
 */
public class ShowOrderDao extends BaseDao {

    /**
     * The activity is passed on to BaseDao, which ignores it.
     */
    public ShowOrderDao(Activity activity) {
        super(activity);
    }

    /**
     * Nothing in the app keeps photos back for a later upload, so there is none to send.
     */
    public static void uploadUnsendPhoto(Context context) {
    }

    public static void getExplore(int p, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        RequestParams params = new RequestParams();
        // Here the page comes from the caller, not from the page field.
        params.put("p", p);
        getFastBeanResult("https://a.deals.example/Share-showdanlist", params, handler);
    }

    public static void getExploreList(int p, String classify, String sort, RestHttpUtils.RestHttpHandler<FastBean> handler) {
        // Same endpoint and parameters as requestOriginalClassifyList, but parsed into FastBean
        // instead of handed over as text.
        getFastBeanResult("https://api.shop.example/V2-Unboxing-listv2", classifyParams(p, classify, sort), handler);
    }

    public void getBannerInfo(RestHttpUtils.RestHttpHandler<FastBean> handler) {
        RequestParams params = new RequestParams();
        // A user who is not logged in gets the index without userkey rather than with an empty
        // key.
        if (LoginUtil.isAccountLogin()) {
            params.put("userkey", LoginUtil.getUid());
        }
        getFastBeanResult("https://api.deals.example/V2-Showdan-index", params, handler);
    }

    /**
     * News of the followed users, at the page set before the call.
     */
    public void getFollowNews(RestHttpUtils.RestHttpHandler<FastBean> handler) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        // The page field as set by setPage, or 1 if it was never set.
        params.put("p", page);
        getFastBeanResult("https://a.deals.example/V2-Main-trends", params, handler);
    }

    /**
     * images are the urls of the uploaded pictures, or null for a post without pictures.
     */
    public static void postArticle(String classify, String title, String content, List<String> images,
                                   RestHttpUtils.RestHttpHandler<FastBean> handler) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("classify", classify);
        params.put("title", title);
        params.put("content", content);
        // The null check sits in the loop condition, so a null images list sends no pictures.
        // Entries are keyed images[0], images[1] and so on, in list order.
        for (int i = 0; images != null && i < images.size(); i++) {
            params.put("images[" + i + "]", images.get(i));
        }
        postFastBeanResult("https://api.shop.example/Customer-savese", params, handler);
    }

    /**
     * Token and file name for uploading a video to the storage service.
     */
    public static void requestCertifcate(Context context, RestHttpUtils.RestHttpHandlers handler) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        baseResult(context, HttpMethod.Post, "https://api.shop.example/v2-Qiniu-getvideotoken", params, handler);
    }

    /**
     * Saves a draft, or publishes. videoType 1 sends the uploaded video's url and the cover url of
     * the first entry; otherwise the pictures go up as files.
     */
    public static void requestSaveOriginalDraft(Context context, boolean isDraft, int videoType, String videoUrl,
                                                String classify, String draftId, String title, String content,
                                                List<LocalMedia> media, RestHttpUtils.RestHttpHandlers handler) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("classify", classify);
        params.put("title", title);
        params.put("content", content);
        params.put("video_type", videoType);
        // A null or empty draftId leaves draft_id out of the request; a non-empty one names the
        // draft being saved or published.
        if (!TextUtils.isEmpty(draftId)) {
            params.put("draft_id", draftId);
        }
        // With videoType 1, only the first media entry's compressed path is sent, as a string
        // under cover, and no images are sent. Any other value sends the pictures.
        if (videoType == 1) {
            params.put("video", videoUrl);
            if (media != null && !media.isEmpty()) {
                params.put("cover", media.get(0).getCompressPath());
            }
        } else if (media != null) {
            for (int i = 0; i < media.size(); i++) {
                // Uses the compressed path and falls back to the original path when the compressed
                // one is empty.
                String path = TextUtils.isEmpty(media.get(i).getCompressPath()) ? media.get(i).getPath() : media.get(i).getCompressPath();
                try {
                    // Putting a File into the params makes loopj send the request as multipart
                    // with the file's content.
                    params.put("images[" + i + "]", new File(path));
                } catch (FileNotFoundException e) {
                    // If the file cannot be opened, the path is sent as plain text under the same
                    // key, so the request still goes out.
                    params.put("images[" + i + "]", path);
                }
            }
        }
        // isDraft chooses only the endpoint; saving a draft and publishing send the same fields.
        String url = isDraft ? "https://api.shop.example/V2-Unboxing-keepDraft" : "https://api.shop.example/v2-Unboxing-increasev2";
        baseResult(context, HttpMethod.Post, url, params, handler);
    }

    public static void requestDraftDetail(Context context, String draftId, RestHttpUtils.RestHttpHandlers handler) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        // Fetching and deleting a draft post the same two fields to different endpoints.
        params.put("draft_id", draftId);
        baseResult(context, HttpMethod.Post, "https://api.shop.example/V2-Unboxing-drafrDetail", params, handler);
    }

    public static void requestDelete(Context context, String draftId, RestHttpUtils.RestHttpHandlers handler) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("draft_id", draftId);
        baseResult(context, HttpMethod.Post, "https://api.shop.example/V2-Unboxing-delDraft", params, handler);
    }

    /**
     * The account's drafts.
     */
    public static void requestReleasedOriginal(Context context, int p, RestHttpUtils.RestHttpHandlers handler) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("p", p);
        baseResult(context, HttpMethod.Post, "https://api.shop.example/V2-Unboxing-draftList", params, handler);
    }

    /**
     * The account's published posts.
     */
    public static void requestPublishedOriginal(Context context, int p, RestHttpUtils.RestHttpHandlers handler) {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("p", p);
        baseResult(context, HttpMethod.Post, "https://api.shop.example/Customer-myshoppingexp", params, handler);
    }

    public static void requestOriginal(Context context, String keyword, int p, RestHttpUtils.RestHttpHandlers handler) {
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        params.put("p", p);
        // A GET, unlike the account calls above, so the keyword and page go in the query string.
        baseResult(context, HttpMethod.Get, "https://api.shop.example/V2-Unboxing-originalSearch", params, handler);
    }

    public static void requestOriginalClassifyList(Context context, int p, String classify, String sort,
                                                   RestHttpUtils.RestHttpHandlers handler) {
        baseResult(context, HttpMethod.Get, "https://api.shop.example/V2-Unboxing-listv2", classifyParams(p, classify, sort), handler);
    }

    /**
     * Shared by getExploreList and requestOriginalClassifyList so both ask with the same three
     * fields; for example, p=2 and sort "2" go out as p=2 and sort=2 in the query string.
     */
    private static RequestParams classifyParams(int p, String classify, String sort) {
        RequestParams params = new RequestParams();
        params.put("p", p);
        params.put("classify", classify);
        params.put("sort", sort);
        return params;
    }
}
