/*
 * Drives a three-level province, city and district picker in one ListView by swapping the
 * adapter's list as the user drills down. A province click shows its parsed cities, and a city
 * click shows its parsed districts. A district click hands all three choices to complet.
 * Subclasses supply complet, firstSelect and secondSelect, and the last clicked province and city
 * are remembered for highlighting.
 */
package com.garvebex.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.BaseArea;
import com.garvebex.app.service.bean.CityModel;
import com.garvebex.app.service.bean.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

public abstract class CityAdapter extends BaseAdapter {
	private List list;
	private ListView listView;
	private Context context;
	public CityAdapter(Context context, List list, ListView listView) {
		this.context = context;
		this.list = list;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setData(List list) {
		this.list = list;
		this.notifyDataSetChanged();

	}

	/**
	 * Last clicked province, city and district. Each is null until that level is clicked, and is
	 * compared by name to pick the orange highlight.
	 */
	private ProvinceModel pro;
	private CityModel city;
	private BaseArea area;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// Inflates city_item only when no view is offered for reuse; the ViewHolder stored as the
		// tag avoids repeating findViewById on recycled rows.
		if (convertView == null) {
			convertView =   LayoutInflater.from(context).inflate(R.layout.city_item, null);
			vh = new ViewHolder();

			vh.tv = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		final BaseArea model = (BaseArea) list.get(position);
		// Provinces and cities turn orange when their name equals the remembered selection. All
		// other rows, including districts, are reset to black, because recycled views keep their
		// old color.
		if (model instanceof ProvinceModel) {
			if (pro != null && model.getName().equals(pro.getName())) {
				vh.tv.setTextColor(context.getResources().getColor(R.color.text_orage_color));
			}else {
				vh.tv.setTextColor(context.getResources().getColor(R.color.text_black_color));
			}
		}else if(model instanceof  CityModel){
			if (city != null && model.getName().equals(city.getName())) {
				vh.tv.setTextColor(context.getResources().getColor(R.color.text_orage_color));
			}else {
				vh.tv.setTextColor(context.getResources().getColor(R.color.text_black_color));
			}
		}else {
			vh.tv.setTextColor(context.getResources().getColor(R.color.text_black_color));
		}
		
		vh.tv.setText(model.getName());
		// 点击省份进入城市列表，点击城市进入区县列表，点击区县完成选择
		vh.tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (model instanceof ProvinceModel) {
					pro = (ProvinceModel) model;
					firstSelect(pro.getName());
					List list = JSON.parseArray(((ProvinceModel) model).getCity(), CityModel.class);
					// A null result from parseArray becomes an empty list so setData never holds
					// null and getCount cannot fail.
					if (list == null) {
						list = new ArrayList();
					}
					setCityList(list);
					setData(list);
					// Scrolls back to the first row, since the new list replaces the old one in
					// the same ListView.
					listView.setSelection(0);
				}else if(model instanceof  CityModel){
					city = (CityModel) model;
					List list = JSON.parseArray(((CityModel) model).getDistrict(), BaseArea.class);
					secondSelect(city.getName());
					// A city with no districts gets one synthetic district copying its id, name
					// and parent_id, so the user can still finish the choice at the third level.
					if (list == null || list.size() == 0){
						BaseArea areaModel = new BaseArea();
						areaModel.setId(city.getId());
						areaModel.setName(city.getName());
						areaModel.setParent_id(city.getParent_id());
						list = new ArrayList();
						list.add(areaModel);
					}
					setAreaList(list);
					setData(list);
					listView.setSelection(0);
				}else {
					area = (BaseArea) model;
					// pro and city are whatever was last clicked at those levels, and they may be
					// null if the list never passed through them.
					complet(pro,city,area);
				}
			}
		});

		return convertView;
	}

	public abstract  void complet(ProvinceModel pro,CityModel city,BaseArea area);
	public abstract  void firstSelect(String item);
	public abstract  void secondSelect(String item);

	class ViewHolder {
		public  TextView tv;
	}

	private List proList;

	public List getProList() {
		return proList;
	}

	public void setProList(List proList) {
		this.proList = proList;
	}

	private List cityList;

	public List getCityList() {
		return cityList;
	}

	public void setCityList(List cityList) {
		this.cityList = cityList;
	}

	private List areaList;

	public List getAreaList() {
		return areaList;
	}

	public void setAreaList(List areaList) {
		this.areaList = areaList;
	}

}
