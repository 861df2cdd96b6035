/*
 * Feeds a RecyclerView with comment rows built from MyCommentBean items, in one of two modes
 * chosen by the iscomment constructor argument. When iscomment is 1, a row shows a reply, a quote
 * or a plain comment depending on the bean's pose. Those rows carry emotion, mention and link
 * spans, optional picture grids filled from a JSON array, and taps that open the detail screen for
 * the bean's fromtype. Any other value shows a simple row whose long press opens a bottom reply
 * dialog; sending from it posts through CommentDao and closes the shared dialog on success. The
 * context is cast to Activity and BaseFragmentActivity, so it has to be such an activity.
 */
package com.garvebex.app.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.CommentPicModel;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.msg.MyCommentBean;
import com.garvebex.app.service.dao.CommentDao;
import com.garvebex.app.support.utils.MyUrlSpan;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.content.ContentUtils;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.base.BaseFragmentActivity;
import com.garvebex.app.ui.main.ActivitiesForCommentActivity;
import com.garvebex.app.ui.msgdetail.CouponDetailActivity;
import com.garvebex.app.ui.msgdetail.JoinActivitiesDetailActivity;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.msgdetail.OrderShowDetailActivity;
import com.garvebex.app.ui.msgdetail.TopicDetailActivity;
import com.garvebex.app.ui.view.NoScrollGridView;

import info.hoang8f.widget.FButton;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MyCommentAdapter extends BaseRecyclerAdapter<MyCommentBean> {
    /**
     * Display mode. 1 selects the full reply/quote/comment layout in setDataView; every other
     * value selects the simple layout with a visible user name and a long-press reply.
     */
    private int iscomment;

    public MyCommentAdapter(Context context, List<MyCommentBean> list, int iscomment) {
       super(context, list);
        this.iscomment = iscomment;
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent for layout params but not attached (false), because the
        // RecyclerView adds the row itself.
        final View v = getLayoutInflater().inflate(R.layout.adapter_comment, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateBasicItemViewHolder only returns this adapter's
        // ViewHolder.
        setDataView((ViewHolder)viewHolder,i);
    }

     /**
      * Row holder whose view fields are filled by ButterKnife.inject in the constructor. As an
      * inner class it reads the adapter's data and context when the row is tapped.
      */
     class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder implements View.OnClickListener{
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.content)
        TextView content;
        @InjectView(R.id.quote_area)
        View quoteArea;
        @InjectView(R.id.quote_content)
        TextView quoteContent;
        @InjectView(R.id.comment)
        TextView comment;
        @InjectView(R.id.user_name)
        TextView userName;
        @InjectView(R.id.layout_area)
        View area;
        @InjectView(R.id.comment_grid)
        NoScrollGridView commentGrid;
        @InjectView(R.id.refer_grid)
        NoScrollGridView referGrid;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

         @Override
         public void onClick(View v) {
         }

         /**
          * A tap on the whole row opens the activity class picked by fromtype 1 to 6, passing
          * fromid as the "id" extra. Any other fromtype does nothing.
          */
         @Override
         protected void setItemViewOnClick(int position) {
             MyCommentBean bean = getData().get(position);
             switch (bean.getFromtype()){
                 case 1:
                     IntentUtil.start_activity((Activity)context, MsgDetailActivity.class,new BasicNameValuePair("id",bean.getFromid()));
                     break;
                 case 2:
                     IntentUtil.start_activity((Activity)context,OrderShowDetailActivity.class,new BasicNameValuePair("id",bean.getFromid()));
                     break;
                 case 3:
                     IntentUtil.start_activity((Activity)context,CouponDetailActivity.class,new BasicNameValuePair("id",bean.getFromid()));
                     break;
                 case 4:
                     IntentUtil.start_activity((Activity)context,ActivitiesForCommentActivity.class,new BasicNameValuePair("id",bean.getFromid()));
                     break;
                 case 5:
                     IntentUtil.start_activity((Activity)context,JoinActivitiesDetailActivity.class,new BasicNameValuePair("id",bean.getFromid()));
                     break;
                 case 6:
                     IntentUtil.start_activity((Activity)context,TopicDetailActivity.class,new BasicNameValuePair("id",bean.getFromid()));
                     break;
             }
         }

     }

    /**
     * Fills one row. Rows are recycled, so each branch sets the visibility of quoteArea, both
     * grids and userName itself; a row that earlier showed a quote or pictures is therefore reset.
     * The time and user name at the end are set in both modes.
     */
    private void setDataView(ViewHolder v,final int position){
        final MyCommentBean item = getItem(position);
        if(iscomment == 1) {
            v.userName.setVisibility(View.GONE);
            // The pose string picks the layout. "reply" shows only the converted comment text.
            // "quote" builds a header line and may show the quoted pictures. Anything else, null
            // included, is treated as a plain comment, because equals is called on the literal.
            if ("reply".equals(item.getPose())) {
                v.quoteArea.setVisibility(View.GONE);
                v.referGrid.setVisibility(View.GONE);
                v.commentGrid.setVisibility(View.GONE);
                SpannableString sp = ContentUtils.convertNormalStringToSpannableString(item.getComment());
                v.content.setText(sp);
                v.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toMsgDetail(position);
                    }
                });
            } else if ("quote".equals(item.getPose())) {
                v.quoteArea.setVisibility(View.VISIBLE);
                // For fromtitle "T" and ousername "u", content is "在 T中引用@u的评论：". rel ends just
                // before the @ and rel + other ends after the user name. The three color spans
                // cover those three ranges back to back, while one size span of 13dp converted to
                // pixels covers the whole string.
                String rel = "在 " + item.getFromtitle() + "中引用";
                String other = "@" + item.getOusername();
                String cm_content = "的评论：";
                String content = rel + other + cm_content;
                SpannableString sp = new SpannableString(content);
                sp.setSpan(new AbsoluteSizeSpan(Utility.dip2px(context,13)),0,content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.comment_content_text)), 0, rel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.comment_content_text)), rel.length(), (rel + other).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.comment_content_text)), (rel + other).length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                v.content.setText(sp);
                v.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toMsgDetail(position);
                    }
                });
                // pics holds a JSON array of CommentPicModel. If parsing throws, the exception is
                // printed and the empty list is kept, so the grid is still shown but without
                // pictures.
                if (!TextUtils.isEmpty(item.getPics())) {
                    List<CommentPicModel> pics = new ArrayList<>();
                    try {
                        pics = JSON.parseArray(item.getPics(), CommentPicModel.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CommentPicAdapter adapter = new CommentPicAdapter(context, pics);
                    v.referGrid.setAdapter(adapter);
                    v.referGrid.setVisibility(View.VISIBLE);
                } else {
                    v.referGrid.setVisibility(View.GONE);
                }
                v.commentGrid.setVisibility(View.GONE);
            } else {
                v.quoteArea.setVisibility(View.GONE);
                // After setText, the rework below runs only when the shown text is Spannable. It
                // keeps the URL spans found there and drops all other spans, then adds emotions
                // and mentions back through ContentUtils and rewraps each link as MyUrlSpan over
                // the same range. The click listener is attached only in that case.
                SpannableString sp = ContentUtils.convertNormalStringToSpannableString(item.getComment());
                v.content.setText(sp);
                CharSequence text = v.content.getText();
                if (text instanceof Spannable) {
                    int end = text.length();
                    Spannable sp_content = (Spannable) v.content.getText();
                    URLSpan[] urls = sp_content.getSpans(0, end, URLSpan.class);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                    ssb.clearSpans();
                    ContentUtils.addEmotions(ssb);
                    ContentUtils.matchPeople(ssb);
                    // Offsets are read from sp_content, which holds the same characters as ssb, so
                    // the link positions line up.
                    for (URLSpan url : urls) {
                        MyUrlSpan myURLSpan = new MyUrlSpan(url.getURL());
                        ssb.setSpan(myURLSpan, sp_content.getSpanStart(url), sp_content.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    v.content.setText(ssb);
                    v.content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toMsgDetail(position);
                        }
                    });

                }
                //多图的评论
                if (!TextUtils.isEmpty(item.getPics())) {
                    List<CommentPicModel> pics = new ArrayList<>();
                    try {
                        pics = JSON.parseArray(item.getPics(), CommentPicModel.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CommentPicAdapter adapter = new CommentPicAdapter(context, pics);
                    v.commentGrid.setAdapter(adapter);
                    v.commentGrid.setVisibility(View.VISIBLE);
                } else {
                    v.commentGrid.setVisibility(View.GONE);
                }
                v.referGrid.setVisibility(View.GONE);
            }
            // In mode 1 the comment view always gets the bean's comment, whatever the pose. It is
            // reworked like content but without emotions or mentions.
            SpannableString sp = ContentUtils.convertNormalStringToSpannableString(item.getComment());
            v.comment.setText(sp);
            CharSequence text = v.comment.getText();
            if (text instanceof Spannable) {
                int end = text.length();
                Spannable sp_content = (Spannable) v.comment.getText();
                URLSpan[] urls = sp_content.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                ssb.clearSpans();
                for (URLSpan url : urls) {
                    MyUrlSpan myURLSpan = new MyUrlSpan(url.getURL());
                    ssb.setSpan(myURLSpan, sp_content.getSpanStart(url), sp_content.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                v.comment.setText(ssb);
                v.comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toMsgDetail(position);
                    }
                });
            }
            // An empty qcontent passes null to setText, which clears the quote text. Otherwise the
            // quoted text gets the same link rework, and a tap on it opens the detail screen.
            CharSequence quote_text = TextUtils.isEmpty(item.getQcontent()) ? null : ContentUtils.convertNormalStringToSpannableString(item.getQcontent());
            v.quoteContent.setText(quote_text);
            CharSequence text1 = v.quoteContent.getText();
            if (text1 instanceof Spannable) {
                int end = text1.length();
                Spannable sp_content = (Spannable) v.quoteContent.getText();
                URLSpan[] urls = sp_content.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder ssb = new SpannableStringBuilder(text1);
                ssb.clearSpans();
                for (URLSpan url : urls) {
                    MyUrlSpan myURLSpan = new MyUrlSpan(url.getURL());
                    ssb.setSpan(myURLSpan, sp_content.getSpanStart(url), sp_content.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                v.quoteContent.setText(ssb);
                v.quoteContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toMsgDetail(position);
                    }
                });
            }
        }else{
            // Simple mode hides the quote and both grids and shows the user name. Links in the
            // content are not reworked here.
            v.quoteArea.setVisibility(View.GONE);
            v.commentGrid.setVisibility(View.GONE);
            v.referGrid.setVisibility(View.GONE);
            v.userName.setVisibility(View.VISIBLE);
            SpannableString sp = ContentUtils.convertNormalStringToSpannableString(item.getComment());
            v.content.setText(sp);
            // Long-pressing the row opens the reply dialog for this item. Returning false leaves
            // the long press unconsumed.
            v.area.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ShowReplay(item);
                    return false;
                }
            });
        }
        // Runs in both modes. In mode 1 the user name is set even though its view is hidden; an
        // ousername "u" shows as "u | ".
        v.time.setText(item.getCreatetime());
        v.userName.setText(item.getOusername() + " | ");
    }
    /**
     * Same id-to-screen mapping as the item click, for fromtype 1 to 6; any other type opens
     * nothing.
     */
    private void toMsgDetail(int position){
        MyCommentBean bean = getData().get(position);
        switch (bean.getFromtype()){
            case 1:
                IntentUtil.start_activity((Activity)context,MsgDetailActivity.class,new BasicNameValuePair("id",bean.getFromid()));
                break;
            case 2:
                IntentUtil.start_activity((Activity)context,OrderShowDetailActivity.class,new BasicNameValuePair("id",bean.getFromid()));
                break;
            case 3:
                IntentUtil.start_activity((Activity)context,CouponDetailActivity.class,new BasicNameValuePair("id",bean.getFromid()));
                break;
            case 4:
                IntentUtil.start_activity((Activity)context,ActivitiesForCommentActivity.class,new BasicNameValuePair("id",bean.getFromid()));
                break;
            case 5:
                IntentUtil.start_activity((Activity)context,JoinActivitiesDetailActivity.class,new BasicNameValuePair("id",bean.getFromid()));
                break;
            case 6:
                IntentUtil.start_activity((Activity)context,TopicDetailActivity.class,new BasicNameValuePair("id",bean.getFromid()));
                break;
        }
    }

    /**
     * Posts msg as a reply to the bean's source, sending fromid, fromtype as a string, an empty
     * fourth argument and the other user's id. onStart shows a loading dialog on the host activity
     * and onFailed dismisses it. On status 1 the reply dialog is closed, the loading dismissed,
     * the server info toasted and fromid recorded through TimeUtil. Other statuses pass the info
     * to showErr.
     */
    private void subComment(String msg, final MyCommentBean bean) {

        CommentDao.postComment(msg, bean.getFromid(), String.valueOf(bean.getFromtype()), "",
                bean.getOuserid(), new RestHttpUtils.RestHttpHandler<CommonJson>() {

                    @Override
                    public void onSuccess(CommonJson response) {
                        if (response.getStatus() == 1) {
                            if (replyDialog != null && replyDialog.isShowing() && context != null) {
                                replyDialog.cancel();
                            }
                            ((BaseFragmentActivity)context).dissmissDialog();
                            Toast.makeText(context, response.getInfo(),Toast.LENGTH_SHORT).show();
                            TimeUtil.addCommentTimeMap(bean.getFromid());
                        } else {
                            ((BaseFragmentActivity)context).showErr(response.getInfo());
                        }
                    }

                    @Override
                    public void onStart() {
                        ((BaseFragmentActivity)context).showLoading(R.string.hint_sumit);
                    }

                    @Override
                    public void onFailed() {
                        ((BaseFragmentActivity)context).dissmissDialog();
                    }
                });
    }
    /**
     * A single dialog is reused for every reply. ShowReplay replaces its content view each time,
     * so the send button refers to the latest bean.
     */
    private Dialog replyDialog;
    /**
     * Builds the reply sheet with the hint "回复@name:". The send button posts only non-empty text;
     * for empty text it sets an error on the field instead.
     */
    private void ShowReplay(final MyCommentBean bean){
        if(replyDialog == null){
            replyDialog = new Dialog(context,R.style.BottomDialog);
        }
        View content = getLayoutInflater().inflate(R.layout.replay_dialog,null);
        replyDialog.setContentView(content);
        final EditText content_et = (EditText)content.findViewById(R.id.et_comment_reply);
        content_et.setHint("回复@"+bean.getOusername()+":");
        FButton send = (FButton)content.findViewById(R.id.btn_comment_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(content_et.getText().toString())){
                    subComment(content_et.getText().toString(),bean);
                }else{
                    content_et.setError(context.getString(R.string.comment_conent_isnot_empty));
                }
            }
        });
        replyDialog.setCancelable(true);
        // The window attributes are changed after show(), pinning the sheet to the bottom of the
        // screen at full width.
        replyDialog.show();
        Window w = replyDialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);
    }
}
