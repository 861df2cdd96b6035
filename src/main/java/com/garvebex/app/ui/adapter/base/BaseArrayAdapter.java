/*
 * Holds a list for a ListView or GridView adapter and answers count, item and id from it, leaving
 * row views to subclasses.
 */
package com.garvebex.app.ui.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter over mData; subclasses supply getView.
 */
public abstract class BaseArrayAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> mData;

    public BaseArrayAdapter(Context context, List<T> data) {
        this.context = context;
        // A null list becomes an empty one so getCount never fails. A given list is kept by
        // reference, so the caller's later changes show after notifyDataSetChanged.
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
