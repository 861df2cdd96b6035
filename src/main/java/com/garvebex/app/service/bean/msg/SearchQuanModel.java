/*
 * Holds three search-related strings: a count plus hot search word and brand values. All three are
 * strings, including count, so no parsing or arithmetic happens here and unset fields read as
 * null.
 */
package com.garvebex.app.service.bean.msg;

public class SearchQuanModel {
    private String count;
    private String hotSearchWord;
    private String hotSearchBrand;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getHotSearchWord() {
        return hotSearchWord;
    }

    public void setHotSearchWord(String hotSearchWord) {
        this.hotSearchWord = hotSearchWord;
    }

    public String getHotSearchBrand() {
        return hotSearchBrand;
    }

    public void setHotSearchBrand(String hotSearchBrand) {
        this.hotSearchBrand = hotSearchBrand;
    }
}
