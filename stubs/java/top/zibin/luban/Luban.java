// Stand-in for Luban (top.zibin.luban, not served): writes a downscaled JPEG copy of an image into the cache dir.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Luban {
    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private File mFile;

        Builder(Context context) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(File file) {
            mFile = file;
            return this;
        }

        /**
         * Compresses on the calling thread. The longer side is halved until it is at most 1280px,
         * the EXIF rotation is applied, and the result is written as JPEG quality 60.
         */
        public File get() throws IOException {
            // The library hands back files smaller than its ignoreBy size (100 KB unless set)
            // without compressing them, but this stub always writes a new copy.
            if (mFile == null || !mFile.isFile()) {
                throw new IOException("no file to compress");
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mFile.getAbsolutePath(), options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("not an image: " + mFile);
            }
            int sample = 1;
            // The library picks the sample size from the aspect ratio and long side with its own
            // thresholds, instead of halving until the long side is at most 1280px.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(mFile.getAbsolutePath(), options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + mFile);
            }
            int degree = readDegree(mFile);
            if (degree != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            File dir = new File(mContext.getCacheDir(), "luban_disk_cache");
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            FileOutputStream stream = new FileOutputStream(out);
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream)) {
                    throw new IOException("cannot encode " + mFile);
                }
            } finally {
                stream.close();
                bitmap.recycle();
            }
            return out;
        }

        private static int readDegree(File file) {
            try {
                int orientation = new ExifInterface(file.getAbsolutePath())
                        .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) return 90;
                if (orientation == ExifInterface.ORIENTATION_ROTATE_180) return 180;
                if (orientation == ExifInterface.ORIENTATION_ROTATE_270) return 270;
            } catch (IOException ignored) {
            }
            return 0;
        }
    }
}
