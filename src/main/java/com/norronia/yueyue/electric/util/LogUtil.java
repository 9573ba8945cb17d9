/*
 * Gives the app static log methods. Each one turns the message into text with String.valueOf, so
 * null prints as null. The text is handed to Logger only while the static enabled flag is true.
 */
package com.norronia.yueyue.electric.util;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * 日志工具类
 */
public class LogUtil {

    /**
     * Starts false as a Java default, and nothing in this class sets it, so every method stays
     * silent until a caller assigns true.
     */
    public static boolean enabled ;

    static {

        // Runs once when the class is loaded, so the builder setup with app_log and the two int
        // settings applies to every later call.
        PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder();
        builder.tag("app_log");
        builder.methodOffset(1);
        builder.methodCount(3);
        PrettyFormatStrategy formatStrategy = builder.build();

        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }


    /**
     * 自定义TAG
     */
    public static void infoWithTag(String tagName,Object message) {
        if (enabled){
            Logger.t(tagName).d((Object) String.valueOf(message));
        }
    }

    public static void warnWithTag(String tagName,Object warn) {
        if (enabled){
            Logger.t(tagName).w(String.valueOf(warn));
        }
    }

    public static void debugWithTag(String tagName,Object debug) {
        if (enabled){
            Logger.t(tagName).d(String.valueOf(debug), new Object[0]);
        }
    }

    public static void errorWithTag(String tagName,Object error) {
        if (enabled){
            Logger.t(tagName).e(String.valueOf(error));
        }
    }

    public static void verboseWithTag(String tagName,Object verbose) {
        if (enabled){
            Logger.t(tagName).v(String.valueOf(verbose));
        }
    }


    /**
     * 默认TAG
     */
    public static void info(Object message){
        if (enabled){
            Logger.d((Object) String.valueOf(message));
        }
    }

    /**
     * debug信息
     */
    public static void debug(Object message){
        if (enabled){
            Logger.d(String.valueOf(message), new Object[0]);
        }
    }

    /**
     * 错误信息
     */
    public static void error(Object message){
        if (enabled){
            Logger.e(String.valueOf(message));
        }
    }

    /**
     * 页面切换记录，TAG 为 page
     */
    public static void logPage(String page){
        infoWithTag("page", page);
    }

    /**
     * 警告信息
     */
    public static void warn(Object message){
        if (enabled){
            Logger.w(String.valueOf(message));
        }
    }

    /**
     * @param throwable 异常
     */

    public static void logError(Throwable throwable, Object message) {
        if (enabled){
            Logger.e(throwable,String.valueOf(message));
        }
    }

    public static void logError(Throwable throwable) {
        if (enabled){
            Logger.e(throwable,throwable.getMessage());
        }
    }
}
