/*
 * Stateless wrappers that pass permission checks, permission requests and result handling on to
 * EasyPermissions. The requestCode given when requesting links that request to the later
 * onRequestPermissionsResult call, which passes the outcome to the supplied callbacks.
 */
package schema.shangkao.net.utils

import android.app.Activity
import pub.devrel.easypermissions.EasyPermissions

object PermissionUtils {
    //检查APP是否已经被授予指定的权限
    fun hasPermission(activity: Activity, permission: String): Boolean {
        return EasyPermissions.hasPermissions(activity, permission)
    }

    //处理权限请求结果
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
        activity: Activity,
        callback: EasyPermissions.PermissionCallbacks
    ) {
        // Call this from the activity's own onRequestPermissionsResult so that EasyPermissions can
        // report grants and denials to callback.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            activity,
            callback
        )
    }

    //请求单个权限
    fun requestPermission(activity: Activity, rationale: String, permission: String, requestCode: Int) {
        EasyPermissions.requestPermissions(activity, rationale, requestCode, permission)
    }

    //请求多个权限
    fun requestPermissions(
        activity: Activity,
        rationale: String,
        requestCode: Int,
        vararg permissions: String
    ) {
        EasyPermissions.requestPermissions(activity, rationale, requestCode, *permissions)
    }
}
