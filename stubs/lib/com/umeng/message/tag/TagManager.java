// Plain stand-in for Umeng push's TagManager: push is not rebuilt, so every tag call answers failure.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

public class TagManager {

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public void addTags(TCallBack callBack, String... tags) {
        fail(callBack);
    }

    public void deleteTags(TCallBack callBack, String... tags) {
        fail(callBack);
    }

    private static void fail(TCallBack callBack) {
        ITagManager.Result result = new ITagManager.Result();
        result.status = "fail";
        if (callBack != null) {
            callBack.onMessage(false, result);
        }
    }
}
