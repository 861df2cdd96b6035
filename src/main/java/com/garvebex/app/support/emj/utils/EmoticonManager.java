/*
 * Builds a table of emoticon bitmaps keyed by bracketed tag text. The constructor loads four
 * emoticon data sets and flattens their pairs of asset file name and tag. It then decodes each
 * file from the smiley asset folder into an LruCache keyed by tag. Other code reads that cache
 * through getmDrawableCache. setEmoticonFilter here only wraps the text in a spannable and sets it
 * on the view.
 */
package com.garvebex.app.support.emj.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.LruCache;
import android.util.Pair;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.support.emj.emotioninput.SmileyDataSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmoticonManager {
    /**
     * Matches one bracketed run of ASCII letters, digits or CJK ideographs, such as "[smile]" in
     * "hi [smile]" (start 3, end 10); a space or punctuation inside the brackets prevents a match.
     */
    public static final Pattern XHS_RANGE = Pattern.compile("\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]");
    private Context mContext;
    private List<SmileyDataSet> smileys;//表情包数据集合
    private List<Pair<String, String>> pairList;//表情包数据键值对集合
    private LruCache<String, Bitmap> mDrawableCache;

    public EmoticonManager(Context context) {
        this.mContext = context;
        pairList = new ArrayList<>();
        smileys = new ArrayList<>();
        // All assets are decoded synchronously here, on the thread that creates the manager.
        loadEmoticons();
    }

    /**
     * 记载表情包图片资源
     */
    private void loadEmoticons() {
        //加载不同类型的表情包数据集
        SmileyDataSet smileyData1 = SmileyDataSet.getDataSet(mContext,
                "默认", 0, R.array.smiley_emj);
        SmileyDataSet smileyData2 = SmileyDataSet.getDataSet(mContext,
                "小狗", 0, R.array.smiley_gou);
        SmileyDataSet smileyData3 = SmileyDataSet.getDataSet(mContext,
                "长颈鹿", 0, R.array.smiley_cjl);
        SmileyDataSet smileyData4 = SmileyDataSet.getDataSet(mContext,
                "比比", 0, R.array.smiley_bibi);

        // The list order is not the creation order: the third data set is placed before the
        // second, and getSmileys returns this order.
        smileys.add(smileyData1);
        smileys.add(smileyData3);
        smileys.add(smileyData2);
        smileys.add(smileyData4);

        //将所有表情包数据集的实体添加到 表情包数据键值对集合中
        for (SmileyDataSet smileyData : smileys) {
            pairList.addAll(smileyData.getSmileys());
        }

        // LruCache counts entries unless sizeOf is overridden, so a capacity of pairList.size()
        // holds every pair without eviction; an empty pair list gives a capacity of zero, which
        // LruCache rejects with an IllegalArgumentException.
        mDrawableCache = new LruCache<String, Bitmap>(pairList.size()) {
            @Override
            protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                // A tag that appears in two data sets replaces the earlier bitmap, which is
                // recycled here, so the last file for that tag wins.
                if (oldValue != newValue) {
                    oldValue.recycle();
                }
            }
        };

        for(Pair<String, String> pair : pairList) {
            String key = pair.second;
            // Example: the pair ("a.png", "[a]") reads asset "smiley/a.png" and caches it under
            // "[a]".
            String filePath = "smiley/" + pair.first;
            AssetManager assetManager = mContext.getAssets();
            try (InputStream inputStream = assetManager.open(filePath)) {
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                // Undecodable data and assets that fail to open are left out, so lookups for those
                // tags return null.
                if(bitmap != null) {
                    mDrawableCache.put(key, bitmap);
                }
            } catch(IOException e) {
                e.printStackTrace();
            }
        }
    }

    public List<SmileyDataSet> getSmileys() {
        return smileys;
    }

    public LruCache<String, Bitmap> getmDrawableCache(){
        return mDrawableCache;
    }

    private Matcher getMatcher(CharSequence text) {
        return XHS_RANGE.matcher(text);
    }


    /**
     * Line height from the font metrics at the view's text size: with top -30.2 and bottom 7.9 the
     * span is 38.1, rounded up to 39 pixels.
     */
    private int getFontHeight(TextView tv) {
        Paint p = new Paint();
        p.setTextSize(tv.getTextSize());
        Paint.FontMetrics fm = p.getFontMetrics();
        return (int) Math.ceil(fm.bottom - fm.top);
    }

    /**
     * 遍历文本中的表情标志并查找对应图片,不设置任何 span
     *
     * @param sp
     * @param text
     * @param fontHeightInner
     */
    private Spannable spannableFilter(Spannable sp, CharSequence text, int fontHeightInner) {
        Matcher m = getMatcher(text);
        if (m != null) {
            while (m.find()) {
                int s = m.start();
                int e = m.end();
                String str = m.group();
                Bitmap bitmap = (Bitmap) getmDrawableCache().get(str);
                if (null == bitmap && fontHeightInner == -1) {
                    int height = bitmap.getHeight();
                    int width = bitmap.getWidth();
                }
            }
        }

        return sp;
    }

    /**
     * 将文本设置到 textView
     *
     * @param textView
     * @param text
     */
    public void setEmoticonFilter(TextView textView, String text) {
        int fontHeight = getFontHeight(textView);
        Spannable obj = new SpannableStringBuilder(text);
        spannableFilter(obj, text, fontHeight);
        textView.setText(obj);
    }
}
