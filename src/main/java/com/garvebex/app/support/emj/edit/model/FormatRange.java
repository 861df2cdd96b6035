package com.garvebex.app.support.emj.edit.model;

/**
 * Types that describe an inserted mention.
 */
public class FormatRange {

    /**
     * How an inserted mention is written out: its text and its id.
     */
    public interface FormatData {
        CharSequence formatCharSequence();

        CharSequence formatCharSequenceid();
    }
}
