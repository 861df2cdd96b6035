/*
 * Describes one site: id, name, contryid, coinname, coinsign and an exchange rate, postage
 * settings, unitofweight and integer flags, plus a nested DirectconfigsBean. That nested bean
 * holds chargingmode, two String flags and a list of DirectfeeconfigsBean rows, each giving a
 * direct postage price, a default postage and a strategy. Postage data therefore sits at two
 * levels: postageprice and defaultpostage on the site, and the direct variants inside each fee
 * row. Nothing here chooses between them.
 */
package com.garvebex.app.bean;

import java.util.List;

public class SiteInfo {

    private String id;
    private String name;
    private String contryid;
    /**
     * directmail is stored as a String; nothing in this class links it to directconfigs.
     */
    private String directmail;
    private String postageprice;
    /**
     * Null until set, so reading getDirectconfigs().getDirectfeeconfigs() needs a null check at
     * each level.
     */
    private DirectconfigsBean directconfigs;
    private String coinname;
    private String coinsign;
    /**
     * exchange is the only double here, while the postage amounts stay Strings, so combining them
     * with exchange needs a parse first.
     */
    private double exchange;
    /**
     * agttype and ishaitao are ints that read 0 when unset, while the flags in DirectconfigsBean
     * are Strings that read null.
     */
    private int agttype;
    private int ishaitao;
    private String defaultpostage;
    private String unitofweight;

    public String getContryid() {
        return contryid;
    }

    public void setContryid(String contryid) {
        this.contryid = contryid;
    }

    public String getDirectmail() {
        return directmail;
    }

    public void setDirectmail(String directmail) {
        this.directmail = directmail;
    }


    public String getPostageprice() {
        return postageprice;
    }

    public void setPostageprice(String postageprice) {
        this.postageprice = postageprice;
    }

    public DirectconfigsBean getDirectconfigs() {
        return directconfigs;
    }

    public void setDirectconfigs(DirectconfigsBean directconfigs) {
        this.directconfigs = directconfigs;
    }

    public String getCoinname() {
        return coinname;
    }

    public void setCoinname(String coinname) {
        this.coinname = coinname;
    }



    public int getAgttype() {
        return agttype;
    }

    public void setAgttype(int agttype) {
        this.agttype = agttype;
    }


    public int getIshaitao() {
        return ishaitao;
    }

    public void setIshaitao(int ishaitao) {
        this.ishaitao = ishaitao;
    }

    public String getDefaultpostage() {
        return defaultpostage;
    }

    public void setDefaultpostage(String defaultpostage) {
        this.defaultpostage = defaultpostage;
    }

    public String getUnitofweight() {
        return unitofweight;
    }

    public void setUnitofweight(String unitofweight) {
        this.unitofweight = unitofweight;
    }

    public String getCoinsign() {
        return coinsign;
    }

    public void setCoinsign(String coinsign) {
        this.coinsign = coinsign;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getExchange() {
        return exchange;
    }

    public void setExchange(double exchange) {
        this.exchange = exchange;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Static nested class, so it can be created on its own and attached through setDirectconfigs.
     */
    public static class DirectconfigsBean {

        private String chargingmode;
        private String ispreduty;
        private String canfollow;
        /**
         * The list is stored and returned by reference; a null or empty list yields no fee rows to
         * read.
         */
        private List<DirectfeeconfigsBean> directfeeconfigs;

        public String getCanfollow() {
            return canfollow;
        }

        public void setCanfollow(String canfollow) {
            this.canfollow = canfollow;
        }

        public String getIspreduty() {
            return ispreduty;
        }

        public void setIspreduty(String ispreduty) {
            this.ispreduty = ispreduty;
        }

        public String getChargingmode() {
            return chargingmode;
        }

        public void setChargingmode(String chargingmode) {
            this.chargingmode = chargingmode;
        }

        public List<DirectfeeconfigsBean> getDirectfeeconfigs() {
            return directfeeconfigs;
        }

        public void setDirectfeeconfigs(List<DirectfeeconfigsBean> directfeeconfigs) {
            this.directfeeconfigs = directfeeconfigs;
        }

        /**
         * One fee row. All three values are Strings that default to null, and none of the setters
         * validates its input.
         */
        public static class DirectfeeconfigsBean {

            private String directpostageprice;
            private String directdefaultpostage;

            public String getDirectpostageprice() {
                return directpostageprice;
            }

            public void setDirectpostageprice(String directpostageprice) {
                this.directpostageprice = directpostageprice;
            }

            public String getDirectdefaultpostage() {
                return directdefaultpostage;
            }

            public void setDirectdefaultpostage(String directdefaultpostage) {
                this.directdefaultpostage = directdefaultpostage;
            }

            private String directpostagestrategy;

            public String getDirectpostagestrategy() {
                return directpostagestrategy;
            }

            public void setDirectpostagestrategy(String directpostagestrategy) {
                this.directpostagestrategy = directpostagestrategy;
            }
        }
    }
}
