/*
 * Adds nothing to BaseItemBean; it only gives that type a distinct name.
 */
package com.garvebex.app.service.bean.detail;

import com.garvebex.app.service.bean.base.BaseItemBean;

public class BuyedSiteBean extends BaseItemBean {
}
