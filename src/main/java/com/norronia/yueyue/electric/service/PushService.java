/*
 * Subclasses JPush's JCommonService without adding any members.
 */
package com.norronia.yueyue.electric.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
