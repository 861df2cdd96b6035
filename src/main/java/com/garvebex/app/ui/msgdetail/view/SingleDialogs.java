/*
 * Shows a bouncing alert dialog for joining a group order and loads that order's participants into
 * it. setPindan must be called before the dialog is shown, because setUiBeforShow reads the stored
 * order to build the title and description and then requests its details. The request callback
 * sets the nickname and loads up to five avatars into the injected cover images. The hosting
 * activity's loading dialog is shown when the request starts and hidden on success or failure.
 */
package com.garvebex.app.ui.msgdetail.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.purchasing.ModelPindanMessage;
import com.garvebex.app.service.bean.purchasing.ModelPurchasing;
import com.garvebex.app.service.dao.OrderDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.base.BaseFragmentActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class SingleDialogs extends BaseAlertDialog<SingleDialogs> {

    @InjectView(R.id.tv_title_name)
    TextView textViewTitle;
    @InjectView(R.id.tv_description)
    TextView textViewDescription;
    @InjectView(R.id.layout_voucher)
    LinearLayout layout;
    @InjectView(R.id.tv_nickname)
    TextView textViewNickname;
    @InjectViews({R.id.img_cover1, R.id.img_cover2, R.id.img_cover3, R.id.img_cover4, R.id.img_cover5})
    List<ImageView> coverViewList;
    private DisplayImageOptions options;
    private ModelPurchasing.Pindan pindan;

    /**
     * The image options are built here as well, so they stay null until this method has run.
     */
    public void setPindan(ModelPurchasing.Pindan pindan) {
        this.pindan = pindan;
        // An empty URI makes the loader show the participant icon, which is how the padded empty
        // entries below appear as free places.
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.icon_participant).displayer
                (new RoundedBitmapDisplayer(90)).build();
    }

    private BaseFragmentActivity mActivity;
    private ModelPindanMessage pindanMessage;

    public SingleDialogs(Context context) {
        super(context);
        // The cast requires a BaseFragmentActivity as the context, and any other context throws
        // ClassCastException here.
        mActivity = (BaseFragmentActivity) context;
    }

    @Override
    public View onCreateView() {
        showAnim(new BounceTopEnter());
        dismissAnim(new SlideBottomExit());
        View inflate = View.inflate(mContext, R.layout.activities_detail_dialogs, null);
        // Injection fills the annotated fields from this layout, and setUiBeforShow and the
        // request callback depend on them being set.
        ButterKnife.inject(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // The order's nickname goes into the %1$s slot of the title text.
        String title = String.format("参与%1$s的拼单", pindan.getNickname());
        textViewTitle.setText(title);
        // The remaining places and the end time, converted to text by TimeUtil, fill the two slots
        // in order.
        String desc = String.format("仅剩%1$s个名额,%2$s结束", pindan.getRemain_pindannum(), TimeUtil.getDateToString(pindan.getEndtime()));
        textViewDescription.setText(desc);

        initData();

    }

    private void initData() {
        // The handler gets onStart first, then either onSuccess with the raw JSON text or
        // onFailed.
        OrderDao.requestSingle(pindan.getId(), new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String result) {
                mActivity.dissmissCustomDialog();
                CommonJson<ModelPindanMessage> json = JSONObject.parseObject(result, new TypeReference<CommonJson<ModelPindanMessage>>() {
                });
                if (json.isStatus()) {
                    pindanMessage = json.getData();
                    textViewNickname.setText(pindanMessage.getNickname());
                    // Example: numberPeople 5 and 2 returned users add 3 empty strings, which
                    // gives 5 entries.
                    int numberPeople = pindan.getNumberPeople();
                    List<String> pindanusers = pindanMessage.getPindanusers();
                    // Pad with empty entries so every free place shows a placeholder avatar
                    if (pindanusers.size() < numberPeople) {
                        int missing = numberPeople - pindanusers.size();
                        for (int j = 0; j < missing; j++) {
                            pindanusers.add("");
                        }
                    }


                    // After padding, the list is empty only if no users came back and numberPeople
                    // is zero or less.
                    boolean empty = RxDataTool.isEmpty(pindanusers);
                    layout.setVisibility(empty ? View.GONE
                            : View.VISIBLE);
                    int size = coverViewList.size();
                    if (!empty) {
                        // The loop runs over all five image views, not over the list. An index
                        // past the list's end throws, and that view is hidden. Example: 3 entries
                        // leave covers 4 and 5 gone.
                        for (int i = 0; i < size; i++) {
                            ImageView imageView = coverViewList.get(i);
                            try {

                                String url = pindanusers
                                        .get(i);
                                ImageLoader.getInstance().displayImage(url, imageView, options);
                                imageView.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                imageView.setVisibility(View.GONE);
                            }

                        }
                    }
                }
            }

            @Override
            public void onStart() {
                mActivity.showCustomDialog();
            }

            @Override
            public void onFailed() {
                mActivity.dissmissCustomDialog();
            }
        });
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                break;
        }
    }

    private void requestOrder() {
        superDismiss();

        if (RxDataTool.isEmpty(pindanMessage)) return;

    }

}
