package schema.shangkao.lib_base.utils

/**
 * The key that AESCrypt decrypts the server's encrypted answers with (question lists, the OSS
 * token, daily practice, team shares). It is the system property [KEY_PROPERTY]; by default the
 * key of the stand-in server on this machine (stubs/server), which encrypts with the same setting.
 * AESCrypt takes the key's UTF-8 bytes as the AES key, so it must be 16, 24 or 32 bytes long.
 */
object AesKey {

    const val KEY_PROPERTY = "shangkao.aes.key"

    @JvmStatic
    val key: String
        get() = System.getProperty(KEY_PROPERTY, "sk-local-aes-key")
}
