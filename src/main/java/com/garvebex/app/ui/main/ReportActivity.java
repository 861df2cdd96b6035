/*
 * Shows a text box and buttons; pressing the overtime button sends the typed text together with
 * the "id" extra through SingleDao.postJubao. When the server answers with status 1, a ResultEvent
 * carrying the type is posted on the default EventBus and the screen closes. Any other status
 * shows the server's info text as a toast. The text box switches between centered and start
 * alignment depending on whether it holds any non-blank text.
 */
package com.garvebex.app.ui.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.dao.SingleDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

import org.greenrobot.eventbus.EventBus;

public class ReportActivity extends BasePullToRefreshActivity implements
        View.OnClickListener {
    @Override
    protected int getLayoutResource() {
        return R.layout.report_activity;
    }

    protected EditText content;

    protected Button repeat;
    protected Button overtime;

    /**
     * Created lazily by getDao, so it is only built once a submission actually happens.
     */
    private SingleDao dao;

    private String id;

    /**
     * Type value that the overtime button passes to report, and that comes back inside the
     * ResultEvent.
     */
    private final int Type_overTime = 1;

    public ReportActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar("我要举报");
        initView();
        // Read after initView and used by report at click time, so a missing extra means null is
        // what gets sent.
        id = getIntent().getStringExtra("id");
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Only the overtime id is handled here; clicks from any other view sharing this listener
        // fall through and do nothing.
        switch (v.getId()) {
            case R.id.overtime:
                report(Type_overTime);
                break;
        }
    }

    private SingleDao getDao() {
        if (dao == null) {
            dao = new SingleDao(ReportActivity.this);
        }
        return dao;
    }

    private void initView() {
        content = (EditText) findViewById(R.id.content);
        repeat = (Button) findViewById(R.id.repeat);
        repeat.setOnClickListener(this);
        overtime = (Button) findViewById(R.id.overtime);
        overtime.setOnClickListener(this);

        content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Trimming means text made only of spaces counts as empty, so "   " keeps the
                // field centered.
                String msg = s.toString().trim();
                if (msg == null || msg.equals("")) {
                    content.setGravity(Gravity.CENTER);
                } else {
                    content.setGravity(Gravity.START);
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

    }


    /**
     * The text is read when the request is built, not when it returns; type is final so the
     * anonymous handler can carry it into the ResultEvent.
     */
    private void report(final int type) {
        getDao().postJubao(id, content.getText().toString(), new RestHttpUtils.RestHttpHandler<CommonJson>() {
            /**
             * 请求开始执行
             */
            @Override
            public void onStart() {
            }

            /**
             * 当请求成功后调用
             *
             * @param json
             */
            @Override
            public void onSuccess(CommonJson json) {
                if (json.getStatus() == 1) {
                    // The event is posted before finish so subscribers elsewhere learn of the
                    // result even though this screen is closing.
                    EventBus.getDefault().post(new ResultEvent(type));
                    finish();
                } else {
                    Toast.makeText(XApplication.getInstance(), json.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }

            /**
             * 当服务器报错时调用
             */
            @Override
            public void onFailed() {
            }
        });
    }
}
