/*
 * Holds a category string and a name, with no id or icon, unlike GoodsTypeSecondModel.
 */
package com.garvebex.app.service.bean;

public class GoodsTypeFirstModel {

    private String category;
    private String name;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
