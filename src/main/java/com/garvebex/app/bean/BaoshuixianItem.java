/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.garvebex.app.bean;

public class BaoshuixianItem {
}
