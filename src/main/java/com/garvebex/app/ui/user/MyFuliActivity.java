/*
 * Shows the user's reward totals and two grids of tasks, one for tasks still running and one for
 * finished tasks, all from one getFuliMine request. initView finds the views and writes both
 * section labels with a count of zero. initData gives each grid a two-column layout and then
 * requests the data. A successful response writes the totals line and parses the running and ended
 * task arrays from the bean; for each non-empty array it rewrites that label with the count and
 * sets a new adapter. The exchange button opens ExchangeActivity.
 */
package com.garvebex.app.ui.user;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.user.MyFuliBean;
import com.garvebex.app.service.bean.user.TaskBean;
import com.garvebex.app.service.dao.user.UserCenterDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.MyFuliAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyFuliActivity extends BasePullToRefreshActivity implements View.OnClickListener {
	protected TextView coinText;
	protected TextView scorePs;
	protected TextView scoreText;
	protected Button exchangeBtn;
	protected TextView doingText;
	protected RecyclerView doingRecycler;
	protected RecyclerView completeRecycler;
	protected TextView completeText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBar("我领取的福利");
		initView();
		initData();
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.exchange_btn) {
			IntentUtil.start_activity(this,ExchangeActivity.class);
		}
	}

	private void initView() {
		scoreText = (TextView) findViewById(R.id.score_text);
		scorePs = (TextView) findViewById(R.id.score_ps);
		coinText = (TextView) findViewById(R.id.coin_text);
		exchangeBtn = (Button) findViewById(R.id.exchange_btn);
		exchangeBtn.setOnClickListener(this);
		doingText = (TextView) findViewById(R.id.doing_text);
		doingRecycler = (RecyclerView) findViewById(R.id.doing_recycler);
		completeText = (TextView) findViewById(R.id.complete_text);
		completeRecycler = (RecyclerView) findViewById(R.id.complete_recycler);
		// Both labels start with a count of 0 and keep it if the request fails or a list comes
		// back empty.
		richText(doingText,"进行中（0）");
		richText(completeText,"已完成（0）");
	}

	private void initData() {
		doingRecycler.setLayoutManager(new GridLayoutManager(xContext,2));
		completeRecycler.setLayoutManager(new GridLayoutManager(xContext,2));
		getData();
	}
	// colours every run of digits in the text
	private void richText(TextView textView,String value)
	{
		// Each maximal run of digits is one match, so in a label ending in "（12）" only the
		// characters 12 take the colour; CASE_INSENSITIVE has no effect on digits.
		String regStr = "[0-9]{1,}";
		SpannableStringBuilder style=new SpannableStringBuilder(value);
		Pattern pattern = Pattern.compile(regStr, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(value);
		while (matcher.find()) {
			final int start = matcher.start(0);
			final int end = matcher.end(0);

			// SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either
			// edge of the match, and the builder is set on the view only after every match is
			// coloured.
			style.setSpan(new ForegroundColorSpan(0xFFF35D00),
					start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(style);
	}
	private void getData()
	{
		UserCenterDao.getFuliMine(new RestHttpUtils.RestHttpHandler<FastBean>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(FastBean object) {
				if(object.getStatus()==1)
				{
					MyFuliBean bean = JSON.parseObject(object.getData(),MyFuliBean.class);
					// The totals line is written before the task lists are checked, so it updates
					// even when both lists are empty.
					coinText.setText("我累计获得铜币"+bean.getAllCopper()+"，积分"+bean.getAllIntegral());
					List<TaskBean> doingList=JSON.parseArray(bean.getRunTask(),TaskBean.class);
					List<TaskBean> complteList=JSON.parseArray(bean.getEndTask(),TaskBean.class);
					// Each success builds a new MyFuliAdapter for every non-empty list rather than
					// updating an existing one.
					if(doingList!=null&&doingList.size()>0)
					{
						richText(doingText,"进行中（"+doingList.size()+"）");
						MyFuliAdapter adapter = new MyFuliAdapter(xContext,doingList);
						doingRecycler.setAdapter(adapter);
					}
					if(complteList!=null&&complteList.size()>0)
					{
						richText(completeText,"已完成（"+complteList.size()+"）");
						MyFuliAdapter adapter = new MyFuliAdapter(xContext,complteList);
						completeRecycler.setAdapter(adapter);
					}
				}
				else{
					XApplication.ShowToast(xContext,object.getInfo());
				}
			}

			@Override
			public void onFailed() {

			}
		});
	}


	@Override
	protected int getLayoutResource() {
		return R.layout.my_fuli_activity;
	}
}
