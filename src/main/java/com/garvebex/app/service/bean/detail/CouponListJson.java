/*
 * Wrapper for a list of CouponSingleBean under data; getData returns null until set.
 */
package com.garvebex.app.service.bean.detail;

import java.util.List;

public class CouponListJson {
  private List<CouponSingleBean> data;

  public List<CouponSingleBean> getData() {
    return data;
  }

  public void setData(List<CouponSingleBean> data) {
    this.data = data;
  }
}
