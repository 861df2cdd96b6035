/*
 * Holds the details of one activity as plain fields with getters and setters, plus three read-only
 * string forms of its integer counters. The praise, favourite and browse counters are ints and are
 * also exposed through RxDataTool.changeNumber. The comment, disparage and entry counts stay
 * strings and have no formatted form. No method checks or changes a value beyond storing and
 * returning it, so unset fields read back as null for strings and lists and as zero for ints.
 */
package com.garvebex.app.service.bean.msg;

import com.garvebex.app.support.RxDataTool;

import java.util.List;

public class ActivitiesCommentDetailBean {
    /**
     * Stored by reference; getCommodity returns this same list, which stays null until
     * setCommodity runs.
     */
    private List<BargainGoods> commodity;

    /**
     * One of only three counters kept as an int; getBrowsecountNum formats it while getBrowsecount
     * returns the raw value.
     */
    private int browsecount;

    /**
     * Like disparagecount and entrycount, this count is a string, so it has no formatted accessor
     * and any numeric use needs parsing by the caller.
     */
    private String commentcount;

    private String content;

    private String createtime;

    private String disparagecount;

    private String endtime;

    private String entrycount;

    private String entryendtime;

    private String entryfield;

    private String explain;

    /**
     * An int counter with the raw getFavnum and the formatted getFavnumNum.
     */
    private int favnum;

    private String hasreward;

    private String id;

    private String image;

    /**
     * Flag-like values such as isfav, needentry, hasreward and userissigned are strings here, and
     * this class never interprets them.
     */
    private String isfav;

    private String needentry;

    /**
     * Read by both getPraisecount and getLike, so a new praise total set here shows in both.
     */
    private int praisecount;

    private String prizes;

    private String showentryinfo;

    private String starttime;

    private String timeout;

    private String title;

    private String userissigned;

    private String victoryway;

    /**
     * Passes praisecount to RxDataTool.changeNumber and returns its string, though no field called
     * like exists. The result is recomputed on each call, so it reflects the current praisecount.
     */
    public String getLike(){
        return RxDataTool.changeNumber(praisecount);
    }

    /**
     * Formats favnum the same way getLike formats praisecount; the Num suffix keeps it apart from
     * the raw getFavnum.
     */
    public String getFavnumNum(){
        return RxDataTool.changeNumber(favnum);
    }
    /**
     * Formats browsecount through RxDataTool.changeNumber; it is read-only, with no matching
     * setter.
     */
    public String getBrowsecountNum(){
        return RxDataTool.changeNumber(browsecount);
    }

    public List<BargainGoods> getCommodity ()
    {
        return commodity;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show through
     * getCommodity.
     */
    public void setCommodity (List<BargainGoods> commodity)
    {
        this.commodity = commodity;
    }

    public String getUserissigned ()
    {
        return userissigned;
    }

    public void setUserissigned (String userissigned)
    {
        this.userissigned = userissigned;
    }

    public int getFavnum ()
    {
        return favnum;
    }

    public void setFavnum (int favnum)
    {
        this.favnum = favnum;
    }

    public String getIsfav ()
    {
        return isfav;
    }

    public void setIsfav (String isfav)
    {
        this.isfav = isfav;
    }

    public String getPrizes ()
    {
        return prizes;
    }

    public void setPrizes (String prizes)
    {
        this.prizes = prizes;
    }

    public String getCreatetime ()
    {
        return createtime;
    }

    public void setCreatetime (String createtime)
    {
        this.createtime = createtime;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getTitle ()
    {
        return title;
    }

    public void setTitle (String title)
    {
        this.title = title;
    }

    public String getImage ()
    {
        return image;
    }

    public void setImage (String image)
    {
        this.image = image;
    }

    public String getContent ()
    {
        return content;
    }

    public void setContent (String content)
    {
        this.content = content;
    }

    public String getStarttime ()
    {
        return starttime;
    }

    public void setStarttime (String starttime)
    {
        this.starttime = starttime;
    }

    public String getEndtime ()
    {
        return endtime;
    }

    public void setEndtime (String endtime)
    {
        this.endtime = endtime;
    }

    public String getHasreward ()
    {
        return hasreward;
    }

    public void setHasreward (String hasreward)
    {
        this.hasreward = hasreward;
    }

    public String getTimeout ()
    {
        return timeout;
    }

    public void setTimeout (String timeout)
    {
        this.timeout = timeout;
    }

    public String getVictoryway ()
    {
        return victoryway;
    }

    public void setVictoryway (String victoryway)
    {
        this.victoryway = victoryway;
    }

    public String getExplain ()
    {
        return explain;
    }

    public void setExplain (String explain)
    {
        this.explain = explain;
    }

    public String getEntryendtime ()
    {
        return entryendtime;
    }

    public void setEntryendtime (String entryendtime)
    {
        this.entryendtime = entryendtime;
    }

    public String getNeedentry ()
    {
        return needentry;
    }

    public void setNeedentry (String needentry)
    {
        this.needentry = needentry;
    }

    public String getEntryfield ()
    {
        return entryfield;
    }

    public void setEntryfield (String entryfield)
    {
        this.entryfield = entryfield;
    }

    public String getEntrycount ()
    {
        return entrycount;
    }

    public void setEntrycount (String entrycount)
    {
        this.entrycount = entrycount;
    }

    public String getCommentcount ()
    {
        return commentcount;
    }

    public void setCommentcount (String commentcount)
    {
        this.commentcount = commentcount;
    }

    public int getBrowsecount ()
    {
        return browsecount;
    }

    public void setBrowsecount (int browsecount)
    {
        this.browsecount = browsecount;
    }

    public int getPraisecount ()
    {
        return praisecount;
    }

    public void setPraisecount (int praisecount)
    {
        this.praisecount = praisecount;
    }

    public String getDisparagecount ()
    {
        return disparagecount;
    }

    public void setDisparagecount (String disparagecount)
    {
        this.disparagecount = disparagecount;
    }

    public String getShowentryinfo ()
    {
        return showentryinfo;
    }

    public void setShowentryinfo (String showentryinfo)
    {
        this.showentryinfo = showentryinfo;
    }
}
