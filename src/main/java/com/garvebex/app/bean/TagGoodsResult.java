/*
 * Holds a status and a data object that pairs a list of MsgDetailBean links with a tag object. The
 * tag object carries an id and a followd flag.
 */
package com.garvebex.app.bean;

import com.garvebex.app.service.bean.msg.MsgDetailBean;
import java.util.List;

public class TagGoodsResult {

    private DataBean data;
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Declared at the outer level rather than inside DataBean, so it is referenced as
     * TagGoodsResult.TagBean.
     */
    public static class TagBean {

        private String id;
        private boolean followd;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isFollowd() {
            return followd;
        }

        public void setFollowd(boolean followd) {
            this.followd = followd;
        }
    }

    public static class DataBean {

        private List<MsgDetailBean> linklist;
        private TagBean tag;

        public List<MsgDetailBean> getLinklist() {
            return linklist;
        }

        public void setLinklist(List<MsgDetailBean> linklist) {
            this.linklist = linklist;
        }

        /**
         * The accessors for tag are named gettag and settag, with a lowercase t, and they return
         * or store the reference given.
         */
        public TagBean gettag() {
            return tag;
        }

        public void settag(TagBean tag) {
            this.tag = tag;
        }
    }
}
