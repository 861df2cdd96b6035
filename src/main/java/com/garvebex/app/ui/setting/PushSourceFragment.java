/*
 * Builds a preference screen with an "all" checkbox plus one checkbox for each of the three fixed
 * source names, and returns the checked ones as a comma-joined string. The source checkboxes use
 * their name as key and are not persistent, so their state lives only in the views in contentList.
 * Ticking or unticking "all" copies its new state to every source checkbox. getChooseSet is called
 * from outside to read the current choice.
 */
package com.garvebex.app.ui.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.widget.Toast;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.PushSourceBean;
import com.garvebex.app.service.dao.PushDao;
import com.garvebex.app.ui.view.preferenfragment.PreferenceFragment;

import java.util.ArrayList;
import java.util.List;

public class PushSourceFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Only the per-source checkboxes, in the same order as name; the "all" checkbox is kept
     * separately in checkBoxPreference.
     */
    private List<CheckBoxPreference> contentList = new ArrayList<>();
    private List<PushSourceBean> source_list = new ArrayList<>();
    private String[] name = {"海淘","国内","某猫"};
    private String cates;
    private PushDao dao;

    private CheckBoxPreference checkBoxPreference;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();

    }

    private void initData() {
        // The bound 3 matches the length of name; each bean only gets a name here, so its setPush
        // flag keeps whatever default the bean class gives it.
        for (int i =0;i<3;i++){
            PushSourceBean bean = new PushSourceBean();
           bean.setName(name[i]);
            source_list.add(bean);
        }
        PreferenceScreen root = getPreferenceManager().createPreferenceScreen(getActivity());
        root.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);


            checkBoxPreference = new CheckBoxPreference(getActivity());
            checkBoxPreference.setTitle("全部");
            checkBoxPreference.setChecked(false);
            root.addPreference(checkBoxPreference);

        // "All" toggles every source checkbox
        checkBoxPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // CheckBoxPreference toggles itself before calling the click listener, so
                // isChecked already holds the new state.
                if(checkBoxPreference.isChecked()){
                    for (CheckBoxPreference i :contentList){
                        i.setChecked(true);
                    }
                }else {
                    for (CheckBoxPreference i :contentList){
                        i.setChecked(false);
                    }
                }
                return false;
            }
        });



        for(int i = 0;i<source_list.size();i++){
            PushSourceBean bean = source_list.get(i);
            String cate = bean.getName();
            // This local shadows the "all" field; the field keeps pointing to the "all" checkbox.
            CheckBoxPreference checkBoxPreference = new CheckBoxPreference(getActivity());
            checkBoxPreference.setTitle(cate);
            checkBoxPreference.setKey(cate);
            checkBoxPreference.setPersistent(false);
            if (1 ==bean.getSetPush()){
                checkBoxPreference.setChecked(true);
            }
            root.addPreference(checkBoxPreference);
            contentList.add(checkBoxPreference);
        }


        Toast.makeText(getActivity(), getString(R.string.push_cat_choose), Toast.LENGTH_SHORT).show();
        setPreferenceScreen(root);

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    public PushDao getDao(){
        if(dao == null){
            dao = new PushDao();
        }
        return dao;
    }

    /**
     * Joins the keys of the checked sources in list order, with a comma only between items; for
     * example, if the first and third are checked the result is "海淘,某猫", and if none are checked
     * it is "".
     */
    public String getChooseSet() {
        StringBuilder stringBuilder = new StringBuilder("");
        boolean b = true;
        for(int i = 0;i<contentList.size();i++){
            if(contentList.get(i).isChecked()){
                if(b){
                    b = false;
                }else {
                    stringBuilder.append(",");
                }

                stringBuilder.append(contentList.get(i).getKey());
            }
        }

        return stringBuilder.toString();
    }
}
