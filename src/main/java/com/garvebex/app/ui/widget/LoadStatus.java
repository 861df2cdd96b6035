/*
 * Five named loading states, with no behavior attached.
 */
package com.garvebex.app.ui.widget;

/**
 * 数据加载状态
 */
public enum LoadStatus {
	Idle, TheEnd, Loading, err, empty;
}
