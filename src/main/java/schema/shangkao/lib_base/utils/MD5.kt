package schema.shangkao.lib_base.utils

import java.security.MessageDigest

object MD5 {

    /**
     * The 32 hex digits of the MD5 of [s]'s UTF-8 bytes, upper case unless [lowerCase]. The
     * verification codes are checked with lowerCase = true, the form the server's ctokent has.
     */
    fun encrypt(s: String, lowerCase: Boolean = false): String {
        val digest = MessageDigest.getInstance("MD5").digest(s.toByteArray(Charsets.UTF_8))
        val hex = digest.joinToString("") { "%02x".format(it.toInt() and 0xFF) }
        return if (lowerCase) hex else hex.uppercase()
    }

    /** The 16-digit form: the middle 16 of the 32 hex digits. */
    fun getMD516(s: String): String? = encrypt(s).substring(8, 24)
}
