/*
 * Builds device identifiers from Android settings and Build fields, and reads the app's version
 * name and code from the package manager. getDeviceId joins its non-empty sources with |
 * separators, hashes the result with SHA-1 and returns uppercase hex. When nothing usable comes
 * out, it falls back to a random UUID with the dashes removed. getUUID instead returns
 * MD5.getMD516 of a pseudo ID built from Build field lengths and the serial. The private helpers
 * catch exceptions and return empty values, so callers detect failure by emptiness.
 */
package schema.shangkao.lib_base.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import okhttp3.internal.and

object DeviceIdUtil {

    private fun getSERIAL(): String {
        try {
            return Build.SERIAL
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * SHA-1 yields 20 bytes, which become 40 hex characters. On an exception an empty array comes
     * back, bytesToHex turns it into an empty string, and getDeviceId falls through to the random
     * UUID.
     */
    private fun getHashByString(s: String): ByteArray {
        try {
            val hashName = "SHA1"
            val m = MessageDigest.getInstance(hashName)
            m.reset()
            m.update(s.toByteArray(charset("UTF-8")))
            return m.digest() // 摘要
        } catch (e: java.lang.Exception) {
            return "".toByteArray()
        }
    }

    private fun bytesToHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (aByte in bytes) {
            // Masking with 0xFF maps a signed byte to 0..255, so -1 becomes ff rather than
            // ffffffff; a one-digit result such as a is padded to 0a, keeping two characters per
            // byte.
            val hex: String = Integer.toHexString(aByte and 0xFF)
            if (hex.length == 1) {
                sb.append('0')
            }
            sb.append(hex)
        }
        return sb.toString().uppercase(Locale.CHINA)
    }

    private fun getDeviceUUID(): String {
        var deviceId: String
        try {
            // Each Build field contributes only its length modulo 10 as a single digit, so the
            // string depends on field lengths rather than contents, and devices with equally long
            // fields produce the same string.
            val dev =
                ("4609382" + Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.DEVICE.length % 10
                        + Build.HARDWARE.length % 10 + Build.ID.length % 10 + Build.MODEL.length % 10
                        + Build.PRODUCT.length % 10 + Build.SERIAL.length % 10)
            // Both halves of the UUID are 32-bit string hash codes widened to Long, so each half
            // carries at most 32 bits of information.
            deviceId = UUID(dev.hashCode().toLong(), Build.SERIAL.hashCode().toLong()).toString()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            deviceId = ""
        }
        return deviceId
    }

    private fun getAndroidId(context: Context): String {
        var id: String
        try {
            id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            id = ""
        }
        return id
    }

    private fun getIMEI(context: Context): String? {
        return ""
    }

    fun getDeviceId(context: Context): String {
        val sb: StringBuilder = StringBuilder()

        val imei = getIMEI(context)
        // 安卓10过后，拿不到deviceId了
        val androidId = getAndroidId(context)
        val deviceUUID = getDeviceUUID()
        val SERIAL = getSERIAL()
        // Removing the dashes leaves the 32 hex characters of the UUID for the joined string.
        val rawDeviceId = deviceUUID.replace("-", "")
        if (imei != null && imei.isNotEmpty()) {
            sb.append(imei)
            sb.append("|")
        }
        if (androidId != null && androidId.isNotEmpty()) {
            sb.append(androidId)
            sb.append("|")
        }
        if (SERIAL != null && SERIAL.isNotEmpty()) {
            sb.append(SERIAL)
            sb.append("|")
        }
        // The last source gets no separator, but if rawDeviceId is empty the string keeps the
        // trailing | from the previous source.
        if (rawDeviceId != null && rawDeviceId.isNotEmpty()) {
            sb.append(rawDeviceId)
        }
        if (sb.isNotEmpty()) {
            try {
                val digestBytes: ByteArray = getHashByString(sb.toString())
                val hexDigest: String? = bytesToHex(digestBytes)
                if (hexDigest != null && hexDigest.isNotEmpty()) return hexDigest
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // The random fallback differs on each call, so the result is stable across calls only
        // while the hash path succeeds.
        return UUID.randomUUID().toString().replace("-", "")
    }
    fun getUUID(context: Context?): String? {
        // 有 IMEI 时使用 IMEI，否则使用设备参数生成的 ID 的 MD5
        val IMEI = if (context != null) getIMEI(context) else null
        if (TextUtils.isEmpty(IMEI)) {
            return MD5.getMD516(getUniquePsuedoID())
        }
        return if(context != null) getIMEI(context) else null
    }
    fun getAppVersion(context: Context): String? {
        val manager: PackageManager = context.packageManager
        return manager.getPackageInfo(context.packageName, 0).versionName
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getAPPVersionCode(context: Context): Int {
        val manager: PackageManager = context.packageManager
        return manager.getPackageInfo(context.packageName, 0).versionCode
    }

    /**
     * This uses more Build fields than getDeviceUUID and reads SERIAL by reflection; if that read
     * throws, the literal "serial" takes its place instead of an empty value.
     */
    fun getUniquePsuedoID(): String {
        // 由设备参数的长度拼出固定字符串，再与序列号一起生成 UUID
        var sName: String = "88888888"
        // 主板：
        sName += (Build.BOARD.length % 10)
        // 系统定制商
        sName += (Build.BRAND.length % 10)
        //  CPU指令集
        sName += (Build.CPU_ABI.length % 10)
        // 设备参数
        sName += (Build.DEVICE.length % 10)
        // 显示版本号
        sName += (Build.DISPLAY.length % 10)
        // 编译主机
        sName += (Build.HOST.length % 10)
        // 版本 ID
        sName += (Build.ID.length % 10)

        // 硬件制造商
        sName += (Build.MANUFACTURER.length % 10)
        // 型号
        sName += (Build.MODEL.length % 10)
        // 产品名称
        sName += (Build.PRODUCT.length % 10)

        sName += (Build.TAGS.length % 10)
        // 构建类型
        sName += (Build.TYPE.length % 10)
        // 用户名
        sName += (Build.USER.length % 10)

        var result: String? = null
        try {
            // 硬件序列号
            result =
                Build::class.java.getField("SERIAL").get(null).toString()
        } catch (e: Exception) {
            result = "serial"
        }

        // hash码
        return UUID(sName.hashCode().toLong(), result.hashCode().toLong()).toString()
    }
    /**
     * The getter joins the brand and model with an underscore and returns "UNKNOWN" if either read
     * throws.
     */
    val deviceName: String?
        get() {
            try {
                return deviceBrand + "_" + Build.MODEL
            } catch (e: java.lang.Exception) {
                return "UNKNOWN"
            }
        }
    // 获取手机品牌
    val deviceBrand: String
        get() = Build.BRAND
}
