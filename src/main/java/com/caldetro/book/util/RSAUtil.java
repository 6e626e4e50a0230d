package com.caldetro.book.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Decrypts the chapter key, which the server encrypts with its private key, using the matching
 * public key.
 */
public class RSAUtil {

    /** Server public key, X.509 DER in Base64. */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDB5StOuVkDP4IAEodILFLPO+ybd+h3lizAuMA7ML64CA5aaO+7+89p8fzXO1SldeSAhXc9QLGzPftOtNrztLuL9LVPA8Ozx7CrJNXZrG3bldCYm63aHY2VPQxwUE54SO4gsF2pSRpOQcrvfGaILeNO0TtPlO9a7F0tSTwxp9aw9wIDAQAB";

    /**
     * keyContent is Base64 of RSA/ECB/PKCS1Padding ciphertext; returns the UTF-8 key text, or null
     * when it is missing or does not decrypt.
     */
    public static String decryptChapter(String keyContent) {
        if (keyContent == null || keyContent.isEmpty()) {
            return null;
        }
        try {
            // The key is parsed on every call; a key that does not parse also ends in null.
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Decrypt mode with the public key reverses the server's private-key encryption.
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            // The input must be a single RSA block; Base64.DEFAULT accepts line breaks in it.
            byte[] plain = cipher.doFinal(Base64.decode(keyContent, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
