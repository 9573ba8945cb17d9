// Stand-in for the GDT reward-video ad, which cannot be had here: no ad is available, so it says so and unlocks nothing.
package com.norronia.yueyue.electric.ad;

import com.norronia.yueyue.electric.widget.ToastUtil;

public class RewardVideoAdHelper {

    public RewardVideoAdHelper(String musicId) {
        ToastUtil.instance.showMessage("暂无可观看的广告");
    }
}
