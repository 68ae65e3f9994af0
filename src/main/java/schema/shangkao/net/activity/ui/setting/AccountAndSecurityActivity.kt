/*
 * Shows the signed-in account's phone number and email, masked, from values held in SpUtils, and
 * links to the screens that change them, the password screen and the logout screen. The phone and
 * email text is written once when the views are set up and again whenever a "modifySuccessful"
 * string arrives as an EventBus event on the main thread, so edits made on other screens show up
 * on return.
 */
package schema.shangkao.net.activity.ui.setting

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.blurEmail
import schema.shangkao.lib_base.utils.blurPhoneNumber
import schema.shangkao.net.databinding.ActivityAccountAndSecurityBinding

@EventBusRegister
class AccountAndSecurityActivity : BaseFrameActivity<ActivityAccountAndSecurityBinding, SettingViewModel>() {
    override val mViewModel: SettingViewModel by viewModels()

    override fun initObseve() {

    }

    override fun initRequestData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBroadCastEvent(event: String) {
        // Any other string event is ignored, and the password label is not refreshed here.
        if ("modifySuccessful" == event) {
            viewBinding.tvphone?.let {
                viewBinding.tvphone.text = SpUtils.getString("mobile", "").toString().blurPhoneNumber()
                viewBinding.tvemail.text = SpUtils.getString("email", "").toString().blurEmail()
            }
        }
    }

    /**
     * Reads SpUtils afresh each time, so values saved before this runs are shown.
     */
    override fun ActivityAccountAndSecurityBinding.initViews() {
        mActionBar?.show()
        mTxtActionbarTitle?.text = "账号与安全"
        mTvActionbarRight?.visibility = View.GONE
        viewBinding.tvphone.text = SpUtils.getString("mobile", "").toString().blurPhoneNumber()
        viewBinding.tvemail.text = SpUtils.getString("email", "").toString().blurEmail()
        viewBinding.relphone.setOnClickListener {
            var intent = Intent(this@AccountAndSecurityActivity, ModifyOriginalActivity::class.java)
            // The "typestr" extra lets one screen handle both phone and email edits.
            intent.putExtra("typestr","phone")
            startActivity(intent)
        }
        viewBinding.relemail.setOnClickListener {
            // With no stored email there is nothing to modify, so the user is sent to bind one
            // first.
            if(SpUtils.getString("email", "").toString().isEmpty()){
                startActivity(Intent(this@AccountAndSecurityActivity,BindEmailActivity::class.java))
            }else{
                var intent = Intent(this@AccountAndSecurityActivity, ModifyOriginalActivity::class.java)
                intent.putExtra("typestr","email")
                startActivity(intent)
            }
        }
        // Only the label depends on the stored "pwd" value; both labels open the same screen.
        if (SpUtils.getString("pwd", "").toString() == "2") {
            viewBinding.tvModifyPwd.text = "设置密码"
        } else {
            viewBinding.tvModifyPwd.text = "修改密码"
        }
        viewBinding.tvModifyPwd.setOnClickListener {
            startActivity(Intent(this@AccountAndSecurityActivity, ModifyPwdActivity::class.java))
        }

        tvLogout.setOnClickListener {
            val intent = Intent(this@AccountAndSecurityActivity, AccountLogoutActivity::class.java)
            intent.putExtra("type", 1)
            startActivity(intent)
        }
    }
}
