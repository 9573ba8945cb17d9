/*
 * Wraps each app-server endpoint in one method that puts the request fields into a map, signs that
 * map with ParamSigner, posts the form through OkHttpUtil and turns the reply into EventBus
 * events. Most calls read the signed-in uid from SpUtils. The login paths and profile edits write
 * uid, nickname, avatar path and other keys back there, so the uid-based calls rely on an earlier
 * login having stored a uid. Replies are parsed as a JSON envelope with "code", "msg" and usually
 * "result". Success posts a result event; most calls post a matching IOE event for network errors,
 * non-success codes and org.json parse errors. Callers learn outcomes only by subscribing to those
 * events, except uploadFile, which returns its result directly.
 */
package com.norronia.yueyue.electric.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.norronia.yueyue.electric.storage.ApiConstants;
import com.norronia.yueyue.electric.callback.ResultCallback;
import com.norronia.yueyue.electric.entity.event_bus.login.EventBindInviteCode;
import com.norronia.yueyue.electric.entity.event_bus.login.EventBindInviteCodeIOE;
import com.norronia.yueyue.electric.entity.event_bus.login.EventBindPhone;
import com.norronia.yueyue.electric.entity.event_bus.login.EventBindPhoneIOE;
import com.norronia.yueyue.electric.entity.event_bus.login.EventCheckCode;
import com.norronia.yueyue.electric.entity.event_bus.login.EventCheckCodeIOE;
import com.norronia.yueyue.electric.entity.event_bus.login.EventEventRestPasswordIOE;
import com.norronia.yueyue.electric.entity.event_bus.login.EventFeedback;
import com.norronia.yueyue.electric.entity.event_bus.login.EventFeedbackIOE;
import com.norronia.yueyue.electric.entity.event_bus.login.EventGetPhoneCode;
import com.norronia.yueyue.electric.entity.event_bus.login.EventGetPhoneCodeIOE;
import com.norronia.yueyue.electric.entity.event_bus.login.EventLogin;
import com.norronia.yueyue.electric.entity.event_bus.login.EventLoginBlock;
import com.norronia.yueyue.electric.entity.event_bus.login.EventLoginIOE;
import com.norronia.yueyue.electric.entity.event_bus.login.EventRestPassword;
import com.norronia.yueyue.electric.entity.event_bus.me.EventChangeHeader;
import com.norronia.yueyue.electric.entity.event_bus.me.EventChangeHeaderIOE;
import com.norronia.yueyue.electric.entity.event_bus.me.EventCorrectBirthday;
import com.norronia.yueyue.electric.entity.event_bus.me.EventCorrectBirthdayIOE;
import com.norronia.yueyue.electric.entity.event_bus.me.EventCorrectIntro;
import com.norronia.yueyue.electric.entity.event_bus.me.EventCorrectIntroIOE;
import com.norronia.yueyue.electric.entity.event_bus.me.EventCorrectNickName;
import com.norronia.yueyue.electric.entity.event_bus.me.EventCorrectNickNameIOE;
import com.norronia.yueyue.electric.entity.event_bus.me.EventCorrectSex;
import com.norronia.yueyue.electric.entity.event_bus.me.EventCorrectSexIOE;
import com.norronia.yueyue.electric.entity.event_bus.me.EventUserInfo;
import com.norronia.yueyue.electric.entity.event_bus.me.EventUserInfoIOE;
import com.norronia.yueyue.electric.entity.event_bus.me.order.EventOrder;
import com.norronia.yueyue.electric.entity.event_bus.me.order.EventOrderIOE;
import com.norronia.yueyue.electric.entity.event_bus.me.sign.EventSignList;
import com.norronia.yueyue.electric.entity.event_bus.me.sign.EventSignListIOE;
import com.norronia.yueyue.electric.entity.event_bus.me.vip.EventJinBiOpenVip;
import com.norronia.yueyue.electric.entity.event_bus.me.vip.EventJinBiOpenVipIOE;
import com.norronia.yueyue.electric.entity.event_bus.me.vip.EventVipPrice;
import com.norronia.yueyue.electric.entity.event_bus.me.vip.EventVipPriceIOE;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventEditCashNumber;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventEditCashNumberIOE;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventGetBankList;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventGetBankListIOE;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventGetCashNumberList;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventGetCashNumberListIOE;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventRequestCash;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventRequestCashIOE;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventRequestIncome;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventRetail;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventRetailIOE;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventRetailIntroduce;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventRetailIntroduceIOE;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventRetailMsg;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventRetailMsgIOE;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventSharePathList;
import com.norronia.yueyue.electric.entity.event_bus.version.EventAppVersion;
import com.norronia.yueyue.electric.entity.event_bus.version.EventAppVersionIOE;
import com.norronia.yueyue.electric.entity.normal_entity.Vip;
import com.norronia.yueyue.electric.entity.normal_entity.me.IncomeList;
import com.norronia.yueyue.electric.entity.normal_entity.me.AttendanceList;
import com.norronia.yueyue.electric.entity.normal_entity.me.Order;
import com.norronia.yueyue.electric.entity.normal_entity.me.UserInfo;
import com.norronia.yueyue.electric.entity.normal_entity.retail.Bank;
import com.norronia.yueyue.electric.entity.normal_entity.retail.MyCashNumber;
import com.norronia.yueyue.electric.entity.normal_entity.retail.RetailCash;
import com.norronia.yueyue.electric.entity.normal_entity.retail.RetailIntroduce;
import com.norronia.yueyue.electric.entity.normal_entity.retail.RetailInvite;
import com.norronia.yueyue.electric.entity.normal_entity.retail.RetailPayment;
import com.norronia.yueyue.electric.entity.normal_entity.version.AppVersion;
import com.norronia.yueyue.electric.util.LogUtil;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.common.ParamSigner;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.request.OkHttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no field besides the singleton reference. Every method builds its own map and builder. The
 * state that calls share lives in SpUtils, UserManager and the default EventBus, which is why the
 * order of writes to SpUtils matters in the login and profile callbacks.
 */
public class RemoteApi {

    /**
     * volatile is what makes the double-checked locking in getInstance correct under the Java
     * memory model: without it, another thread could see a non-null reference to an instance whose
     * construction is not yet visible.
     */
    private volatile static RemoteApi instance;

    /**
     * Private, so getInstance is the only way to obtain the object and at most one instance is
     * created.
     */
    private RemoteApi() {
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops a second thread that also saw null from creating another instance after the
     * first thread releases the lock.
     */
    public static RemoteApi getInstance() {
        if (instance == null) {
            synchronized (RemoteApi.class) {
                if (instance == null) {
                    instance = new RemoteApi();
                }
            }
        }
        return instance;
    }

    /**
     * Requests an SMS code for phoneNumber. requestId is copied into both the success and the
     * failure event, so a subscriber can tell which of several outstanding requests an answer
     * belongs to.
     */
    public void sendPhoneCode(String phoneNumber, final int requestId) {
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneNumber);
        // The signature is computed over the parameter map, so it covers only keys put into the
        // map; the same map is then handed to fillFormBody along with the builder.
        builder.add("sign", ParamSigner.sign(params));
        ParamSigner.fillFormBody(params, builder);
        // postAsync returns before the server answers; everything after this point happens later,
        // inside the callback.
        OkHttpUtil.getInstance().postAsync(ApiConstants.SEND_PHONE_CODE, builder, new
                ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                // IOException.getMessage() may be null, so the IOE event can arrive without any
                // text.
                EventBus.getDefault().post(new EventGetPhoneCodeIOE(e.getMessage(), requestId));
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getString throws JSONException when the key is absent, which lands in the
                    // catch below and becomes an IOE event. A numeric code is returned as text, so
                    // both 200 and "200" in the reply compare equal to "200".
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // Only the code is checked here; msg does not have to be "ok", unlike the
                    // profile-edit calls. The success event also carries the code, which on this
                    // branch is always "200".
                    if ("200".equals(code)) {
                        EventBus.getDefault().post(new EventGetPhoneCode(msg, requestId, code));
                    } else {
                        EventBus.getDefault().post(new EventGetPhoneCodeIOE(msg, requestId));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON, or lacks code or msg, reaches the subscriber
                    // as a failure with the parser's message.
                    EventBus.getDefault().post(new EventGetPhoneCodeIOE(e.getMessage(), requestId));
                }
            }
        });
    }

    //修改简介
    public void updateIntro(String content) {
        // Falls back to "" when no uid is stored; unlike getSignList and refreshUserInfo, the
        // request is still sent with that empty uid.
        final String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        // The new introduction travels as "intro", and the same value is reused as the success
        // payload below.
        map.put("intro", content);
        builder.add("sign", ParamSigner.sign(map));
        ParamSigner.fillFormBody(map, builder);
        OkHttpUtil.getInstance().postAsync(ApiConstants.UPDATE_INTRO, builder, new
                ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventCorrectIntroIOE(e.getMessage()));
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // Requires both code "200" and msg exactly "ok". A reply with code 200 and msg
                    // "success" takes the else branch and posts an IOE event carrying "success".
                    if (code.equals("200") && msg.equals("ok")) {
                        // Posts the text that was submitted, not anything read from the reply, and
                        // writes nothing to SpUtils, unlike updateNickName.
                        EventBus.getDefault().post(new EventCorrectIntro(content));
                    } else {
                        EventBus.getDefault().post(new EventCorrectIntroIOE(msg));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new EventCorrectIntroIOE(e.getMessage()));
                }
            }
        });
    }

    //修改昵称
    public void updateNickName(String content) {
        // Same uid source as the other profile edits; an empty string is sent if nobody is logged
        // in.
        final String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("name", content);
        // Here the form is filled before the signature is added, the reverse of most methods in
        // this class; both steps use the same map.
        ParamSigner.fillFormBody(map, builder);
        builder.add("sign", ParamSigner.sign(map));
        OkHttpUtil.getInstance().postAsync(ApiConstants.UPDATE_NICK_NAME, builder, new
                ResultCallback<String>() {
                    @Override
                    public void onFailure(IOException e) {
                        EventBus.getDefault().post(new EventCorrectNickNameIOE(e.getMessage()));
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if (code.equals("200") && msg.equals("ok")) {
                                // The nickname is stored before the event is posted, so a
                                // subscriber that rereads "nickname" from SpUtils while handling
                                // the event already sees the new value.
                                SpUtils.putString("nickname", content);
                                EventBus.getDefault().post(new EventCorrectNickName(content));
                            } else {
                                EventBus.getDefault().post(new EventCorrectNickNameIOE(msg));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            EventBus.getDefault().post(new EventCorrectNickNameIOE(e.getMessage()));
                        }
                    }
                });
    }

    //重置密码
    public void resetPassword(final String phone, String pwd) {
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = new HashMap<>();
        map.put("pwd", pwd);
        map.put("phone", phone);
        builder.add("sign", ParamSigner.sign(map));
        ParamSigner.fillFormBody(map, builder);
        OkHttpUtil.getInstance().postAsync(ApiConstants.RESET_PASSWORD, builder, new
                ResultCallback<String>() {
                    @Override
                    public void onFailure(IOException e) {
                        EventBus.getDefault().post(new EventEventRestPasswordIOE(e.getMessage()));
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // Success depends only on code; msg is ignored on this path.
                            if ("200".equals(code)) {
                                // Carries the phone that was passed in, letting the subscriber
                                // continue with the same number, for example to log in again.
                                EventBus.getDefault().post(new EventRestPassword(phone));
                            } else {
                                EventBus.getDefault().post(new EventEventRestPasswordIOE(msg));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            EventBus.getDefault().post(new EventEventRestPasswordIOE(e.getMessage()));
                        }
                    }
                });
    }

    //零售介绍
    public void getRetailIntroduce(final String tag) {
        // tag is passed through to postAsyncWithTag with the request; it does not appear in the
        // events this method posts.
        final String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        builder.add("sign", ParamSigner.sign(map));
        ParamSigner.fillFormBody(map, builder);
        final long startRequest = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsyncWithTag(ApiConstants.RETAIL_INTRODUCE, builder, tag,
                new ResultCallback<String>() {
                    @Override
                    public void onFailure(IOException e) {
                        EventBus.getDefault().post(new EventRetailIntroduceIOE(e.getMessage()));
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // Both code "200" and msg "ok" must hold before "result" is read; any
                            // other pair posts msg as the failure text.
                            if ("200".equals(code) && "ok".equals(msg)) {
                                // "result" must be an object holding vip_name,
                                // get_user_invite_num, notice and list. A missing key throws and
                                // becomes an IOE event, even though the envelope said success.
                                JSONObject data = jsonObject.getJSONObject("result");
                                String vip_name = data.getString("vip_name");
                                String get_user_invite_num = data.getString("get_user_invite_num");
                                String notice = data.getString("notice");
                                JSONArray concessionalRateArray = data.getJSONArray("list");
                                // The org.json array is turned back into text and reparsed with
                                // fastjson, which maps each element onto RetailIntroduce by field
                                // name.
                                List<RetailIntroduce> retailIntroduces = JSON.parseArray
                                        (concessionalRateArray.toString(), RetailIntroduce.class);
                                EventBus.getDefault().post(new EventRetailIntroduce(vip_name,
                                        get_user_invite_num, notice, retailIntroduces));
                            } else {
                                EventBus.getDefault().post(new EventRetailIntroduceIOE(msg));
                            }
                        } catch (JSONException e) {
                            // Unlike several other methods, no stack trace is printed here; only
                            // the message reaches the subscriber.
                            EventBus.getDefault().post(new EventRetailIntroduceIOE(e.getMessage()));
                        }
                    }
                });
    }

    //零售消息
    public void getRetailMsg(final String tag) {
        // Reads only the notice text from the reply, at the same "result.notice" location as
        // getRetailIntroduce.
        final String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        builder.add("sign", ParamSigner.sign(map));
        ParamSigner.fillFormBody(map, builder);
        OkHttpUtil.getInstance().postAsyncWithTag(ApiConstants.RETAIL_MSG, builder, tag,
                new ResultCallback<String>() {
                    @Override
                    public void onFailure(IOException e) {
                        EventBus.getDefault().post(new EventRetailMsgIOE(e.getMessage()));
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("200".equals(code) && "ok".equals(msg)) {
                                JSONObject data = jsonObject.getJSONObject("result");
                                // "result" is an object here; a missing notice key throws and is
                                // reported as an IOE event.
                                String notice = data.getString("notice");
                                EventBus.getDefault().post(new EventRetailMsg(notice));
                            } else {
                                EventBus.getDefault().post(new EventRetailMsgIOE(msg));
                            }
                        } catch (JSONException e) {
                            EventBus.getDefault().post(new EventRetailMsgIOE(e.getMessage()));
                        }
                    }
                });
    }

    //获取价格列表
    public void getVipPrice(final String tag) {
        // The price list needs no user, so the map stays empty, yet a signature of that empty map
        // is still computed and sent.
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = new HashMap<>();
        builder.add("sign", ParamSigner.sign(map));
        ParamSigner.fillFormBody(map, builder);
        OkHttpUtil.getInstance().postAsyncWithTag(ApiConstants.VIP_PRICE, builder, tag, new
                ResultCallback<String>() {
                    @Override
                    public void onFailure(IOException e) {
                        EventBus.getDefault().post(new EventVipPriceIOE(e.getMessage()));
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("200".equals(code) && "ok".equals(msg)) {
                                // Here "result" is an array rather than an object; getJSONArray
                                // throws if it is anything else, and that path posts
                                // EventVipPriceIOE.
                                JSONArray array = jsonObject.getJSONArray("result");
                                // Each array element becomes one Vip via fastjson; an empty array
                                // yields an empty list that is still posted as success.
                                List<Vip> vipPrices = JSON.parseArray(array.toString(), Vip.class);
                                EventBus.getDefault().post(new EventVipPrice(vipPrices));
                            } else {
                                EventBus.getDefault().post(new EventVipPriceIOE(msg));
                            }
                        } catch (JSONException e) {
                            EventBus.getDefault().post(new EventVipPriceIOE(e.getMessage()));
                        }
                    }
                });
    }

    /**
     * The only synchronous call in this class: it returns whatever OkHttpUtil.postSync returns and
     * posts no event, so its caller has to deal with the outcome itself.
     */
    public String uploadFile(String filePath) {
        final String uid = SpUtils.getString("uid","");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = new HashMap<>();
        map.put("uid",uid);
        builder.add("sign",ParamSigner.sign(map));
        // "file" goes into the builder directly, after signing, and never into the map, so it is
        // not part of what ParamSigner.sign receives. The value sent is the filePath text itself.
        builder.add("file", filePath);
        ParamSigner.fillFormBody(map, builder);
        // No JSON parsing happens here; the caller receives the raw result of postSync.
        return OkHttpUtil.getInstance().postSync(ApiConstants.UPLOAD_FILE,  builder);
    }

    //更换头像
    public void changeHeader(String filePath) {
        // Uses the same uid lookup and "file" form field as uploadFile, but runs asynchronously
        // and reports through events.
        final String uid = SpUtils.getString("uid","");
        FormBody.Builder builder = new FormBody.Builder();

        // Measures only the time spent building the map and logs the difference through
        // LogUtil.debug; this has no effect on the request.
        long startChangeHeader = System.currentTimeMillis();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        long endChangeHeader = System.currentTimeMillis();
        LogUtil.debug(endChangeHeader-startChangeHeader);

        builder.add("sign", ParamSigner.sign(map));
        builder.add("file", filePath);
        ParamSigner.fillFormBody(map, builder);
        OkHttpUtil.getInstance().postAsync(ApiConstants.CHANGE_HEADER, builder, new
                ResultCallback<String>() {
                    @Override
                    public void onFailure(IOException e) {
                        EventBus.getDefault().post(new EventChangeHeaderIOE(e.getMessage()));
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // Only code is checked. On success the server's avatar path is read
                            // from result.path, and a missing path throws and posts an IOE event.
                            if ("200".equals(code)) {
                                JSONObject data = jsonObject.getJSONObject("result");
                                String path = data.getString("path");
                                // "PATH" is the same key that login and refreshUserInfo write, so
                                // whichever of these callbacks runs last decides the stored
                                // avatar.
                                SpUtils.putString("PATH", path);
                                EventBus.getDefault().post(new EventChangeHeader(path));
                            } else {
                                EventBus.getDefault().post(new EventChangeHeaderIOE(msg));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            EventBus.getDefault().post(new EventChangeHeaderIOE(e.getMessage()));
                        }
                    }
                });
    }

    //检查版本
    public void getAppVersion() {
        // Needs no user, so it signs an empty map. It uses postAsync without a tag, unlike most
        // read calls here.
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = new HashMap<>();
        builder.add("sign", ParamSigner.sign(map));
        ParamSigner.fillFormBody(map, builder);
        OkHttpUtil.getInstance().postAsync(ApiConstants.APP_VERSION, builder, new
                ResultCallback<String>() {
                    @Override
                    public void onFailure(IOException e) {
                        EventBus.getDefault().post(new EventAppVersionIOE(e.getMessage()));
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // Only code decides success; the whole "result" object is reparsed by
                            // fastjson into AppVersion.
                            if ("200".equals(code)) {
                                JSONObject object = jsonObject.getJSONObject("result");
                                // Fields of "result" that AppVersion does not declare are dropped
                                // by fastjson's bean mapping rather than causing an error.
                                AppVersion appVersion = JSON.parseObject(object.toString(),
                                        AppVersion.class);
                                EventBus.getDefault().post(new EventAppVersion(appVersion));
                            } else {
                                EventBus.getDefault().post(new EventAppVersionIOE(msg));
                            }
                        } catch (JSONException e) {
                            EventBus.getDefault().post(new EventAppVersionIOE(e.getMessage()));
                        }
                    }
                });
    }

    //使用金币开通VIP
    public void openVipByCoin(final String tag, String vip) {
        // The vip argument travels as "amount"; whatever text the caller passes is signed and sent
        // unchanged.
        final String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("amount", vip);
        builder.add("sign", ParamSigner.sign(map));
        ParamSigner.fillFormBody(map, builder);
        OkHttpUtil.getInstance().postAsyncWithTag(ApiConstants.OPEN_VIP_BY_COIN, builder, tag,
                new ResultCallback<String>() {
                    @Override
                    public void onFailure(IOException e) {
                        EventBus.getDefault().post(new EventJinBiOpenVipIOE(e.getMessage()));
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("200".equals(code) && "ok".equals(msg)) {
                                // The success event carries no data, so a subscriber that needs
                                // the new VIP state or coin balance has to request it again, for
                                // example through refreshUserInfo.
                                EventBus.getDefault().post(new EventJinBiOpenVip());
                            } else {
                                EventBus.getDefault().post(new EventJinBiOpenVipIOE(msg));
                            }
                        } catch (JSONException e) {
                            EventBus.getDefault().post(new EventJinBiOpenVipIOE(e.getMessage()));
                        }
                    }
                });
    }

    //获取账号列表
    public void getCashNumberList(final String tag) {
        // Lists the withdrawal accounts of the stored uid; the tag goes to postAsyncWithTag as in
        // the other listing calls.
        final String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        builder.add("sign", ParamSigner.sign(map));
        ParamSigner.fillFormBody(map, builder);
        OkHttpUtil.getInstance().postAsyncWithTag(ApiConstants.CASH_NUMBER_LIST, builder, tag,
                new ResultCallback<String>() {
                    @Override
                    public void onFailure(IOException e) {
                        EventBus.getDefault().post(new EventGetCashNumberListIOE(e.getMessage()));
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("200".equals(code) && "ok".equals(msg)) {
                                // "result" must be an array; an empty array posts an empty list as
                                // success.
                                JSONArray data = jsonObject.getJSONArray("result");
                                List<MyCashNumber> myCashNumberList = JSON.parseArray(data
                                        .toString(), MyCashNumber.class);
                                EventBus.getDefault().post(new EventGetCashNumberList(myCashNumberList));
                            } else {
                                EventBus.getDefault().post(new EventGetCashNumberListIOE(msg));
                            }
                        } catch (JSONException e) {
                            EventBus.getDefault().post(new EventGetCashNumberListIOE(e.getMessage()));
                        }
                    }
                });
    }

    //绑定手机号
    public void bindPhone(String uid, final String phone) {
        // Takes uid as an argument instead of reading SpUtils. When login stops at an
        // EventLoginBlock, the uid has not been stored yet and travels only in that event, so it
        // has to be supplied here.
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("phone", phone);
        builder.add("sign", ParamSigner.sign(map));
        ParamSigner.fillFormBody(map, builder);
        OkHttpUtil.getInstance().postAsync(ApiConstants.BIND_PHONE, builder, new
                ResultCallback<String>() {
                    @Override
                    public void onFailure(IOException e) {
                        EventBus.getDefault().post(new EventBindPhoneIOE(e.getMessage()));
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // Both "200" and "ok" are required; the phone posted on success is the
                            // one that was passed in, not a value from the reply.
                            if (code.equals("200") && msg.equals("ok")) {
                                EventBus.getDefault().post(new EventBindPhone(phone));
                            } else {
                                EventBus.getDefault().post(new EventBindPhoneIOE(msg));
                            }
                        } catch (JSONException e) {
                            EventBus.getDefault().post(new EventBindPhoneIOE(e.getMessage()));
                        }
                    }
                });
    }

    //修改性别
    public void updateSex(String sex, final String sexId) {
        // sex is the value stored and posted on success, while sexId is what the server receives.
        // The two are kept separate, and the caller must keep them matching.
        final String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("sex", sexId);
        // Fill then sign, as in updateNickName; both steps use the same map.
        ParamSigner.fillFormBody(map, builder);
        builder.add("sign", ParamSigner.sign(map));
        OkHttpUtil.getInstance().postAsync(ApiConstants.UPDATE_SEX, builder, new
                ResultCallback<String>() {
                    @Override
                    public void onFailure(IOException e) {
                        EventBus.getDefault().post(new EventCorrectSexIOE(e.getMessage()));
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if (code.equals("200") && msg.equals("ok")) {
                                // Stores the sex argument under "sex" before posting, so
                                // subscribers reading SpUtils see the updated value.
                                SpUtils.putString("sex", sex);
                                EventBus.getDefault().post(new EventCorrectSex(sex));
                            } else {
                                EventBus.getDefault().post(new EventCorrectSexIOE(msg));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            EventBus.getDefault().post(new EventCorrectSexIOE(e.getMessage()));
                        }
                    }
                });
    }

    /**
     * Withdraws money to the bank account identified by bankId, sent as "cash_bank_id". The
     * overload further down sends wallet withdrawals to a different endpoint.
     */
    public void requestCash(String bankId, String money) {
        final String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("money", money);
        map.put("cash_bank_id", bankId);
        // Fill then sign; the map passed to both steps holds uid, money and cash_bank_id.
        ParamSigner.fillFormBody(map, builder);
        builder.add("sign", ParamSigner.sign(map));
        OkHttpUtil.getInstance().postAsync(ApiConstants.REQUEST_CASH, builder, new
                ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventRequestCashIOE(e.getMessage()));
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("200".equals(code) && "ok".equals(msg)) {
                        // The success event carries no data and is the same type the wallet
                        // overload posts, so a subscriber cannot tell the two withdrawals apart
                        // from the event alone.
                        EventBus.getDefault().post(new EventRequestCash());
                    } else {
                        EventBus.getDefault().post(new EventRequestCashIOE(msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventRequestCashIOE(e.getMessage()));
                }
            }
        });
    }

    /**
     * 登录
     */
    public void login(final String phoneNumber, String pwd, String imei, String phoneCode,
                      final int requestId, final boolean ifCheckCode) {
        // Either a password or an SMS code can be supplied. An empty pwd or phoneCode is left out
        // of the map, so it is neither signed nor sent. For example, pwd "" with code "1234" sends
        // phone, login_imei and code.
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneNumber);
        if (!TextUtils.isEmpty(pwd)) {
            params.put("pwd", pwd);
        }
        // login_imei is always put into the map, unlike pwd and code, which are skipped when
        // empty.
        params.put("login_imei", imei);
        if (!TextUtils.isEmpty(phoneCode)) {
            params.put("code", phoneCode);
        }
        builder.add("sign", ParamSigner.sign(params));
        ParamSigner.fillFormBody(params, builder);
        OkHttpUtil.getInstance().postAsync(ApiConstants.LOGIN, builder, new
                ResultCallback<String>() {
                    @Override
                    public void onFailure(IOException e) {
                        EventBus.getDefault().post(new EventLoginIOE(e.getMessage(), requestId));
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // Only code gates success here. Every key read below must exist in
                            // "result", or getString throws and the attempt is reported as
                            // EventLoginIOE.
                            if ("200".equals(code)) {
                                JSONObject data = jsonObject.getJSONObject("result");
                                String uid = data.getString("uid");
                                // new_user "1" marks a first login, and the block event then asks
                                // for an invite code. Any other value leaves that flag unset.
                                String isNew = data.getString("new_user");
                                String phone = data.getString("phone");
                                // Stays null when the account is neither new nor missing a phone;
                                // null means nothing blocks login.
                                EventLoginBlock eventLoginBlock = null;
                                if ("1".equals(isNew)) {
                                    eventLoginBlock = new EventLoginBlock();
                                    eventLoginBlock.setInviteCode(true);
                                }
                                // A JSON null read through getString arrives as the text "null",
                                // so both that and an empty string count as having no bound phone.
                                if ("null".equals(phone) || TextUtils.isEmpty(phone)) {
                                    if (eventLoginBlock == null) {
                                        eventLoginBlock = new EventLoginBlock();
                                    }
                                    eventLoginBlock.setBindPhone(true);
                                }
                                // With ifCheckCode true and any block flag set, the block event is
                                // posted with the uid and the method returns before anything is
                                // stored, so no EventLogin follows. With ifCheckCode false, the
                                // flags are ignored and login completes as usual.
                                if (ifCheckCode) {
                                    if (eventLoginBlock != null) {
                                        eventLoginBlock.setUid(uid);
                                        EventBus.getDefault().post(eventLoginBlock);
                                        return;
                                    }
                                }
                                // name and path are read only after the block check. If either is
                                // missing, the exception is thrown before any SpUtils write, so a
                                // failed login leaves the stored values untouched.
                                String name = data.getString("name");
                                String path = data.getString("path");
                                SpUtils.putString("nickname", name);
                                // uid must be stored before the refreshUserInfo call below,
                                // because that call reads uid from SpUtils and returns without a
                                // request while it is empty.
                                SpUtils.putString("uid", uid);
                                SpUtils.putString("PATH", path);
                                // login_way is "0" for phone logins, while loginByThirdParty
                                // stores "1".
                                SpUtils.putString("login_way", "0");
                                // Tells Umeng analytics which uid is now signed in.
                                MobclickAgent.onProfileSignIn(uid);
                                // isNeed is false, so the user-info reply is never delayed. That
                                // request is asynchronous, so EventLogin is posted right away and
                                // usually arrives before the sticky EventUserInfo.
                                RemoteApi.this.refreshUserInfo(false, "LoginModel");
                                EventBus.getDefault().post(new EventLogin(requestId));
                            } else {
                                EventBus.getDefault().post(new EventLoginIOE(msg, requestId));
                            }
                        } catch (JSONException e) {
                            EventBus.getDefault().post(new EventLoginIOE(e.getMessage(), requestId));
                        }
                    }
                });
    }

    //获取银行卡列表
    public void getBankList(final String tag) {
        // Fetches the banks to choose from when adding a withdrawal account; each array element
        // becomes a Bank.
        final String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        builder.add("sign", ParamSigner.sign(map));
        ParamSigner.fillFormBody(map, builder);
        OkHttpUtil.getInstance().postAsyncWithTag(ApiConstants.BANK_LIST, builder, tag,
                new ResultCallback<String>() {
                    @Override
                    public void onFailure(IOException e) {
                        EventBus.getDefault().post(new EventGetBankListIOE(e.getMessage()));
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("200".equals(code) && "ok".equals(msg)) {
                                // "result" must be an array; otherwise getJSONArray throws and
                                // EventGetBankListIOE is posted.
                                JSONArray data = jsonObject.getJSONArray("result");
                                List<Bank> banks = JSON.parseArray(data.toString(), Bank.class);
                                EventBus.getDefault().post(new EventGetBankList(banks));
                            } else {
                                EventBus.getDefault().post(new EventGetBankListIOE(msg));
                            }
                        } catch (JSONException e) {
                            EventBus.getDefault().post(new EventGetBankListIOE(e.getMessage()));
                        }
                    }
                });
    }

    //获取签到列表
    public void getSignList() {
        // Unlike most calls, an empty uid stops the method early. No request is sent and no event
        // of either kind is posted, so a subscriber waiting on this call receives nothing.
        final String uid = SpUtils.getString("uid", "");
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        builder.add("sign", ParamSigner.sign(map));
        ParamSigner.fillFormBody(map, builder);
        final long startRequest = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsync(ApiConstants.SIGN_LIST, builder, new
                ResultCallback<String>() {
                    @Override
                    public void onFailure(IOException e) {
                        EventBus.getDefault().post(new EventSignListIOE(e.getMessage()));
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // Only code is checked; an empty "result" array still posts a sticky
                            // event holding an empty list.
                            if ("200".equals(code)) {
                                JSONArray data = jsonObject.getJSONArray("result");
                                List<AttendanceList> items = JSON.parseArray(data.toString(),
                                        AttendanceList.class);
                                // postSticky keeps this event in EventBus, which hands it to
                                // subscribers that register later. The failure events here use
                                // plain post and are not kept.
                                EventBus.getDefault().postSticky(new EventSignList(items));
                            } else {
                                EventBus.getDefault().post(new EventSignListIOE(msg));
                            }
                        } catch (JSONException e) {
                            EventBus.getDefault().post(new EventSignListIOE(e.getMessage()));
                        }
                    }
                });
    }

    //获取分享路径
    public void getSharePathList() {
        // Needs no user, so it signs an empty map, filling the form first. Failures of any kind
        // are not reported to subscribers.
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = new HashMap<>();
        ParamSigner.fillFormBody(map, builder);
        builder.add("sign", ParamSigner.sign(map));
        OkHttpUtil.getInstance().postAsync(ApiConstants.SHARE_PATH_LIST, builder, new
                ResultCallback<String>() {
                    @Override
                    public void onFailure(IOException e) {
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // A non-success reply falls through with no else branch, so nothing is
                            // posted in that case either.
                            if ("200".equals(code) && "ok".equals(msg)) {
                                JSONObject data = jsonObject.getJSONObject("result");
                                // Only result.path is read; a missing path throws and is just
                                // printed by the catch.
                                String path = data.getString("path");
                                EventBus.getDefault().post(new EventSharePathList().setPath(path));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 第三方授权登录
     *
     * @param name        第三方昵称
     * @param openId      第三方唯一标识
     * @param path        第三方头像链接
     * @param type        登录类型
     * @param accessToken 第三方 Token
     */
    public void loginByThirdParty(final String name, String openId, final String path, String
            type, String accessToken, String imei, final int requestId) {
        // The third-party profile (name, openid, type, avatar path and access token) is signed and
        // sent together with login_imei. The server answers in the same shape as the phone login.
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("openid", openId);
        map.put("type", type);
        map.put("path", path);
        map.put("access_token", accessToken);
        map.put("login_imei", imei);
        ParamSigner.fillFormBody(map, builder);
        builder.add("sign", ParamSigner.sign(map));
        OkHttpUtil.getInstance().postAsync(ApiConstants.LOGIN_THIRD_PARTY, builder, new
                ResultCallback<String>() {
                    @Override
                    public void onFailure(IOException e) {
                        EventBus.getDefault().post(new EventLoginIOE(e.getMessage(), requestId));
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("200".equals(code)) {
                                JSONObject data = jsonObject.getJSONObject("result");
                                String uid = data.getString("uid");
                                // This local path is the server's avatar path and shadows the path
                                // parameter inside the callback. It is this server value that is
                                // stored under "PATH" below.
                                String path = data.getString("path");
                                String isNew = data.getString("new_user");
                                String phone = data.getString("phone");
                                EventLoginBlock eventLoginBlock = null;
                                // Builds the block event exactly as the phone login does: new_user
                                // "1" sets the invite flag, and an empty or "null" phone sets the
                                // bind-phone flag.
                                if ("1".equals(isNew)) {
                                    eventLoginBlock = new EventLoginBlock();
                                    eventLoginBlock.setInviteCode(true);
                                }
                                if ("null".equals(phone) || TextUtils.isEmpty(phone)) {
                                    if (eventLoginBlock == null) {
                                        eventLoginBlock = new EventLoginBlock();
                                    }
                                    eventLoginBlock.setBindPhone(true);
                                }
                                // Only the bind-phone flag stops login here. A new user who
                                // already has a phone gets a block object with the invite flag
                                // set, but it is never posted and login completes.
                                if (eventLoginBlock != null) {
                                    if (eventLoginBlock.isBindPhone()) {
                                        eventLoginBlock.setUid(uid);
                                        EventBus.getDefault().post(eventLoginBlock);
                                        return;
                                    }
                                }
                                // Stores the third-party name passed in by the caller, not a name
                                // read from the reply; refreshUserInfo later overwrites "nickname"
                                // with the server's name, or with its placeholder.
                                SpUtils.putString("nickname", name);
                                SpUtils.putString("uid", uid);
                                SpUtils.putString("PATH", path);
                                // "1" records a third-party login; the phone login stores "0".
                                SpUtils.putString("login_way", "1");
                                MobclickAgent.onProfileSignIn(uid);
                                // Must follow the uid write above, because refreshUserInfo reads
                                // uid from SpUtils and returns early when it is empty.
                                RemoteApi.this.refreshUserInfo(false, "LoginModel");
                                EventBus.getDefault().post(new EventLogin(requestId));
                            } else {
                                EventBus.getDefault().post(new EventLoginIOE(msg, requestId));
                            }
                        } catch (JSONException e) {
                            EventBus.getDefault().post(new EventLoginIOE(e.getMessage(), requestId));
                        }
                    }
                });
    }

    //绑定邀请码
    public void bindInviteCode(String uid, final String inviteCode) {
        // Like bindPhone, takes the uid as an argument, because it can be called while the uid is
        // still only carried by an EventLoginBlock.
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("invite_code", inviteCode);
        ParamSigner.fillFormBody(map, builder);
        builder.add("sign", ParamSigner.sign(map));
        OkHttpUtil.getInstance().postAsync(ApiConstants.BIND_INVITE_CODE, builder, new
                ResultCallback<String>() {
                    @Override
                    public void onFailure(IOException e) {
                        EventBus.getDefault().post(new EventBindInviteCodeIOE(e.getMessage()));
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // Only code decides success, and the success event carries no data.
                            if ("200".equals(code)) {
                                EventBus.getDefault().post(new EventBindInviteCode());
                            } else {
                                EventBus.getDefault().post(new EventBindInviteCodeIOE(msg));
                            }
                        } catch (JSONException e) {
                            EventBus.getDefault().post(new EventBindInviteCodeIOE(e.getMessage()));
                        }
                    }
                });
    }

    //验证验证码
    public void checkCode(String phone, String code, final int requestId) {
        // Verifies an SMS code for a phone. requestId is echoed in both outcome events so the
        // subscriber can match replies to requests.
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("phone", phone);
        builder.add("sign", ParamSigner.sign(map));
        ParamSigner.fillFormBody(map, builder);
        OkHttpUtil.getInstance().postAsync(ApiConstants.CHECK_CODE, builder, new
                ResultCallback<String>() {
                    @Override
                    public void onFailure(IOException e) {
                        EventBus.getDefault().post(new EventCheckCodeIOE(e.getMessage(), requestId));
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // This code is the server's status, which shadows the
                            // verification-code parameter inside the callback.
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("200".equals(code)) {
                                EventBus.getDefault().post(new EventCheckCode(requestId));
                            } else {
                                EventBus.getDefault().post(new EventCheckCodeIOE(msg, requestId));
                            }
                        } catch (JSONException e) {
                            EventBus.getDefault().post(new EventCheckCodeIOE(e.getMessage(), requestId));
                        }
                    }
                });
    }

    //刷新用户信息
    public void refreshUserInfo(final boolean isNeed, final String tag) {
        // An empty uid returns before any request, so no EventUserInfo or EventUserInfoIOE is
        // posted. isNeed controls the minimum-delay padding below, and tag goes to
        // postAsyncWithTag.
        final String uid = SpUtils.getString("uid", "");
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        builder.add("sign", ParamSigner.sign(map));
        ParamSigner.fillFormBody(map, builder);
        final long startRequest = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsyncWithTag(ApiConstants.USER_INFO, builder, tag, new
                ResultCallback<String>() {
                    @Override
                    public void onFailure(IOException e) {
                        EventBus.getDefault().post(new EventUserInfoIOE(e.getMessage()));
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // Only code gates success. The whole "result" object is mapped by
                            // fastjson onto UserInfo.
                            if ("200".equals(code)) {
                                JSONObject data = jsonObject.getJSONObject("result");
                                UserInfo userInfo = JSON.parseObject(data.toString(), UserInfo
                                        .class);
                                String nickName = userInfo.getName();
                                // A null or empty name is stored as the placeholder 暂无昵称. A
                                // non-empty name is stored as it is.
                                if (nickName == null || "".equals(nickName)) {
                                    nickName = userInfo.getName();
                                    if (nickName == null || "".equals(nickName)) {
                                        nickName = "暂无昵称";
                                    }
                                }
                                // The profile goes to UserManager and SpUtils before the event is
                                // posted. EventUserInfo carries no data, so subscribers must read
                                // these stores, and they would see stale values if the order were
                                // swapped.
                                UserManager.getInstance().saveUserInfo(userInfo);
                                SpUtils.putString("nickname", nickName);
                                SpUtils.putString("PATH", userInfo.getPath());

                                //请求过快时补足450ms再通知
                                final long endUserInfo = System.currentTimeMillis();
                                long dValue = endUserInfo - startRequest;
                                // The wait only happens when isNeed is true and the reply came
                                // back within 450 ms. For example, a reply after 120 ms sleeps 450
                                // - 120 = 330 ms, while one after 500 ms posts immediately.
                                if (dValue < 450 && isNeed) {
                                    try {
                                        // Thread.sleep blocks whichever thread is running
                                        // onSuccess for the remaining time. An interrupt ends the
                                        // wait early and the event is still posted.
                                        Thread.sleep(450 - dValue);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Sticky, so a screen that registers after the profile arrived
                                // still receives it.
                                EventBus.getDefault().postSticky(new EventUserInfo());
                            } else {
                                EventBus.getDefault().post(new EventUserInfoIOE(msg));
                            }
                        } catch (JSONException e) {
                            EventBus.getDefault().post(new EventUserInfoIOE(e.getMessage()));
                        }
                    }
                });
    }

    //修改生日
    public void updateBirthday(final String time) {
        // time is sent as "birthday" exactly as passed in, and the same text is posted back on
        // success. The format is up to the caller and the server.
        final String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("birthday", time);
        builder.add("sign", ParamSigner.sign(map));
        ParamSigner.fillFormBody(map, builder);
        OkHttpUtil.getInstance().postAsync(ApiConstants.UPDATE_BIRTHDAY, builder, new
                ResultCallback<String>() {
                    @Override
                    public void onFailure(IOException e) {
                        EventBus.getDefault().post(new EventCorrectBirthdayIOE(e.getMessage()));
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // Requires both "200" and "ok"; anything else posts msg as the failure
                            // text.
                            if (code.equals("200") && msg.equals("ok")) {
                                EventBus.getDefault().post(new EventCorrectBirthday(time));
                            } else {
                                EventBus.getDefault().post(new EventCorrectBirthdayIOE(msg));
                            }
                        } catch (JSONException e) {
                            EventBus.getDefault().post(new EventCorrectBirthdayIOE(e.getMessage()));
                        }
                    }
                });
    }

    //获取订单列表
    public void getOrderList(final String tag, String currentPage, final boolean isNeed) {
        // currentPage is sent as "p". isNeed both enables the 450 ms padding and is copied into
        // EventOrder, so the subscriber can tell which kind of load produced the page.
        final String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("p", currentPage);
        builder.add("sign", ParamSigner.sign(map));
        ParamSigner.fillFormBody(map, builder);
        final long startRequest = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsyncWithTag(ApiConstants.ORDER_LIST, builder, tag,
                new ResultCallback<String>() {
                    @Override
                    public void onFailure(IOException e) {
                        EventBus.getDefault().post(new EventOrderIOE(e.getMessage()));
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("200".equals(code) && "ok".equals(msg)) {
                                JSONObject jsonObject2 = jsonObject.getJSONObject("result");
                                // Orders come from result.list, and result.p is passed back as a
                                // string in the event. A missing key in either place throws and
                                // posts EventOrderIOE.
                                JSONArray orderArray = jsonObject2.getJSONArray("list");
                                List<Order> orders = JSON.parseArray(orderArray.toString(),
                                        Order.class);
                                String p = jsonObject2.getString("p");
                                //请求过快时补足450ms再通知
                                final long endOrder = System.currentTimeMillis();
                                long dValue = endOrder - startRequest;
                                // Same padding as refreshUserInfo. With isNeed true, a 200 ms
                                // reply waits 250 ms more, and with isNeed false it never waits.
                                if (dValue < 450 && isNeed) {
                                    try {
                                        Thread.sleep(450 - dValue);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                EventBus.getDefault().post(new EventOrder(orders, p, isNeed));
                            } else {
                                EventBus.getDefault().post(new EventOrderIOE(msg));
                            }
                        } catch (JSONException e) {
                            EventBus.getDefault().post(new EventOrderIOE(e.getMessage()));
                        }
                    }
                });
    }

    /**
     * retailTag serves twice: it is the URL that is posted to, and it picks which array and bean
     * type the reply is parsed into. tag and requestId are only echoed back in EventRetail and
     * EventRetailIOE.
     */
    public void getRetailList(final int requestId, final String retailTag, final String tag,
                              String currentPage, final boolean isNeed) {
        final String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("p", currentPage);
        builder.add("sign", ParamSigner.sign(map));
        ParamSigner.fillFormBody(map, builder);
        final long startRequest = System.currentTimeMillis();
        OkHttpUtil.getInstance().postAsyncWithTag(retailTag, builder, tag, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventRetailIOE(e.getMessage(), requestId));
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("200".equals(code) && "ok".equals(msg)) {
                        JSONObject jsonObject2 = jsonObject.getJSONObject("result");
                        String p = jsonObject2.getString("p");
                        // count must be an integer or integer-like value; getInt throws otherwise,
                        // and that reaches the subscriber as EventRetailIOE.
                        int count = jsonObject2.getInt("count");
                        String total_coin = "0";
                        // isNull is true both when total_coin is absent and when it is JSON null,
                        // so either case keeps the default "0" instead of throwing.
                        if (!jsonObject2.isNull("total_coin")) {
                            total_coin = jsonObject2.getString("total_coin");
                        }
                        //请求过快时补足450ms再通知
                        final long endOrder = System.currentTimeMillis();
                        long dValue = endOrder - startRequest;
                        // The padding runs before the list is parsed, so the parsing time adds to
                        // the 450 ms floor rather than filling it.
                        if (dValue < 450 && isNeed) {
                            try {
                                Thread.sleep(450 - dValue);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        //解析集合
                        List<?> retails = new ArrayList<>();
                        if (ApiConstants.RETAIL_INVITE_TYPE.equals(retailTag)) {
                            // The invite and cash types both read "user_list" but map it onto
                            // different beans; the payment type reads "list" instead.
                            JSONArray followArray = jsonObject2.getJSONArray("user_list");
                            retails = JSON.parseArray(followArray.toString(),
                                    RetailInvite.class);
                        } else if (ApiConstants.RETAIL_PAYMENT_TYPE.equals(retailTag)) {
                            JSONArray followArray = jsonObject2.getJSONArray("list");
                            retails = JSON.parseArray(followArray.toString(),
                                    RetailPayment.class);
                        } else if (ApiConstants.RETAIL_CASH_TYPE.equals(retailTag)) {
                            JSONArray followArray = jsonObject2.getJSONArray("user_list");
                            retails = JSON.parseArray(followArray.toString(), RetailCash.class);
                        }

                        // count, total_coin and the page p come from the reply, while tag and
                        // requestId are the caller's own values passed back.
                        EventBus.getDefault().post(new EventRetail(tag, count, total_coin, p, retails,
                                requestId));
                    } else {
                        EventBus.getDefault().post(new EventRetailIOE(msg, requestId));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventRetailIOE(e.getMessage(), requestId));
                }
            }
        });
    }

    //添加、编辑账号
    public void editCashNumber(final String tag, final String action, String id,
                               String bankId, String bankNumber, String bankName) {
        // Adds a withdrawal account, or edits one when action is "edit". The four account fields
        // are always signed and sent.
        String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("bank_id", bankId);
        map.put("bank_number", bankNumber);
        map.put("bank_user", bankName);
        String requestUrl = ApiConstants.ADD_CASH_NUMBER;
        // Only the exact text "edit" switches to the edit endpoint and adds the id. Any other
        // action, including null, uses the add endpoint, and id is then neither signed nor sent.
        if ("edit".equals(action)) {
            requestUrl = ApiConstants.EDIT_CASH_NUMBER;
            map.put("id", id);
        }
        builder.add("sign", ParamSigner.sign(map));
        ParamSigner.fillFormBody(map, builder);

        OkHttpUtil.getInstance().postAsyncWithTag(requestUrl, builder, tag, new ResultCallback<String>() {
            @Override
            public void onFailure(IOException e) {
                EventBus.getDefault().post(new EventEditCashNumberIOE(e.getMessage()));
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("200".equals(code) && "ok".equals(msg)) {
                        // tag and action are passed back so the subscriber can tell an add from an
                        // edit and which request it answers.
                        EventBus.getDefault().post(new EventEditCashNumber(tag, action));
                    } else {
                        EventBus.getDefault().post(new EventEditCashNumberIOE(msg));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new EventEditCashNumberIOE(e.getMessage()));
                }
            }
        });
    }

    //意见反馈
    public void submitFeedback(final String tag, String title, String path, String content, String contact) {

        // Every feedback field, including path, goes into the map and is therefore signed; null
        // values are put into the map as given.
        String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();

        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("title", title);
        map.put("path", path);
        map.put("content", content);
        map.put("contact", contact);
        // Fill then sign, using the same map for both steps.
        ParamSigner.fillFormBody(map, builder);
        builder.add("sign", ParamSigner.sign(map));

        OkHttpUtil.getInstance().postAsyncWithTag(ApiConstants.FEEDBACK, builder, tag,
                new ResultCallback<String>() {
                    @Override
                    public void onFailure(IOException e) {
                        EventBus.getDefault().post(new EventFeedbackIOE(e.getMessage()));
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("200".equals(code) && "ok".equals(msg)) {
                                // "result" must be an object even on success; if it is missing,
                                // getJSONObject throws and an IOE event is posted despite code
                                // "200" and msg "ok".
                                JSONObject data = jsonObject.getJSONObject("result");
                                // The event carries the whole raw reply text, not the parsed
                                // result object.
                                EventBus.getDefault().post(new EventFeedback(json));
                            } else {
                                EventBus.getDefault().post(new EventFeedbackIOE(msg));
                            }
                        } catch (JSONException e) {
                            EventBus.getDefault().post(new EventFeedbackIOE(e.getMessage()));
                        }
                    }
                });
    }

    //提现到微信、支付宝（payType 1 微信，2 支付宝）
    public void requestCash(String account, String name, String money, int payType) {
        // Withdraws to an e-wallet account on a separate endpoint from the bank-card overload,
        // sending account, name and money along with the uid.
        final String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("account", account);
        map.put("name", name);
        map.put("money", money);
        // payType is sent as its decimal text, so 1 becomes "1" and 2 becomes "2"; no other values
        // are rejected here.
        map.put("pay_type", String.valueOf(payType));
        builder.add("sign", ParamSigner.sign(map));
        ParamSigner.fillFormBody(map, builder);
        OkHttpUtil.getInstance().postAsync(ApiConstants.WITHDRAW_CASH, builder, new
                ResultCallback<String>() {
                    @Override
                    public void onFailure(IOException e) {
                        EventBus.getDefault().post(new EventRequestCashIOE(e.getMessage()));
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // Same outcome events as the bank-card requestCash above.
                            if ("200".equals(code) && "ok".equals(msg)) {
                                EventBus.getDefault().post(new EventRequestCash());
                            } else {
                                EventBus.getDefault().post(new EventRequestCashIOE(msg));
                            }
                        } catch (JSONException e) {
                            EventBus.getDefault().post(new EventRequestCashIOE(e.getMessage()));
                        }
                    }
                });
    }

    //收益明细
    public void getIncomeList() {
        // Fetches the earnings history of the stored uid. Failures are written to LogUtil and
        // never posted as events.
        final String uid = SpUtils.getString("uid", "");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        builder.add("sign", ParamSigner.sign(map));
        ParamSigner.fillFormBody(map, builder);
        OkHttpUtil.getInstance().postAsync(ApiConstants.INCOME_LIST, builder, new
                ResultCallback<String>() {
                    @Override
                    public void onFailure(IOException e) {
                        // Only logs the failure; no event is posted.
                        LogUtil.logError(e);
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // As with the share path, only a success is posted: the income screen
                            // has no failure handler and keeps what it shows.
                            if ("200".equals(code) && "ok".equals(msg)) {
                                // The list sits one level deeper here, under result.list; if
                                // either level is missing, the exception goes to the log.
                                JSONArray data = jsonObject.getJSONObject("result").getJSONArray("list");
                                List<IncomeList> incomeList = JSON.parseArray(data.toString(), IncomeList.class);
                                EventBus.getDefault().post(new EventRequestIncome(incomeList));
                            } else {
                                // A non-success reply is only logged as a warning with the
                                // server's msg.
                                LogUtil.warn(msg);
                            }
                        } catch (JSONException e) {
                            LogUtil.logError(e);
                        }
                    }
                });
    }
}
