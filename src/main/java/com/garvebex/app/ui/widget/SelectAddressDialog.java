/*
 * Shows a bottom-anchored address picker. It parses the JSON string given to the constructor into
 * provinces and lets the user drill down through province, city and area in one ListView driven by
 * a CityAdapter. Three header tabs mirror that path: each tab's text holds the chosen name or the
 * orange prompt, and its underline view marks the level the list is showing. The adapter's
 * callbacks move the highlight forward, tapping a filled tab jumps the list back to that level,
 * and the final pick goes to the subclass's complete() before the dialog is cancelled. The context
 * must be an Activity, and show() sizes the window only after displaying it.
 */
package com.garvebex.app.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.BaseArea;
import com.garvebex.app.service.bean.CityModel;
import com.garvebex.app.service.bean.ProvinceModel;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.ui.adapter.CityAdapter;

import java.util.List;

/**
 * 自定义对话框
 */
public abstract class SelectAddressDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;

    protected ListView listView;
    protected TextView proTv;
    protected TextView cityTv;
    protected TextView areaTv;
    /**
     * Provinces parsed from address; when the parse yields null or an empty list, no adapter is
     * created and the list stays blank.
     */
    private List<ProvinceModel> list;
    private String address;

    protected View proLine;
    protected View cityLine;
    protected View areaLine;

    /**
     * Receives the finished province, city and area picks; the dialog is cancelled right after
     * this returns.
     */
    public abstract void complete(ProvinceModel pro, CityModel city, BaseArea area);

    /**
     * The dialog field is always null at this point, so the layout is inflated and wired once per
     * instance; the cast requires an Activity context.
     */
    public SelectAddressDialog(Context context, String address) {
        this.context = context;
        this.address = address;
        if (dialog == null) {
            dialog = new Dialog(context, R.style.AddressDialog);// 创建自定义样式dialog
            View view = ((Activity) context).getLayoutInflater().inflate(R.layout.select_address_dialog, null);
            dialog.setContentView(view);// 设置布局
            initView(view);
        }
    }

    public void show() {
        dialog.show();
        // Window attributes are applied after show(): full screen width and 40% of screen height,
        // pinned to the bottom. For example, a 1920-pixel-tall display gives a 768-pixel dialog.
        Display defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = defaultDisplay.getWidth(); // 设置对话框宽度为屏幕宽度
        attributes.height = (int) (defaultDisplay.getHeight() * 0.4); // 设置对话框高度为屏幕高度的40%
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setAttributes(attributes);
    }

    private void initView(View view) {
        listView = (ListView) view.findViewById(R.id.list_view);
        list = JSON.parseArray(address, ProvinceModel.class);

        if (!RxDataTool.isEmpty(list)) {
            // Adapter callbacks fire as the user picks rows: a province advances the header to the
            // city level, a city advances it to the area level, and an area ends the selection.
            adapter = new CityAdapter(context, list, listView) {
                @Override
                public void firstSelect(String text) {
                    FirstSelect(text);
                }

                @Override
                public void secondSelect(String text) {
                    SecondSelect(text);
                }

                @Override
                public void complet(ProvinceModel pro, CityModel city, BaseArea area) {
                    SelectAddressDialog.this.complete(pro, city, area);
                    dialog.cancel();
                }
            };
            listView.setAdapter(adapter);
        }

        proTv = (TextView) view.findViewById(R.id.pro_tv);
        proTv.setOnClickListener(this);

        cityTv = (TextView) view.findViewById(R.id.city_tv);
        cityTv.setOnClickListener(this);

        areaTv = (TextView) view.findViewById(R.id.area_tv);
        areaTv.setOnClickListener(this);

        proLine = view.findViewById(R.id.pro_line);
        cityLine = view.findViewById(R.id.city_line);
        areaLine = view.findViewById(R.id.area_line);
    }

    /**
     * After a province pick, moves the underline to the city tab and shows the orange prompt
     * there. It also blanks the area tab, which disables area-tab clicks until a city is chosen.
     */
    private void FirstSelect(String text) {
        proLine.setVisibility(View.GONE);
        cityLine.setVisibility(View.VISIBLE);
        proTv.setText(text);
        proTv.setTextColor(context.getResources().getColor(R.color.text_black_color));
        cityTv.setText("请选择");
        cityTv.setTextColor(context.getResources().getColor(R.color.text_orage_color));
        areaTv.setText("");
        areaTv.setTextColor(context.getResources().getColor(R.color.text_black_color));
    }

    /**
     * After a city pick, moves the underline to the area tab and shows the orange prompt there;
     * the province tab stays as FirstSelect left it.
     */
    private void SecondSelect(String text) {
        cityLine.setVisibility(View.GONE);
        areaLine.setVisibility(View.VISIBLE);
        cityTv.setTextColor(context.getResources().getColor(R.color.text_black_color));
        cityTv.setText(text);
        areaTv.setText("请选择");
        areaTv.setTextColor(context.getResources().getColor(R.color.text_orage_color));
    }

    /**
     * Clears every underline and turns all tab text black; each tab handler calls this first and
     * then highlights only its own tab.
     */
    public void initSelect() {
        areaLine.setVisibility(View.GONE);
        cityLine.setVisibility(View.GONE);
        proLine.setVisibility(View.GONE);
        proTv.setTextColor(context.getResources().getColor(R.color.text_black_color));
        cityTv.setTextColor(context.getResources().getColor(R.color.text_black_color));
        areaTv.setTextColor(context.getResources().getColor(R.color.text_black_color));
    }

    /**
     * Stays null when the address JSON yields no provinces.
     */
    private CityAdapter adapter;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pro_tv) {
            // The province tab is always clickable and restores the full province list.
            initSelect();
            proLine.setVisibility(View.VISIBLE);
            proTv.setTextColor(context.getResources().getColor(R.color.text_orage_color));
            if (adapter != null) {
                adapter.setData(list);
            }
        } else if (v.getId() == R.id.city_tv) {
            // Only acts once the city tab has text, which FirstSelect provides; the list then
            // shows the city list the adapter is holding.
            if (!TextUtils.isEmpty(cityTv.getText())) {
                initSelect();
                cityLine.setVisibility(View.VISIBLE);
                cityTv.setTextColor(context.getResources().getColor(R.color.text_orage_color));
                adapter.setData(adapter.getCityList());
            }
        } else if (v.getId() == R.id.area_tv) {
            // Same rule for the area tab, which only gets text from SecondSelect.
            if(!TextUtils.isEmpty(areaTv.getText())) {
                initSelect();
                areaLine.setVisibility(View.VISIBLE);
                areaTv.setTextColor(context.getResources().getColor(R.color.text_orage_color));
                adapter.setData(adapter.getAreaList());
            }
        }
    }
}
