/*
 * Screen for tipping the daigoujun: it offers fixed tip amounts in a grid, takes a custom amount
 * through a dialog, and shows reward statistics loaded from the server. onCreate builds the reward
 * list from the parallel moneys and drawables arrays, sets up the grid and starts the GET request,
 * whose success fills the counters and avatars. A tap on an item or on btn_award goes through
 * setSelectId and either dashang for a fixed amount or initOtherMoney for a custom one, and
 * dashang opens the result screen with the amount. An AwardDaigoujunCloseEvent on the EventBus
 * finishes this screen.
 */
package com.garvebex.app.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.adapter.BaseRecyclerAdapter;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.AwardMsg;
import com.garvebex.app.bean.CommenBean;
import com.garvebex.app.bean.Reward;
import com.garvebex.app.event.AwardDaigoujunCloseEvent;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.view.MiddleDialogView;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;
import com.garvebex.app.utils.GlideUtils;
import com.garvebex.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 * 打赏--代购君
 */
public class AwardDaigoujunActivity extends BasePullToRefreshActivity {
    private static final String TAG = "RewardDaigoujunActivity";

    /**
     * Parallel to drawables: index i of each describes one grid item, so both arrays must keep the
     * same length. The last entry, 0.00, is the custom-amount slot, which is recognised everywhere
     * by index moneys.length - 1 rather than by its value.
     */
    double[] moneys = new double[]{2.00, 5.00, 8.00, 10.00, 0.00};
    int[] drawables = new int[]{R.drawable.dashang_2, R.drawable.dashang_5, R.drawable.dashang_8, R.drawable.dashang_10, R.drawable.ic_launcher};
    List<Reward> rewards;
    private BaseRecyclerAdapter<Reward> adapter;

    /**
     * Index into moneys of the highlighted item; starts at 0, the 2.00 option.
     */
    int selectId = 0;

    public int getSelectId() {
        return selectId;
    }

    /**
     * Keeps selectJine in step with the index and refreshes the summary label. For example,
     * setSelectId(1) gives selectJine 5.0 and the label "已选￥5.0打赏代购菌"; setSelectId(4), the custom
     * slot, gives 0.0 and an empty label. An index outside 0..4 throws from the array access.
     */
    public void setSelectId(int selectId) {
        this.selectId = selectId;
        selectJine = moneys[selectId];
        tvAwardMoney.setText(getSelectId() == moneys.length - 1 ? "" : ("已选￥" + selectJine + "打赏代购菌"));
    }

    @InjectView(R.id.award_money_recyclerview)
    RecyclerView awardMoneyRecyclerview;

    @InjectViews({R.id.user_1, R.id.user_2, R.id.user_3, R.id.user_4})
    List<RoundedImageView> imageViews;

    @InjectView(R.id.award_num)
    TextView awardNum;

    @InjectView(R.id.daigou_order_num)
    TextView daigouOrderNum;

    @InjectView(R.id.tv_award_money)
    TextView tvAwardMoney;

    @InjectView(R.id.btn_award)
    TextView btnAward;

    /**
     * Amount of the current grid selection, written only by setSelectId.
     */
    double selectJine;

    private AwardMsg msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so getEvent can close this screen while
        // it is alive.
        EventBus.getDefault().register(this);
        setCktrackTitle("打赏代购菌");
        rewards = new ArrayList<>();
        // Builds one Reward per moneys entry, five in all, pairing each amount with the drawable
        // at the same index.
        for (int i = 0; i < moneys.length; i++) {
            rewards.add(new Reward(drawables[i], moneys[i]));
        }
        initRecyclerView();
        getData();
    }

    //获取数据
    private void getData() {
        // The request sends no parameters.
        RequestParams params = new RequestParams();
        BaseDao.baseResult(mActivity, HttpMethod.Get, "https://a.deals.example/V2-DaigouReward", params,
                new RestHttpUtils.RestStringHandlers() {
                    @Override
                    public void onSuccess(String result) {
                        dissmissCustomDialog();
                        Log.d(TAG, "onSuccess: ===="+"打赏代购菌"+"=="+result);
                        // The response is accepted only when it parses, has status 1 and carries
                        // data; each failure shows a toast and leaves the views untouched.
                        CommenBean<AwardMsg> commenBean = Utils.parseBean(result,AwardMsg.class);
                        if (commenBean == null) {
                            Utils.showToast("网络错误");
                            return;
                        }
                        if(commenBean.getStatus()!=1){
                            Utils.showToast(commenBean.getInfo());
                            return;
                        }
                        msg = commenBean.getData();
                        if(msg==null){
                            Utils.showToast("网络错误");
                            return;
                        }
                        setDataView();
                    }

                    @Override
                    public void onStart() {
                        showCustomDialog();
                    }

                    @Override
                    public void onFailed(int paramInt, String paramString, Throwable paramThrowable) {
                        dissmissCustomDialog();
                        Log.d(TAG, "onFailed: ====="+"打赏代购菌"+"===" + paramInt);
                        Utils.showToast("网络出错");
                    }

                    @Override
                    public void onCancel() {
                        dissmissCustomDialog();
                    }

                });
    }

    /**
     * Runs only after getData has stored a non-null msg.
     */
    private void setDataView() {
        awardNum.setText("累计收到" + msg.getReward_number() + "次打赏");
        daigouOrderNum.setText(String.valueOf(msg.getOrder_quantity()));
        List<String> new_reward_avatar = msg.getNew_reward_avatar();
        // Without an avatar list the counters stay filled but no avatar view is changed.
        if(new_reward_avatar==null){
            return;
        }
        // Shows at most as many avatars as there are views: 6 URLs fill all four views, 2 URLs
        // fill user_1 and user_2 and leave the others as they are.
        for (int i = 0; i < Math.min(new_reward_avatar.size(),imageViews.size()); i++) {
            imageViews.get(i).setVisibility(View.VISIBLE);
            GlideUtils.loadCommenImage(mActivity,imageViews.get(i), new_reward_avatar.get(i));
        }

    }

    //初始化列表
    private void initRecyclerView() {
        // Each bind reads getSelectId, so redrawing the whole list is enough to move the
        // highlight.
        adapter = new BaseRecyclerAdapter<Reward>(rewards, mActivity, R.layout.adapter_reward_daigoujun_item) {
            @Override
            public void bindBase(MyViewHolder holder, final int position, Reward reward) {
                holder.setBgResoure(R.id.item_layout,position == getSelectId() ? R.drawable.shape_reward_bg_select : R.drawable.shape_reward_bg_unselect);
                // The last position shows the text "其他金额" instead of a price and hides its icon.
                holder.setImgresource(R.id.money_drawable, position == moneys.length - 1 ? R.drawable.ic_launcher : reward.getDrawbleLeft());
                holder.setText(position == moneys.length - 1 ? "其他金额" : "￥" + reward.getMoney(), R.id.reward_jine);
                holder.setVisible(R.id.money_drawable, position == moneys.length - 1 ? View.GONE : View.VISIBLE);
                holder.setClick(R.id.item_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // notifyDataSetChanged comes last so that every item is rebound with the
                        // new selection, clearing the old highlight.
                        setSelectId(position);
                        if (position == moneys.length - 1) {
                            initOtherMoney();
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        };
        // Selects the 2.00 option and fills tvAwardMoney, so that view must already be bound when
        // this runs.
        setSelectId(0);
        // With three columns the five items lay out as one row of three and one row of two.
        awardMoneyRecyclerview.setLayoutManager(new GridLayoutManager(mActivity, 3));
        awardMoneyRecyclerview.setAdapter(adapter);
    }

    /**
     * Built on the first call to initOtherMoney and reused after that, so its listeners are
     * attached only once.
     */
    private MiddleDialogView inputDialog;

    //输入其他金额
    private void initOtherMoney() {
        WindowManager wm = this.getWindowManager();
        // The dialog is 80% of the display width, for example 864 pixels on a 1080-pixel display.
        int width = wm.getDefaultDisplay().getWidth();

        try {
            if (inputDialog == null) {
                final View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_reward_daigoujun, null, false);
                // 设置点击事件
                final EditText editText = (EditText) view.findViewById(R.id.money_edit);
                TextView tv_other_money = (TextView) view.findViewById(R.id.other_commit);
                // Each setText below triggers this watcher again with the corrected text, and the
                // early return skips the remaining checks for the text being replaced.
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        //小数点之后只能输入两位
                        if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3);
                            editText.setText(s);
                            editText.setSelection(s.length());
                            return;
                        }
                        //输入点.自动补0
                        if (s.toString().trim().substring(0).equals(".")) {
                            s = "0" + s;
                            editText.setText(s);
                            editText.setSelection(2);
                            return;
                        }
                        //0开头，不是点小数  输入其他如01为不正确，只保留0
                        if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                            editText.setText(s.subSequence(0, 1));
                            editText.setSelection(1);
                            return;
                        }
                        //输入值大于50，自动改为50.00
                        try {
                            String money = editText.getText().toString();
                            if (TextUtils.isEmpty(money)) {
                                return;
                            }
                            // Anything above 50 becomes "50.00"; a value that fails to parse only
                            // prints its stack trace.
                            if (Double.valueOf(money) > 50) {
                                editText.setText("50.00");
                                editText.setSelection(5);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // The dialog closes before the value is checked, so an empty or too large entry
                // closes it and shows a toast; only a value from above 0 up to 50 reaches the
                // result screen through dashang.
                tv_other_money.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String s = editText.getText().toString();
                        if (inputDialog != null && inputDialog.isShowing()) {
                            inputDialog.dismiss();
                        }
                        if (TextUtils.isEmpty(s)) {
                            Utils.showToast("请输入打赏金额");
                            return;
                        }
                        double value = Double.valueOf(s);
                        if (value > 50) {
                            Utils.showToast("打赏金额最大为" + Utils.formatMoney(50));
                            return;
                        }
                        dashang(value);
                    }
                });
                inputDialog = new MiddleDialogView(mActivity, view,
                        width * 8 / 10) {
                    @Override
                    public void whileStop() {
                        editText.setText("");
                        editText.clearFocus();
                        try {
                            ((InputMethodManager) editText.getContext()
                                    .getSystemService("input_method"))
                                    .hideSoftInputFromWindow(
                                            editText.getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
            }
            inputDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @OnClick({R.id.btn_award, R.id.awards_daigoujun_count})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_award:
                // The custom slot, or any entry of 0 or below, opens the input dialog; otherwise
                // the fixed amount is used, for example selection 2 tips 8.0.
                if (getSelectId() == moneys.length - 1 || selectJine <= 0) {
                    initOtherMoney();
                } else {
                    dashang(moneys[getSelectId()]);
                }
                break;
            case R.id.awards_daigoujun_count:
                IntentUtil.start_activity(mActivity, AwardDaigoujunReCordsActivity.class);
                break;
        }
    }

    //打赏
    private void dashang(double money) {
        // Both the fixed and the custom path end here, so this check stops a zero amount in either
        // case.
        if (money <= 0) {
            Utils.showToast("打赏金额不能为0");
            return;
        }
        // The amount travels as a string extra under "jine", for example "8.0".
        IntentUtil.start_activity(mActivity, AwardDaigoujunResultActivity.class,
                new BasicNameValuePair("jine", String.valueOf(money))
        );
    }

    @Subscribe
    public void getEvent(AwardDaigoujunCloseEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_reward_daigoujun;
    }

}
