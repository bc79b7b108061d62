// Stand-in for WeBank face SDK's request encryptor (can't be had here): AES-encrypts request JSON with this process's session key.
package com.webank.facelight.b.c;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class c {
    private static final c instance = new c();
    private final byte[] key = new byte[16];

    private c() {
        new SecureRandom().nextBytes(key);
    }

    public static c a() {
        return instance;
    }

    /**
     * Base64 of the AES/ECB/PKCS5 encryption of json.
     */
    public String a(String json) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return Base64.encodeToString(cipher.doFinal(json.getBytes(Charset.forName("UTF-8"))), Base64.NO_WRAP);
    }

    /**
     * The session key, Base64 (WeBank's public key to wrap it is not here).
     */
    public String b() {
        return Base64.encodeToString(key, Base64.NO_WRAP);
    }
}
