/*
 * Holds one process-wide set of photo-picking settings and turns them into calls on a TakePhoto
 * instance. pickPhoto first pushes the compression settings and then the picking options onto the
 * given TakePhoto. Only after that does it start a capture or an album pick, building crop options
 * just for the cropping variants. Only the crop switch, the compress switch and the fixed-aspect
 * flag have setters; the other fields keep their initial values, and all callers of getInstance
 * share this state.
 */
package com.norronia.yueyue.electric.widget;

import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;

/**
 * TakePhoto 选图配置：裁剪、压缩与 TakePhotoOptions
 */
public class PhotoPickConfig {

    /**
     * Created on the first getInstance call; synchronization keeps two threads from creating two
     * instances.
     */
    private static PhotoPickConfig instance;

    /*Crop*/
    private boolean cropEnabled = false;
    private boolean withOwnCrop = false;
    private boolean fixedAspect = true;
    /**
     * targetWidth is shared: it is the crop width and also the width limit for compression.
     */
    private int targetWidth = 800;
    private int targetHeight = 800;

    /*Compress*/
    private boolean compressEnabled = false;
    private boolean useCompressConfig = true;
    private boolean showCompressProgress = true;
    /**
     * 200 * 1024 = 204800, passed unchanged as the maximum size to both compression paths.
     */
    private int compressMaxSize = 200 * 1024;
    private int compressMaxHeight = 800;

    /*TakePhotoOptions*/
    private boolean withOwnGallery = false;
    private int pickLimit = 1;         /*最多图片个数（大于1时为多选）*/
    private boolean fromDocuments = false;   /*是否使用documents来获取图片*/
    private boolean correctImage = false; /*是否进行图片矫正*/

    /*CompressConfig*/
    private boolean reserveRaw = true; /*是否保留原图*/


    /**
     * 单例方法
     */
    public static synchronized PhotoPickConfig getInstance() {
        if (instance == null) {
            instance = new PhotoPickConfig();
        }
        return instance;
    }

    private PhotoPickConfig() {
        Log.d(PhotoPickConfig.class.getName(), "................" + PhotoPickConfig.class.getName() + "..................");
    }

    @SuppressWarnings("all")
    public void pickPhoto(boolean fromCapture, TakePhoto takePhoto) {

        //保存路径(SD卡)
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // Each call names a new millisecond-stamped file and makes sure its folder exists; the
        // resulting Uri is used only by the capture and crop calls.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);

        // Both settings are applied to takePhoto before any pick call below, so the pick runs with
        // them.
        applyCompress(takePhoto);

        applyOptions(takePhoto);

        if (!fromCapture) { //local album
            // Multi-select takes precedence over the documents and gallery paths; with pickLimit
            // at its initial 1, this branch is not taken.
            if (pickLimit > 1) {
                if (cropEnabled) {
                    takePhoto.onPickMultipleWithCrop(pickLimit, buildCropOptions());
                } else {
                    takePhoto.onPickMultiple(pickLimit);
                }

                return;
            }

            if (fromDocuments) {
                if (cropEnabled) {
                    takePhoto.onPickFromDocumentsWithCrop(imageUri, buildCropOptions());
                } else {
                    takePhoto.onPickFromDocuments();
                }

                return;
            }

            if (cropEnabled) {
                takePhoto.onPickFromGalleryWithCrop(imageUri, buildCropOptions());
            } else {
                takePhoto.onPickFromGallery();
            }

        } else { //take photo
            // Capture always writes to imageUri, with or without cropping.
            if (cropEnabled) {
                takePhoto.onPickFromCaptureWithCrop(imageUri, buildCropOptions());
            } else {
                takePhoto.onPickFromCapture(imageUri);
            }
        }

    }

    /**
     * Read only when crop options are built, so it applies from the next cropping pick.
     */
    public void setFixedAspect(boolean fixedAspect){
        this.fixedAspect=fixedAspect;
    }

    // 2 /*TakePhotoOptions*/
    private void applyOptions(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Only true values are set; false leaves the builder's defaults in place.
        if (withOwnGallery) {
            builder.setWithOwnGallery(true);
        }
        if (correctImage) {
            builder.setCorrectImage(true);
        }

        takePhoto.setTakePhotoOptions(builder.create());
    }

    public void setCropEnabled(boolean enabled) {
        cropEnabled = enabled;
    }

    // 3 /*Compress*/
    private void applyCompress(TakePhoto takePhoto) {
        // With compression off, takePhoto is still called, with a null config and no progress
        // display.
        if (!compressEnabled) {
            takePhoto.onEnableCompress(null, false);
            return;
        }

        int size = compressMaxSize;
        int width = targetWidth;
        int height = compressMaxHeight;

        CompressConfig config;
        // With the initial values the max pixel is the larger of 800 and 800, i.e. 800; the Luban
        // branch instead caps width and height separately.
        if (useCompressConfig) {
            config = new CompressConfig.Builder().setMaxSize(size)
                    .setMaxPixel(width >= height ? width : height)
                    .enableReserveRaw(reserveRaw)
                    .create();


        } else {
            LubanOptions options = new LubanOptions.Builder().setMaxHeight(height).setMaxWidth(width).setMaxSize(size).create();

            config = CompressConfig.ofLuban(options);
            config.enableReserveRaw(reserveRaw);
        }

        takePhoto.onEnableCompress(config, showCompressProgress);
    }

    // 4 /*Crop*/
    private CropOptions buildCropOptions() {
        // pickPhoto calls this only when cropping is on, so it never gets the null back.
        if (!cropEnabled) return null;

        int width = targetWidth;
        int height = targetHeight;

        CropOptions.Builder builder = new CropOptions.Builder();

        // With fixedAspect the aspect is given as the raw target sizes (800:800, a square) and the
        // output is forced to 800 by 800; otherwise neither is set and the builder's defaults
        // apply.
        if (fixedAspect) {
            builder.setAspectX(width).setAspectY(height);
            builder.setOutputX(width).setOutputY(height);
        }
        builder.setWithOwnCrop(withOwnCrop);

        return builder.create();
    }


    public void setCompressEnabled(boolean enabled) {
        this.compressEnabled = enabled;
    }


}
