/*
 * Base class whose excludeNull removes every null from a given list in place.
 */
package com.garvebex.app.service.bean.base;

import java.util.ArrayList;
import java.util.List;

public class BaseXbean {

    protected List tempList;

    /**
     * Lazily built list holding one null; removeAll with it drops every null.
     */
    private List getTempList(){
        if (tempList == null) {
            tempList = new ArrayList();
            tempList.add(null);
        }
        return tempList;
    }

    public <T> List<T> excludeNull(List<T> in){
        if (in != null) {
            in.removeAll(getTempList());
        } else {
            in = new ArrayList<>();
        }
        return in;
    }
}
