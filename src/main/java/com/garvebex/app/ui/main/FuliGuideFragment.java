/*
 * Shows a rewards guide: a list of task rows with their rewards, the numbers in each reward
 * highlighted in red, and a notice bar and banner image filled by setPs. On every resume the login
 * state is checked. For a signed-in user the register row is disabled and the task list is fetched
 * from the server. That fetch sets the unread badge and enables or greys the phone-binding and
 * other-account-binding rows. Clicks are routed by view id; the register row and the banner act
 * without a login check, while every other id passes through LoginUtil.isAccountLogin first. The
 * binding flags written by getData are read when the other-accounts screen is opened, and
 * isFButton keeps the badge hidden once the user has opened the rewards screen.
 */
package com.garvebex.app.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.FuliAdvertise;
import com.garvebex.app.service.bean.FuliPsBean;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.user.FuliGuideBean;
import com.garvebex.app.service.bean.user.TaskBean;
import com.garvebex.app.service.dao.user.UserCenterDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.base.BaseFragment;
import com.garvebex.app.ui.browser.BrowserWebActivity;
import com.garvebex.app.ui.commonactivity.CommonFragmentActivity;
import com.garvebex.app.ui.setting.DingyueActivity;
import com.garvebex.app.ui.submit.BaoliaoAcitivity;
import com.garvebex.app.ui.user.BindingOthersActivty;
import com.garvebex.app.ui.user.BingdingActivity;
import com.garvebex.app.ui.user.InviteFriendsActivity;
import com.garvebex.app.ui.user.MyFuliActivity;
import com.garvebex.app.ui.user.PersonalInfoActivity;
import com.garvebex.app.ui.user.RegisteByPhoneActivity;
import com.garvebex.app.ui.user.SignActivity;

import info.hoang8f.widget.FButton;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.message.BasicNameValuePair;

public class FuliGuideFragment extends BaseFragment implements View.OnClickListener {

    protected TextView ps;

    protected View closeView;

    protected ImageView img;

    protected LinearLayout myFuli;

    protected TextView registerText;

    protected LinearLayout registerArea;

    protected TextView bindingText;

    protected LinearLayout bindingArea;

    protected TextView editInfoText;

    protected LinearLayout editInfoArea;

    protected TextView bindingOthersText;

    protected LinearLayout bindingOthersArea;

    protected TextView dingyueText;

    protected LinearLayout dingyueArea;

    protected TextView inviteText;

    protected LinearLayout inviteArea;

    protected TextView signText;

    protected LinearLayout signArea;

    protected TextView voteText;

    protected LinearLayout voteArea;

    protected TextView baoliaoText;

    protected LinearLayout baoliaoArea;

    protected TextView shaidanText;

    protected LinearLayout shaidanArea;

    protected TextView shareText;

    protected LinearLayout shareArea;

    protected TextView canyuText;

    protected LinearLayout canyuArea;

    protected LinearLayout psArea;

    protected View rootView;

    /**
     * Two alternatives: at a '+' the plain-digit branch fails, so the second branch takes the '+'
     * with its digits; anywhere else a bare run of digits matches.
     */
    private String rules_str = "[0-9]{1,}|(\\+[0-9]{1,})";

    /**
     * Advertise parsed in setPs and read by the banner click for its link and title; null until
     * setPs has run.
     */
    private FuliAdvertise bean;

    /**
     * Set by getData when the task list holds the phone-binding task name; false until a
     * successful fetch.
     */
    private boolean canBindingPhone = false;

    /**
     * Together with canBindingWeibo, decides whether the other-accounts row is enabled, and is
     * passed as "1" or "0" to that screen.
     */
    private boolean canBindingQQ = false;

    private boolean canBindingWeibo = false;

    /**
     * Badge on the my-rewards row that shows the count returned by the server.
     */
    private FButton news_num;

    /**
     * Becomes true when the user opens the rewards screen; nothing resets it, so the badge stays
     * hidden for the rest of this fragment instance.
     */
    private boolean isFButton = false;

    private List<TaskBean> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fuli_guide, container, false);
        initView(rootView);
        // initView has to run first, because initData writes into the text views it looks up.
        initData();
        return rootView;
    }

    private void initData() {
        // Each label goes through richText so its reward numbers turn red; for "+2铜币，1积分" the
        // parts "+2" and "1" are coloured.
        richText(registerText, "+" + "100铜币");
        richText(bindingText, "+" + "300铜币");
        richText(editInfoText, "+" + "2积分/项");
        richText(bindingOthersText, "+" + "5积分/项");
        richText(dingyueText, "+" + "10铜币，2积分");
        richText(inviteText, "+" + "20积分");
        richText(signText, "+" + "2铜币，1积分");
        richText(voteText, "+" + "1积分");
        richText(baoliaoText, "+" + "10/50铜币/项，5积分");
        richText(shaidanText, "+" + "300/额外+300铜币，10积分");
        richText(shareText, "+" + "5铜币，5积分");
        richText(canyuText, "+" + "10铜币");
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login completed in another screen is picked up here. When
        // logged out nothing is fetched, and the binding rows keep whatever state they had.
        if (LoginUtil.isAccountLogined()) {
            registerArea.setEnabled(false);
            registerArea.setBackgroundResource(R.color.grey);
            getData();
        } else {
            registerArea.setEnabled(true);
            registerArea.setBackgroundResource(R.drawable.list_item_sel);
        }
    }

    /**
     * Uses views looked up in initView, so it must be called after onCreateView has run.
     */
    public void setPs(FuliPsBean fuliPsBean) {
        // A missing advertise string is parsed as an empty string; the null checks on bean below
        // cover the case where no object results.
        bean = JSON.parseObject(fuliPsBean.getAdvertise() == null ? "" : fuliPsBean.getAdvertise(), FuliAdvertise.class);
        imageLoader.displayImage(bean == null ? null : bean.getImgurl(), img);
        ps.setText(TextUtils.isEmpty(fuliPsBean.getNotice()) ? "" : fuliPsBean.getNotice());
        // With an empty notice the whole notice bar is hidden, not just its text.
        psArea.setVisibility(TextUtils.isEmpty(fuliPsBean.getNotice()) ? View.GONE : View.VISIBLE);
        // The cast holds only while the image's parent in the layout is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        layoutParams.width = Utility.getScreenWidth(getActivity());
        // Height is 0.349 of the screen width, truncated; for example, a 1080 px screen gives 376
        // px (from 376.92).
        layoutParams.height = (int) (layoutParams.width * 0.349);
        img.setLayoutParams(layoutParams);
        img.setVisibility(bean == null || TextUtils.isEmpty(bean.getImgurl()) ? View.GONE : View.VISIBLE);
        // TextView runs marquee scrolling only while it is selected or focused, so this starts the
        // notice scrolling when ellipsize is set to marquee.
        ps.setSelected(true);

    }

    @Override
    public void onClick(View v) {
        // Acts only when logged out; onResume also disables this row once the user is signed in.
        if (v.getId() == R.id.register_area) {
            if (!LoginUtil.isAccountLogined()) {
                IntentUtil.start_activity(getActivity(), RegisteByPhoneActivity.class);
            }
        } else if (v.getId() == R.id.img) {
            // The banner opens its link in the in-app browser with the bottom bar hidden, and
            // needs no login.
            IntentUtil.jumpToBroswerActivity(getActivity(), BrowserWebActivity.class, new BasicNameValuePair("url", bean.getLink()), new BasicNameValuePair("title", bean.getTitle()), new BasicNameValuePair("isHideBottom", "yes"));
        } else {
            // Every other id acts only when isAccountLogin returns true, including closing the
            // notice bar.
            if (LoginUtil.isAccountLogin(getActivity())) {
                if (v.getId() == R.id.close_view) {
                    psArea.setVisibility(View.GONE);
                } else if (v.getId() == R.id.my_fuli) {
                    // Hides the badge now; isFButton keeps later getData results from showing it
                    // again.
                    news_num.setVisibility(View.GONE);
                    isFButton = true;
                    IntentUtil.start_activity(getActivity(), MyFuliActivity.class);
                } else if (v.getId() == R.id.binding_area) {
                    IntentUtil.start_activity(getActivity(), BingdingActivity.class);
                } else if (v.getId() == R.id.edit_info_area) {
                    IntentUtil.start_activity(getActivity(), PersonalInfoActivity.class);
                } else if (v.getId() == R.id.binding_others_area) {
                    // The flags come from the latest successful getData; before one arrives, both
                    // are sent as "0".
                    IntentUtil.start_activity(getActivity(), BindingOthersActivty.class, new BasicNameValuePair("qq", canBindingQQ ? "1" : "0"), new BasicNameValuePair("weibo", canBindingWeibo ? "1" : "0"));
                } else if (v.getId() == R.id.dingyue_area) {
                    IntentUtil.start_activity(getActivity(), DingyueActivity.class);
                } else if (v.getId() == R.id.invite_area) {
                    IntentUtil.start_activity(getActivity(), InviteFriendsActivity.class);
                } else if (v.getId() == R.id.sign_area) {
                    IntentUtil.start_activity(getActivity(), SignActivity.class);
                } else if (v.getId() == R.id.vote_area) {

                } else if (v.getId() == R.id.baoliao_area) {
                    IntentUtil.start_activity(getActivity(), BaoliaoAcitivity.class);
                } else if (v.getId() == R.id.shaidan_area) {
                    // The upload screen is hosted in the generic activity, which is given the
                    // fragment's class name.
                    IntentUtil.start_activity(getActivity(), CommonFragmentActivity.class, new BasicNameValuePair("fragment", UploadShowOrderFragment.class.getName()));
                } else if (v.getId() == R.id.share_area) {

                } else if (v.getId() == R.id.canyu_area) {

                }
            }
        }
    }

    /**
     * Each row area registers this fragment as its click listener, and its id must match a branch
     * in onClick. The text views, psArea and news_num are only looked up here.
     */
    private void initView(View rootView) {
        ps = (TextView) rootView.findViewById(R.id.ps);
        closeView = rootView.findViewById(R.id.close_view);
        closeView.setOnClickListener(this);
        img = (ImageView) rootView.findViewById(R.id.img);
        img.setOnClickListener(this);
        myFuli = (LinearLayout) rootView.findViewById(R.id.my_fuli);
        myFuli.setOnClickListener(this);
        registerText = (TextView) rootView.findViewById(R.id.register_text_);
        registerArea = (LinearLayout) rootView.findViewById(R.id.register_area);
        registerArea.setOnClickListener(this);
        bindingText = (TextView) rootView.findViewById(R.id.binding_text);
        bindingArea = (LinearLayout) rootView.findViewById(R.id.binding_area);
        bindingArea.setOnClickListener(this);
        editInfoText = (TextView) rootView.findViewById(R.id.edit_info_text);
        editInfoArea = (LinearLayout) rootView.findViewById(R.id.edit_info_area);
        editInfoArea.setOnClickListener(this);
        bindingOthersText = (TextView) rootView.findViewById(R.id.binding_others_text);
        bindingOthersArea = (LinearLayout) rootView.findViewById(R.id.binding_others_area);
        bindingOthersArea.setOnClickListener(this);
        dingyueText = (TextView) rootView.findViewById(R.id.dingyue_text);
        dingyueArea = (LinearLayout) rootView.findViewById(R.id.dingyue_area);
        dingyueArea.setOnClickListener(this);
        inviteText = (TextView) rootView.findViewById(R.id.invite_text);
        inviteArea = (LinearLayout) rootView.findViewById(R.id.invite_area);
        inviteArea.setOnClickListener(this);
        signText = (TextView) rootView.findViewById(R.id.sign_text);
        signArea = (LinearLayout) rootView.findViewById(R.id.sign_area);
        signArea.setOnClickListener(this);
        voteText = (TextView) rootView.findViewById(R.id.vote_text);
        voteArea = (LinearLayout) rootView.findViewById(R.id.vote_area);
        voteArea.setOnClickListener(this);
        baoliaoText = (TextView) rootView.findViewById(R.id.baoliao_text);
        baoliaoArea = (LinearLayout) rootView.findViewById(R.id.baoliao_area);
        baoliaoArea.setOnClickListener(this);
        shaidanText = (TextView) rootView.findViewById(R.id.shaidan_text);
        shaidanArea = (LinearLayout) rootView.findViewById(R.id.shaidan_area);
        shaidanArea.setOnClickListener(this);
        shareText = (TextView) rootView.findViewById(R.id.share_text);
        shareArea = (LinearLayout) rootView.findViewById(R.id.share_area);
        shareArea.setOnClickListener(this);
        canyuText = (TextView) rootView.findViewById(R.id.canyu_text);
        canyuArea = (LinearLayout) rootView.findViewById(R.id.canyu_area);
        canyuArea.setOnClickListener(this);
        psArea = (LinearLayout) rootView.findViewById(R.id.ps_area);
        news_num = (FButton) rootView.findViewById(R.id.news_num);
    }

    // Colours every number (optionally prefixed with "+") in the text.
    private void richText(TextView text, String str) {
        String rules_str = this.rules_str;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        Pattern pattern = Pattern.compile(rules_str, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(str);
        // Each find resumes after the previous match. For example, "+10/50铜币/项，5积分" yields "+10",
        // "50" and "5", each coloured separately.
        while (matcher.find()) {

            int start = matcher.start(0);
            int end = matcher.end(0);
            spannableStringBuilder.setSpan
                    (new ForegroundColorSpan(0xFFEF0000), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        text.setText(spannableStringBuilder);
    }


    private void getData() {
        // The request is asynchronous and all view changes happen in its callbacks. onStart and
        // onFailed are empty, so a failed request leaves every row and the badge unchanged.
        UserCenterDao.getFuliTask(new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(FastBean fastBean) {
                // Only status 1 is handled; any other status is ignored without a message.
                if (fastBean.getStatus() == 1) {
                    FuliGuideBean bean = JSON.parseObject(fastBean.getData(), FuliGuideBean.class);
                    // isFButton takes priority. Otherwise a count of "0" leaves the badge as it
                    // was, while for example "3" shows 3 and makes the badge visible.
                    if (isFButton) {
                        news_num.setVisibility(View.GONE);
                    } else if (!"0".equals(bean.getMynum())) {
                        news_num.setText(bean.getMynum());
                        news_num.setVisibility(View.VISIBLE);
                    }
                    list = JSON.parseArray(bean.getTask(), TaskBean.class);
                    // A null or empty task list skips the reset, so the three flags keep their
                    // previous values.
                    if (list != null && list.size() > 0) {
                        canBindingPhone = false;
                        canBindingQQ = false;
                        canBindingWeibo = false;
                        for (int i = 0; i < list.size(); i++) {
                            // The three checks are independent ifs on exact task names, and once
                            // any task has matched, its flag stays true for the rest of the loop.
                            if ("移动端绑定手机".equals(list.get(i).getTask_name())) {
                                canBindingPhone = true;
                            }if ("移动端绑定QQ".equals(list.get(i).getTask_name())) {
                                canBindingQQ = true;
                            }if ("移动端绑定新浪微博".equals(list.get(i).getTask_name())) {
                                canBindingWeibo = true;
                            }

                            // The flags are cleared before the loop and only set to true inside it,
                            // so re-applying the row states on every pass leaves the last pass reflecting all
                            // matched tasks. If the task list is null or empty, the binding rows
                            // keep whatever state they already had.
                            if (!canBindingPhone) {
                                bindingArea.setEnabled(false);
                                bindingArea.setBackgroundResource(R.color.grey);
                            } else {
                                bindingArea.setEnabled(true);
                                bindingArea.setBackgroundResource(R.drawable.list_item_sel);
                            }
                            // One available QQ or Weibo task is enough to enable the
                            // other-accounts row.
                            if (canBindingQQ || canBindingWeibo) {
                                bindingOthersArea.setEnabled(true);
                                bindingOthersArea.setBackgroundResource(R.drawable.list_item_sel);
                            } else {
                                bindingOthersArea.setEnabled(false);
                                bindingOthersArea.setBackgroundResource(R.color.grey);
                            }

                        }
                    }


                }
            }

            @Override
            public void onFailed() {

            }
        });
    }
}
