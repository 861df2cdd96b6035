/*
 * Empty class with no members of its own, so only its type can carry any meaning.
 */
package com.garvebex.app.eventbean;

public class WebFinishBean {
}
