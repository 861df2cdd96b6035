/*
 * Holds a status and a data object that pairs a list of MsgDetailBean links with a site object
 * carrying one followd flag. TagGoodsResult has the same layout, with a tag in place of the site.
 */
package com.garvebex.app.bean;

import com.garvebex.app.service.bean.msg.MsgDetailBean;
import java.util.List;

public class SiteGoodsResult {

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

    public static class DataBean {

        private List<MsgDetailBean> linklist;
        private SiteBean site;

        public List<MsgDetailBean> getLinklist() {
            return linklist;
        }

        public void setLinklist(List<MsgDetailBean> linklist) {
            this.linklist = linklist;
        }

        public SiteBean getSite() {
            return site;
        }

        public void setSite(SiteBean site) {
            this.site = site;
        }

        public static class SiteBean {

            /**
             * A primitive boolean, so it reads false whether the site was reported as not followed
             * or the flag was never set.
             */
            private boolean followd;

            public boolean isFollowd() {
                return followd;
            }

            public void setFollowd(boolean followd) {
                this.followd = followd;
            }
        }
    }
}
