/*
 * Id and name pair that also implements InsertData: charSequence gives the "@"-prefixed name,
 * formatData an inner converter over this object's id and name, and color a fixed value.
 */
package com.garvebex.app.service.bean;

import android.graphics.Color;

import com.garvebex.app.support.emj.edit.listener.InsertData;
import com.garvebex.app.support.emj.edit.model.FormatRange;

import java.io.Serializable;

public class ModelFriends implements Serializable, InsertData {

    private String id ;
    private String name ;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        // Prefix added on every read, so store the bare name; a null name yields "@null".
        return "@"+name;
    }

    public void setName(String name) {
        this.name = name;
    }


    @Override
    public CharSequence charSequence() {
        return  getName();
    }

    @Override
    public FormatRange.FormatData formatData() {
        return new UserConvert();
    }

    /**
     * Non-static inner class, so it reads the outer id and name at call time.
     */
    private class UserConvert implements FormatRange.FormatData {

        @Override
        public CharSequence formatCharSequence() {
            return  charSequence();
        }

        @Override
        public CharSequence formatCharSequenceid() {
            return  getId();
        }
    }

    @Override
    public int color() {

        return Color.parseColor("#FD7A0E");
    }
}
