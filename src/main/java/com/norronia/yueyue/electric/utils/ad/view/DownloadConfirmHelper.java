// Stand-in for the download-confirmation helper that goes with the GDT ads SDK, which cannot be had here: the SDK's own confirmation is used (useCustomDialog false); the listener asks the user in a plain dialog.
package com.norronia.yueyue.electric.utils.ad.view;

import android.app.AlertDialog;

import com.qq.e.comm.compliance.DownloadConfirmListener;

public class DownloadConfirmHelper {
    public static boolean useCustomDialog = false;

    public static DownloadConfirmListener downloadConfirmListener = (activity, scenes, infoUrl, callBack) ->
            new AlertDialog.Builder(activity)
                    .setTitle("下载确认")
                    .setMessage("是否下载该应用？")
                    .setPositiveButton("下载", (dialog, which) -> callBack.onConfirm())
                    .setNegativeButton("取消", (dialog, which) -> callBack.onCancel())
                    .show();
}
