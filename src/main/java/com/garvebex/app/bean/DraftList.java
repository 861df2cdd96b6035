/*
 * Holds an integer status and a list of ModelDraft objects from the service bean package, with
 * plain accessors. The list is null until setData is called.
 */
package com.garvebex.app.bean;

import com.garvebex.app.service.bean.ModelDraft;
import java.util.List;

public class DraftList {

    private List<ModelDraft> data;
    private int status;

    public List<ModelDraft> getData() {
        return data;
    }

    public void setData(List<ModelDraft> data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
