/*
 * Lets the user set a new password after a verification step, using the phone number or email, the
 * code token and the type passed in the intent extras. Two text watchers enable the submit button
 * only while both password fields hold at least six characters. A click sends both entries through
 * the view model, and a 200 result posts "modifySuccessful" on the event bus and closes the
 * screen.
 */
package schema.shangkao.net.activity.ui.login

import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.activity.viewModels
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.EventBusUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.activity.ui.login.data.SettingPasswordParams
import schema.shangkao.net.databinding.ActivitySettingPasswordBinding

@EventBusRegister
class SettingPasswordActivity : BaseFrameActivity<ActivitySettingPasswordBinding,LoginViewModel>(){

    override val mViewModel : LoginViewModel by viewModels()


    /**
     * Holds a phone number or, when typestr is "email", an email address; it is sent in both
     * cases.
     */
    var phone = ""
    var codeToken = ""
    var typestr = ""


    fun setPassword(){
        val settingPasswordParams = SettingPasswordParams(
            mViewBinding.firstPassword.text.toString(),
            mViewBinding.secendpassword.text.toString(),
            codeToken,
            phone,
            if (typestr == "email") "2" else "1", if (typestr == "email") phone else "")
        mViewModel.setPassword(settingPasswordParams, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                // Only 200 closes the screen, but the server message is toasted for every code.
                if (code == 200){
                    EventBusUtils.postEvent("modifySuccessful")
                    finish()
                }
                toast(msg)
            }
        })
    }

    override fun ActivitySettingPasswordBinding.initViews() {
        // If there are no extras, the chain yields null and toString() stores the text "null"
        // rather than "".
        phone = intent?.extras?.getString("phoneNum", "").toString()
        codeToken = intent?.extras?.getString("codeToken", "").toString()
        typestr = intent?.extras?.getString("typestr", "").toString()
        mViewBinding.firstPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Both watchers apply the same rule from opposite sides, so the button reflects
            // whichever field changed last. For example, "abcdef" with "abc" leaves it disabled.
            override fun afterTextChanged(s: Editable?) {
                val pwds = s.toString()
                mViewBinding.oneclick.isEnabled =
                    pwds.length >= 6 && mViewBinding.secendpassword.text.toString().length >= 6
                mViewBinding.oneclick.isSelected =
                    pwds.length >= 6 && mViewBinding.secendpassword.text.toString().length >= 6
            }
        })


        mViewBinding.secendpassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val pwds = s.toString()
                mViewBinding.oneclick.isEnabled =
                    pwds.length >= 6 && mViewBinding.firstPassword.text.toString().length >= 6
                mViewBinding.oneclick.isSelected =
                    pwds.length >= 6 && mViewBinding.firstPassword.text.toString().length >= 6
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        mViewBinding.oneclick.setOnClickListener {
            // Length is checked again here, but the two entries are never compared with each
            // other.
            if (mViewBinding.firstPassword.text.toString().length >= 6 && mViewBinding.secendpassword.text.toString().length >= 6 ) {
                setPassword()
            } else {
                Toast.makeText(baseContext, "密码最小长度为6位，请输入正确密码", Toast.LENGTH_SHORT).show()
            }
        }

    }

    override fun initRequestData() {

    }

    override fun initObseve() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBroadCastEvent(event: String) {
        when(event){

        }
    }
}
