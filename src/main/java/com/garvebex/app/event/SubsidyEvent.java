/*
 * Immutable pair of text content and an int type. SubsidyExplainFragment matches the type against
 * its own before showing the content as HTML.
 */
package com.garvebex.app.event;

public class SubsidyEvent {

    private String content;
    private int type;

    public SubsidyEvent(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
