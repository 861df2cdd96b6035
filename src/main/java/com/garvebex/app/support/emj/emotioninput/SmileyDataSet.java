package com.garvebex.app.support.emj.emotioninput;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * One set of emoticons, read from a string array. Each item is "file,key", for example
 * "smile.png,[微笑]", where file lies under assets/smiley/; an item that is only a file name
 * ("smile.png") gets the key "[smile]".
 */
public class SmileyDataSet {

    private final List<Pair<String, String>> smileys = new ArrayList<Pair<String, String>>();

    public static SmileyDataSet getDataSet(Context context, String name, int iconRes, int arrayRes) {
        SmileyDataSet dataSet = new SmileyDataSet();
        for (String item : context.getResources().getStringArray(arrayRes)) {
            String file;
            String key;
            int comma = item.indexOf(',');
            if (comma >= 0) {
                file = item.substring(0, comma).trim();
                key = item.substring(comma + 1).trim();
            } else {
                file = item.trim();
                int dot = file.lastIndexOf('.');
                key = "[" + (dot > 0 ? file.substring(0, dot) : file) + "]";
            }
            dataSet.smileys.add(new Pair<String, String>(file, key));
        }
        return dataSet;
    }

    /**
     * Pairs of file name and key.
     */
    public List<Pair<String, String>> getSmileys() {
        return smileys;
    }
}
