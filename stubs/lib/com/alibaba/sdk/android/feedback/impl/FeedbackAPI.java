// Plain stand-in for Ali feedback's FeedbackAPI: the feedback service is not rebuilt, so there is no page to open.
package com.alibaba.sdk.android.feedback.impl;

public final class FeedbackAPI {

    private FeedbackAPI() {
    }

    public static void openFeedbackActivity() {
    }
}
