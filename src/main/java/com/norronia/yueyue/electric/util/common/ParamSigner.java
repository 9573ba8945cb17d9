/*
 * Computes the request signature from a field map and copies the same map into an OkHttp form, so
 * the signed fields and the sent map fields match; fields added to the builder elsewhere stay
 * unsigned.
 */
package com.norronia.yueyue.electric.util.common;

import com.norronia.yueyue.electric.util.DeviceUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;

/**
 * 请求签名
 * sign = md5(k1=v1&k2=v2...&key=密钥)，参数按 key 排序，null 值按 "" 计。
 * 服务端对除 sign、file 外的全部表单字段做同样的计算，所以签名只覆盖 map 里的字段，
 * 直接加到 builder 上的字段（file）不在签名内。
 */
public class ParamSigner {

    private static final String KEY = "yueyue-electric";

    public static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        // Copying into a TreeMap sorts the keys in String order whatever the map's own order, so
        // {b=2, a=1} gives "a=1&b=2" before the key suffix; a null key would throw here.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        text.append("&key=").append(KEY);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return DeviceUtils.bytesToHex(digest, false);
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this is not expected to be
            // reached.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 把 map 的每一项加进表单，null 值加为 ""（FormBody.Builder 不接受 null）
     */
    public static void fillFormBody(Map<String, String> params, FormBody.Builder builder) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
    }
}
