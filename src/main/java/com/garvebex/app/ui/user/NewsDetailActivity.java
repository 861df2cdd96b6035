/*
 * Shows one message-centre entry, passed in the launching intent as a serialized MsgCenterBean,
 * and marks it read on the server. Entries with fromtype 10 are rendered as HTML in the web view,
 * and each link tap there goes through the handler to jsonMsg, which opens an in-app screen or,
 * for other sites, the browser screen. All other entries are shown as text, where long digit runs
 * and a fixed contact address become tappable spans that open a copy dialog, and a tap on the text
 * itself opens a detail screen chosen by fromtype. The isCopy flag is set by a span tap and
 * cleared when the dialog stops, and while it is set fromtype 7 does not open the order screen.
 */
package com.garvebex.app.ui.user;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.garvebex.app.R;
import com.garvebex.app.activity.NewOrderDetailsActivity;
import com.garvebex.app.activity.NewReleaseOriginalActivity;
import com.garvebex.app.event.NewsDetailEvent;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.user.MsgCenterBean;
import com.garvebex.app.service.dao.user.UserCenterDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.browser.BrowserWebActivity;
import com.garvebex.app.ui.main.ActivitiesForCommentActivity;
import com.garvebex.app.ui.msgdetail.CouponDetailActivity;
import com.garvebex.app.ui.msgdetail.JoinActivitiesDetailActivity;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.msgdetail.OrderShowDetailActivity;
import com.garvebex.app.ui.submit.BaoliaoAcitivity;
import com.garvebex.app.ui.view.MiddleDialogView;
import com.garvebex.app.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;

public class NewsDetailActivity extends BasePullToRefreshActivity {
    /**
     * Message.what code that carries a WebView link tap from shouldOverrideUrlLoading to the
     * handler.
     */
    private static final int NET_ADDRESS_CLICK = 101;


    private final static String TAG = "NewsDetailActivity";
    @InjectView(R.id.tv_content)
    TextView contentWeb;
    @InjectView(R.id.news_detail_web)
    WebView mWebView;


    /**
     * Read from the intent extra "bean" in onCreate; later methods read it without a null check,
     * so they rely on onCreate having set it.
     */
    private MsgCenterBean centerBean;

    /**
     * Set to true when a tappable span in the text is tapped, and back to false when the copy
     * dialog's whileStop runs; onClick reads it for fromtype 7.
     */
    private boolean isCopy = false;
    /**
     * Text the copy dialog puts on the clipboard; each span's onClick writes it just before
     * calling showDialog.
     */
    private String orderNum;

    /**
     * Created on the first showDialog call and reused afterwards.
     */
    private MiddleDialogView copyDialog;
    int cancelId;

    /**
     * Bounds of the digit run that parseOrderNum is scanning, where -1 means no run is open; both
     * are reset at the start of each scan.
     */
    int startIndex = -1, endIndex = -1;

    /**
     * Receives the URL posted from shouldOverrideUrlLoading, so jsonMsg runs later from the
     * message queue rather than inside the WebView callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == NET_ADDRESS_CLICK) {
                jsonMsg(msg);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setUseSwipe(false);
        super.onCreate(savedInstanceState);
        setActionBar("消息详情");
        try {
            // If the extra is missing or of another type, this line or the next throws, and the
            // catch below skips the rest of the setup, including requestHaveRead.
            centerBean = (MsgCenterBean) getIntent().getSerializableExtra("bean");
            ViseLog.i(centerBean);
            // fromtype 10 marks content that is rendered as HTML; every other type takes the
            // text-view path.
            if (centerBean.getFromtype() == 10) {
                setViewbView();
            } else {
                setTextContent();
            }

            requestHaveRead(centerBean.getId());

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Builds the copy dialog once from dialog_copy_order_num and shows it only if it is not
     * already on screen; both buttons dismiss the dialog first.
     */
    private void showDialog() {
        if (copyDialog == null) {
            View v = LayoutInflater.from(mActivity).inflate(
                    R.layout.dialog_copy_order_num, null);
            v.findViewById(R.id.copy_num).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (copyDialog != null && copyDialog.isShowing()) {
                                copyDialog.dismiss();
                            }

                            // An empty orderNum is reported as a failed copy, and the clipboard is
                            // left unchanged.
                            if (TextUtils.isEmpty(orderNum)) {
                                Utils.showToast("复制失败");
                            } else {
                                ClipboardManager cmb = (ClipboardManager) mContext
                                        .getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(orderNum);
                                Utils.showToast("复制成功！");
                            }
                        }
                    }
            );
            v.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (copyDialog != null && copyDialog.isShowing()) {
                        copyDialog.dismiss();
                    }
                }
            });

            // whileStop clears isCopy, so that later taps on the text view can again open the
            // order screen for fromtype 7.
            copyDialog = new MiddleDialogView(mActivity, v) {

                @Override
                public void whileStop() {
                    super.whileStop();
                    isCopy = false;
                }
            };
        }
        if (copyDialog != null && !copyDialog.isShowing()) {
            copyDialog.show();
        }

    }

    /**
     * Switches to the web view and loads the message content as an HTML page; the client below
     * sends every link through the app's own routing.
     */
    private void setViewbView() {


        mWebView.setVisibility(View.VISIBLE);
        contentWeb.setVisibility(View.GONE);

        try {
            ViseLog.i(centerBean);

            mWebView.setWebChromeClient(new WebChromeClient());
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                }

                // Each navigation the page attempts is wrapped in a NET_ADDRESS_CLICK message,
                // with the URL under "net_address". Returning true stops the WebView from loading
                // the URL itself and leaves the choice of destination to jsonMsg.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Message msg = new Message();
                    msg.what = NET_ADDRESS_CLICK;
                    Bundle b = new Bundle();
                    b.putString("net_address", url);
                    msg.setData(b);
                    handler.sendMessage(msg);

                    Log.d(TAG, "shouldOverrideUrlLoading: ===========" + url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                }

                // Returning null lets the WebView fetch every resource in the normal way.
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                    return null;
                }
            });

            String html = formatString();
            ViseLog.i(html);
            // With a null base URL the page is treated as about:blank, so relative links in the
            // content have no site to resolve against.
            mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the raw content in a minimal HTML document; the content is inserted unchanged, so any
     * markup in it becomes part of the page.
     */
    private String formatString() {
        String title = "<!DOCTYPE html>\n" +
                " <body>  ";
        String body = centerBean.getContent();
        return title + body + "\n"
                + "</body>"
                + "</html>";
    }

    /**
     * Shows getCon in the text view, clickable only when isJump is true, in blue for jumpable
     * messages and grey for the rest.
     */
    private void setTextContent() {
        contentWeb.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.GONE);
        contentWeb.setClickable(centerBean.isJump());
        String content;
        if (centerBean.isJump()) {
            content = String.format("<font color=\"#00b6ff\">%1$s</font>", centerBean.getCon());
        } else {
            content = String.format("<font color=\"#999999\">%1$s</font>", centerBean.getCon());
        }
        int color = Color.parseColor(centerBean.isJump() ? "#00b6ff" : "#999999");
        contentWeb.setTextColor(color);
        // Joining with an empty string turns the parsed Spanned into a plain String and drops the
        // font colour span, which is why setTextColor above applies the colour to the whole view;
        // fromHtml still turns entities into their characters.
        String fianStr = "" + Html.fromHtml(content);

        if (!TextUtils.isEmpty(fianStr)) {
            contentWeb.setText(parseOrderNum(fianStr));
            // LinkMovementMethod is what lets the ClickableSpans added by parseOrderNum respond to
            // taps.
            contentWeb.setMovementMethod(LinkMovementMethod.getInstance());

        } else {
            contentWeb.setText(fianStr);
        }
    }


    /* 解析订单号并高亮显示，可以点击复制订单号 */
    private SpannableStringBuilder parseOrderNum(final String finalStr) {
        // Scans the text once for runs of consecutive ASCII digits and turns each run of 13 or
        // more digits (endIndex - startIndex > 11) into a tappable span that offers the run for
        // copying. For example, in "Order 1234567890123 sent" the run from index 6 to 18 gives 18
        // - 6 = 12 and is linked, while a 12-digit run gives 11 and is not.
        SpannableStringBuilder style = new SpannableStringBuilder(finalStr);

        startIndex = -1;
        endIndex = -1;

        List<Integer> indexList = new ArrayList<>();
        A:
        for (int i = 0; i < finalStr.length(); i++) {
            if (finalStr.charAt(i) >= '0' && finalStr.charAt(i) <= '9') {
                if (startIndex == -1) {
                    // A run that starts at length - 12 can hold at most 12 digits, which is too
                    // short to qualify, and the same holds for any later start, so the scan stops
                    // here.
                    if (i == finalStr.length() - 12) {
                        startIndex = -1;
                        endIndex = -1;
                        break A;
                    } else {
                        startIndex = i;
                    }
                } else {
                    // A run that reaches the last character is never closed by a non-digit, so it
                    // is checked and linked in this branch instead of in the else branch below.
                    endIndex = i;
                    if (i == finalStr.length() - 1) {
                        if (endIndex - startIndex > 11) {

                            final String clickS = finalStr.substring(startIndex, endIndex + 1);
                            ClickableSpan span = new ClickableSpan() {

                                @Override
                                public void onClick(View widget) {
                                    // isCopy is set before showDialog, so the text view's own
                                    // click handling for fromtype 7 does not also open the order
                                    // screen.
                                    isCopy = true;
                                    orderNum = clickS;
                                    showDialog();

                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(Color.parseColor("#6f91b7"));
                                    ds.setUnderlineText(true);
                                }
                            };


                            style.setSpan(span, startIndex, endIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        startIndex = -1;
                        endIndex = -1;
                    }
                }
            } else {
                // A non-digit closes the open run. A one-digit run leaves endIndex at -1, so the
                // difference is negative and nothing is linked.
                if (startIndex != -1) {
                    if (endIndex - startIndex > 11) {
                        // indexList only collects the bounds of linked runs for the log loop at
                        // the end.
                        indexList.add(startIndex);
                        indexList.add(endIndex);

                        final String clickS = finalStr.substring(startIndex, endIndex + 1);
                        ClickableSpan span = new ClickableSpan() {

                            @Override
                            public void onClick(View widget) {
                                isCopy = true;
                                orderNum = clickS;
                                showDialog();

                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor("#6f91b7"));
                                ds.setUnderlineText(true);
                            }
                        };

                        style.setSpan(span, startIndex, endIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }

                    startIndex = -1;
                    endIndex = -1;
                    // After this non-digit only 11 characters remain, which cannot hold a 13-digit
                    // run, so the scan ends.
                    if (i == finalStr.length() - 12) {
                        break A;
                    }
                }
            }
        }

        // Only the first occurrence of the fixed contact address is linked; tapping it offers the
        // address itself for copying.
        if (finalStr.contains("contact@shop.example")) {
            final int startInt = finalStr.indexOf("contact@shop.example");

            ClickableSpan span = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    isCopy = true;
                    orderNum = finalStr.substring(startInt, startInt + "contact@shop.example".length());
                    showDialog();

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#6f91b7"));
                    ds.setUnderlineText(true);
                }
            };

            style.setSpan(span, startInt, startInt + "contact@shop.example".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        for (int i = 0; i < indexList.size(); i++) {
            Log.d(TAG, "parseOrderNum: ====" + indexList.get(i));
        }

        return style;
    }


    /**
     * Reached through the debounced listener bound in the view injector. Each listed fromtype
     * picks a detail screen, opened with the message's from id, and any other fromtype does
     * nothing.
     */
    @OnClick(R.id.tv_content)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_content) {
            int fromtype = centerBean.getFromtype();
            switch (fromtype) {
                case 1:
                    startActivity(MsgDetailActivity.class);
                    break;
                case 2:
                    startActivity(OrderShowDetailActivity.class);
                    break;
                case 3:
                    startActivity(CouponDetailActivity.class);
                    break;
                case 4:
                    startActivity(ActivitiesForCommentActivity.class);
                    break;
                case 5:
                    startActivity(JoinActivitiesDetailActivity.class);
                    break;
                // fromtype 9 opens the original-post release screen with the from id under
                // "order_id", but only when an account is logged in.
                case 9:

                    if (LoginUtil.isAccountLogin(mActivity)) {
                        Intent mIntent = new Intent(mActivity, NewReleaseOriginalActivity.class);
                        mIntent.putExtra("order_id", centerBean.getFromid());
                        startActivity(mIntent);
                    }
                    break;
                // isCopy is true while a copy started by a span tap is pending, so that same tap
                // does not also open the order details.
                case 7:
                    /*订单*/
                    if (!isCopy) {
                        startActivity(NewOrderDetailsActivity.class);
                    }
                    break;
            }

        }
    }


    /**
     * Opens class1 with the message's from id under "id"; when RxDataTool reports the from id as
     * empty, it returns without starting anything.
     */
    public void startActivity(Class<?> class1) {
        String fromid = centerBean.getFromid();
        if (RxDataTool.isEmpty(fromid)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", fromid);
        IntentUtil.start_activity(mActivity, class1, bundle);
    }

    /**
     * Works like the overload above but takes the id from the caller; jsonMsg uses it for fuli
     * links and passes the message's own id.
     */
    public void startActivity(Class<?> class1, String id) {
        if (RxDataTool.isEmpty(id)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        IntentUtil.start_activity(mActivity, class1, bundle);
    }
/*设置已读状态*/

    private void requestHaveRead(String id) {
        // Tells the server through UserCenterDao that this message has been read; every callback
        // is empty, so the screen stays the same whether the call succeeds or fails.
        if (RxDataTool.isEmpty(id)) return;
        UserCenterDao.HasRead(id, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(FastBean baseBean) {
            }

            @Override
            public void onFailed() {


            }
        });
    }

    /**
     * Context-menu hooks that only log: the menu size when the menu is built, and the title and id
     * of a tapped item, returning true to mark the click as handled.
     */
    private class MyContextMenuClickListener implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            Log.d("Test", "onCreateContextMenu" + menu.size());
            menu.size();

        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            Log.d(TAG, "onMenuItemClick: ====" + item.getTitle());
            Log.d(TAG, "onMenuItemClick: ====" + item.getItemId());
            int id = item.getItemId();
            switch (id) {
                case R.id.finish:
                    Log.d("Test", "click delete");
                    break;
                case R.id.toast:
                    Log.d("Test", "click open");
                    break;
            }
            return true;
        }
    }


    /**
     * Routes a link tapped in the HTML content. The exact home page URL, over http or https, posts
     * NewsDetailEvent(0) and closes this screen. Other URLs on the site's domain are matched by
     * substring in a fixed order, so the first keyword that matches wins, and any other URL opens
     * in the in-app browser.
     */
    private void jsonMsg(Message msg) {
        Bundle bd = msg.getData();
        String url = bd.getString("net_address");


        if (url == null) {
            Utils.showToast("无效链接");


        } else {

            if (url.equals("https://www.shop.example/") || url.equals("http://www.shop.example/")) {
                //跳转首页
                EventBus.getDefault().post(new NewsDetailEvent(0));
                finish();

            } else if (url.contains("shop.example")) {

                // These detail-page keywords are tested before shaidan, trade and the rest, so a
                // URL that contains both g- and shaidan opens MsgDetailActivity.
                if (url.contains("guonei") || url.contains("haitao") || url.contains("tianmao") || url.contains("g-") || url.contains("h-") || url.contains("m-")) {
                    //转到爆料详情页
                    String idByUrl = getIdByUrl(url);
                    if (!TextUtils.isEmpty(idByUrl)) {
                        Intent intent = new Intent(mActivity, MsgDetailActivity.class);
                        intent.putExtra("id", idByUrl);
                        startActivity(intent);
                    } else {
                        Log.d(TAG, "jsonMsg: ====消息中心进入爆料详情链接错误====");
                    }
                } else if (url.contains("shaidan") || url.contains("s-")) {
                    //跳转晒单
                    String idByUrl = getIdByUrl(url);
                    if (!TextUtils.isEmpty(idByUrl)) {
                        Intent intent = new Intent(mActivity, OrderShowDetailActivity.class);
                        intent.putExtra("id", idByUrl);
                        startActivity(intent);
                    } else {
                        Log.d(TAG, "jsonMsg: ====消息中心进入晒单详情链接错误====");
                    }


                } else if (url.contains("trade")) {
                    // Trade links open the coupon detail screen with the id taken from the URL.
                    String idByUrl = getIdByUrl(url);
                    if (!TextUtils.isEmpty(idByUrl)) {
                        Intent intent = new Intent(mActivity, CouponDetailActivity.class);
                        intent.putExtra("id", idByUrl);
                        startActivity(intent);
                    } else {
                        Log.d(TAG, "jsonMsg: ====消息中心进入优惠券详情链接错误====");
                    }
                } else if (url.contains("quan")) {
                    //转到优惠券
                    EventBus.getDefault().post(new NewsDetailEvent(1));
                    // Quan and original links post event codes 1 and 3 respectively and close this
                    // screen.
                    finish();

                } else if (url.contains("original")) {
                    //跳转原创
                    EventBus.getDefault().post(new NewsDetailEvent(3));
                    finish();
                } else if (url.contains("fuli")) {
                    //符利社
                    startActivity(ExchangeActivity.class, centerBean.getId());
                } else if (url.contains("baoliao")) {
                    //跳转爆料
                    MobclickAgent.onEvent(mActivity, "wode_baoliao");
                    // Baoliao links log the wode_baoliao analytics event before opening the submit
                    // screen; domain links that match no keyword do nothing.
                    IntentUtil.start_activity(mActivity, BaoliaoAcitivity.class);

                }

            } else {
                // The browser screen gets a single space as its title and isHideBottom set to yes.
                IntentUtil.jumpToBroswerActivity(this, BrowserWebActivity.class,
                        new BasicNameValuePair("url", url), new BasicNameValuePair("title", " "),
                        new BasicNameValuePair("isHideBottom", "yes"));

            }

        }

    }

    /* 返回包含数字的链接中的数字 */
    private String getIdByUrl(String url) {
        // Collects every run of digits in the URL and returns the second run if there are several,
        // otherwise the only one. For runs "2" and "845" it returns "845", for "845" alone it also
        // returns "845", and with no digits it returns null, so callers log an error instead of
        // navigating.
        ArrayList<String> strs = new ArrayList<>();
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(url);

        while (m.find()) {
            strs.add(m.group(0));
        }
        if (strs.size() > 1) {
            return strs.get(1);
        } else if (strs.size() == 1) {
            return strs.get(0);
        } else {
            Log.d(TAG, "getIdByUrl: ==消息跳转链接错误===");
            return null;
        }
    }


    @Override
    protected int getLayoutResource() {
        // The layout holds both the text view and the web view, and the chosen content path hides
        // the one it does not use.
        return R.layout.news_detail_activity;
    }





}
