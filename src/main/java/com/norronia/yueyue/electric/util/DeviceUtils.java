/*
 * Builds a stable device id. getDeviceId returns the value stored through SpUtils when there is
 * one. Otherwise it joins the IMEI and the MAC address, falls back to a random UUID when both are
 * unavailable, hashes the result with MD5 into 32 lowercase hex digits and stores it.
 */
package com.norronia.yueyue.electric.util;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.norronia.yueyue.electric.application.BaseApplication;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * 获取设备识别码
 */

public class DeviceUtils {

    /**
     * 得到全局唯一的手机MAC加密后id
     *
     * @param context 上下文参数
     * @return String
     */
    public static String getDeviceId(Context context) {

        String deviceId = getSavedDeviceId(); // 判断是否保存有唯一标识符
        // A null or empty stored value counts as missing, so an empty md5 result saved earlier is
        // regenerated on the next call.
        if (deviceId != null && !("").equals(deviceId)) { // 判断是否为空
            return deviceId;
        } else {
            StringBuffer sbDeviceId = new StringBuffer(); // 字符串缓冲区
            // Each source sits in its own try block, so an exception reading the IMEI only drops
            // that part and the MAC is still added.
            try {
                //获取IMEI
                String imei = getPhoneImei(context);
                if (imei != null) {
                    sbDeviceId.append(imei);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // 获取手机的MAC
                String mac = getMacAddress(context);
                // A MAC such as 0A:1B:2C:3D:4E:5F is appended as 0A1B2C3D4E5F. When no interface
                // is found, the empty string adds nothing.
                sbDeviceId.append(mac.replace(":", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }

            //获取UUID
            if (sbDeviceId.length() <= 0) {
                // Reached only when neither the IMEI nor the MAC gave any text. The id is then
                // random and stays fixed only because it is saved.
                sbDeviceId.append(UUID.randomUUID().toString().replace("-", ""));
            }

            deviceId = md5(sbDeviceId.toString(), false);
            if (sbDeviceId.length() > 0) {
                saveDeviceId(deviceId);
            }
            return deviceId;
        }
    }


    /**
     * 获取 IMEI
     *
     * @param context 上下文对象
     * @return String
     */
    private static String getPhoneImei(Context context) {
        TelephonyManager TelephonyMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        // Without READ_PHONE_STATE granted, this returns null instead of calling getDeviceId, and
        // the caller treats null as no IMEI.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return TelephonyMgr.getDeviceId();
    }

    /**
     * 获取 MAC
     *
     * @param context 上下文对象
     * @return String
     */
    private static String getMacAddress(Context context) {
        StringBuffer macAddressBuffer = new StringBuffer();
        try {
            // Tries eth1 first and falls back to wlan0; if neither exists, the MAC part is empty.
            NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0");
            }
            if (networkInterface == null) {
                return "";
            }
            byte[] hardwareAddress = networkInterface.getHardwareAddress();
            for (byte b : hardwareAddress) {
                // Prints each byte as two uppercase hex digits and a colon, with Formatter adding
                // 256 to negative bytes. So {10, -1} gives 0A:FF:, and the trailing colon is then
                // dropped.
                macAddressBuffer.append(String.format("%02X:", b));
            }
            if (macAddressBuffer.length() > 0) {
                macAddressBuffer.deleteCharAt(macAddressBuffer.length() - 1);
            }
        } catch (SocketException e) {
            e.printStackTrace();
            return "";
        }
        return macAddressBuffer.toString();
    }

    public static String getSavedDeviceId() {
        return SpUtils.getString("Device", "deviceID", null);
    }


    public static void saveDeviceId(String deviceId) {
        SpUtils.putString("Device", "deviceID", deviceId);
    }

    /**
     * 取md5值
     *
     * @param string 需要加密的文本
     * @param upperCase 是否大写
     * @return md5后的文本
     */
    public static String md5(String string, boolean upperCase) {
        String result;
        try {
            result = bytesToHex(MessageDigest.getInstance("MD5").digest(string.getBytes()), upperCase);
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * 将传入的字节数组转换成16进制字符串
     *
     * @param bytes 字节数组
     * @param upperCase 是否大写
     * @return 16进制字符串
     */
    public static String bytesToHex(byte[] bytes, boolean upperCase) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成md5字符串
        for (int i = 0; i < bytes.length; i++) {
            int digital = bytes[i];
            // Java bytes are signed, so -1 becomes 255 and prints as ff. Values below 16 get a
            // leading zero, so 5 prints as 05, which keeps exactly two digits per byte.
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        if (upperCase) {
            return md5str.toString().toUpperCase();
        }
        return md5str.toString().toLowerCase();
    }

    /**
     * 系统版本号，如 "9"
     */
    public static String getReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 总内存，单位 KB
     */
    public static long getTotalMemory() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) BaseApplication.instance.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.totalMem / 1024;
    }
}
