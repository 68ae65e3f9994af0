/*
 * Shows a screen where the user types a received verification code, checks it locally against an
 * MD5 token, and then logs in, continues to password setup or phone change, or deletes the
 * account. onCreate reads the phone number, type, codetype and typestr from the launching Intent,
 * sets the hint and button labels, and starts a 120-second resend countdown. The token starts from
 * the "codeToken" extra and is replaced whenever the view model's codeToken emits, so a resend
 * through sendCode can change what onOneClick compares against. onOneClick routes by typestr first
 * and then by codetype, and an EventBus "modifySuccessful" string closes the screen.
 */
package schema.shangkao.net.activity.ui.login

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.viewModels
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import schema.shangkao.lib_base.app.ActivityStackManage
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.MD5
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.StatusBarUtil
import schema.shangkao.lib_base.utils.blurPhoneNumber
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.lib_base.utils.VerificationAction
import schema.shangkao.net.R
import schema.shangkao.net.activity.MainActivity
import schema.shangkao.net.activity.ui.login.data.LoginParams
import schema.shangkao.net.activity.ui.setting.ModifyNewPhoneActivity
import schema.shangkao.net.databinding.ActivityObtainVerificationCodeBinding

@EventBusRegister
class ObtainVerificationCodeActivity : BaseFrameActivity<ActivityObtainVerificationCodeBinding, LoginViewModel>() {
    override val mViewModel: LoginViewModel by viewModels()
    var countDownTimer: CountDownTimer? = null

    /**
     * 验证码的 MD5 值，用于校验输入的验证码
     */
    var codeTokens: String = ""
    var phoneNum: String = ""
    /**
     * type picks the resend channel: "4" uses sendEmailCode and any other value uses sendCode.
     * Values "1" to "4" also show the masked-number hint.
     */
    var type: String = ""
    /**
     * codetype is passed to both send calls and picks the button label and, outside the typestr
     * cases, the action in onOneClick.
     */
    var codetype: String = ""
    /**
     * typestr takes precedence over codetype when routing: "accoutlogout" deletes the account, and
     * "email" maps codetype values differently from the default branch.
     */
    var typestr: String = ""

    override fun ActivityObtainVerificationCodeBinding.initViews() {
        val that = this@ObtainVerificationCodeActivity
        // Focus and the keyboard are requested 200 ms later through the view's message queue
        // rather than directly inside initViews.
        mViewBinding.phoneNum.postDelayed({
            mViewBinding.phoneNum.requestFocus()
            mViewBinding.phoneNum.findFocus()
            mViewBinding.phoneNum.showKeyBoard(that)
        }, 200)
        // Any edit disables the button and a completed input enables it again, so the button stays
        // off until the input reports completion.
        mViewBinding.phoneNum.setOnVerificationCodeChangedListener(object : VerificationAction.OnVerificationCodeChangedListener {
            override fun onInputCompleted(s: CharSequence) {
                mViewBinding.oneclick.isSelected = true
                mViewBinding.oneclick.isEnabled = true
            }

            override fun onVerCodeChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mViewBinding.oneclick.isSelected = false
                mViewBinding.oneclick.isEnabled = false
            }
        })
        mViewBinding.imback.setOnClickListener { v -> that.finish() }
    }

    override fun initObseve() {}

    override fun initRequestData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.lightStatusBar(this, true)
        // Each extra falls back to "" when its key is missing, but if the Intent has no extras the
        // null result turns into the text "null" through toString.
        codeTokens = intent?.extras?.getString("codeToken", "").toString()
        phoneNum = intent?.extras?.getString("phoneNum", "").toString()
        type = intent?.extras?.getString("type", "").toString()
        typestr = intent?.extras?.getString("typestr", "").toString()
        codetype = intent?.extras?.getString("codetype", "").toString()
        // For account deletion the hint always shows the masked number. Otherwise only types 1 to
        // 4 set the hint, and any other type keeps the layout's text.
        if ("accoutlogout" == typestr) {
            mViewBinding.hint.text = "验证码已发送至 " + blurPhoneNumber(phoneNum)
            mViewBinding.oneclick.text = "确认注销"
        } else {
            when (type) {
                "1", "2", "3", "4" ->
                    mViewBinding.hint.text = "验证码已发送至 " + blurPhoneNumber(phoneNum)
            }
            when (codetype) {
                "1" -> mViewBinding.oneclick.text = "登录"
                "2" -> mViewBinding.oneclick.text = "下一步"
                "3" -> mViewBinding.oneclick.text = "下一步"
                else -> mViewBinding.oneclick.text = "验证码已发送至 " + phoneNum
            }
        }
        // The timer starts at once, so resend stays disabled for 120 s, matching the hint that a
        // code was already sent.
        countDown()
        mViewModel.codeToken.observe(this) { codeTokens = it.toString() }
        if (null != mViewBinding) {
            mViewBinding.sendCode?.setOnClickListener { v -> sendCode() }
        }
        mViewBinding.oneclick.setOnClickListener { v -> onOneClick() }
    }

    private fun login() {
        // LoginParams is positional: phone, type, an empty string, the typed code in fourth place,
        // and another empty string.
        val params_register: LoginParams = LoginParams(phoneNum, type, "", mViewBinding.phoneNum.text.toString(), "")
        mViewModel.login(params_register, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                // Only code 200 hides the keyboard, clears the activity stack and opens
                // MainActivity with a fade. The server message is toasted in every case.
                if (code == 200) {
                    val systemService = this@ObtainVerificationCodeActivity.getSystemService(INPUT_METHOD_SERVICE)
                    (systemService as InputMethodManager).hideSoftInputFromWindow(mViewBinding.phoneNum.windowToken, 0)
                    ActivityStackManage.clearAllActivity(this@ObtainVerificationCodeActivity)
                    val intent = Intent(this@ObtainVerificationCodeActivity, MainActivity::class.java)
                    this@ObtainVerificationCodeActivity.startActivity(intent)
                    this@ObtainVerificationCodeActivity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)
                    this@ObtainVerificationCodeActivity.finish()
                }
                Toast.makeText(this@ObtainVerificationCodeActivity.baseContext, "" + msg, Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun comfirpass() {
        val intent = Intent(this, SettingPasswordActivity::class.java)
        intent.putExtra("phoneNum", phoneNum)
        // The typed code itself, not the MD5 token, is forwarded under the "codeToken" key.
        intent.putExtra("codeToken", mViewBinding.phoneNum.text.toString())
        intent.putExtra("typestr", typestr)
        startActivity(intent)
    }

    //    倒计时
    fun countDown() {
        // The timer runs 120 * 1000 = 120000 ms with 1000 ms ticks.
        countDownTimer = object : CountDownTimer((120 * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The label shows millisUntilFinished / 1000 truncated, so 119500 ms shows 119.
                // Each tick also disables resend again.
                mViewBinding?.sendCode?.text = Html.fromHtml("<font color='#808080'>重新发送(" + millisUntilFinished / 1000 + ")</font>")
                mViewBinding?.sendCode?.setEnabled(false)
            }

            // When the countdown ends, the resend label is restored and the view is enabled.
            override fun onFinish() {
                mViewBinding?.sendCode?.text = Html.fromHtml("<font color='#FF7D3F'>发送验证码</font>")
                mViewBinding?.sendCode?.setEnabled(true)
            }
        }.start()
    }

    fun destroyUser(coded: String) {
        val params: HashMap<String, String> = HashMap<String, String>()
        // The map carries a single "code" entry holding the raw typed code.
        params["code"] = "" + coded
        mViewModel.destroyUser(params, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                if (code == 200) {
                    // On 200 the stored access token is blanked before the stack is cleared and
                    // MainActivity reopens. The message is toasted whatever the code.
                    SpUtils.put("access_token", "")
                    ActivityStackManage.clearAllActivity(this@ObtainVerificationCodeActivity)
                    val intent = Intent(this@ObtainVerificationCodeActivity, MainActivity::class.java)
                    this@ObtainVerificationCodeActivity.startActivity(intent)
                    this@ObtainVerificationCodeActivity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)
                    this@ObtainVerificationCodeActivity.finish()
                }
                toast(msg)
            }
        })
    }

    fun modifyPhonebyPhone() {
        val intent = Intent(this, ModifyNewPhoneActivity::class.java)
        // Only typestr is forwarded; the phone number and code are not.
        intent.putExtra("typestr", typestr)
        startActivity(intent)
    }

    /**
     * This runs on the main thread. Only the string "modifySuccessful" finishes the screen, and
     * other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBroadCast(event: String) {
        when (event) {
            "modifySuccessful" -> finish()
            else -> {
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The keyboard is hidden whenever the screen stops being visible, including when the next
        // screen opens.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mViewBinding.phoneNum.windowToken, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from writing to the views after destruction. After
        // nulling, the countDownTimer?.start() in sendCode does nothing.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = null
    }

    fun receiveFreeVip() {
        // A missing user id defaults to -1, giving free_id "-1". A missing identity id is sent as
        // "".
        val user_id: Int = SpUtils.getInt("user_id", -1)!!
        val identity_id: String = SpUtils.getString("last_identity_id", "").toString()
        val params: HashMap<String, String> = HashMap<String, String>()
        params["free_id"] = user_id.toString()
        params["identity_id"] = identity_id
        mViewModel.receiveFreeVip(params, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                // Only success shows a toast, and failure messages are dropped.
                if (code == 200) {
                    toast("恭喜您获得7天会员试用权限")
                }
            }
        })
    }

    /**
     * On success from either channel the same timer restarts from 120 s, which disables resend
     * again. The message is toasted regardless.
     */
    fun sendCode() {
        // type 为 4 时发送邮箱验证码，否则发送短信验证码
        if ("4" == type) {
            mViewModel.sendEmailCode(phoneNum, codetype, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    if (code == 200) {
                        countDownTimer?.start()
                    }
                    Toast.makeText(this@ObtainVerificationCodeActivity.baseContext, msg, Toast.LENGTH_SHORT).show()
                }
            })
        } else {
            mViewModel.sendCode(phoneNum, codetype, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    if (code == 200) {
                        countDownTimer?.start()
                    }
                    Toast.makeText(this@ObtainVerificationCodeActivity.baseContext, msg, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    /**
     * 下一步：校验输入的验证码后按类型跳转
     */
    private fun onOneClick() {
        // Empty input stops with a prompt before any hashing.
        if(mViewBinding.phoneNum.text.toString().length <= 0){
            Toast.makeText(baseContext, "请输入验证码", Toast.LENGTH_SHORT).show()
            return
        }
        // The typed code is hashed with MD5.encrypt(..., true) and compared to codeTokens by exact
        // string equality. A mismatch shows a toast and stops.
        val verf: String? = MD5.encrypt(mViewBinding.phoneNum.text.toString(), true)
        if (codeTokens != verf) {
            Toast.makeText(baseContext, "请输入正确的验证码", Toast.LENGTH_SHORT).show()
            return
        }
        // For "email", codetype "2" opens the phone change and "1" opens password setup. Any other
        // codetype does nothing.
        if ("email" == typestr) {
            if (codetype == "2") {
                modifyPhonebyPhone()
            } else if (codetype == "1") {
                comfirpass()
            }
        } else if ("accoutlogout" == typestr) {
            // Account deletion sends the raw typed code, not its hash.
            destroyUser(mViewBinding.phoneNum.text.toString())
        } else {
            // The default branch maps "1" to login, "2" to password setup and "3" to phone change.
            // Other values do nothing.
            when (codetype) {
                "1" -> login()
                "2" -> comfirpass()
                "3" -> modifyPhonebyPhone()
            }
        }
    }
}
