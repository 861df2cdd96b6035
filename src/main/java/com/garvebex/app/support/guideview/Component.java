package com.garvebex.app.support.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 组件区域的接口
 *
 */
public interface Component {
    //形状
    int ROUNDRECT = 0;
    int CIRCLE = 1;
    /*挖空区域相对于锚点所处的方位*/
    int ANCHOR_LEFT = 1;   //在左侧
    int ANCHOR_TOP = 2;    //在上方
    int ANCHOR_RIGHT = 3;  //在右侧
    int ANCHOR_BOTTOM = 4; //在下方
    /**
     * Anchor values start at 1, so 0 is not a valid anchor.
     */
    int ANCHOR_OVER = 5;
    /*有关组件中心与锚点中心的充填方式*/
    int FIT_START = 0x0010;  //以锚点中心与左或者上边缘的距离
    int FIT_CENTER = 0x0020; //以中心对齐
    int FIT_END = 0x0030;    //以锚点中心与右或者下边缘的距离

    /*
    * 获取组件的视图
    */
    View getView(LayoutInflater inflater);

    /*
    * 获取相对锚点的显示位置
    */
    int getAnchor();

    /*
    * 获取填充的方式
    */
    int getFitPosition();

    /*
    * 获取水平方向的偏移量
    */
    int getXOffset();

    /*
    * 获取竖直方向的偏移量
    */
    int getYOffset();
}
