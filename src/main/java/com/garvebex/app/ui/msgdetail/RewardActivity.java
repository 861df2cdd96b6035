/*
 * A reward screen: the user picks one of four copper amounts and a phrase, then submits them with
 * the item id and type taken from the launching intent. onCreate binds the views, then initData
 * requests the user's balance, sets the prompts for the item type and fills the phrase list. Each
 * amount click or newly added phrase rebuilds the list through refreshData, so the two built-in
 * phrases always quote the current amount. User-added phrases live in list preferences, and the
 * account level is checked locally before anything is sent.
 */
package com.garvebex.app.ui.msgdetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.RewardWords;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.user.UserinfoBean;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.service.dao.user.UserCenterDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.RewardWordAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

import info.hoang8f.widget.FButton;

import java.util.List;

public class RewardActivity extends BasePullToRefreshActivity implements View.OnClickListener {


    protected TextView titlePs;
    protected TextView coinNum;
    protected TextView rewardNumOne;
    protected TextView rewardNumTwo;
    protected TextView rewardNumThree;
    protected TextView rewardNumFour;
    protected RecyclerView rewardWords;
    protected EditText addWords;
    protected TextView rewardNumEnd;
    protected TextView coinPs;
    protected TextView rewardPs;
    protected FButton rewardBtn;
    /**
     * Starts at "10" to match the first amount button, which initData marks as selected; it is
     * kept as a string because it is both shown in rewardNumEnd and passed to reward().
     */
    private String selectNum="10";
    private RewardWordAdapter adapter;
    /**
     * Filled from the intent extras "id" and "type"; type "1" selects the original-content
     * prompts, and any other value, including null, selects the other set.
     */
    private String id, type;


    @Override
    protected int getLayoutResource() {
        return R.layout.reward_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar("打赏");
        // initView must run first, because initData and the network callback write into the views
        // it binds.
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.reward_btn) {
            // The level is read from the in-memory account bean on every click; levels "0" and "1"
            // get a toast and no request, and any other value, including null, goes on to
            // reward().
            if ("0".equals(XApplication.getInstance().getAccountBean().getLevel()) ||
                    "1".equals(XApplication.getInstance().getAccountBean().getLevel())){
                XApplication.ShowToast(xContext,"只有vip2及以上才能打赏哦");
            }else{

                reward();
            }

        } else if (v.getId() == R.id.reward_num_one) {
            // Each amount button clears all four selections, selects itself and sets selectNum to
            // 10, 20, 30 or 50. It then rebuilds the phrase list so the built-in phrases mention
            // the new amount.
            resetSelete();
            rewardNumOne.setSelected(true);
            selectNum="10";
            refreshData();

        } else if (v.getId() == R.id.reward_num_two) {
            resetSelete();
            rewardNumTwo.setSelected(true);
            selectNum="20";
            refreshData();

        } else if (v.getId() == R.id.reward_num_three) {
            resetSelete();
            rewardNumThree.setSelected(true);
            selectNum="30";
            refreshData();

        } else if (v.getId() == R.id.reward_num_four) {
            resetSelete();
            rewardNumFour.setSelected(true);
            selectNum="50";
            refreshData();

        }
    }


    private void resetSelete() {
        rewardNumOne.setSelected(false);
        rewardNumTwo.setSelected(false);
        rewardNumThree.setSelected(false);
        rewardNumFour.setSelected(false);
    }

    private void initData() {
        // The request is asynchronous, so the balance text and a possible disabling of the reward
        // button arrive after the rest of initData has run.
        getUserInfo();
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");

        if ("1".equals(type)) {
            titlePs.setText("您的支持将鼓励我继续写原创哦~ ");
            coinPs.setText("铜币支持原创人 ");
            rewardPs.setText("打赏铜币将直接进入原创人账户 ");

        } else  {
            titlePs.setText("您的支持将鼓励我继续爆料哦~ ");
            coinPs.setText("铜币支持爆料人 ");
            rewardPs.setText("打赏铜币将直接进入爆料人账户 ");
        }
        rewardNumOne.setSelected(true);

        adapter = new RewardWordAdapter(this, getRewardWords());
        // get(0) always exists because getRewardWords always inserts two phrases; it is the second
        // built-in phrase, since both are inserted at index 0.
        adapter.setSelectWord(adapter.getData().get(0).getWord());
        rewardWords.setLayoutManager(new LinearLayoutManager(this));
        rewardWords.setAdapter(adapter);

    }

    private void refreshData() {
        // The list is rebuilt from storage plus both built-in phrases on every call, and the
        // chosen amount is echoed at the bottom.
        adapter.resetData(getRewardWords());
        rewardNumEnd.setText(selectNum);
    }

    private List<RewardWords> getRewardWords() {
        // Stored phrases are loaded fresh on each call; setListPreferences is not called here.
        List<RewardWords> wordsList = XApplication.getListPreferences(this, RewardWords.class);

        RewardWords rewardWords = new RewardWords();
        RewardWords rewardWords1 = new RewardWords();
        rewardWords.setWord("我对你的敬仰如滔滔江水，好文，看赏，" +selectNum+"铜币奉上! ");
        rewardWords1.setWord("水土不服就服你！写的太棒了！"+selectNum+"铜币不成敬意！ ");

        // Both are inserted at index 0, so the result reads [rewardWords1, rewardWords,
        // stored...], and both embed the current selectNum.
        wordsList.add(0, rewardWords);
        wordsList.add(0, rewardWords1);

        return wordsList;
    }

    private void initView() {
        titlePs = (TextView) findViewById(R.id.title_ps);
        coinNum = (TextView) findViewById(R.id.coin_num);
        rewardNumOne = (TextView) findViewById(R.id.reward_num_one);
        rewardNumOne.setOnClickListener(this);
        rewardNumTwo = (TextView) findViewById(R.id.reward_num_two);
        rewardNumTwo.setOnClickListener(this);
        rewardNumThree = (TextView) findViewById(R.id.reward_num_three);
        rewardNumThree.setOnClickListener(this);
        rewardNumFour = (TextView) findViewById(R.id.reward_num_four);
        rewardNumFour.setOnClickListener(this);
        rewardWords = (RecyclerView) findViewById(R.id.reward_words);
        addWords = (EditText) findViewById(R.id.add_words);
        rewardNumEnd = (TextView) findViewById(R.id.reward_num_end);
        coinPs = (TextView) findViewById(R.id.coin_ps);
        rewardPs = (TextView) findViewById(R.id.reward_ps);
        rewardBtn = (FButton) findViewById(R.id.reward_btn);
        rewardBtn.setOnClickListener(this);

        addWords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (TextUtils.isEmpty(addWords.getText().toString().trim())) {
                        // blank input: consume the action without adding anything
                        return true;
                    } else if (addWords.getText().toString().length() > 50) {
                        // Length is checked on the untrimmed text: 51 characters are rejected with
                        // an error and nothing is saved, while 50 are accepted.
                        addWords.setError("字数不能超过50");

                    } else {
                        // Valid text is stored and the field cleared; the listener still returns
                        // false below, so the action is not reported as consumed.
                        addWords(addWords.getText().toString());
                        addWords.setText("");
                    }

                }
                return false;
            }

        });

    }

    private void addWords(String words) {
        RewardWords rewardWords = new RewardWords();
        rewardWords.setWord(words);

        List<RewardWords> wordsList = XApplication.getListPreferences(this, RewardWords.class);
        // Removal happens only when more than 10 are stored, so the list grows to 11 and then
        // stays at 11: with 11 stored, the oldest goes and the new one makes 11 again.
        if (wordsList.size() > 10) {
            wordsList.remove(0);
        }
        wordsList.add(rewardWords);
        // Saving before refreshData matters, because refreshData reloads from preferences; the new
        // phrase then appears after the two built-ins.
        XApplication.setListPreferences(this, wordsList);
        refreshData();

    }

    private void reward() {
        // Sends the chosen phrase and the amount as a string. Failures show a toast.
        MsgDetailDao.reward(id,type,adapter.getSelectWord(), selectNum, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(FastBean json) {

                // Status 1 toasts and closes the screen; any other status shows the server's info
                // text and leaves the screen open for another try.
                if (json.getStatus()==1){
                    XApplication.ShowToast(xContext,"打赏成功");
                    finish();
                }else{
                     XApplication.ShowToast(xContext,json.getInfo());
                }

            }

            @Override
            public void onFailed() {
                XApplication.ShowToast(xContext,"打赏失败，请稍后重试");
            }
        });

    }


    /**
     * On status 1 this updates the comment count in the account bean, stores the user model in
     * preferences and shows the copper balance. The failure callback does nothing, so the balance
     * stays unshown and the button stays enabled.
     */
    public void getUserInfo() {
        UserCenterDao.getUserInfo(new RestHttpUtils.RestHttpHandler<CommonJson<UserinfoBean>>() {
            @Override
            public void onSuccess(CommonJson<UserinfoBean> dataCommonJson) {
                if (dataCommonJson.getStatus() == 1) {
                    UserinfoBean data = dataCommonJson.getData();
                    XApplication.getInstance().getAccountBean().setCommentNum(data.getCommentnum());
                    XApplication.setModelPreferences(XApplication.getInstance(), data);
                    coinNum.setText("铜币（" + data.getCopper() + "）");
                    // Copper must be an integer string, or parseInt throws NumberFormatException.
                    // Below 10, the smallest amount, the button is greyed out and disabled;
                    // nothing shown here enables it again.
                    if (10 > Integer.parseInt(data.getCopper())) {
                        rewardBtn.setEnabled(false);
                        rewardBtn.setButtonColor(0xff9E9E9E);
                        rewardBtn.setText("余额不足");
                    }
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed() {

            }

        });

    }


}
