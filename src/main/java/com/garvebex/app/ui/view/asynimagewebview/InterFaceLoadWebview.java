/*
 * Callback pair reporting whether a web page load failed or finished.
 */
package com.garvebex.app.ui.view.asynimagewebview;

/**
 * 网页加载状态监听
 */
public interface InterFaceLoadWebview {
	
    void loadWebViewFailed();
	
	void loadWebViewFinish();
}
