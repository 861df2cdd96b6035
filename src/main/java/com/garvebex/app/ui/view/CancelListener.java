/*
 * Callback that receives a string tid and an item's int position.
 */
package com.garvebex.app.ui.view;

public interface CancelListener {
   public void cancelCollect(String tid, int position);
}
