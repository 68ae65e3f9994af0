package stubs.server;

import com.google.gson.JsonObject;
import schema.shangkao.lib_base.utils.AesKey;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

/**
 * Part of the stand-in of the app's backend (see {@link StandInServer}): the payload format the
 * app's AESCrypt.decrypt reads, Base64 of the JSON {iv, value} where value is the Base64 of the
 * AES/CBC ciphertext of the UTF-8 text, keyed with the UTF-8 bytes of the app's key setting
 * (AesKey, system property shangkao.aes.key); and the MD5 the app checks SMS codes with.
 */
final class Crypt {

    private static final SecureRandom RANDOM = new SecureRandom();

    private Crypt() {
    }

    static String encrypt(String text) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            // PKCS#5 padding of the JDK is PKCS#7 padding for AES's 16-byte blocks (the app's name).
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(AesKey.getKey().getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv));
            byte[] value = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            JsonObject payload = new JsonObject();
            payload.addProperty("iv", Base64.getEncoder().encodeToString(iv));
            payload.addProperty("value", Base64.getEncoder().encodeToString(value));
            return Base64.getEncoder().encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("the AES key setting " + AesKey.KEY_PROPERTY + " must be 16, 24 or 32 bytes", e);
        }
    }

    /** Lower-case hex MD5 of the UTF-8 text (the ctokent of an SMS code). */
    static String md5(String text) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                s.append(String.format("%02x", b));
            }
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
