/*
 * Callback for taps on a list footer or item, each receiving the tapped position.
 */
package com.garvebex.app.ui.adapter.base;

/**
 * Item和Footer的接口监听器
 *
 */
public interface InterRecyclerOnItemClick {
    void OnFoooterClick(int position);

    void OnItemClick(int position);
}
