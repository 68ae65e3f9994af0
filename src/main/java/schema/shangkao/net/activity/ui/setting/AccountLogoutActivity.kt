/*
 * Runs a two-step account deletion flow inside one activity, and the "type" extra picks the step.
 * The first step lists deletion reasons as a single-choice list. Picking a reason fills statustr,
 * and the confirm button then relaunches this same activity with type 1. The second step shows
 * what deletion costs and an agreement line with two clickable links; the line's selected state
 * gates the OK button, which asks LoginViewModel for a verification code. Once the view model
 * publishes a code token, initObseve opens the code-entry screen, and the view model's loading
 * flag shows or hides a progress indicator.
 */
package schema.shangkao.net.activity.ui.setting

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.MyLinkMovementMethod
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.SpannableStringUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.login.LoginViewModel
import schema.shangkao.net.activity.ui.login.ObtainVerificationCodeActivity
import schema.shangkao.net.databinding.ActivityAccountLogoutBinding
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading

class AccountLogoutActivity : BaseFrameActivity<ActivityAccountLogoutBinding, LoginViewModel>() {

    /**
     * Hands the base class the instance held by loginViewModel, so the base wiring and this
     * activity's observers share one view model.
     */
    override val mViewModel: LoginViewModel get() {
        return loginViewModel
    }

    /**
     * Set only in the reason step; it stays null when type is 1.
     */
    var adapter: BaseQuickAdapter<ConditionBean, BaseViewHolder>? = null
    /**
     * Set only in the notice step, when type is 1.
     */
    var adapterChild: BaseQuickAdapter<ChildBean, BaseViewHolder>? = null
    /**
     * Step selector taken from the extras: 1 shows the notices and any other value shows the
     * reason list.
     */
    var type = 0
    /**
     * Title of the chosen reason; it is empty until a row is tapped, and the confirm button will
     * not go on while it is empty.
     */
    var statustr = ""

    override fun ActivityAccountLogoutBinding.initViews() {
        mActionBar?.show()
        mTxtActionbarTitle?.text = "账号注销"

        // A Bundle without the "type" key gives 0, which selects the reason list.
        type = intent?.extras!!.getInt("type")?:0
        if (type == 1) //只保留 几项必要 须知
        {
            view1.visibility = View.GONE
            view2.visibility = View.VISIBLE

            childList.layoutManager = LinearLayoutManager(this@AccountLogoutActivity)
            adapterChild =
                object : BaseQuickAdapter<ChildBean, BaseViewHolder>(R.layout.layout_account_child_item) {
                    override fun convert(holder: BaseViewHolder, item: ChildBean) {
                        val title = holder.getView<TextView>(R.id.title)
                        val hintTxt = holder.getView<TextView>(R.id.hintTxt)
                        title.text = item.title
                        hintTxt.text = item.hinttxt
                    }
                }
            childList.adapter = adapterChild
            // Two fixed notices, shown in the order they are added.
            adapterChild?.addData(
                ChildBean(
                    "账号将不可找回",
                    "账号注销后，账号绑定手机、邮箱等相关信息将被释放，账号将无法登录。"
                )
            )
            adapterChild?.addData(
                ChildBean(
                    "账号资产不可恢复",
                    "账号资产包括乐学会员、视频权限、购买套卷权限等不可恢复。"
                )
            )

            // Builds the agreement sentence so that each agreement name is a ClickableSpan that
            // opens WebViewActivity with its own page and title; updateDrawState removes the
            // underline and paints the accent color.
            viewBinding.checked?.setText(SpannableStringUtils.getBuilder("已阅读并同意 ").append("用户协议").setClickSpan(object :ClickableSpan(){
                override fun onClick(widget: View) {
                    startActivity(Intent(this@AccountLogoutActivity,WebViewActivity::class.java).apply {
                        putExtra("url","https://api.app.example/abouts/user.html")
                        putExtra("title","用户协议")
                    })
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = resources.getColor(R.color.sk_base_colorAccent)
                }

            }).append(" 和 ").append("隐私协议").setClickSpan(object :ClickableSpan(){
                override fun onClick(widget: View) {
                    startActivity(Intent(this@AccountLogoutActivity,WebViewActivity::class.java).apply {
                        putExtra("url","https://api.app.example/abouts/secret.html")
                        putExtra("title","隐私协议")
                    })
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = resources.getColor(R.color.sk_base_colorAccent)
                }

            }).create())

            // The custom touch listener lets the spans receive taps, and the transparent highlight
            // hides the pressed background on a tapped span.
            viewBinding.checked?.setOnTouchListener(MyLinkMovementMethod.getInstance())
            viewBinding.checked?.setHighlightColor(getResources().getColor(android.R.color.transparent))
            // The TextView's selected flag serves as the checkbox state, and each tap flips it.
            viewBinding.checked?.setOnClickListener {
                viewBinding.checked?.isSelected = !(viewBinding.checked?.isSelected?:false)
            }


            viewBinding.okBtn.setOnClickListener {
                // A null view counts as not agreed, so the code request goes out only after an
                // explicit selection.
                if (viewBinding.checked?.isSelected != true)
                {
                    "请先同意用户协议及隐私政策".toast()
                    return@setOnClickListener
                }
                getcode()
            }

        } else {
            view1.visibility = View.VISIBLE
            view2.visibility = View.GONE

            recyId.layoutManager = LinearLayoutManager(this@AccountLogoutActivity)
            adapter =
                object : BaseQuickAdapter<ConditionBean, BaseViewHolder>(R.layout.layout_condition_item) {
                    override fun convert(holder: BaseViewHolder, item: ConditionBean) {
                        val title = holder.getView<TextView>(R.id.title)
                        val img = holder.getView<ImageView>(R.id.img)
                        title.text = item.title
                        // 1 marks the chosen row; every other value shows the unchecked image.
                        if (item.isSelect() == 1) img.setImageResource(R.drawable.duigouxuanzhong)
                        else img.setImageResource(R.drawable.duigouxuan)
                        // Keeps the list single-choice: it clears every row, marks this one,
                        // stores its title and redraws the whole list so older checks disappear.
                        // For example, tapping "其他" after "需要解绑手机" leaves only "其他" checked, with
                        // statustr equal to "其他".
                        holder.itemView.setOnClickListener {
                            for (i in adapter?.data?.indices!!) {
                                adapter?.data?.get(i)?.setSelect(0)
                            }
                            item.setSelect(1)
                            statustr = item.title
                            notifyDataSetChanged()
                        }
                    }
                }
            recyId.adapter = adapter
            adapter?.addData(ConditionBean("需要解绑手机"))
            adapter?.addData(ConditionBean("需要解绑邮箱"))
            adapter?.addData(ConditionBean("这是多余账号"))
            adapter?.addData(ConditionBean("其他"))

            oneclick.setOnClickListener {
                if (statustr.isEmpty()) {
                    "请选择注销原因".toast()
                    return@setOnClickListener
                }
                // Starts a new instance with type 1 instead of swapping views in place; this
                // instance is not finished here.
                Intent(this@AccountLogoutActivity,AccountLogoutActivity::class.java).apply {
                    putExtra("type",1)
                }.run {
                    this@AccountLogoutActivity.startActivity(this)
                }

            }
        }

    }

    /**
     * Each item holds its own selection as a mutable Int: 1 means chosen and 0 means not.
     */
    data class ConditionBean(val title: String, private var isSelect: Int = 0) {
        fun isSelect(): Int = isSelect

        fun setSelect(isSelect: Int) {
            this.isSelect = isSelect
        }
    }

    data class ChildBean(
        val title: String,
        val hinttxt: String
    )

    override fun initRequestData() {
    }

    /**
     * Sends the stored mobile number with type "3". The callback only shows the returned message,
     * while the next screen is started from the codeToken observer.
     */
    fun getcode() {
        loginViewModel.sendCode("" + SpUtils.getString("mobile", ""), "3", object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                (""+msg).toast()
            }
        })
    }

    override fun initObseve() {
        // Each emitted token opens the code-entry screen, passing the stored phone, the token and
        // fixed type strings that mark this flow.
        loginViewModel.codeToken.observe(this) {
            startActivity(
                Intent(this, ObtainVerificationCodeActivity::class.java)
                    .apply {
                        this.putExtra("phoneNum", SpUtils.getString("mobile", "").toString())
                        this.putExtra("codeToken", it.toString())
                        this.putExtra("codetype", "3")
                        this.putExtra("type", "3")
                        this.putExtra("typestr", "accoutlogout")
                    })
        }

        // true shows the loading indicator and false hides it.
        loginViewModel.uiLoading.observe(this) {
            if (it) showLoading(this) else hideLoading()
        }
    }

    /**
     * Created lazily by viewModels() and scoped to this activity. The mViewModel getter reads it,
     * so it must not be touched before the activity is attached.
     */
    protected val loginViewModel: LoginViewModel by viewModels()

}
