/*
 * Mutable holder of two public int bounds and a selected-text string.
 */
package com.garvebex.app.ui.view;

public class SelectionInfo
{
    public int    mStart;

    public int    mEnd;

    public String mSelectionContent;
}
