/*
 * Base activity that sets the content view and then calls initView and initViewData, in that
 * order, during onCreate. It also routes messages through a Handler that is created lazily. A
 * success or failure code calls the OkhttpCallBack stored in the message Bundle. Every other code
 * goes to the subclass's jsMsg. Any exception thrown while handling a message is logged and not
 * rethrown.
 */
package com.garvebex.app.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.garvebex.app.service.netbase.OkhttpCallBack;
import com.garvebex.app.ui.base.BaseFragmentActivity;

/**
 * fragmentActivity 接口回调定义
 */

public abstract class BaseActivity extends BaseFragmentActivity {
    private static final String TAG = "BaseActivity";
    public static final int Get_Data_Succeess = 6060;
    public static final int Get_Data_Failed = 6061;


    protected abstract void  initView();
    protected abstract void initViewData();
    @Override
    public <T extends View>T findTbyId(int id){
        // The cast is unchecked, so a wrong type fails with ClassCastException where the caller
        // assigns the result.
        return (T) findViewById(id);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        // initView runs first so that initViewData can fill views that already exist.
        initView();
        initViewData();
    }

    private Handler handler;
    public void createHandler(){
        if(handler==null){
            // The Handler binds to the Looper of the thread that first calls createHandler or a
            // send method.
            handler=new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    try{
                        Bundle  bundle=msg.getData();
                        switch(msg.what){
                            case Get_Data_Succeess:
                                ((OkhttpCallBack)bundle.getSerializable("callback")).OnSucceess(bundle.getString("response"));
                                break;
                            case Get_Data_Failed:
                                ((OkhttpCallBack)bundle.getSerializable("callback")).OnFailure();
                                break;
                            default :
                                jsMsg(msg);
                                break;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Log.d(TAG, "handleMessage: ====处理消息错误==="+e.getMessage());
                    }
                }
            };
        }
    }
    public void sendMessage(int what,Bundle bundle){
        if(handler==null){
            createHandler();
        }
        // A null Bundle drops the message silently, although the handler has already been created.
        if(bundle==null)
            return;
        Message msg=new Message();
        msg.what=what;
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
    public void sendEmptyMessage(int what){
       if(handler==null)
           createHandler();
        // An empty message carries an empty Bundle, so it suits codes handled by jsMsg; with the
        // two data codes, no callback is found and the error is only logged.
        handler.sendEmptyMessage(what);
    }
    /**
     * 处理Activity消息
     */
    protected abstract void jsMsg(Message msg);

}
