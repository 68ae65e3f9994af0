/*
 * Decrypts a Base64 string that wraps a JSON object holding a Base64 ciphertext and IV, using AES
 * in CBC mode with the raw UTF-8 bytes of a string key.
 */
package schema.shangkao.net.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets
import org.json.JSONObject

class AESCrypt {
    /**
     * encryptedText 经 Base64 解码后是一个 JSON 对象，
     * 取出其中的 value 和 iv（均为 Base64），用 key 做 AES/CBC 解密。
     * 解密失败时返回 null。
     */
    fun decrypt(key: String, encryptedText: String): String? {
        try {
            val decoder = Base64.decode(encryptedText, Base64.DEFAULT)
            val encryptedText = JSONObject(String(decoder, Charsets.UTF_8))
            val value = Base64.decode(encryptedText.optString("value", ""), Base64.DEFAULT)
            // The key string's UTF-8 bytes are used directly as the AES key, so their length must
            // be 16, 24 or 32 bytes; otherwise cipher.init throws.
            val encryptedIV = key.toByteArray(Charsets.UTF_8)
            // CBC needs a 16-byte IV, so any other decoded length makes init throw.
            val initIV = Base64.decode(encryptedText.optString("iv", ""), Base64.DEFAULT)
            //AES密钥
            val skeySpec = SecretKeySpec(encryptedIV, "AES");
            //偏移
            val iv = IvParameterSpec(initIV)
            //处理器AES填充方式
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            //设置为解密模式
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv)
            //得到解密内容
            val encrypted = cipher.doFinal(value)
            // The plaintext bytes are turned into text with the platform default charset, not the
            // UTF-8 used for the envelope.
            return String(encrypted)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
