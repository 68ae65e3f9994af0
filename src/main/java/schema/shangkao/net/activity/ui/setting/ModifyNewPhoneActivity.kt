/*
 * Screen for changing the account's phone number or email, picked by the "typestr" extra, where
 * the user enters the new value and a verification code sent to it. Sending a code checks the
 * input, asks LoginViewModel to send it, and starts a two-minute resend lock only when the reply
 * code is 200. The view model also delivers a codeToken, which the confirm button matches against
 * an MD5 of the typed code before submitting. A successful change stores the new value in SpUtils,
 * posts "modifySuccessful" on EventBus and closes the screen.
 */
package schema.shangkao.net.activity.ui.setting

import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import java.util.HashMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.EventBusUtils
import schema.shangkao.lib_base.utils.MD5
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.activity.ui.login.LoginViewModel
import schema.shangkao.net.databinding.ActivityModifyNewPhoneBinding

/**
 * Activity bound to ActivityModifyNewPhoneBinding and LoginViewModel; it shares typeStr, codeToken
 * and countDownTimer between its listeners, network callbacks and teardown.
 */
@EventBusRegister
class ModifyNewPhoneActivity : BaseFrameActivity<ActivityModifyNewPhoneBinding, LoginViewModel>() {

    override val mViewModel: LoginViewModel by viewModels()
    /**
     * Built by countDown() in initViews, started only by a 200 send reply, and cancelled and
     * cleared in onDestroy.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Latest token from the view model, filled by the observer in initObseve; the confirm button
     * accepts the typed code only if its MD5.encrypt result equals this value.
     */
    var codeToken = ""
    var typeStr = ""

    override fun ActivityModifyNewPhoneBinding.initViews() {
        mActionBar?.show()
        mTxtActionbarTitle?.text = ""
        mTvActionbarRight?.visibility = View.GONE
        // A missing extra makes toString() give the text "null" here, so typeStr then matches
        // neither "phone" nor "email".
        typeStr = intent?.extras?.getString("typestr").toString()
        if ("email" == typeStr) {
            mViewBinding.phoneTv.text = "换绑新邮箱号"
            mViewBinding.phoneNum.hint = "请输入新的邮箱号"
            mViewBinding.passwordNum.hint = "请输入邮箱验证码"
        }
        // Only creates the timer; it does not start counting until a send request succeeds.
        countDown()
        mViewBinding.phoneNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // The phone/email field and the code field each need a watcher, since either edit can
            // be the one that completes the pair; the button is enabled, and marked selected, only
            // when both fields are non-empty.
            override fun afterTextChanged(editable: Editable?) {
                val strOne = editable.toString()
                val strTwo = mViewBinding.passwordNum.text.toString()
                mViewBinding.oneclick.isSelected = strOne.isNotEmpty() && strTwo.isNotEmpty()
                mViewBinding.oneclick.isEnabled = strOne.isNotEmpty() && strTwo.isNotEmpty()
            }
        })
        mViewBinding.passwordNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                val strTwo = editable.toString()
                val strOne = mViewBinding.phoneNum.text.toString()
                mViewBinding.oneclick.isSelected = strOne.isNotEmpty() && strTwo.isNotEmpty()
                mViewBinding.oneclick.isEnabled = strOne.isNotEmpty() && strTwo.isNotEmpty()
            }
        })

        // Both branches validate the address again before comparing codes, so a value changed
        // after sending is still checked.
        mViewBinding.oneclick.setOnClickListener {
            if ("phone" == typeStr) {
                if (mViewBinding.phoneNum.text.toString().isEmpty()) {
                    toast("请输入手机号")
                    return@setOnClickListener
                }
                val strOne = mViewBinding.phoneNum.text.toString().length
                // A valid number must have exactly 11 characters and start with "1": "12345678901"
                // passes, while "2345678901" fails here on length.
                if (strOne != 11) {
                    toast("请检查手机号长度是否正确")
                    return@setOnClickListener
                }
                //截取
                val value: String = mViewBinding.phoneNum.text.toString().substring(0, 1)
                if (!("1" == value)) {
                    toast("手机号必须以1开头")
                    return@setOnClickListener
                }
                if (mViewBinding.passwordNum.text.toString().isNotEmpty()) {
                    // The true flag is passed to MD5.encrypt in the same way as wherever codeToken
                    // is made, so the two strings can be compared directly.
                    val mMd5Pwd = MD5.encrypt(mViewBinding.passwordNum.text.toString(), true)
                    if (codeToken == mMd5Pwd) {
                        modifyPhoneOrEmail()
                    } else {
                        Toast.makeText(baseContext, "请输入正确的验证码", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(baseContext, "请输入验证码", Toast.LENGTH_SHORT).show()
                }
            } else {
                if (mViewBinding.phoneNum.text.toString().isEmpty()) {
                    toast("请输入邮箱号")
                    return@setOnClickListener
                }
                // The only email format check is the presence of an '@'.
                if (!mViewBinding.phoneNum.text.toString().contains("@")) {
                    toast("请输入正确邮箱号")
                    return@setOnClickListener
                }
                if (mViewBinding.passwordNum.text.toString().isNotEmpty()) {
                    val mMd5Pwd = MD5.encrypt(mViewBinding.passwordNum.text.toString(), true)
                    if (codeToken == mMd5Pwd) {
                        modifyPhoneOrEmail()
                    } else {
                        Toast.makeText(baseContext, "请输入正确的验证码", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(baseContext, "请输入验证码", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Applies the same address checks as the confirm button before asking for a code, so no
        // request is sent for an empty or malformed value.
        mViewBinding?.sendCode?.setOnClickListener {
            if ("email" == typeStr) {
                if (mViewBinding.phoneNum.text.toString().isEmpty()) {
                    toast("请输入邮箱号")
                    return@setOnClickListener
                }
                if (!mViewBinding.phoneNum.text.toString().contains("@")) {
                    toast("请输入正确邮箱号")
                    return@setOnClickListener
                }
                sendEmailCode()
            } else {
                if (mViewBinding.phoneNum.text.toString().isEmpty()) {
                    toast("请输入手机号")
                    return@setOnClickListener
                }
                val strOne = mViewBinding.phoneNum.text.toString().length
                if (strOne != 11) {
                    toast("请检查手机号长度是否正确")
                    return@setOnClickListener
                }
                //截取
                val value: String = mViewBinding.phoneNum.text.toString().substring(0, 1)
                if (!("1" == value)) {
                    toast("手机号必须以1开头")
                    return@setOnClickListener
                }
                sendCode()
            }

        }

    }

    fun countDown() {
        // Runs for 120000 ms with a tick every 1000 ms; with 119500 ms left, integer division
        // shows 119 on the button.
        countDownTimer = object : CountDownTimer(120000, 1000) {

            //(总时长,间隔时间)
            override fun onTick(millisUntilFinished: Long) {
                mViewBinding?.sendCode?.text = Html.fromHtml(
                    "<font color='#808080'>重新发送(" + millisUntilFinished / 1000 + ")</font>"
                )
                // Keeps the button disabled on every tick, so no new code can be requested until
                // onFinish turns it back on.
                mViewBinding?.sendCode?.isEnabled = false
            }

            override fun onFinish() {
                mViewBinding?.sendCode?.text = Html.fromHtml("<font color='#FF7D3F'>发送验证码</font>")
                mViewBinding?.sendCode?.isEnabled = true
            }
        }
    }

    override fun initRequestData() {
    }

    override fun initObseve() {
        mViewModel.codeToken.observe(this) {
            // A null value becomes an empty string, so codeToken is never null when it is
            // compared.
            codeToken = it ?: ""
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any pending ticks, which would otherwise keep changing the button after
        // the activity is gone.
        if (null != countDownTimer) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    /**
     * Receives String events posted on EventBus, on the main thread, and does nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBroadCastEvent(event: String) {
    }

    fun sendCode() {
        // The "4" argument is passed to the view model unchanged; the reply message is shown
        // whether or not the send succeeded.
        mViewModel.sendCode(mViewBinding.phoneNum.text.toString(), "4", object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                // Only a 200 reply locks the send button, so after a failed request the user can
                // try again at once.
                if (code == 200) {
                    countDownTimer?.start()
                }
                Toast.makeText(baseContext, msg.toString(), Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun sendEmailCode() {
        // Sends an email code with the "2" argument; it handles the reply the same way as
        // sendCode.
        mViewModel.sendEmailCode(mViewBinding.phoneNum.text.toString(), "2", object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                if (code == 200) {
                    countDownTimer?.start()
                }
                Toast.makeText(baseContext, msg.toString(), Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun modifyPhoneOrEmail() {
        val buildParam = HashMap<String, String>()
        if ("phone" == typeStr) {
            // Phone changes are sent as type "1" with a "mobile" key and email changes as type "2"
            // with an "email" key, while the typed code goes under "code" as plain text.
            buildParam["type"] = "1"
            buildParam["mobile"] = mViewBinding.phoneNum.text.toString()
        } else {
            buildParam["type"] = "2"
            buildParam["email"] = mViewBinding.phoneNum.text.toString()
        }
        buildParam["code"] = mViewBinding.passwordNum.text.toString()
        mViewModel.modifyPhoneOrEmail(buildParam, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                toast(msg.toString())
                if (code == 200) {
                    if ("phone" == typeStr) {
                        // The stored value is read from the field when the reply arrives, so it is
                        // whatever the field holds at that moment.
                        SpUtils.put("mobile", mViewBinding.phoneNum.text.toString())
                    } else {
                        SpUtils.put("email", mViewBinding.phoneNum.text.toString())
                    }
                    // Tells other screens that the change worked before this screen closes;
                    // finish() runs only on a 200 reply, so after a failure the user stays here to
                    // retry.
                    EventBusUtils.postEvent("modifySuccessful")
                    finish()
                }
            }
        })
    }
}
