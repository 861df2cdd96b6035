/*
 * Holds a ModelRecommend item: id, name, title, image, price, share_id and addtime strings, three
 * ints and three boolean flags. The accessors only read and write fields; no value is validated or
 * derived from another.
 */
package com.garvebex.app.service.bean.purchasing;

public class ModelRecommend {

    private String addtime;
    private String id;
    private String image;
    /**
     * isspiderorder and isspotgoods are ints rather than booleans, so callers compare them against
     * numbers; both default to 0.
     */
    private int isspiderorder;
    private int isspotgoods;
    private String name;
    /**
     * Price is kept as a string, so it must be parsed before any arithmetic.
     */
    private String price;
    private String share_id;
    /**
     * An int that reads as 0 when never set, unlike the string fields, which default to null.
     */
    private int timeout;
    private String title;
    /**
     * fertype, single and tot default to false and change only through their setters; their
     * is-prefixed getters follow the usual boolean bean pattern.
     */
    private boolean fertype;
    private boolean single;
    private boolean tot;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIsspiderorder() {
        return isspiderorder;
    }

    public void setIsspiderorder(int isspiderorder) {
        this.isspiderorder = isspiderorder;
    }

    public int getIsspotgoods() {
        return isspotgoods;
    }

    public void setIsspotgoods(int isspotgoods) {
        this.isspotgoods = isspotgoods;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFertype() {
        return fertype;
    }

    public void setFertype(boolean fertype) {
        this.fertype = fertype;
    }

    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public boolean isTot() {
        return tot;
    }

    public void setTot(boolean tot) {
        this.tot = tot;
    }
}
