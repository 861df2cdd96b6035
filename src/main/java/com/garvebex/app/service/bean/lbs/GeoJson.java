/*
 * Nests a ResultBean holding a LocationBean, so reaching coordinates takes
 * getResult().getLocation(), and each step returns null if that level was never set.
 */
package com.garvebex.app.service.bean.lbs;

public class GeoJson {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private LocationBean location;

        public LocationBean getLocation() {
            return location;
        }

        public void setLocation(LocationBean location) {
            this.location = location;
        }
    }
}
