/*
 * Holds one detail record as mutable properties on a MsgBaseBean subclass. The class is marked
 * @Table so the com.orm.dsl mapping can store it. Almost every member is a direct getter or setter
 * over a private field, with no validation or conversion, and most text and count fields are kept
 * as Strings. The one derived value is getVotespLike. It reformats votesp through RxDataTool on
 * every call rather than caching, so it follows the latest setVotesp.
 */
package com.garvebex.app.service.bean.msg;

import com.garvebex.app.service.bean.base.MsgBaseBean;
import com.garvebex.app.support.RxDataTool;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;
import java.util.List;

@Table
public class MsgDetailBean extends MsgBaseBean {

    private int changetype;
    private String commentcount;
    private String contribution;
    /**
     * coountNum is its own field, separate from commentcount, and its accessors keep the same
     * spelling (getCoountNum, setCoountNum), so anything matching properties by name must use that
     * exact form.
     */
    private String coountNum;
    private String copper;
    private String createtime;
    private String denomination;
    @Ignore
    private String desc;
    private long getend;
    @Ignore
    private String id;
    private String image;
    private String img;
    private String main_id;
    private String pic;
    private String price;
    private String prodescription;
    private int recommend;
    private String sitename;
    /**
     * state, recommend, timeout, votesp and changetype are ints that read 0 until their setters
     * run, so a stored 0 cannot be told apart from an unset value.
     */
    private int state;
    private List<String> tagstr;
    private int timeout;
    private String title;
    private String tljurl;
    private int votesp;
    private String content;
    private String headphoto;
    /**
     * is_follow and isfav are Strings, not booleans, so any test on them compares text and must
     * cope with null when never set.
     */
    private String is_follow;
    private String isfav;
    private String linkurl;
    private String name;
    private String user_level;
    private String userid;

    public int getChangetype() {
        return changetype;
    }

    public void setChangetype(int changetype) {
        this.changetype = changetype;
    }

    public String getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }

    public String getContribution() {
        return contribution;
    }

    public void setContribution(String contribution) {
        this.contribution = contribution;
    }

    public String getCoountNum() {
        return coountNum;
    }

    public void setCoountNum(String coountNum) {
        this.coountNum = coountNum;
    }

    public String getCopper() {
        return copper;
    }

    public void setCopper(String copper) {
        this.copper = copper;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDenomination() {
        return denomination;
    }

    public void setDenomination(String denomination) {
        this.denomination = denomination;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getGetend() {
        return getend;
    }

    public void setGetend(long getend) {
        this.getend = getend;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMain_id() {
        return main_id;
    }

    public void setMain_id(String main_id) {
        this.main_id = main_id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProdescription() {
        return prodescription;
    }

    public void setProdescription(String prodescription) {
        this.prodescription = prodescription;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public String getSitename() {
        return sitename;
    }

    public void setSitename(String sitename) {
        this.sitename = sitename;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * The getter and setter pass the same List reference through without copying, so edits a
     * caller makes to the returned list, or to the list it passed in, show up in this bean.
     */
    public List<String> getTagstr() {
        return tagstr;
    }

    public void setTagstr(List<String> tagstr) {
        this.tagstr = tagstr;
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

    public String getTljurl() {
        return tljurl;
    }

    public void setTljurl(String tljurl) {
        this.tljurl = tljurl;
    }

    public int getVotesp() {
        return votesp;
    }

    public void setVotesp(int votesp) {
        this.votesp = votesp;
    }

    /**
     * getVotespLike has no backing field and no setter: it calls RxDataTool.changeNumber on the
     * current votesp each time, so after setVotesp(12) the next call formats 12.
     */
    public String getVotespLike() {
        return RxDataTool.changeNumber(votesp);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeadphoto() {
        return headphoto;
    }

    public void setHeadphoto(String headphoto) {
        this.headphoto = headphoto;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getIsfav() {
        return isfav;
    }

    public void setIsfav(String isfav) {
        this.isfav = isfav;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
