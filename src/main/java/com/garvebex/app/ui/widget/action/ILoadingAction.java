/*
 * Callback contract with a single hook, onReload, asking the implementer to reload.
 */
package com.garvebex.app.ui.widget.action;

public interface ILoadingAction {
     void onReload();
}
