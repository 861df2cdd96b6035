/*
 * Holds one shipment view. It pairs expressname and expressnumber with a list of Logistics
 * entries, each made of an addtime and content, plus a LogisticsAvgTime object and three int
 * codes. Every member is a direct getter or setter. The list and the LogisticsAvgTime object are
 * handed out as the same references that were stored, not as copies.
 */
package com.garvebex.app.service.bean.order;

import com.garvebex.app.bean.LogisticsAvgTime;
import java.util.List;

public class ModelLogistics {

    private String expressname;
    private String expressnumber;
    /**
     * logistics is null until setLogistics runs, so readers must check before iterating; its
     * entries keep the order of the list passed in.
     */
    private List<Logistics> logistics;
    private LogisticsAvgTime avg_time;
    /**
     * is_directly_to_user, nodestatus and transfertype are ints that read 0 until set; ModelOrders
     * holds transfertype as a boolean, so values moved between the two need an explicit mapping.
     */
    private int is_directly_to_user;
    private int nodestatus;
    private int transfertype;

    public String getExpressname() {
        return expressname;
    }

    public void setExpressname(String expressname) {
        this.expressname = expressname;
    }

    public String getExpressnumber() {
        return expressnumber;
    }

    public void setExpressnumber(String expressnumber) {
        this.expressnumber = expressnumber;
    }

    public List<Logistics> getLogistics() {
        return logistics;
    }

    public void setLogistics(List<Logistics> logistics) {
        this.logistics = logistics;
    }

    public LogisticsAvgTime getAvg_time() {
        return avg_time;
    }

    public void setAvg_time(LogisticsAvgTime avg_time) {
        this.avg_time = avg_time;
    }

    public int getIs_directly_to_user() {
        return is_directly_to_user;
    }

    public void setIs_directly_to_user(int is_directly_to_user) {
        this.is_directly_to_user = is_directly_to_user;
    }

    public int getNodestatus() {
        return nodestatus;
    }

    public void setNodestatus(int nodestatus) {
        this.nodestatus = nodestatus;
    }

    public int getTransfertype() {
        return transfertype;
    }

    public void setTransfertype(int transfertype) {
        this.transfertype = transfertype;
    }

    /**
     * Logistics is a static nested class, so entries can be created without a ModelLogistics;
     * addtime stays a String and is not parsed here.
     */
    public static class Logistics {

        private String addtime;
        private String content;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
