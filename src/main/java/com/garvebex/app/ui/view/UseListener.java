package com.garvebex.app.ui.view;

/**
 * UseDialog calls agreed before dismissing itself; after refused it stays showing.
 */
public interface UseListener {
    void agreed();
    void refused();
}
