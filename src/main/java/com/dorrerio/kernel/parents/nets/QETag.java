package com.dorrerio.kernel.parents.nets;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Content hash in Qiniu's "etag" form, used as the storage key of uploads so that identical
 * content always gets the same key. The data is cut into 4 MB blocks and each block hashed with
 * SHA-1. One block: 0x16 followed by its SHA-1. More blocks: 0x96 followed by the SHA-1 of all
 * block hashes. The result is URL-safe Base64 (28 characters, no padding issues in keys).
 */
public class QETag {

    private static final int CHUNK_SIZE = 1 << 22;
    private static QETag instance;

    private QETag() {
    }

    public static QETag getInstance() {
        if (instance == null) {
            instance = new QETag();
        }
        return instance;
    }

    /**
     * Hash of the file at filePath; an unreadable file throws.
     */
    public String calcETag(String filePath) throws IOException, NoSuchAlgorithmException {
        try (InputStream in = new FileInputStream(filePath)) {
            return calcETag(in);
        }
    }

    /**
     * Hash of data held in memory.
     */
    public String calcETag(byte[] data) throws IOException, NoSuchAlgorithmException {
        try (InputStream in = new ByteArrayInputStream(data)) {
            return calcETag(in);
        }
    }

    private String calcETag(InputStream in) throws IOException, NoSuchAlgorithmException {
        MessageDigest allBlocks = MessageDigest.getInstance("SHA-1");
        byte[] lastBlockHash = null;
        int blockCount = 0;
        byte[] buffer = new byte[CHUNK_SIZE];
        while (true) {
            int read = readFully(in, buffer);
            if (read <= 0 && blockCount > 0) {
                break;
            }
            MessageDigest block = MessageDigest.getInstance("SHA-1");
            block.update(buffer, 0, Math.max(read, 0));
            lastBlockHash = block.digest();
            allBlocks.update(lastBlockHash);
            blockCount++;
            if (read < CHUNK_SIZE) {
                break;
            }
        }
        byte[] hash;
        byte prefix;
        if (blockCount <= 1) {
            prefix = 0x16;
            hash = lastBlockHash;
        } else {
            prefix = (byte) 0x96;
            hash = allBlocks.digest();
        }
        byte[] result = new byte[hash.length + 1];
        result[0] = prefix;
        System.arraycopy(hash, 0, result, 1, hash.length);
        return Base64.encodeToString(result, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * Fills the buffer unless the stream ends first; returns how many bytes were read.
     */
    private int readFully(InputStream in, byte[] buffer) throws IOException {
        int total = 0;
        while (total < buffer.length) {
            int read = in.read(buffer, total, buffer.length - total);
            if (read < 0) {
                break;
            }
            total += read;
        }
        return total;
    }
}
