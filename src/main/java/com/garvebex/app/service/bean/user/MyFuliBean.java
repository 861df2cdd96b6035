/*
 * Holds a points and copper summary with task counts, every value a string with plain accessors.
 * Nothing here computes one value from another, so needintegral is not kept consistent with
 * allIntegral or nextlevel. Whoever fills the bean supplies each figure.
 */
package com.garvebex.app.service.bean.user;

public class MyFuliBean {
    private String needintegral;
    private String nextlevel;
    private String allIntegral;
    private String allCopper;
    /**
     * numCopper and allCopper are set independently, and neither is derived from the other.
     */
    private String numCopper;
    /**
     * The task counts are text as well, so comparing or summing them needs parsing first.
     */
    private String runTask;
    private String endTask;

    public String getNeedintegral() {
        return needintegral;
    }

    public void setNeedintegral(String needintegral) {
        this.needintegral = needintegral;
    }

    public String getNextlevel() {
        return nextlevel;
    }

    public void setNextlevel(String nextlevel) {
        this.nextlevel = nextlevel;
    }

    public String getAllIntegral() {
        return allIntegral;
    }

    public void setAllIntegral(String allIntegral) {
        this.allIntegral = allIntegral;
    }

    public String getAllCopper() {
        return allCopper;
    }

    public void setAllCopper(String allCopper) {
        this.allCopper = allCopper;
    }

    public String getNumCopper() {
        return numCopper;
    }

    public void setNumCopper(String numCopper) {
        this.numCopper = numCopper;
    }

    public String getRunTask() {
        return runTask;
    }

    public void setRunTask(String runTask) {
        this.runTask = runTask;
    }

    public String getEndTask() {
        return endTask;
    }

    public void setEndTask(String endTask) {
        this.endTask = endTask;
    }
}
