/*
 * Single-method callback that is handed the chosen content as a CharSequence.
 */
package com.garvebex.app.ui.view;

/**
 * 文本选择事件的回调接口
 */
public interface OnSelectListener {
	public void onTextSelected(CharSequence content);
}
