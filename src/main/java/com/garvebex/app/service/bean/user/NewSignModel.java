/*
 * Carries the current score and copper totals alongside the amounts added, all as strings. The
 * added values are stored separately and never summed into the totals here, so score does not
 * change when addscore is set.
 */
package com.garvebex.app.service.bean.user;

public class NewSignModel {
    private String score;
    private String copper;
    private String addscore;
    private String addcopper;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCopper() {
        return copper;
    }

    public void setCopper(String copper) {
        this.copper = copper;
    }

    public String getAddscore() {
        return addscore;
    }

    public void setAddscore(String addscore) {
        this.addscore = addscore;
    }

    public String getAddcopper() {
        return addcopper;
    }

    public void setAddcopper(String addcopper) {
        this.addcopper = addcopper;
    }
}
