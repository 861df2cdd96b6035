/*
 * Collects the sections of a main index response: one Helpshop item and five lists of cheap items,
 * slides, specials, activities and shares. Every list getter returns its field through excludeNull
 * from BaseXbean. The setters store whatever list they receive, including null. Helpshop is a
 * plain holder of six strings.
 */
package com.garvebex.app.service.bean.msg;

import com.garvebex.app.service.bean.AdTextModel;
import com.garvebex.app.service.bean.base.BaseXbean;

import java.util.List;

public class MainIndexBean extends BaseXbean {

    /**
     * The only section not passed through excludeNull, so callers get null here when it was never
     * set.
     */
    private Helpshop helpshop;
    private List<CheapModel> cheap;
    private List<AdTextModel> slides;
    private List<TopicBean> specials;
    private List<VoteAndCommentBean> activities;
    private List<MsgDetailBean> shares;


    public Helpshop getHelpshop() {
        return helpshop;
    }

    public void setHelpshop(Helpshop helpshop) {
        this.helpshop = helpshop;
    }

    /**
     * Wraps cheap in excludeNull on each call; the field keeps the raw value set by setCheap.
     */
    public List<CheapModel> getCheap() {
        return excludeNull(cheap);
    }

    public void setCheap(List<CheapModel> cheap) {
        this.cheap = cheap;
    }

    public List<AdTextModel> getSlides() {
        return excludeNull(slides);
    }

    public void setSlides(List<AdTextModel> slides) {
        this.slides = slides;
    }

    public List<TopicBean> getSpecials() {
        return excludeNull(specials);
    }

    public void setSpecials(List<TopicBean> specials) {
        this.specials = specials;
    }

    public List<VoteAndCommentBean> getActivities() {
        return excludeNull(activities);
    }

    public void setActivities(List<VoteAndCommentBean> activities) {
        this.activities = activities;
    }

    public List<MsgDetailBean> getShares() {
        return excludeNull(shares);
    }

    public void setShares(List<MsgDetailBean> shares) {
        this.shares = shares;
    }

    /**
     * A non-static inner class, so every instance holds a reference to an enclosing MainIndexBean
     * and cannot be created without one.
     */
    public class Helpshop{

        private String id;
        private String share_id;
        private String image;
        private String title;
        /**
         * price and purchased_nums are strings like the other fields, so no number formatting or
         * arithmetic happens here.
         */
        private String price;
        private String purchased_nums;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShare_id() {
            return share_id;
        }

        public void setShare_id(String share_id) {
            this.share_id = share_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPurchased_nums() {
            return purchased_nums;
        }

        public void setPurchased_nums(String purchased_nums) {
            this.purchased_nums = purchased_nums;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
