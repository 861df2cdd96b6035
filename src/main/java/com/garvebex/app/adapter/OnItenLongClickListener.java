/*
 * Callback for a long press on a list item, given its FavBean and position.
 */
package com.garvebex.app.adapter;

import com.garvebex.app.service.bean.user.FavBean;

public interface OnItenLongClickListener {
	void OnLongClick(FavBean bean, int position);
}
