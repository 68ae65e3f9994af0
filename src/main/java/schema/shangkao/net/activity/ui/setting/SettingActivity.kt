/*
 * Builds the settings screen: it shows or hides account rows depending on whether a stored access
 * token is non-empty, and wires each row to a popup or another screen. Clearing the cache, signing
 * out and clearing answer records each go through a confirm popup, and its callback does the work.
 * The version row starts an update check through the view model. Its loading flag and returned
 * data are observed in initObseve, where a non-empty force value and download link lead either to
 * an install-permission prompt or to an update popup that starts UpdateService. Permission results
 * are routed back into the same update check.
 */
package schema.shangkao.net.activity.ui.setting

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.activity.viewModels
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions
import schema.shangkao.lib_base.app.ActivityStackManage
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.DeviceIdUtil
import schema.shangkao.lib_base.utils.EventBusMessage
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.clearCache
import schema.shangkao.lib_base.utils.formatSize
import schema.shangkao.lib_base.utils.getCacheSize
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.MainActivity
import schema.shangkao.net.activity.ui.setting.pop.ConfirmClearCachePopWindow
import schema.shangkao.net.activity.ui.setting.pop.UpLoadPopWindow
import schema.shangkao.net.databinding.ActivitySettingBinding
import schema.shangkao.net.service.UpdateService
import schema.shangkao.net.utils.PermissionUtils
import schema.shangkao.net.utils.getIntallPath
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.isGrantExternalRW
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.widget.PopCommonCenter

/**
 * Settings activity with an annotation tied to EventBus registration, so it can receive the String
 * events handled by onBroadCastEvent; layout and view model types are supplied to the base frame
 * through the generic arguments.
 */
@EventBusRegister
class SettingActivity:BaseFrameActivity<ActivitySettingBinding, SettingViewModel>() {
    /**
     * Created lazily on first access by the viewModels delegate and kept for this activity's
     * lifetime, so the observers and click handlers share one instance.
     */
    override val mViewModel: SettingViewModel by viewModels()
    override fun ActivitySettingBinding.initViews() {
        mActionBar?.show()
        mTxtActionbarTitle?.text ="设置"
        mTvActionbarRight?.visibility = View.GONE

        // Any non-empty token counts as logged in. Signing out below writes an empty token, so the
        // next time this screen is built the account rows are hidden. The account-cancellation row
        // (tvLogout) stays hidden in both branches.
        if (SpUtils.getString("access_token", "").toString().length>0){
            mViewBinding.tvMyAddress.visibility = View.VISIBLE
            mViewBinding.tvAccout.visibility = View.VISIBLE
            mViewBinding.tvClearQuestion.visibility = View.VISIBLE
            mViewBinding.tvLogout.visibility = View.GONE
            mViewBinding.tvSignOut.visibility = View.VISIBLE
        }else{
            mViewBinding.tvMyAddress.visibility = View.GONE
            mViewBinding.tvAccout.visibility = View.GONE
            mViewBinding.tvClearQuestion.visibility = View.GONE
            mViewBinding.tvLogout.visibility = View.GONE
            mViewBinding.tvSignOut.visibility = View.GONE
        }

        // The about page is a bundled asset file opened in WebViewActivity, so it loads without
        // network access.
        mViewBinding.tvaboutUs.setOnClickListener {
            val intent = Intent(this@SettingActivity, WebViewActivity::class.java)
            intent.putExtra("url", "file:///android_asset/aboutus.html")
            intent.putExtra("title", "关于我们")
            startActivity(intent)
        }
        mViewBinding.tvVersion.text = DeviceIdUtil.getAppVersion(this@SettingActivity)
        // The size is read once when the views are set up and is not refreshed later unless the
        // cache is cleared below.
        mViewBinding.tvCache.text = formatSize(getCacheSize(this@SettingActivity))
        mViewBinding.rlCache.setOnClickListener {
            var popCommonCenter =
                ConfirmClearCachePopWindow(
                    this@SettingActivity,
                    "提示",
                    "确认清除缓存，清楚后不可修复",
                    "取消",
                    "确认",
                    object :
                        Function0<Unit> {
                        // Runs only when the user confirms. The label is set to a fixed zero text
                        // after clearing instead of being measured again.
                        override fun invoke() {
                            clearCache(this@SettingActivity)
                            mViewBinding.tvCache.text = "0B"
                        }
                    })
            var builder =
                XPopup.Builder(this@SettingActivity)
                    .asCustom(popCommonCenter)
            builder?.show()
        }
        mViewBinding.tvAccout.setOnClickListener {
            startActivity(
                Intent(
                    this@SettingActivity,
                    AccountAndSecurityActivity::class.java
                )
            )
        }
        mViewBinding.tvMyAddress.setOnClickListener {
            startActivity(Intent(this@SettingActivity, AddressListActivity::class.java))
        }
        mViewBinding.tvSignOut.setOnClickListener {
            var popCommonCenter =
                ConfirmClearCachePopWindow(
                    this@SettingActivity,
                    "提示",
                    "确认退出登录",
                    "取消",
                    "确认",
                    object :
                        Function0<Unit> {
                        // The stored session is reset first: an empty token and a user id of -1,
                        // so the next login check sees a logged-out state. The activity stack is
                        // cleared before MainActivity starts, which leaves only the new main
                        // screen. This activity then finishes with a fade transition.
                        override fun invoke() {
                            SpUtils.put("access_token", "")
                            SpUtils.putInt("user_id", -1)
                            ActivityStackManage.clearAllActivity(this@SettingActivity)
                            val intent = Intent(this@SettingActivity, MainActivity::class.java)
                            startActivity(intent)
                            this@SettingActivity.overridePendingTransition(
                                R.anim.abc_fade_in,
                                R.anim.abc_fade_out
                            )
                            finish()
                        }
                    })
            var builder =
                XPopup.Builder(this@SettingActivity)
                    .asCustom(popCommonCenter)
            builder?.show()
        }
        mViewBinding.banbenRel.setOnClickListener {
            // If storage access is already granted, the version check runs at once. Otherwise the
            // popup offers to open this app's system details page, where the user can grant the
            // permission by hand; cancelling does nothing.
            if (isGrantExternalRW(this@SettingActivity)) {
                getUpData()
            } else {
                var popCommonCenter =
                    PopCommonCenter(this@SettingActivity, "温馨提示", "",
                        resources.getString(R.string.permission_read_write), "取消", "前往设置"
                        ,object :PopCommonCenter.PopCommonCenterListener{
                            override fun onClickConfirm() {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                // A "package" URI built from this app's package name makes the
                                // settings screen open on this app rather than on a general list.
                                intent.data = Uri.fromParts("package", packageName, null)
                                startActivity(intent)
                            }
                            override fun onClickCancel() {

                            }
                        })
                var builder =
                    XPopup.Builder(this@SettingActivity).autoDismiss(false)
                        .asCustom(popCommonCenter)
                builder?.show()
            }
        }
        mViewBinding.tvClearQuestion.setOnClickListener {
            // The message embeds the stored question-bank name in HTML font markup. An empty
            // stored name leaves a blank highlighted span.
            var popCommonCenter =
                PopCommonCenter(this@SettingActivity, "清空答题记录", "","当前所在题库为：<font color='#EC6A52'> ${SpUtils.getString("app_question_name", "")}</font><br>清空答题记录会删除该题库的真题、模拟题、题单、考点狂背中所有作答记录，且无法找回…",
                    "取消","确定"
                    ,object :PopCommonCenter.PopCommonCenterListener{
                        override fun onClickConfirm() {
                            // The request is scoped by the last stored identity id, sent as
                            // "identity_id". If nothing is stored, an empty string is sent.
                            val map = HashMap<String, String>()
                            map["identity_id"] = SpUtils.getString("last_identity_id", "").toString()
                            mViewModel.removeAllAnswer(map, object:CallBackIml{
                                override fun callMessage(code: Int, msg: String) {
                                    // Only a 200 reply posts the home-refresh event and shows the
                                    // success toast; other codes produce no feedback here.
                                    if (code == 200) {
                                        EventBus.getDefault().post(
                                            EventBusMessage(
                                                "EVENT_QUESTION_HOME_REFRESH",
                                                ""
                                            )
                                        )
                                        "清除成功".toast()
                                    }
                                }
                            })
                        }
                        override fun onClickCancel() {

                        }
                    })
            var builder =
                XPopup.Builder(this@SettingActivity).autoDismiss(false)
                    .asCustom(popCommonCenter)
            builder?.show()
        }
        
        // Passes type 1 to AccountLogoutActivity as an extra.
        tvLogout.setOnClickListener {  
            val intent = Intent(this@SettingActivity, AccountLogoutActivity::class.java)
            intent.putExtra("type", 1)
            startActivity(intent)
        }

        // Both agreement rows reuse WebViewActivity with a remote page URL and a title extra.
        tvUserAgreement.setOnClickListener {
            var intent = Intent(this@SettingActivity, WebViewActivity::class.java)
            intent.putExtra("url", "https://api.sampleapp.example/abouts/user.html")
            intent.putExtra("title", "用户协议")
            startActivity(intent)
        }
        tvPrivacyPolicy.setOnClickListener {
            var intent = Intent(this@SettingActivity, WebViewActivity::class.java)
            intent.putExtra("url", "https://api.sampleapp.example/abouts/secret.html")
            intent.putExtra("title", "隐私协议")
            startActivity(intent)
        }
    }

    /**
     * Receives plain String events posted on EventBus, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBroadCastEvent(event: String) {
        if ("modifySuccessful".equals(event)) {
        }
    }

    override fun initRequestData() {
    }

    override fun initObseve() {
        // The view model's loading flag drives the shared loading indicator: true shows it and
        // false hides it.
        mViewModel._UiLoading.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        mViewModel.data.observe(this) {
            // The update flow continues only when both force and app_url are non-empty; otherwise
            // the reply is ignored.
            if (it.force.isNullOrEmpty() || it.app_url.isNullOrEmpty()) {
            } else {
                run {
                    // 兼容8.0安装位置来源验证
                    val canRequest: Boolean = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O || packageManager.canRequestPackageInstalls()
                    if (!canRequest) {

                        var popCommonCenter =
                            PopCommonCenter(this@SettingActivity, "温馨提示", "",
                                resources.getString(R.string.permission_app_install), "取消", "前往设置"
                                ,object :PopCommonCenter.PopCommonCenterListener{
                                    override fun onClickConfirm() {
                                        // Opens the unknown-sources screen for this package, so
                                        // the user can let the app install the downloaded APK.
                                        val packageUri: Uri =
                                            Uri.parse("package:" + this@SettingActivity.packageName)
                                        val intent = Intent(
                                            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                            packageUri
                                        )
                                        this@SettingActivity.startActivity(intent)
                                    }
                                    override fun onClickCancel() {

                                    }
                                })
                        var builder =
                            XPopup.Builder(this@SettingActivity).autoDismiss(false)
                                .asCustom(popCommonCenter)
                        builder?.show()
                    } else {
                        // The lambda declares its three parameters, so the it used inside still
                        // refers to the observed update data. The service receives that download
                        // link and a fixed file name under the install path.
                        upLoadPopWindow = UpLoadPopWindow(this, 0) { _, _, _ ->
                            val intent = Intent(this@SettingActivity, UpdateService::class.java)
                            intent.putExtra("fileUrl", it?.app_url + "")
                            intent.putExtra("saveFilePath", getIntallPath() + "/" + "sk.apk")
                            this@SettingActivity.startService(intent)
                        }
                        // The popup cannot be dismissed by tapping outside, so it closes only
                        // through its own controls.
                        var builder =
                            XPopup.Builder(this).dismissOnTouchOutside(false)
                                .hasBlurBg(true).asCustom(upLoadPopWindow)
                        builder?.show()
                    }
                }
            }
        }
    }

    /**
     * Holds the update popup created by the data observer; it stays null until an update reply
     * arrives.
     */
    var upLoadPopWindow: UpLoadPopWindow? = null
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // The result is forwarded to PermissionUtils with EasyPermissions callbacks, so grants and
        // denials from the request in getPermission end up here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this, object:
            EasyPermissions.PermissionCallbacks {
            override fun onPermissionsGranted(requestCode1: Int, perms: MutableList<String>) {
                // The update check runs only when the code given to the callback equals the code
                // this method received.
                if (requestCode == requestCode1) {
                    getUpData()
                }
            }
            // A denial only shows a toast asking the user to enable the permission by hand; the
            // check is not retried.
            override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
                "请手动开启示例APP媒体和文件权限".toast()
            }
            override fun onRequestPermissionsResult(
                requestCode: Int,
                permissions: Array<out String>,
                grantResults: IntArray
            ) {

            }
        })
    }


    fun getUpData() {
        // checkVersion is sent an empty parameter map.
        val map = HashMap<String, String>()
        mViewModel.checkVersion(map,object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                // Only code 3044 is handled here, with a toast saying the app is up to date; other
                // codes are not handled in this callback.
                if (code == 3044) {
                    "当前为最新版本".toast()
                }
            }
        })

    }

    /**
     * Both write and read storage must be granted before the check runs. Otherwise both are
     * requested with code 102 and a rationale message, and a later grant comes back through
     * onRequestPermissionsResult.
     */
    fun getPermission() {
        if (PermissionUtils.hasPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) && PermissionUtils.hasPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            getUpData()
        } else {
            PermissionUtils.requestPermissions(
                this,
                "为您能成功下载安装APK，请你允许示例APP写入和读取权限",
                102,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }
}
