/*
 * Runs the launch screen: a consent dialog appears until the "isagree1" flag is stored, then OSS
 * credentials and splash content are loaded and the app moves to MainActivity after a three-second
 * countdown or a tap on the skip text. initViews builds the countdown timer and, once consent
 * exists or is given, calls getRequestData and initOssToken. getRequestData reuses the cached
 * "TokenOSS" JSON unless it is missing, unparseable or within five minutes of its Expiration; in
 * those cases it asks the view model for a new token. The tokenData observer decrypts the reply,
 * caches it and initialises OSS. The timer is cancelled in onPause, onDestroy and goHome, and
 * restarted in onResume once consent is recorded.
 */
package schema.shangkao.net.activity.ui.splash

import schema.shangkao.lib_base.utils.AesKey
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.activity.viewModels

import cn.jiguang.api.utils.JCollectionAuth

import com.alibaba.sdk.android.oss.common.utils.DateUtil
import com.lxj.xpopup.XPopup

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.TimeZone

import kotlin.math.abs
import kotlin.system.exitProcess

import org.json.JSONObject

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.StatusBarUtil
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.MainActivity
import schema.shangkao.net.databinding.ActivitySplashBinding
import schema.shangkao.net.utils.AESCrypt
import schema.shangkao.net.widget.PopCommonCenter

class SplashActivity : BaseFrameActivity<ActivitySplashBinding, SplashViewModel>() {

    /**
     * Stays null until initViews builds it, and is started only after consent is recorded.
     */
    var countDownTimer: CountDownTimer? = null //倒计时
    val countdownTime = 3000L  //倒计时开始的时间
    val countdownInterval = 1000L //倒计时间隔


    //创建viewModel
    override val mViewModel: SplashViewModel by viewModels()

    //接口请求数据,oss token,splash图片请求
    private fun getRequestData() {
        // Holds the decrypted token JSON written by the tokenData observer; an empty string means
        // nothing has been cached yet.
        val oss = SpUtils.getString("TokenOSS", "").toString()
        if (oss.isEmpty()) {
            val paramsToken = HashMap<String, String>()
            mViewModel.getTokenOSS(paramsToken)
        } else {
            val timestampSek = try {
                val tokenJson = JSONObject(oss)
                val expiration = tokenJson.optString("Expiration", "")

                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                // Expiration is read as UTC, and a value that does not match the pattern throws
                // into the catch below.
                val date: Date = sdf.parse(expiration)
                date.time / 1000
            } catch (e: Exception) {
                // An unreadable cached value is dropped and treated as expired.
                SpUtils.putString("TokenOSS", "")
                // Zero makes the expiry check below always true, which forces a fresh request.
                0L
            }

            // token 过期前5分钟内重新请求
            val localTimestampSek = DateUtil.getFixedSkewedTimeMillis() / 1000
            // A new token is requested once local time is within 300 seconds of expiry or past it.
            // With expiry at 10:00:00, a local time of 09:56:00 requests a new token, while
            // 09:50:00 reuses the cached one.
            if (localTimestampSek > timestampSek - 5 * 60) {
                val paramsToken = HashMap<String, String>()
                mViewModel.getTokenOSS(paramsToken)
            } else {
                ShangKaoApplication().initOSS(this, oss)
            }
        }


        // size 按屏幕宽高比更接近的一种传18_9或16_9
        val lastIdentityId = SpUtils.getString("last_identity_id", "").toString()
        val paramsSplash = hashMapOf<String, String>()
        if (lastIdentityId.isNotEmpty()) {
            paramsSplash["identity_id"] = lastIdentityId
        }
        val screenHeight = ScreenUtils.getScreenHeight(this)
        val screenWidth = ScreenUtils.getScreenWidth(this)
        // This is height over width, so a 2400x1080 screen gives about 2.22.
        val screenHeightWidthRatio = screenHeight.toDouble() / screenWidth
        val ratio18_9 = (16.0 / 9.0)
        val ratio19_9 = (18.0 / 9.0)
        // "18_9" is sent when the ratio is closer to 2.0 than to 16/9. For example, 2.22 is 0.22
        // from 2.0 and 0.44 from 1.78, so it sends "18_9", while 1920x1080 is exactly 16/9 and
        // sends "16_9". A ratio exactly midway also goes to "16_9".
        if (abs(ratio18_9 - screenHeightWidthRatio) > abs(ratio19_9 - screenHeightWidthRatio)) {
            paramsSplash["size"] = "18_9"
        } else {
            paramsSplash["size"] = "16_9"
        }

        mViewModel.getSplashUrl(paramsSplash,object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
            }
        })

        // 监听返回的数据
        mViewModel.splashData.observe(this) {
            // Any exception while showing the ad or caching the default image is swallowed, so the
            // countdown still leads to MainActivity.
            try {
                if (it != null) {
                    val ads = it.ads
                    if (ads != null) {
                        mViewBinding.screenImage.visibility = View.VISIBLE
                        // 加载广告图片
                        GlideEngine.createGlideEngine().loadImage(this, it.ads.img_url,mViewBinding.screenImage)
                    }
                    // An empty default leaves any previously cached "ImageurlDefault" in place.
                    if (it.img_url != null && it.img_url.default.isNotEmpty()) {
                        SpUtils.putString("ImageurlDefault", it.img_url.default)
                    }
                }
            } catch (e: Exception) {
            }

        }
    }

    override fun initRequestData() {

    }

    override fun initObseve() {
        //观察oss token
        initOssToken()
    }

    //将oss连接相关初始化
    private fun initOssToken() {
        mViewModel.tokenData.observe(this, {
            val aesCrypt = AESCrypt()
            // The plain JSON stored here is what getRequestData later parses for Expiration.
            val asd = aesCrypt.decrypt(AesKey.key, it as String)
            SpUtils.putString("TokenOSS", asd.toString())
            ShangKaoApplication().initOSS(this, asd.toString())

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When a launcher MAIN intent arrives while this activity is not the task root, the splash
        // closes itself, so tapping the app icon with a task already running does not restart the
        // launch flow.
        if (!this.isTaskRoot) {
            val mainIntent = intent
            val action = mainIntent.action
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                if (action == Intent.ACTION_MAIN) {
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_VISIBLE)

        // Stopping the timer here keeps a tick or finish from reaching goHome after the activity
        // is destroyed.
        if (null != countDownTimer) {
            countDownTimer?.cancel()
        }
    }

    override fun onPause() {
        super.onPause()
        if (null != countDownTimer) {
            countDownTimer?.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        // start() restarts the full 3000 ms, so returning from the background begins the countdown
        // again. Before consent, the timer is left for the dialog's confirm handler to start.
        if (SpUtils.getBoolean("isagree1", false) == true) {

            if (null != countDownTimer) {
                countDownTimer?.start()
            }
        }
    }

    override fun ActivitySplashBinding.initViews() {
        StatusBarUtil.setTranslucentStatus(this@SplashActivity)
        StatusBarUtil.setStatusBarDarkTheme(this@SplashActivity, true)

        // This pushes the skip text below the translucent status bar, by the status-bar height
        // plus 15 dp.
        val layoutParams = mViewBinding.jumpText.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin =
            StatusBarUtil.getStatusBarHeight(this@SplashActivity) + ScreenUtils.dp2Pix(this@SplashActivity, 15f)
        mViewBinding.jumpText.layoutParams = layoutParams
        mViewBinding.jumpText.setOnClickListener {
            goHome()
        }

        // 创建倒计时
        countDownTimer = object : CountDownTimer(countdownTime, countdownInterval) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Integer division makes ticks at about 2999 ms and 1999 ms show 2 and 1. The tick
                // below one second calls onFinish directly instead of showing 0.
                val secondsRemaining = millisUntilFinished / 1000
                if (secondsRemaining == 0L) {
                    onFinish()
                    return
                }
                mViewBinding.jumpText.text = "跳过 $secondsRemaining"
            }

            override fun onFinish() {
                // 倒计时结束，进入应用的下一步逻辑
                mViewBinding.jumpText.text = "跳过"
                goHome()
            }
        }

        // 是否同意隐私协议。
        if (SpUtils.getBoolean("isagree1", false) == false) {
            //未同意前关闭SDK采集
            JCollectionAuth.setAuth(this@SplashActivity, false)
            // The dialog can be closed only through its buttons, and rejecting ends the process
            // with exit code 0.
            val popView = XPopup.Builder(this@SplashActivity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(PopCommonCenter(this@SplashActivity, "隐私政策", "《用户协议》、《隐私政策》条款。", "拒绝", "同意",
                    object : PopCommonCenter.PopCommonCenterListener {
                        // Consent is stored before the timer starts and data loads, so later
                        // onResume calls and launches skip the dialog.
                        override fun onClickConfirm() {
                            ShangKaoApplication().initWeb(this@SplashActivity)
                            SpUtils.putBoolean("isagree1", true)
                            if (null != countDownTimer) {
                                countDownTimer?.start()
                            }
                            getRequestData()
                            initOssToken()
                        }

                        override fun onClickCancel() {
                            exitProcess(0)
                        }
                    }))
            popView.show()
        } else {
            ShangKaoApplication().initWeb(this@SplashActivity)
            getRequestData()
            initOssToken()
        }
    }

    fun goHome() {
        // Cancelling first keeps a pending tick or finish from calling goHome a second time after
        // a tap on the skip text.
        if (null != countDownTimer) {
            //一定要停止！！！！
            countDownTimer?.cancel()
        }
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        overridePendingTransition(
            R.anim.abc_fade_in,
            R.anim.abc_fade_out
        )
        finish()
    }
}
