/*
 * Single no-argument callback that its caller invokes on a click.
 */
package com.garvebex.app.listener;

public interface ClickListener {

    public void onClick();

}
