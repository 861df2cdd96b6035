/*
 * Builds a hidden seven-column emoticon grid below the root's other children and wires a button to
 * toggle it. Pairs of file and key collected by addSmileys feed the grid's adapter. Each cell's
 * picture and each inserted picture are looked up by key in the app-wide bitmap cache. initSmiley
 * must run before the grid or the button work; pairs added earlier are kept and appear once the
 * adapter exists. A host should pass back presses to onActivityBackClick.
 */
package com.garvebex.app.support.emj.emotioninput;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.LruCache;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvebex.app.XApplication;
import com.garvebex.app.support.emj.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The root of an input screen with an emoticon panel at its bottom. The emoticon button opens and
 * closes the panel; a tapped emoticon goes into the edit text at the cursor, drawn as its picture.
 */
public class SmileyInputRoot extends LinearLayout {

    /**
     * A flat list across all data sets in the order they were added; grid positions index straight
     * into it, and duplicates are kept.
     */
    private final List<Pair<String, String>> smileys = new ArrayList<Pair<String, String>>();
    /**
     * Null until initSmiley runs; insert relies on it being set.
     */
    private EditText editText;
    private GridView panel;
    private BaseAdapter adapter;

    public SmileyInputRoot(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SmileyInputRoot(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Bitmaps are keyed by the emoticon key, not by file name. A key with no entry gives a blank
     * cell, and on insert it stays as plain text.
     */
    private static LruCache<String, Bitmap> cache() {
        return XApplication.getInstance().getEmoticonManager().getmDrawableCache();
    }

    public void initSmiley(EditText editText, View emoticonButton) {
        this.editText = editText;
        panel = new GridView(getContext());
        // Rows are 40 dp in a 200 dp panel, so about five rows of seven show at once and the rest
        // scroll.
        panel.setNumColumns(7);
        // Starts hidden; only the button and onActivityBackClick change its visibility.
        panel.setVisibility(GONE);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return smileys.size();
            }

            @Override
            public Object getItem(int position) {
                return smileys.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled cell when the grid offers an ImageView.
                ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView
                        : new ImageView(parent.getContext());
                // A 40 dp row height, for example 120 px at density 3.0.
                int size = DensityUtil.dip2px(40);
                imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setImageBitmap(cache().get(smileys.get(position).second));
                return imageView;
            }
        };
        panel.setAdapter(adapter);
        panel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                insert(smileys.get(position).second);
            }
        });
        // Added as the last child, so the panel sits at the bottom of the vertical layout; each
        // call of initSmiley adds one more panel view.
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(200)));
        emoticonButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (panel.getVisibility() == VISIBLE) {
                    panel.setVisibility(GONE);
                } else {
                    // The keyboard is hidden before the panel shows so the two do not stack;
                    // closing the panel does not bring the keyboard back.
                    InputMethodManager imm = (InputMethodManager) getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(SmileyInputRoot.this.editText.getWindowToken(), 0);
                    }
                    panel.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * Appends to what is already stored, so adding the same set twice shows each emoticon twice.
     */
    public void addSmileys(List<SmileyDataSet> dataSets) {
        for (SmileyDataSet dataSet : dataSets) {
            smileys.addAll(dataSet.getSmileys());
        }
        // adapter is null before initSmiley; the pairs are still kept and shown once it exists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void insert(String key) {
        // The key text itself goes into the editable, so the stored text stays plain and the
        // ImageSpan only draws over it.
        SpannableString text = new SpannableString(key);
        Bitmap bitmap = cache().get(key);
        if (bitmap != null) {
            // The picture is scaled to the text size in pixels, so 48 px text gives a 48 by 48
            // bitmap; a new scaled bitmap is made on every insert.
            int size = (int) editText.getTextSize();
            text.setSpan(new ImageSpan(getContext(), Bitmap.createScaledBitmap(bitmap, size, size, true)),
                    0, key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Editable editable = editText.getText();
        // getSelectionStart is -1 when there is no cursor, and clamping then puts the emoticon at
        // the start. Selected text is not replaced; the emoticon goes in front of it.
        int start = Math.max(editText.getSelectionStart(), 0);
        editable.insert(start, text);
    }

    /**
     * Closes the emoticon panel if it is open. Returns true when it did, so back goes no further.
     */
    public boolean onActivityBackClick() {
        if (panel != null && panel.getVisibility() == VISIBLE) {
            panel.setVisibility(GONE);
            return true;
        }
        return false;
    }
}
