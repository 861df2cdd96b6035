/*
 * Integer status codes for a list's load states: loading, finished, error, finished with no more
 * data, and normal with data.
 */
package com.garvebex.app.base.config;

public class LoadConfig {
    /**
     * 加载数据
     */
    public final static int Load_Loading = 1111;
    /**
     * 加载数据完成
     */
    public final static int Load_End = 2222;
    /**
     * 加载数据异常
     */
    public final static int Load_Error = 3333;
    /**
     * 加载数据完成, 但是没有数据了
     */
    public final static int Load_No_Data = 4444;

    /**
     * 加载完成，有数据，列表数据正常状态
     */
    public final static int Load_Normal = 5555;
}
