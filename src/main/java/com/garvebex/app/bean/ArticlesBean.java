/*
 * Declares no fields; it only marks the type as Serializable.
 */
package com.garvebex.app.bean;

import java.io.Serializable;

public class ArticlesBean implements Serializable {
}
