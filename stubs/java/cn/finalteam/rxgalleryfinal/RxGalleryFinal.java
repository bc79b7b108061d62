// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal, not served): lists the device's pictures/videos (Pictures and DCIM folders, MediaStore) in a dialog and hands the pick to the subscriber.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

public class RxGalleryFinal {
    private static final String[] IMAGE_EXT = {"jpg", "jpeg", "png", "gif", "webp", "bmp"};
    private static final String[] VIDEO_EXT = {"mp4", "3gp", "mkv", "webm", "mov", "avi"};

    private final Context mContext;
    private boolean mImage = true;
    private boolean mVideo;
    private boolean mRadio = true;
    private int mMaxSize = 9;
    private boolean mCrop;
    private boolean mHideCamera;
    private float mAspectX;
    private float mAspectY;
    private ImageLoaderType mImageLoaderType;
    private RxBusResultDisposable<?> mDisposable;

    private RxGalleryFinal(Context context) {
        mContext = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    public RxGalleryFinal image() {
        mImage = true;
        mVideo = false;
        return this;
    }

    public RxGalleryFinal video() {
        mImage = false;
        mVideo = true;
        return this;
    }

    public RxGalleryFinal isImageAndVideo() {
        mImage = true;
        mVideo = true;
        return this;
    }

    public RxGalleryFinal radio() {
        mRadio = true;
        return this;
    }

    public RxGalleryFinal multiple() {
        mRadio = false;
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        mMaxSize = maxSize;
        return this;
    }

    /**
     * Recorded only: the dialog lists file names without thumbnails, whereas RxGalleryFinal shows
     * thumbnails loaded with the chosen loader.
     */
    public RxGalleryFinal imageLoader(ImageLoaderType imageLoaderType) {
        mImageLoaderType = imageLoaderType;
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<?> disposable) {
        mDisposable = disposable;
        return this;
    }

    /**
     * Recorded only: this picker lists existing files and has no camera entry.
     */
    public RxGalleryFinal hideCamera() {
        mHideCamera = true;
        return this;
    }

    public RxGalleryFinal crop(boolean crop) {
        mCrop = crop;
        return this;
    }

    public RxGalleryFinal cropWithAspectRatio(float x, float y) {
        mAspectX = x;
        mAspectY = y;
        return this;
    }

    /**
     * Shows the files newest first. A single pick is delivered at once (cropped first when asked);
     * a multiple pick on "确定", at most maxSize items.
     */
    public void openGallery() {
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
            return;
        }
        final List<MediaBean> media = loadMedia();
        String[] names = new String[media.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = media.get(i).getTitle();
        }
        // The pick is made in an AlertDialog over the calling activity, whereas RxGalleryFinal
        // opens its own media-picking activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle(mImage && mVideo ? "选择图片或视频" : mVideo ? "选择视频" : "选择图片");
        if (media.isEmpty()) {
            builder.setMessage(mVideo && !mImage ? "没有找到视频" : "没有找到图片").setPositiveButton("确定", null).show();
            return;
        }
        if (mRadio) {
            builder.setItems(names, (dialog, which) -> deliverRadio(media.get(which)))
                    .setNegativeButton("取消", null).show();
            return;
        }
        final boolean[] checked = new boolean[names.length];
        builder.setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> {
            if (isChecked && count(checked) > mMaxSize) {
                checked[which] = false;
                ListView list = ((AlertDialog) dialog).getListView();
                list.setItemChecked(which, false);
                Toast.makeText(mContext, String.format(Locale.CHINA, "你最多只能选择%d个", mMaxSize), Toast.LENGTH_SHORT).show();
            }
        }).setPositiveButton("确定", (dialog, which) -> {
            List<MediaBean> picked = new ArrayList<>();
            for (int i = 0; i < checked.length; i++) {
                if (checked[i]) {
                    picked.add(media.get(i));
                }
            }
            deliver(new ImageMultipleResultEvent(picked));
        }).setNegativeButton("取消", null).show();
    }

    private static int count(boolean[] checked) {
        int n = 0;
        for (boolean b : checked) {
            if (b) n++;
        }
        return n;
    }

    private void deliverRadio(MediaBean bean) {
        ImageCropBean result = new ImageCropBean();
        result.setOriginalPath(bean.getOriginalPath());
        result.setMimeType(bean.getMimeType());
        result.setTitle(bean.getTitle());
        result.setLength(bean.getLength());
        File cropped = null;
        // The crop runs without any crop screen, unlike RxGalleryFinal, which lets the user crop
        // interactively before the result is delivered.
        if (mCrop && mImage) {
            try {
                cropped = cropCopy(new File(bean.getOriginalPath()));
                result.setCropPath(cropped.getAbsolutePath());
            } catch (IOException e) {
                Toast.makeText(mContext, "裁剪失败", Toast.LENGTH_SHORT).show();
            }
        }
        deliver(new ImageRadioResultEvent(result));
        IRadioImageCheckedListener listener = RxGalleryFinalApi.getCropListener();
        if (cropped != null && listener != null) {
            listener.cropAfter(cropped);
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(Object event) {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            ((RxBusResultDisposable<Object>) mDisposable).onNext(event);
        }
    }

    /**
     * Centre crop to the asked aspect ratio, written as a JPEG in the cache dir; a file that does
     * not decode is copied as it is.
     */
    private File cropCopy(File source) throws IOException {
        File dir = new File(mContext.getCacheDir(), "crop");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > 2048) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            copy(source, out);
            return out;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (mAspectX > 0 && mAspectY > 0) {
            float ratio = mAspectX / mAspectY;
            if (w / (float) h > ratio) {
                int nw = Math.max(1, Math.round(h * ratio));
                bitmap = Bitmap.createBitmap(bitmap, (w - nw) / 2, 0, nw, h);
            } else {
                int nh = Math.max(1, Math.round(w / ratio));
                bitmap = Bitmap.createBitmap(bitmap, 0, (h - nh) / 2, w, nh);
            }
        }
        OutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } finally {
            stream.close();
        }
        return out;
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private List<MediaBean> loadMedia() {
        Map<String, File> files = new LinkedHashMap<>();
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files, 0);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files, 0);
        if (mImage) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files);
        }
        if (mVideo) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, files);
        }
        List<File> sorted = new ArrayList<>(files.values());
        Collections.sort(sorted, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<MediaBean> media = new ArrayList<>();
        for (File file : sorted) {
            MediaBean bean = new MediaBean();
            bean.setOriginalPath(file.getAbsolutePath());
            bean.setTitle(file.getName());
            bean.setLength(file.length());
            bean.setMimeType(isType(file.getName(), VIDEO_EXT) ? "video/" + extension(file.getName())
                    : "image/" + extension(file.getName()).replace("jpg", "jpeg"));
            media.add(bean);
        }
        return media;
    }

    private void scan(File dir, Map<String, File> out, int depth) {
        File[] children = dir == null || depth > 4 ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                scan(child, out, depth + 1);
            } else {
                accept(child, out);
            }
        }
    }

    private void query(Uri uri, Map<String, File> out) {
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    accept(new File(path), out);
                }
            }
        } catch (RuntimeException ignored) {
            // no media provider or no permission: the folders scanned above are what is shown
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void accept(File file, Map<String, File> out) {
        if (!file.isFile() || file.length() <= 0) {
            return;
        }
        String name = file.getName();
        if ((mImage && isType(name, IMAGE_EXT)) || (mVideo && isType(name, VIDEO_EXT))) {
            out.put(file.getAbsolutePath(), file);
        }
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    private static boolean isType(String name, String[] extensions) {
        String ext = extension(name);
        for (String e : extensions) {
            if (e.equals(ext)) return true;
        }
        return false;
    }
}
