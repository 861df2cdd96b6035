package com.garvebex.app.support.emj.edit;

import android.content.Context;
import android.util.AttributeSet;

import com.garvebex.app.support.view.RichEditor;

/**
 * The comment box: a RichEditor, which inserts "@name" mentions (setObject) and reports their ids
 * (getModelId).
 */
public class MentionEditText extends RichEditor {

    public MentionEditText(Context context) {
        super(context);
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
