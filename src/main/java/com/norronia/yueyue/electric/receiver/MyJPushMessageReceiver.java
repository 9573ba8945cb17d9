/*
 * Subclasses JPushMessageReceiver without overriding anything, so every callback keeps its
 * inherited behavior.
 */
package com.norronia.yueyue.electric.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
}
