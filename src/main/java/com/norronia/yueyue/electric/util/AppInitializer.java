/*
 * The app's own start-up work, run from BaseApplication.onCreate before the server address is
 * read: the settings store, the log switch and the emoticon tables. The emoticon images are the
 * drawables emoji_1, emoji_2, ... in order; the text code of emoji_N is "[emoji_N]", which the
 * emoticon views turn back into the image.
 */
package com.norronia.yueyue.electric.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppInitializer {

    /**
     * Emoticon codes in grid order.
     */
    public static List<String> emoticonNames = new ArrayList<>();
    /**
     * Emoticon code to drawable id; every code in emoticonNames has an entry.
     */
    public static Map<String, Integer> emoticonResources = new HashMap<>();

    public static void init(Application application) {
        SpUtils.init(application);
        // Logs are written by debuggable builds only.
        LogUtil.enabled = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        loadEmoticons(application);
    }

    private static void loadEmoticons(Application application) {
        emoticonNames.clear();
        emoticonResources.clear();
        for (int i = 1; ; i++) {
            int id = application.getResources().getIdentifier("emoji_" + i, "drawable",
                    application.getPackageName());
            if (id == 0) {
                break;
            }
            String code = "[emoji_" + i + "]";
            emoticonNames.add(code);
            emoticonResources.put(code, id);
        }
    }
}
