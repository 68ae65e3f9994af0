/*
 * Runs the start of password recovery: the user enters a mobile number, the view model checks the
 * account, and a verification code is then sent by SMS or by email. The check result arrives
 * through dataRegist; when the account has an email, a popup asks which channel to use. A sent
 * code arrives through codeToken, which opens ObtainVerificationCodeActivity. typeStrAll and email
 * are set before the code request and read when the token arrives, so sendCode must run first.
 */
package schema.shangkao.net.activity.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

import androidx.activity.viewModels

import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.RegularUtils
import schema.shangkao.lib_base.utils.StatusBarUtil
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.activity.ui.login.pop.RetrievePopWindow
import schema.shangkao.net.databinding.ActivityRetrievePasswordBinding

@EventBusRegister
class RetrievePasswordActivity : BaseFrameActivity<ActivityRetrievePasswordBinding, LoginViewModel>() {

    override val mViewModel: LoginViewModel by viewModels()
    /**
     * Channel of the last sendCode call, either "email" or "phone"; the codeToken observer reads
     * it to choose the extras.
     */
    var typeStrAll: String = ""
    var phone: String? = ""
    /**
     * Built once in onCreate through xpopup, so the dataRegist observer can toggle it.
     */
    var pop: BasePopupView? = null
    /**
     * Taken from the last dataRegist response; when it is non-empty, the user is offered the email
     * channel.
     */
    var email: String = ""
    override fun initObseve() {
        mViewModel.codeToken.observe(this,{
            val intent = Intent(this, ObtainVerificationCodeActivity::class.java)
            // By email the extras are codetype "1" and type "4" with the stored email; otherwise
            // they are "2" and "2" with the typed number.
            val byEmail = typeStrAll == "email"
            intent.putExtra("phoneNum", if (byEmail) email else mViewBinding.phoneNum.text.toString())
            intent.putExtra("codeToken", it.toString())
            intent.putExtra("codetype", if (byEmail) "1" else "2")
            intent.putExtra("type", if (byEmail) "4" else "2")
            intent.putExtra("typestr", typeStrAll.toString());
            startActivity(intent)
        })
        mViewModel.dataRegist.observe(this,{
            try {
                val gson1 = Gson()
                // Round-trips the response through Gson so its fields can be read with optString,
                // which yields "" for a missing key; a missing email therefore falls to the SMS
                // path.
                val jsonObject = JSONObject(gson1.toJson(it))
                val register = jsonObject.optString("register")
                email = jsonObject.optString("email")
                // Only "0" counts as unregistered; any other value, including a missing field, is
                // treated as registered.
                if ("0"==register) {
                    toast("当前账号未注册")
                } else {
                    if (email.length>0){
                        pop?.toggle()
                    }else{
                        sendCode(mViewBinding.phoneNum.text.toString(), "phone")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Runs on the main thread; only "modifySuccessful" closes this screen, and any other string is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBroadCast(str: String) {
        when (str) {
            "modifySuccessful" -> {
                finish()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.lightStatusBar(this, true)
        // The popup must exist before a dataRegist result can toggle it.
        xpopup()
    }

    override fun ActivityRetrievePasswordBinding.initViews() {
        phone = intent?.extras?.getString("phone", "").toString()
        mViewBinding.phoneNum.setText(phone)

        mViewBinding.oneclick.setOnClickListener {
            // An invalid number shows a toast and sends no request.
            if (!RegularUtils.isMobileExact(mViewBinding.phoneNum.text.toString())) {
                Toast.makeText(this@RetrievePasswordActivity, "请检查手机号是否正确", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val map = HashMap<String, String>()
            map.put("mobile", mViewBinding.phoneNum.text.toString())//需要进行手机验证码，判断当前电话是否存在,可以使用再来发送验证码
            mViewModel.mobileRelation(map, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    // Only failures are shown here; a success continues through the dataRegist
                    // observer.
                    if (code != 200) toast(msg)
                }

            })
        }

        // The button starts enabled only if the prefilled number is non-empty; the watcher below
        // keeps it in step with later edits.
        mViewBinding.oneclick.isSelected = mViewBinding.phoneNum.text.toString().isNotEmpty()
        mViewBinding.oneclick.isEnabled = mViewBinding.phoneNum.text.toString().isNotEmpty()
        mViewBinding.phoneNum.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            // Only this callback acts, re-deriving the button state from the full text after each
            // edit.
            override fun afterTextChanged(p0: Editable?) {
                val charSequence = p0.toString()
                mViewBinding.oneclick.isSelected = charSequence.isNotEmpty()
                mViewBinding.oneclick.isEnabled = charSequence.isNotEmpty()
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }
        })

    }

    private fun sendCode(phone: String, typestr: String) {
        typeStrAll = typestr
        val callBack = object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                toast(msg)
            }
        }
        // Email codes use the stored email with "1", and SMS codes use the number with "2"; every
        // callback message is toasted.
        if (typestr == "email") mViewModel.sendEmailCode(email, "1", callBack) else mViewModel.sendCode(phone, "2", callBack)
    }

    /**接口请求*/
    override fun initRequestData() {

    }

    fun xpopup() {
        pop = XPopup.Builder(this@RetrievePasswordActivity)
            .hasBlurBg(true)
            .asCustom(RetrievePopWindow(this@RetrievePasswordActivity, object : RetrievePopWindow.RetrieveIMl {
                // Type 1 sends by email; any other value falls back to SMS.
                override fun Methodes(type: Int) {
                    if (type == 1) {
                        sendCode(mViewBinding.phoneNum.text.toString(), "email")
                    } else {
                        sendCode(mViewBinding.phoneNum.text.toString(), "phone")
                    }
                }
            }))
    }
}
