/*
 * Holds a list of entries, each pairing a name string with an int type that defaults to 0. The
 * list is stored and returned by reference and is null until setData is called.
 */
package com.garvebex.app.bean;

import java.util.List;

public class TypeName {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private int type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
