/*
 * Serializable aggregate of seven fields: lists of ArticlesBean, HotOrderShow, CommentBean,
 * RelationGoodsBean and HistoryPriceBean, plus a single MsgDetailBean share and MsgReward reward.
 * Each setter stores the reference as given and each getter returns it, so callers share the same
 * list objects and any field reads null until set.
 */
package com.garvebex.app.service.bean.detail;

import com.garvebex.app.bean.ArticlesBean;
import com.garvebex.app.bean.HistoryPriceBean;
import com.garvebex.app.service.bean.comment.CommentBean;
import com.garvebex.app.service.bean.msg.MsgDetailBean;

import java.io.Serializable;
import java.util.List;

public class MsgAllDetailBean implements Serializable{

  /**
   * Serializing this object also serializes each non-null member, so their element types must be
   * Serializable, as HotOrderShow and RelationGoodsBean are.
   */
  private List<ArticlesBean> articles;

  private List<HotOrderShow> hotshowdan;

  private List<CommentBean> comments;

  /**
   * Unlike the list fields, share and reward hold single objects.
   */
  private MsgDetailBean share;

  private MsgReward reward;

    private List<RelationGoodsBean> relateShare;

    private List<HistoryPriceBean> historyPrice;

    public List<HistoryPriceBean> getHistoryPrice() {
        return historyPrice;
    }

    public void setHistoryPrice(List<HistoryPriceBean> historyPrice) {
        this.historyPrice = historyPrice;
    }

    public List<ArticlesBean> getArticles() {
      return articles;
    }

    public void setArticles(List<ArticlesBean> articles) {
      this.articles = articles;
    }

    public MsgReward getReward() {
        return reward;
    }

    public void setReward(MsgReward reward) {
        this.reward = reward;
    }

    public List<HotOrderShow> getHotshowdan() {
      return hotshowdan;
    }

    public void setHotshowdan(List<HotOrderShow> hotshowdan) {
      this.hotshowdan = hotshowdan;
    }

    public List<CommentBean> getComments() {
      return comments;
    }

    public void setComments(List<CommentBean> comments) {
      this.comments = comments;
    }

    public List<RelationGoodsBean> getRelateShare() {
        return relateShare;
    }

    public void setRelateShare(List<RelationGoodsBean> relateShare) {
        this.relateShare = relateShare;
    }

    public MsgDetailBean getShare() {
        return share;
    }

    public void setShare(MsgDetailBean share) {
        this.share = share;
    }
}
