package base.core.android.util.log;

import com.norronia.yueyue.electric.util.LogUtil;

/**
 * Tagged debug log; it goes through the app's LogUtil, so the same switch silences it.
 */
public class Logger {

    public static void log(String tag, String msg) {
        LogUtil.debugWithTag(tag, msg);
    }
}
