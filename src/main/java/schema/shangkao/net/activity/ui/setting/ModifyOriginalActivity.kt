/*
 * Starts changing the bound phone number or email by first verifying the current phone or email.
 * initViews reads "typestr" from the intent, shows the masked current value and builds a popup;
 * picking a method in it loads numText and str from SpUtils and sends a code. When the view
 * model's codeToken changes, initObseve opens ObtainVerificationCodeActivity with those values,
 * and a "modifySuccessful" bus event closes this screen.
 */
package schema.shangkao.net.activity.ui.setting

import android.content.Intent
import android.text.Html
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.blurEmail
import schema.shangkao.lib_base.utils.blurPhoneNumber
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.login.LoginViewModel
import schema.shangkao.net.activity.ui.login.ObtainVerificationCodeActivity
import schema.shangkao.net.activity.ui.login.pop.RetrievePopWindow
import schema.shangkao.net.databinding.ActivityModifyOriginalBinding

/**
 * 修改手机号，邮箱选验证手机邮箱
 */
@EventBusRegister
class ModifyOriginalActivity : BaseFrameActivity<ActivityModifyOriginalBinding, LoginViewModel>() {

    override val mViewModel: LoginViewModel by viewModels()
    /**
     * Built once in xpopup and afterwards only toggled, so it stays null until initViews has run.
     */
    var pop: BasePopupView? = null
    var typestr = ""

    /**
     * numText and str are set together just before sendCode, and the observer reads them later, so
     * they hold the last method chosen.
     */
    var numText = ""
    var str = ""
    /**
     * When str is "email" the code goes through sendEmailCode with "2"; any other value uses
     * sendCode with "3". The callbacks only toast the message, and a successful send shows up
     * through codeToken.
     */
    private fun sendCode() {
        if ("email" == str) {
            mViewModel.sendEmailCode(numText, "2", object : CallBackIml {

                override fun callMessage(code: Int, msg: String) {
                    toast(msg.toString())
                }
            })

        } else {
            mViewModel.sendCode(numText, "3", object : CallBackIml {

                override fun callMessage(code: Int, msg: String) {
                    toast(msg.toString())
                }
            })

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBroadCastEvent(event: String) {
        // Any other event string is ignored.
        if ("modifySuccessful" == event) {
            finish()
        }

    }

    fun xpopup() {
        pop = XPopup.Builder(this)
            .hasBlurBg(true)
            .asCustom(RetrievePopWindow(this, "modify", object : RetrievePopWindow.RetrieveIMl {
                override fun Methodes(type: Int) {

                    // Type 1 selects the stored email; every other type selects the stored mobile
                    // number.
                    if (type == 1) {
                        numText = SpUtils.getString("email", "").toString()
                        str = "email"
                        sendCode()
                    } else {
                        numText = SpUtils.getString("mobile", "").toString()
                        str = "phone"
                        sendCode()
                    }
                }
            }))
    }

    override fun ActivityModifyOriginalBinding.initViews() {
        mActionBar?.show()
        mTxtActionbarTitle?.text = ""
        mTvActionbarRight?.visibility = View.GONE
        // If the intent has no extras, the null result becomes the text "null", which takes the
        // email branch below.
        typestr = intent?.extras?.getString("typestr", "phone").toString()

        // Any value other than "phone" shows the email layout.
        if ("phone" == typestr) {
            viewBinding.image.setImageResource(R.drawable.mphoneimg)
            viewBinding.tvmodify.text = "修改手机号"
            val str = blurPhoneNumber(SpUtils.getString("mobile", "").toString())
            viewBinding.tvCurrentAccout.text =
                Html.fromHtml("当前用户绑定手机号为<font color='#FF7D00'>$str</font>")
        } else {
            viewBinding.tvmodify.text = "修改邮箱"
            viewBinding.image.setImageResource(R.drawable.emailmimg)
            val str = blurEmail(SpUtils.getString("email", "").toString())
            viewBinding.tvCurrentAccout.text =
                Html.fromHtml("当前用户绑定邮箱为<font color='#FF7D00'>$str</font>")
        }
        xpopup()
        viewBinding.oneclick.setOnClickListener() {
            pop?.toggle()

        }
    }

    override fun initRequestData() {
    }

    override fun initObseve() {
        // Runs for each new codeToken value.
        mViewModel.codeToken.observe(this) {

            Log.d("ndhfhfhfhfh", "sendCode")
            val intent = Intent(
                this@ModifyOriginalActivity,
                ObtainVerificationCodeActivity::class.java
            )
            intent.putExtra("phoneNum", numText)
            intent.putExtra("codeToken", it.toString())
            // codetype follows the account being changed, while type follows the method used to
            // verify. For example, changing the phone after verifying by email sends codetype "3"
            // and type "4".
            intent.putExtra("codetype", if ("email" == typestr) "2" else "3")
            intent.putExtra("type", if ("email" == str) "4" else "3")
            intent.putExtra("typestr", typestr)
            startActivity(intent)

        }


    }

}
