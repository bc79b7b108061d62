/*
 * Opens gallery pickers for images, videos or both, turns their result events into paths of
 * existing files, and opens a zoomable preview of images. Every picker and preview first goes
 * through the activity's checkPermission, and builds and opens the library screen only inside that
 * callback. Pick results arrive later through the RxBus disposable the caller passes in. The
 * list-based preview overloads build PreviewInfoEntity items and pass them to one method that
 * signs each URL; the thumbnail rectangles come from getViewBoundsRect.
 */
package com.dorrerio.kernel.parents.utils;

import android.Manifest;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.dorrerio.kernel.parents.entities.PreviewInfoEntity;
import com.dorrerio.kernel.parents.uis.fragments.ImageDownloadFragment;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.previewlibrary.GPreviewBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorUtil {

    /**
     * Opens a one-item image picker once storage and camera permissions pass, and sends the result
     * event to resultDisposable. With crop true, the chosen image goes to a cropper held to a
     * square aspect ratio (500:500 reduces to 1:1).
     */
    public static void showPictureSelectorSingle(final BaseActivity act, final boolean showCamera, final boolean crop, final RxBusResultDisposable<ImageRadioResultEvent> resultDisposable, final IRadioImageCheckedListener imageCheckedListener) {
        final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        act.checkPermission(() -> {
            RxGalleryFinal build = RxGalleryFinal.with(act)
                    .image()
                    .radio()
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(resultDisposable);
            if (!showCamera) build.hideCamera();
            if (crop) build.crop(true).cropWithAspectRatio(500, 500);
            else build.crop(false);
            build.openGallery();
            // Registers imageCheckedListener for crop results on the library's shared API object,
            // right after the gallery has been opened.
            RxGalleryFinalApi.getInstance(act).onCropImageResult(imageCheckedListener);
        }, "读取系统相册需要以下权限", permissions);

    }

    /**
     * Same flow as the single picker, but the user may pick up to maxSize images, and they are
     * delivered together as one multiple-result event; no crop step is set up.
     */
    public static void showPictureSelectorMultiple(final BaseActivity act, final int maxSize, final boolean showCamera, final RxBusResultDisposable<ImageMultipleResultEvent> resultDisposable) {
        final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        act.checkPermission(() -> {
            RxGalleryFinal build = RxGalleryFinal.with(act)
                    .image()
                    .multiple()
                    .maxSize(maxSize)
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(resultDisposable);
            if (!showCamera) build.hideCamera();
            build.openGallery();


        }, "读取系统相册需要以下权限", permissions);
    }

    /**
     * Video version of the single picker; its result still arrives as an ImageRadioResultEvent.
     */
    public static void showVideoSelectorSingle(final BaseActivity act, final boolean showCamera, final RxBusResultDisposable<ImageRadioResultEvent> resultDisposable) {
        final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        act.checkPermission(() -> {
            RxGalleryFinal build = RxGalleryFinal.with(act)
                    .video()
                    .radio()
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(resultDisposable);
            if (!showCamera) build.hideCamera();
            build.openGallery();
        }, "读取系统相册需要以下权限", permissions);
    }

    public static void showVideoSelectorMultiple(final BaseActivity act, final int maxSize, final boolean showCamera, final RxBusResultDisposable<ImageMultipleResultEvent> resultDisposable) {
        final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        act.checkPermission(() -> {
            RxGalleryFinal build = RxGalleryFinal.with(act)
                    .video()
                    .multiple()
                    .maxSize(maxSize)
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(resultDisposable);
            if (!showCamera) build.hideCamera();
            build.openGallery();
        }, "读取系统相册需要以下权限", permissions);
    }

    /**
     * isImageAndVideo offers both media kinds, with the same maxSize cap and multiple-result event
     * as the other multiple pickers.
     */
    public static void showVideoAndImageSelectorMultiple(final BaseActivity act, final int maxSize, final boolean showCamera, final RxBusResultDisposable<ImageMultipleResultEvent> resultDisposable) {
        final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        act.checkPermission(() -> {
            RxGalleryFinal build = RxGalleryFinal.with(act)
                    .isImageAndVideo()
                    .multiple()
                    .maxSize(maxSize)
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(resultDisposable);
            if (!showCamera) build.hideCamera();
            build.openGallery();
        }, "读取系统相册需要以下权限", permissions);
    }

    //单张转换为文件路径
    public static String convertSingleResultToPath(ImageRadioResultEvent imageRadioResultEvent, boolean isCropResult) {
        // Chooses the crop path when isCropResult is true and the original path otherwise, and
        // returns it only if it is non-empty and a file exists there. A null event, a null bean,
        // an empty path or a missing file all give null.
        if (imageRadioResultEvent != null) {
            ImageCropBean imageCropBean = imageRadioResultEvent.getResult();
            if (imageCropBean != null) {
                if (!TextUtils.isEmpty(isCropResult ? imageCropBean.getCropPath() : imageCropBean.getOriginalPath())) {
                    if (new File(isCropResult ? imageCropBean.getCropPath() : imageCropBean.getOriginalPath()).exists())
                        return isCropResult ? imageCropBean.getCropPath() : imageCropBean.getOriginalPath();
                }
            }
        }
        return null;
    }

    //多张转换为文件路径
    public static ArrayList<String> convertMultipleResultToPath(ImageMultipleResultEvent imageMultipleResultEvent) {
        // Never returns null: a null event gives an empty list. Each original path is kept in
        // event order only when it is non-empty and names an existing file, so three picks with
        // one deleted file give two paths.
        ArrayList<String> imagePaths = new ArrayList<>();
        if (imageMultipleResultEvent != null) {
            List<MediaBean> mediaBeanList = imageMultipleResultEvent.getResult();
            for (MediaBean mediaBean : mediaBeanList) {
                if (!TextUtils.isEmpty(mediaBean.getOriginalPath())) {
                    if (new File(mediaBean.getOriginalPath()).exists())
                        imagePaths.add(mediaBean.getOriginalPath());
                }
            }
        }
        return imagePaths;
    }

    /**
     * Signs the URL through StorageUrlSignUtils and opens the preview at index 0, with
     * ImageDownloadFragment as the page and rect stored with the URL as its bounds. A null
     * activity returns at once.
     */
    public static void showPicturePreviewSingle(BaseActivity activity, String url, Rect rect) {
        if (activity == null) return;
        final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        activity.checkPermission(() -> {
            GPreviewBuilder.from(activity)
                    .setSingleData(new PreviewInfoEntity(StorageUrlSignUtils.getInstance().signUrl(activity,url), rect))
                    .setUserFragment(ImageDownloadFragment.class)
                    .setCurrentIndex(0)
                    .setSingleFling(true)
                    .setSingleShowType(false)
                    .start();
        }, "读取系统相册需要以下权限", permissions);
    }

    public static void showPicturePreviewSingle(BaseActivity activity, String url, View view) {
        if (activity == null) return;
        showPicturePreviewSingle(activity, url, getViewBoundsRect(activity, view));
    }

    /**
     * Replaces each entity's URL with its signed form in place, before the permission check runs,
     * so the caller's objects are changed whatever the permission outcome. position picks the
     * first page shown, and dot indicators are used.
     */
    public static void showPicturePreview(BaseActivity activity, List<PreviewInfoEntity> dataList, int position) {
        if (activity == null) return;

        for (PreviewInfoEntity entity : dataList) {
            entity.setUrl(StorageUrlSignUtils.getInstance().signUrl(activity,entity.getUrl()));
        }

        final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        activity.checkPermission(() -> {
            GPreviewBuilder.from(activity)
                    .setData(dataList)
                    .setUserFragment(ImageDownloadFragment.class)
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setType(GPreviewBuilder.IndicatorType.Dot)
                    .start();
        }, "读取文件需要以下权限", permissions);
    }

    /**
     * Builds one entity per picture, using each element's toString as the URL and the laid-out
     * view at adapter position i for the bounds. findViewByPosition gives null for positions that
     * are not laid out, and those fall back to the screen-centre rect. A null activity or layout
     * manager, or an empty list, returns quietly.
     */
    public static void showPicturePreview(BaseActivity activity, List pictures, int position, LinearLayoutManager layoutManager) {
        if (activity == null || layoutManager == null || pictures == null || pictures.size() < 1) return;
        List<PreviewInfoEntity> infoEntities = new ArrayList<>();
        View thumbView;
        Rect bounds;
        for (int i = 0; i < pictures.size(); i++) {
            thumbView = layoutManager.findViewByPosition(i);
            bounds = getViewBoundsRect(activity, thumbView);
            infoEntities.add(new PreviewInfoEntity(pictures.get(i).toString(), bounds));
        }
        showPicturePreview(activity, infoEntities, position);
    }

    /**
     * Every entity gets the bounds of the same thumbView. The method returns when position is not
     * below the list size, for example position 3 in a list of 3.
     */
    public static void showPicturePreview(BaseActivity activity, List pictures, int position, View thumbView) {
        if (activity == null || pictures == null || pictures.size() < 1 || position >= pictures.size())
            return;
        List<PreviewInfoEntity> infoEntities = new ArrayList<>();
        Rect bounds;
        for (int i = 0; i < pictures.size(); i++) {
            bounds = getViewBoundsRect(activity, thumbView);
            infoEntities.add(new PreviewInfoEntity(pictures.get(i).toString(), bounds));
        }
        showPicturePreview(activity, infoEntities, position);
    }

    /**
     * Moves the visible rect's top to the view's on-screen y and shifts its bottom by the same
     * offset, so the height is kept. Example: a visible top of 300 and bottom of 500 with an
     * on-screen y of 350 give an offset of 50, so top 350 and bottom 550. A null view gives a
     * zero-size rect at the screen centre, such as (540, 960, 540, 960) on a 1080x1920 screen.
     */
    public static Rect getViewBoundsRect(Context context, View thumbView) {
        Rect bounds;
        if (thumbView != null) {
            bounds = new Rect();
            thumbView.getGlobalVisibleRect(bounds);
            final int[] screenLocation = new int[2];
            thumbView.getLocationOnScreen(screenLocation);
            int top = screenLocation[1] - bounds.top;
            bounds.top = screenLocation[1];
            bounds.bottom = bounds.bottom + top;
        } else {
            int width = ScreenUtil.getScreenWidth(context) / 2;
            int height = ScreenUtil.getScreenHeight(context) / 2;
            bounds = new Rect(width, height, width, height);
        }
        return bounds;
    }
}
