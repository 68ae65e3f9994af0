/*
 * Binds an email address to the account. The send button asks LoginViewModel to email a
 * verification code and, if the reply code is 200, starts a 120-second resend countdown. The hash
 * that the view model publishes is kept in codeToken. The confirm button checks the address, then
 * checks the typed code against that hash, and only then sends the bind request. On success the
 * email is saved through SpUtils and "modifySuccessful" is posted on EventBus. The timer is built
 * in initViews, started only after a successful send, and cancelled in onDestroy.
 */
package schema.shangkao.net.activity.ui.setting

import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.lifecycle.Observer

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
import schema.shangkao.net.databinding.ActivityBindEmailBinding

@EventBusRegister
class BindEmailActivity : BaseFrameActivity<ActivityBindEmailBinding, LoginViewModel>() {
    override val mViewModel: LoginViewModel by viewModels()
    var countDownTimer: CountDownTimer? = null
    /**
     * Filled from the view model's codeToken LiveData once sendCode has run, with null emissions
     * stored as an empty string; the confirm handler compares it with the MD5 of the typed code.
     */
    var codeToken = ""
    override fun initRequestData() {

    }

    override fun initObseve() {

    }

    override fun ActivityBindEmailBinding.initViews() {

        mActionBar?.show()
        mTxtActionbarTitle?.text = ""
        mTvActionbarRight?.visibility = View.GONE

        // Only builds the timer; nothing starts it until a send request answers 200.
        countDown()

        mViewBinding.phoneNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
                val pwd = mViewBinding.passwordNum.text.toString()
                val oneclick = mViewBinding.oneclick
                // Confirm is selected and enabled only while both fields are non-empty; the
                // matching watcher on passwordNum keeps this rule whichever field changes.
                oneclick.isSelected = content.isNotEmpty() && pwd.isNotEmpty()
                oneclick.isEnabled = content.isNotEmpty() && pwd.isNotEmpty()
            }

        })

        mViewBinding.passwordNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
                val phone = mViewBinding.phoneNum.text.toString()
                val oneclick = mViewBinding.oneclick
                oneclick.isSelected = content.isNotEmpty() && phone.isNotEmpty()
                oneclick.isEnabled = content.isNotEmpty() && phone.isNotEmpty()
            }

        })

        mViewBinding.oneclick.setOnClickListener {
            if (mViewBinding.phoneNum.text.toString().isEmpty()) {
                toast("请输入绑定的邮箱号")
                return@setOnClickListener
            }
            // The address check only looks for "@", so "a@" passes while "a.com" is rejected.
            if (!mViewBinding.phoneNum.text.toString().contains("@")) {
                toast("请输入正确的邮箱号")
                return@setOnClickListener
            }
            if (mViewBinding.passwordNum.text.toString().isEmpty()) {
                Toast.makeText(baseContext, "请输入邮箱验证码", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The server returns the MD5 of the code it sent; compare against the typed one
            if (codeToken != MD5.encrypt(mViewBinding.passwordNum.text.toString(), true)) {
                Toast.makeText(baseContext, "请输入正确的邮箱验证码", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else {
                modifyPhoneOrEmail()
            }
        }

        // Runs the same two address checks as confirm but not the code checks, since no code
        // exists yet.
        mViewBinding?.sendCode?.setOnClickListener {
            if (mViewBinding.phoneNum.text.toString().isEmpty()) {
                toast("请输入绑定的邮箱号")
                return@setOnClickListener
            }
            if (!mViewBinding.phoneNum.text.toString().contains("@")) {
                toast("请输入正确的邮箱号")
                return@setOnClickListener
            }
            sendCode()
        }

    }

    fun countDown() {
        // Runs for 120000 ms in total and ticks every 1000 ms; it is not started here.
        countDownTimer = object : CountDownTimer(1000 * 120, 1000) {
            override fun onFinish() {
                mViewBinding?.sendCode?.setText(
                    Html.fromHtml("<font color='#FF7D3F'>发送验证码</font>")
                )

                mViewBinding?.sendCode?.isEnabled = true

            }

            // The label shows p0 / 1000 with integer division, so 119400 ms remaining displays
            // 119; the button stays disabled until onFinish restores the label and re-enables it.
            override fun onTick(p0: Long) {
                mViewBinding?.sendCode?.setText(
                    Html.fromHtml("<font color='#808080'>重新发送(" + p0 / 1000 + ")</font>")
                )
                mViewBinding?.sendCode?.isEnabled = false
            }
        }
    }

    fun sendCode() {
        mViewModel.sendEmailCode(
            mViewBinding.phoneNum.text.toString(),
            "2",
            object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {

                    // Only a 200 reply starts the countdown; the server message is toasted either
                    // way.
                    if (code == 200){
                        countDownTimer?.start()
                    }
                    Toast.makeText(baseContext, msg, Toast.LENGTH_SHORT).show()
                }

            })

        // The observer is tied to this activity's lifecycle and copies each emitted hash into
        // codeToken.
        mViewModel.codeToken.observe(this, Observer {
            codeToken = it ?: ""
        })
    }

    fun modifyPhoneOrEmail() {
        var loginParam: HashMap<String, String> = HashMap<String, String>()
        // Uses the same type value "2" as the send request in sendCode.
        loginParam["type"] = "2"
        loginParam["email"] = mViewBinding.phoneNum.text.toString()
        loginParam["code"] = mViewBinding.passwordNum.text.toString()
        mViewModel.modifyPhoneOrEmail(loginParam, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                toast(msg.toString())
                // Only on 200 is the new address stored locally and the success event broadcast;
                // any other reply just shows its message.
                if (code == 200) {
                    SpUtils.put("email",mViewBinding.phoneNum.text.toString())
                    EventBusUtils.postEvent("modifySuccessful")
                }

            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending onTick and onFinish callbacks from running after the activity
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }
        countDownTimer = null
    }

    /**
     * Receives String events on the main thread; the body does nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBroadCastEvent(event: String) {

    }
}
