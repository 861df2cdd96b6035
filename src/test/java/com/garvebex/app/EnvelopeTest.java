/*
 * Checks three envelope readers against the same JSON: CommonJson through fastjson's TypeReference
 * and through Gson, FastBean, whose data stays text for a second parse, and CommenBean from
 * Utils.parseBean. The first and third tests also read a failed answer with null data.
 */
package com.garvebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garvebex.app.bean.BalanceBean;
import com.garvebex.app.bean.CommenBean;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.show.UploadToken;
import com.garvebex.app.service.bean.user.VoteNewsModel;
import com.garvebex.app.utils.Utils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The answer envelope {"status","info","data"} as the app's callers read it. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {
    /**
     * Here data is an object, so FastBean has to keep it as text that parses again into
     * UploadToken.
     */
    private static final String TOKEN = "{\"status\":1,\"info\":\"ok\",\"data\":{\"domain\":\"d\",\"key\":\"k\",\"token\":\"t\"}}";
    /**
     * A failed answer with status 0 and null data; readers must still return the status and the
     * info.
     */
    private static final String FAILED = "{\"status\":0,\"info\":\"密码错误\",\"data\":null}";

    @Test
    public void commonJsonReadsTypedDataAndStatus() {
        // The anonymous TypeReference subclass keeps the UploadToken type argument, so data comes
        // back typed.
        CommonJson<UploadToken> json = JSONObject.parseObject(TOKEN, new TypeReference<CommonJson<UploadToken>>() {
        });
        assertTrue(json.isStatus());
        assertEquals("t", json.getData().getToken());
        // A raw CommonJson read by Gson: status 0 has to come out as isStatus false.
        CommonJson failed = new Gson().fromJson(FAILED, CommonJson.class);
        assertFalse(failed.isStatus());
        assertEquals("密码错误", failed.getInfo());
    }

    @Test
    public void fastBeanDataIsParsedAgain() {
        FastBean list = JSON.parseObject("{\"status\":1,\"info\":\"\",\"data\":[{\"title\":\"a\"},{\"title\":\"b\"}]}", FastBean.class);
        // getData returns the array's text, which parseArray turns into two models; checking index
        // 1 shows the order is kept.
        List<VoteNewsModel> models = JSON.parseArray(list.getData(), VoteNewsModel.class);
        assertEquals(2, models.size());
        assertEquals("b", models.get(1).getTitle());
        FastBean one = JSON.parseObject(TOKEN, FastBean.class);
        // The same field can also hold an object's text, as with the token here.
        assertEquals("k", JSON.parseObject(one.getData(), UploadToken.class).getKey());
    }

    @Test
    public void commenBeanThroughParseBean() {
        @SuppressWarnings("unchecked")
        CommenBean<BalanceBean> bean = Utils.parseBean("{\"status\":1,\"info\":\"\",\"data\":{\"balance\":\"4.42\"}}", BalanceBean.class);
        // getStatus returns an int here, unlike CommonJson's boolean isStatus.
        assertEquals(1, bean.getStatus());
        assertEquals("4.42", bean.getData().getBalance());
        CommenBean failed = Utils.parseBean(FAILED, BalanceBean.class);
        assertEquals(0, failed.getStatus());
        assertEquals("密码错误", failed.getInfo());
    }
}
