/*
 * Runs a lucky draw on a grid of eight prize cells and lists recent winners. onResume calls
 * getInfo, which fills in the winner list and the copper balance, and passes the free-draw flag
 * and today's draw count to the adapter. getPrize(position) requests a draw and puts the won prize
 * in the tapped cell. One second later, handler shuffles the full prize set around that cell and
 * then either shows a toast and schedules refreshHandler, or opens a result dialog whose dismissal
 * does the same reset. canClick, list, adapter and model are shared by these callbacks, and both
 * reset paths rebuild eight blank cells and call getInfo again.
 */
package com.garvebex.app.ui.user;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.PrizeModel;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.user.GetPrizeModel;
import com.garvebex.app.service.bean.user.LuckyInfoModel;
import com.garvebex.app.service.dao.user.UserCenterDao;
import com.garvebex.app.support.utils.AppLogger;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.adapter.LuckyUserAdapter;
import com.garvebex.app.ui.adapter.PrizeAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.commonactivity.CommonFragmentActivity;
import com.garvebex.app.ui.main.myfragment.activity.address.AddressListActivity;

import info.hoang8f.widget.FButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class LuckyPrizeActivity extends BasePullToRefreshActivity implements View.OnClickListener {
    protected TextView myCopperNum;
    protected RecyclerView prizesList;
    protected FButton myPrizes;
    protected FButton myAddress;
    protected RecyclerView luckyUsers;
    /**
     * Free-draw flag as returned by getInfo and forwarded to the adapter; a successful draw sets
     * the adapter's copy to "0".
     */
    private String is_free = "0";
    /**
     * Cell models behind the grid: they start as eight empty PrizeModel placeholders, and getPrize
     * writes the won prize into one slot.
     */
    private List<PrizeModel> list = new ArrayList<>();
    private PrizeAdapter adapter;
    /**
     * Set to false when a draw request starts and exposed through getCanClick; a rejected or
     * failed request sets it back to true at once.
     */
    private boolean canClick = true;

    public boolean getCanClick() {
        return canClick;
    }

    @Override
    public void onClick(View v) {
        // Neither button does anything unless an account is logged in.
        if (LoginUtil.isAccountLogin(this)) {
            if (v.getId() == R.id.my_prizes) {
                IntentUtil.start_activity(this, CommonFragmentActivity.class, new BasicNameValuePair("fragment", MyPrizeRecordFragment.class.getName()), new BasicNameValuePair("title", "抽奖记录"));
            } else if (v.getId() == R.id.my_address) {
                IntentUtil.start_activity(LuckyPrizeActivity.this, AddressListActivity.class);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar("幸运抽奖");

        initView();
        initData();

    }

    private void initData() {

        // Eight blank models fill the four-column grid with two full rows before any draw; both
        // reset paths rebuild the same eight.
        for (int i = 0; i < 8; i++) {
            PrizeModel model = new PrizeModel();
            list.add(model);
        }

        adapter = new PrizeAdapter(this, list);
        prizesList.setLayoutManager(new GridLayoutManager(this, 4));
        prizesList.setAdapter(adapter);

    }

    private void initView() {

        // A rules icon becomes the action bar's right-aligned custom view and opens the rules
        // fragment in the shared fragment host.
        View item = getLayoutInflater().inflate(R.layout.lucky_rule_ico, null);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.start_activity(LuckyPrizeActivity.this, CommonFragmentActivity.class,
                        new BasicNameValuePair("fragment", LuckyPrizeRulesFragment.class.getName()), new BasicNameValuePair("title", "抽奖规则"));
            }
        });
        getSupportActionBar().setCustomView(item, new ActionBar.LayoutParams(Gravity.RIGHT));
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        myCopperNum = (TextView) findViewById(R.id.my_copper_num);
        prizesList = (RecyclerView) findViewById(R.id.prizes_list);
        myPrizes = (FButton) findViewById(R.id.my_prizes);
        myPrizes.setOnClickListener(this);
        myAddress = (FButton) findViewById(R.id.my_address);
        myAddress.setOnClickListener(this);
        luckyUsers = (RecyclerView) findViewById(R.id.lucky_users);
    }

    private void getInfo() {
        // A failed request is ignored, and a status other than 1 changes nothing, so the screen
        // keeps its previous state.
        UserCenterDao.GetLuckyUsers(new RestHttpUtils.RestHttpHandler<FastBean>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(FastBean fBean) {
                if (fBean.getStatus() == 1) {
                    Gson gson = new Gson();
                    LuckyInfoModel model = gson.fromJson(fBean.getData(), LuckyInfoModel.class);

                    // The winner list adapter is attached only when the server sends a list; a
                    // null list leaves the recycler as it was.
                    if (model.getList() != null) {

                        luckyUsers.setLayoutManager(new LinearLayoutManager(xContext));

                        luckyUsers.setAdapter(new LuckyUserAdapter(xContext, model.getList()));
                    }
                    // The copper text is always updated but is shown only to logged-in users.
                    if (LoginUtil.isAccountLogin())
                        myCopperNum.setVisibility(View.VISIBLE);
                    else myCopperNum.setVisibility(View.GONE);
                    myCopperNum.setText("我的铜币：" + model.getCopper() + " ");
                    is_free = model.getIs_free();
                    // These values reach the adapter only here, so they refresh after each draw
                    // once a reset path calls getInfo.
                    adapter.setIsFree(is_free);
                    adapter.setCount(model.getLotteryToDayCount());
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    private GetPrizeModel model;

    /**
     * position is the tapped cell index, and it must also be a valid index in the returned lottery
     * list, because the reveal swaps items at that index.
     */
    public void getPrize(final int position) {
        UserCenterDao.GetPrize(new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
                // The loading dialog and the disabled flag go up before the request; every
                // response path dismisses the dialog.
                showLoading("正在抽奖");
                canClick = false;
            }

            @Override
            public void onSuccess(FastBean fBean) {
                dissmissDialog();
                if (fBean.getStatus() == 1) {
                    // The free draw counts as used as soon as a draw succeeds, until getInfo
                    // brings back the server's value.
                    adapter.setIsFree("0");
                    Gson gson = new Gson();
                    model = gson.fromJson(fBean.getData(), GetPrizeModel.class);
                    try {
                        myCopperNum.setText("我的铜币：" + model.getCopper() + " ");

                        // Finds the prize whose sort equals the won sort and writes it into the
                        // tapped slot, so only that cell shows a real prize until the reveal; if
                        // nothing matches, the grid is unchanged.
                        for (int i = 0; i < model.getLotteries().size(); i++) {

                            if (model.getSort().equals(model.getLotteries().get(i).getSort())) {
                                list.set(position, model.getLotteries().get(i));
                                adapter.setData(list);
                                adapter.notifyDataSetChanged();
                                break;
                            }

                        }

                    } catch (Exception e) {
                        // A parse or lookup error here is only printed; the reveal below is still
                        // scheduled.
                        e.printStackTrace();
                    }


                    // Stays false through the reveal; it is set back only by refreshHandler or the
                    // dialog's dismissal.
                    canClick = false;

                    // After one second, the tapped position travels to handler as the message's
                    // what value, and handler reads the model field set above.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(position);
                        }
                    }, 1000);

                    AppLogger.e("===lucky===" + model.getMsg());

                } else {
                    canClick = true;
                    XApplication.ShowToast(xContext, fBean.getInfo());
                }
            }

            @Override
            public void onFailed() {
                dissmissDialog();
                canClick = true;
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what is the cell the user tapped, as sent by getPrize.
            int position = msg.what;

            // The shuffle reorders the model's own list in place, and the loop then finds the won
            // prize's new index; if several entries share the won sort, the last match is used.
            Collections.shuffle(model.getLotteries());

            int pos = 0;

            for (int i = 0; i < model.getLotteries().size(); i++) {
                if (model.getSort().equals(model.getLotteries().get(i).getSort())) {
                    pos = i;
                }

            }

            // keep the won prize at the clicked position after shuffling
            PrizeModel tempo = model.getLotteries().get(pos);
            String type = model.getType();

            // Example: the user tapped position 5 and the won prize lands at shuffled index 2;
            // index 2 receives the item from 5 and index 5 receives the won prize.
            model.getLotteries().set(pos, model.getLotteries().get(position));
            model.getLotteries().set(position, tempo);
            adapter.setData(model.getLotteries());
            adapter.notifyDataSetChanged();

            // Types "0" and "2" show a toast and reset after three seconds, "1" and "3" open a
            // dialog, and any other value shows the prize name and resets.
            if ("0".equals(type)) {
                XApplication.ShowToast(xContext, "谢谢参与！再抽一次吧~ ");
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshHandler.sendEmptyMessage(0);
                    }
                }, 3000);
            } else if ("1".equals(type)) {

                // Dialog results leave the reset to the dialog's dismissal, so draws stay disabled
                // until the dialog is closed.
                showDialog(model.getIs_win(), model.getMsg(), "请72小时内在个人中心-个人资料页面填写正确的收货地址，没得比客服会尽快联系您。逾期作废。");

            } else if ("2".equals(type)) {
                XApplication.ShowToast(xContext, "恭喜获得" + model.getMsg() + ",已入账，注意查收！");
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshHandler.sendEmptyMessage(0);
                    }
                }, 3000);
            } else if ("3".equals(type)) {

                showDialog(model.getIs_win(), model.getMsg(), "优惠券已发放到当前账户，请前往个人中心-优惠券查看。");

            } else {
                XApplication.ShowToast(xContext, "恭喜获得" + model.getMsg());
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshHandler.sendEmptyMessage(0);
                    }
                }, 3000);
            }
        }
    };

    private Dialog dialog;

    /**
     * An isWin of "0" hides the dialog title; prizeName and hintText fill the two text views, with
     * the hint prefixed by a fixed label.
     */
    private void showDialog(String isWin, String prizeName, String hintText) {
        dialog = new Dialog(this, R.style.prize_dialog);
        View view = getLayoutInflater().inflate(R.layout.lucky_prize_dialog, null);
        dialog.setContentView(view);
        if ("0".equals(isWin))
            view.findViewById(R.id.title).setVisibility(View.GONE);
        else view.findViewById(R.id.title).setVisibility(View.VISIBLE);
        TextView prize = (TextView) view.findViewById(R.id.prize_name);
        TextView hint = (TextView) view.findViewById(R.id.prize_ps);
        prize.setText(prizeName);
        hint.setText("温馨提示：" + hintText);
        view.findViewById(R.id.close_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enables drawing; the dismiss listener below does the same for any other
                // dismissal.
                canClick = true;
                dialog.cancel();
            }
        });
        // Every dismissal, including the cancel from the close view, resets the grid to eight
        // blanks, re-enables draws and reloads the info, just as refreshHandler does.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                list = new ArrayList<PrizeModel>();

                for (int i = 0; i < 8; i++) {
                    PrizeModel model = new PrizeModel();
                    list.add(model);
                }

                adapter.setData(list);
                adapter.notifyDataSetChanged();
                canClick = true;

                getInfo();
            }
        });
        dialog.show();
        // The window is sized after show() to 80% of the display width, for example 864 pixels on
        // a 1080-pixel display.
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setGravity(Gravity.CENTER);
    }

    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message content is ignored; each message builds a new list of eight
            // placeholders, gives it to the adapter, re-enables draws and fetches the info again.
            list = new ArrayList<PrizeModel>();

            for (int i = 0; i < 8; i++) {
                PrizeModel model = new PrizeModel();
                list.add(model);
            }

            adapter.setData(list);
            adapter.notifyDataSetChanged();
            canClick = true;
            getInfo();
        }
    };


    @Override
    protected int getLayoutResource() {
        return R.layout.lucky_prize_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The info is fetched on every resume, so coming back from the record or address screens
        // refreshes the balance and the login-dependent copper text.
        getInfo();
    }

    @Override
    protected void onDestroy() {
        // Pending one-second reveal and three-second reset callbacks are dropped so they cannot
        // touch the views after destroy.
        handler.removeCallbacksAndMessages(null);
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
