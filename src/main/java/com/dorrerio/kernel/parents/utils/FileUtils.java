/*
 * Local file helpers with no shared state. One reads an image's width and height without loading
 * its pixels. The other copies a file with channel transfers and closes both streams through a
 * private helper that only prints close failures.
 */
package com.dorrerio.kernel.parents.utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Local file helpers.
 */
public class FileUtils {

    /**
     * {width, height} of an image file, read from its header only; {0, 0} when it cannot be
     * decoded.
     */
    public static int[] getImageSize(String path) {
        int[] size = new int[]{0, 0};
        if (TextUtils.isEmpty(path)) {
            return size;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // When the header cannot be read, BitmapFactory sets outWidth and outHeight to -1, and
        // Math.max turns that into 0. Only bounds are requested, so no bitmap is kept.
        size[0] = Math.max(0, options.outWidth);
        size[1] = Math.max(0, options.outHeight);
        return size;
    }

    /**
     * Copies source to target through file channels, replacing target's content. Failures are
     * printed; a partly written target may remain.
     */
    public static void fileChannelCopy(File source, File target) {
        // A missing source or a directory source returns at once and leaves target untouched.
        if (source == null || target == null || !source.isFile()) {
            return;
        }
        // Missing parent directories are created so the output stream can open. The result of
        // mkdirs is ignored, so a failure shows up as an IOException when target is opened.
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(source);
            // The stream opens without append, so any existing content of target is truncated
            // first.
            out = new FileOutputStream(target);
            FileChannel inChannel = in.getChannel();
            FileChannel outChannel = out.getChannel();
            long size = inChannel.size();
            long position = 0;
            // transferTo may move fewer bytes than asked, so position advances until it reaches
            // size. size is read once, so bytes added to source during the copy are not copied.
            while (position < size) {
                position += inChannel.transferTo(position, size - position, outChannel);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is null-checked and closed separately, so if opening target fails, the
            // source stream is still closed.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
