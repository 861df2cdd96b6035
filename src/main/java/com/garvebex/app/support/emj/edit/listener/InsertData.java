package com.garvebex.app.support.emj.edit.listener;

import com.garvebex.app.support.emj.edit.model.FormatRange;

/**
 * Something that can be inserted into a text as a mention: its text, its colour and how it is
 * written out.
 */
public interface InsertData {
    CharSequence charSequence();

    FormatRange.FormatData formatData();

    int color();
}
