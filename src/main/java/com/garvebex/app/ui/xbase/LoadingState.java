package com.garvebex.app.ui.xbase;

/**
 * Footer state. loading, error and end each block scroll-triggered paging.
 */
public enum LoadingState {
    normal,     //正常
    loading,    //加载中
    error,      //加载错误
    end         //全部加载完毕

}
