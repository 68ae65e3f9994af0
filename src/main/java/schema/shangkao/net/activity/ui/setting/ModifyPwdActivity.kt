/*
 * Lets the user either set a first password or change an existing one, with the mode chosen by the
 * stored "pwd" flag. initViews picks the mode and registers the activity as a TextWatcher, so
 * afterTextChanged can enable the submit button once every required field has text. Tapping submit
 * checks lengths and equality locally, then sends a field map to LoginViewModel.setOrmodifyPwd.
 * Its callback closes the screen on code 200 and toasts the message; a successful first set writes
 * "1" so later visits open in change mode.
 */
package schema.shangkao.net.activity.ui.setting

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.activity.ui.login.LoginViewModel
import schema.shangkao.net.databinding.ActivityModifyPwdBinding

class ModifyPwdActivity : BaseFrameActivity<ActivityModifyPwdBinding, LoginViewModel>(), TextWatcher {
    override fun ActivityModifyPwdBinding.initViews() {
        mActionBar?.show()
        mTxtActionbarTitle?.text = ""
        mTvActionbarRight?.visibility = View.GONE

        // A missing flag reads as "2", so a user with nothing stored gets set mode with the
        // old-password row hidden.
        if (SpUtils.getString("pwd", "2") == "2")
        {
            viewBinding.oldLine.visibility = View.GONE
            viewBinding.phoneTv.text = "设置密码"
        }
        else{
            viewBinding.oldLine.visibility = View.VISIBLE
            viewBinding.phoneTv.text = "修改密码"
            // The old-password watcher is attached only in change mode, where afterTextChanged
            // also requires that field.
            viewBinding.oldpwd.addTextChangedListener(this@ModifyPwdActivity)
        }

        viewBinding.newpwd.addTextChangedListener(this@ModifyPwdActivity)
        viewBinding.comfirmpwd.addTextChangedListener(this@ModifyPwdActivity)


        viewBinding.oneclick.setOnClickListener {


            // The mode is re-read on every tap; change mode requires exactly "1".
            if (SpUtils.getString("pwd", "2") == "1") {
                // 这是修改密码
                if (viewBinding.oldpwd.text.toString().length < 8 || viewBinding.oldpwd.text.toString().length > 24) {
                    "旧密码长度不对".toast()
                    return@setOnClickListener
                }

                // Each length check accepts 8 to 24 characters inclusive: 7 characters toasts and
                // returns, 24 passes. Only the first failing check is reported.
                if (viewBinding.newpwd.text.toString().length < 8 || viewBinding.newpwd.text.toString().length > 24) {
                    "新密码长度不对".toast()
                    return@setOnClickListener
                }

                if (viewBinding.comfirmpwd.text.toString().length < 8 || viewBinding.comfirmpwd.text.toString().length > 24) {
                    "确认密码长度不对".toast()
                    return@setOnClickListener
                }

                // Equality is compared only after both lengths pass, so two short, different
                // entries report the length error.
                if (viewBinding.newpwd.text.toString() != viewBinding.comfirmpwd.text.toString()) {
                    "两次密码不匹配".toast()
                    return@setOnClickListener
                }

                val map = hashMapOf<String, String>()
                map["old_password"] = viewBinding.oldpwd.text.toString()
                map["password"] = viewBinding.newpwd.text.toString()
                map["password_confirmation"] = viewBinding.comfirmpwd.text.toString()
                // The message is toasted whatever the code; the flag is left as is because it
                // already reads "1".
                mViewModel.setOrmodifyPwd(map , object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {
                       if (code == 200)
                           finish()

                        msg.toast()
                    }

                })

            } else {

                if (viewBinding.newpwd.text.toString().length < 8 || viewBinding.newpwd.text.toString().length > 24) {
                    "新密码长度不对".toast()
                    return@setOnClickListener
                }

                if (viewBinding.comfirmpwd.text.toString().length < 8 || viewBinding.comfirmpwd.text.toString().length > 24) {
                    "确认密码长度不对".toast()
                    return@setOnClickListener
                }

                if (viewBinding.newpwd.text.toString() != viewBinding.comfirmpwd.text.toString()) {
                    "两次密码不匹配".toast()
                    return@setOnClickListener
                }

                val map = hashMapOf<String, String>()
                map["password"] = viewBinding.newpwd.text.toString()
                map["password_confirmation"] = viewBinding.comfirmpwd.text.toString()
                mViewModel.setOrmodifyPwd(map , object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {
                        if (code == 200) {
                            // Storing "1" makes later visits and taps use change mode, which sends
                            // old_password.
                            SpUtils.putString("pwd" , "1")
                            finish()
                        }
                        msg.toast()

                    }

                })
            }
        }

    }

    override fun initObseve() {

    }

    override fun initRequestData() {
    }

    override val mViewModel: LoginViewModel by viewModels()
    /**
     * Reads every field for the current mode, not just the edited one, so the button reflects all
     * fields after any change.
     */
    override fun afterTextChanged(p0: Editable?) {
        if (SpUtils.getString("pwd", "2") == "2") {

            val newpwd = viewBinding.newpwd.text.toString()
            val comfirmpwd = viewBinding.comfirmpwd.text.toString()

            viewBinding.oneclick.apply {
                this.isSelected = newpwd.isNotEmpty() && comfirmpwd.isNotEmpty()
                // isSelected and isEnabled always get the same value; "a" and "" leaves the button
                // disabled.
                this.isEnabled = !(newpwd.isEmpty() || comfirmpwd.isEmpty())
            }

        } else {

            val oldpwd = viewBinding.oldpwd.text.toString()
            val newpwd = viewBinding.newpwd.text.toString()
            val comfirmpwd = viewBinding.comfirmpwd.text.toString()

            viewBinding.oneclick.apply {
                this.isSelected = oldpwd.isNotEmpty() && newpwd.isNotEmpty() && comfirmpwd.isNotEmpty()
                this.isEnabled = !(oldpwd.isEmpty() || newpwd.isEmpty() || comfirmpwd.isEmpty())
            }

        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }
}
