/*
 * Holds one DataBean with classify, title and content strings, and a contentarr list of
 * ContentarrBean items. Each item has seven String fields: imageurl, linkurl, price, remark,
 * title, type and videourl. Every field, type included, is text, so code that branches on type
 * compares strings rather than numbers. The nested data and the list are null until set, and
 * getContentarr returns the stored list itself rather than a copy.
 */
package com.garvebex.app.bean;

import java.util.List;

public class NewOriginalDraf {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String classify;
        /**
         * content and contentarr are independent fields; nothing here builds one from the other or
         * keeps them in step.
         */
        private String content;
        private List<ContentarrBean> contentarr;
        private String title;

        public String getClassify() {
            return classify;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<ContentarrBean> getContentarr() {
            return contentarr;
        }

        public void setContentarr(List<ContentarrBean> contentarr) {
            this.contentarr = contentarr;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * One entry of contentarr. The title here is separate from the DataBean's own title, so
         * the same name can hold different values at the two levels.
         */
        public static class ContentarrBean {

            private String imageurl;
            private String linkurl;
            /**
             * price is text, so any numeric use needs parsing first; a null or non-numeric value
             * has to be handled by whoever parses it.
             */
            private String price;
            private String remark;
            private String title;
            private String type;
            private String videourl;

            public String getImageurl() {
                return imageurl;
            }

            public void setImageurl(String imageurl) {
                this.imageurl = imageurl;
            }

            public String getLinkurl() {
                return linkurl;
            }

            public void setLinkurl(String linkurl) {
                this.linkurl = linkurl;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getVideourl() {
                return videourl;
            }

            public void setVideourl(String videourl) {
                this.videourl = videourl;
            }
        }
    }
}
