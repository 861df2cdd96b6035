/*
 * Menu screen for the user's gifts with two rows, one for the exchange record and one for delivery
 * addresses, and no data of its own to load. The exchange record row opens CommonFragmentActivity
 * with a "fragment" extra holding ExchangeRecordFragment's class name. The address row opens
 * AddressListActivity.
 */
package com.garvebex.app.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.garvebex.app.R;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.commonactivity.CommonFragmentActivity;
import com.garvebex.app.ui.main.myfragment.activity.address.AddressListActivity;

import org.apache.http.message.BasicNameValuePair;

public class MyPresentActivity extends BasePullToRefreshActivity implements View.OnClickListener {
	protected LinearLayout exchangeRecord;
	protected LinearLayout address;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBar("我的礼品");
		initView();
	}

	@Override
	public void onClick(View view) {
		if (view.getId()==R.id.exchange_record){
			// getName gives the fully qualified class name, here
			// com.garvebex.app.ui.user.ExchangeRecordFragment.
			IntentUtil.start_activity(this,CommonFragmentActivity.class,
					new BasicNameValuePair("fragment",ExchangeRecordFragment.class.getName()));
		}else if(view.getId()==R.id.address)
		{
			IntentUtil.start_activity(this,AddressListActivity.class);
		}
	}
	private void initView()
	{
		exchangeRecord= (LinearLayout)findViewById(R.id.exchange_record);
		exchangeRecord.setOnClickListener(this);
		address=(LinearLayout)findViewById(R.id.address);
		address.setOnClickListener(this);
	}
	@Override
	protected int getLayoutResource() {
		return R.layout.mypresent_activity;
	}
}
