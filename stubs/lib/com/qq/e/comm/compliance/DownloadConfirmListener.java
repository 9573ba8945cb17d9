// Stand-in for the GDT ads SDK: asked to confirm an app download an ad starts (never called here, as no ad is served).
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
