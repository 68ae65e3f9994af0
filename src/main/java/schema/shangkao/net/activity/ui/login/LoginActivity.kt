/*
 * Runs the login screen, which switches between an SMS-code form and a phone-and-password form,
 * can open the JVerification one-click authorization page, and can start a WeChat authorization
 * request. The mutable model field records which form is showing, and the main button's click
 * handler reads it to choose between sendCode and login. Network calls go through LoginViewModel
 * with a CallBackIml callback: login treats code 200 as success and moves to MainActivity, while
 * each codeToken emission observed in initObseve opens the code-entry screen. The agreement
 * checkbox's selected state gates the main button and WeChat login, and the main button shows a
 * consent popup first when it is unselected.
 */
package schema.shangkao.net.activity.ui.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.LoginSettings
import cn.jiguang.verifysdk.api.PrivacyBean
import com.luck.picture.lib.utils.ToastUtils
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import pub.devrel.easypermissions.EasyPermissions
import schema.shangkao.lib_base.app.ActivityStackManage
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.MyLinkMovementMethod
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.SpannableStringUtils
import schema.shangkao.lib_base.utils.StatusBarUtil
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.MainActivity
import schema.shangkao.net.activity.ui.login.data.LoginParams
import schema.shangkao.net.activity.ui.setting.WebViewActivity
import schema.shangkao.net.databinding.ActivityLoginBinding
import schema.shangkao.net.widget.PopCommonCenter

class LoginActivity : BaseFrameActivity<ActivityLoginBinding, LoginViewModel>() {
    /**
     * "other" means the SMS-code form and "oneClick" means the password form, as set by
     * initLoginView; initViews overwrites it from the "model" extra before it is first read.
     */
    var model="other"
    /**
     * Kept so each form switch can detach the watcher it added earlier; without the removal, every
     * tap on codeTv would stack another watcher on the same field.
     */
    private var phoneWatcher: TextWatcher? = null
    private var passwordWatcher: TextWatcher? = null
    override val mViewModel: LoginViewModel by viewModels()
    /**
     * Rebuilds the form for the requested mode and recomputes the button state from the current
     * field text, so text typed before the switch counts at once. For example, with phone "138"
     * and an empty password, switching to password mode disables the button and switching back
     * enables it.
     */
    private fun initLoginView(model:String){
        if (model=="other"){
            mViewBinding.phoneTv.text="欢迎来到示例应用"
            mViewBinding.passwordNum.visibility=View.GONE
            mViewBinding.line2.visibility=View.GONE
            mViewBinding.forgetpass.visibility=View.GONE
            mViewBinding.codeTv.text="密码登录"
            mViewBinding.oneclick.text="获取验证码"
            this.model = "other"
            mViewBinding.oneclick.setSelected(mViewBinding.phoneNum.text.toString().length>0)
            mViewBinding.oneclick.setEnabled(mViewBinding.phoneNum.text.toString().length>0)
            // The password watcher is also cleared because its rule requires a non-empty password,
            // which this mode never asks for.
            phoneWatcher?.let { mViewBinding.phoneNum.removeTextChangedListener(it) }
            passwordWatcher?.let { mViewBinding.passwordNum.removeTextChangedListener(it) }
            passwordWatcher = null
            mViewBinding.phoneNum.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Code mode needs only a non-empty phone here; the format checks run when the
                // button is clicked.
                override fun afterTextChanged(s: Editable?) {
                    val phoneStr = s.toString()
                    mViewBinding.oneclick.setSelected(phoneStr.length>0)
                    mViewBinding.oneclick.setEnabled(phoneStr.length>0)
                }
            }.also { phoneWatcher = it })
        }else{
            mViewBinding.phoneTv.text="密码登录"
            mViewBinding.passwordNum.visibility=View.VISIBLE
            mViewBinding.line2.visibility=View.VISIBLE
            mViewBinding.forgetpass.visibility=View.VISIBLE
            mViewBinding.forgetpass.text = Html.fromHtml(
                "<font color='#595959'>忘记了? </font>找回密码"
            )
            // setOnClickListener replaces any earlier listener, so repeated switches don't pile up
            // handlers; the typed phone goes along as the "phone" extra.
            mViewBinding.forgetpass.setOnClickListener {
                var it=Intent(this,RetrievePasswordActivity::class.java)
                it.putExtra("phone",mViewBinding.phoneNum.text.toString())
                startActivity(it)
            }
            mViewBinding.codeTv.text="验证码登录"
            mViewBinding.oneclick.text="登录"
            // The password form is stored under the name "oneClick", and the click handler in
            // onCreate compares against this exact string.
            this.model = "oneClick"
            mViewBinding.oneclick.setSelected(mViewBinding.phoneNum.text.toString().length>0&&mViewBinding.passwordNum.text.toString().length>0)
            mViewBinding.oneclick.setEnabled(mViewBinding.phoneNum.text.toString().length>0&&mViewBinding.passwordNum.text.toString().length>0)
            phoneWatcher?.let { mViewBinding.phoneNum.removeTextChangedListener(it) }
            passwordWatcher?.let { mViewBinding.passwordNum.removeTextChangedListener(it) }
            mViewBinding.phoneNum.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Each field's watcher reads the other field, so the button is enabled only while
                // both are non-empty.
                override fun afterTextChanged(s: Editable?) {
                    val phoneStr = s.toString()
                    val password = mViewBinding.passwordNum.text.toString()
                    mViewBinding.oneclick.setSelected(phoneStr.length>0&&password.length>0)
                    mViewBinding.oneclick.setEnabled(phoneStr.length>0&&password.length>0)
                }
            }.also { phoneWatcher = it })
            mViewBinding.passwordNum.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val passwordStr = s.toString()
                    val phone = mViewBinding.phoneNum.text.toString()
                    mViewBinding.oneclick.setSelected(passwordStr.length>0&&phone.length>0)
                    mViewBinding.oneclick.setEnabled(passwordStr.length>0&&phone.length>0)
                }
            }.also { passwordWatcher = it })
        }
    }
    /**
     * The phone always comes from the field, and the caller fills only its own credential:
     * password login passes type "1" with a password, and the one-click page passes type "3" with
     * its token. Unused fields are empty strings.
     */
    fun login(type:String,password:String,code:String,loginToken:String){
        var loginParams=LoginParams(mViewBinding.phoneNum.text.toString(),type,password,code,loginToken)

        mViewModel.login(loginParams,object :CallBackIml{
            override fun callMessage(code: Int, msg: String) {
                // On success the keyboard is hidden while the window still exists, the stack is
                // cleared through ActivityStackManage, MainActivity starts with a fade, and this
                // activity finishes; any other code only shows msg.
                if (code==200){
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(mViewBinding.phoneNum.windowToken, 0)
                    ActivityStackManage.clearAllActivity(this@LoginActivity)
                    val intent = Intent(this@LoginActivity, MainActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(R.anim.abc_fade_in,R.anim.abc_fade_out)
                    finish()
                }else{
                    msg.toast()

                }
            }

        })
    }
    /**
     * Configures and opens the one-click authorization page. Three views are added on top: a back
     * icon that finishes this activity, an other-number button that only dismisses the page so the
     * code form beneath stays, and a title text. The styling is applied with setCustomUIWithConfig
     * before loginAuth starts with a 15-second timeout.
     */
    fun loginAuth(){
        //自定义返回按钮
        val loginButton = ImageView(this)
        loginButton.setImageResource(R.mipmap.icon_bar_back)
        val loginButtonLp = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        loginButtonLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
        loginButtonLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        loginButtonLp.setMargins(ScreenUtils.dp2Pix(baseContext,16f),ScreenUtils.dp2Pix(baseContext,20f), 0,0)
        loginButton.layoutParams = loginButtonLp

        //自定义其他号码登录按钮
        val customBtn1 = TextView(this)
        customBtn1.text = "其他号码登录"
        customBtn1.gravity = Gravity.CENTER
        val btnHeight = ScreenUtils.dp2Pix(baseContext,45f)
        val btnWidth = RelativeLayout.LayoutParams.MATCH_PARENT
        val lps = RelativeLayout.LayoutParams(btnWidth, btnHeight)
        // The top margin of 479 keeps this button below the one-click button, whose offset of 411
        // plus its height of 45 ends at 456.
        lps.setMargins(ScreenUtils.dp2Pix(baseContext,32f),ScreenUtils.dp2Pix(baseContext,479f),ScreenUtils.dp2Pix(baseContext,32f),0)
        customBtn1.setBackgroundResource(R.drawable.shape_other_login)
        customBtn1.setTextColor(Color.parseColor("#303030"))
        customBtn1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
        customBtn1.layoutParams = lps

        //自定义按钮2
        val customBtn2 = TextView(this)
        customBtn2.text = "登录体验完整内容"
        customBtn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F)
        customBtn2.setTextColor(Color.parseColor("#000000"))
        customBtn2.getPaint().setFakeBoldText(true)
        val customBtn2Lps = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        customBtn2Lps.setMargins(0,ScreenUtils.dp2Pix(baseContext,122f),0,0)
        customBtn2.gravity = Gravity.CENTER
        customBtn2.layoutParams = customBtn2Lps

        val privacyList = ArrayList<PrivacyBean>()
        privacyList.add(PrivacyBean("用户协议", "https://api.app.example/abouts/user.html", "和"))
        privacyList.add(PrivacyBean("隐私政策", "https://api.app.example/abouts/secret.html", "、"))
        // 登录按钮宽度: 屏幕宽度减去左右各32dp的边距
        val mScreenWidth = ScreenUtils.getScreenWidth(baseContext)
        // Example: on a screen 1080 px wide where 32 dp converts to 96 px, lvlPx is 1080 - 192 =
        // 888. px2dip converts that back for setLogBtnWidth, so the button spans the screen minus
        // both side margins.
        var lvlPx = mScreenWidth - ScreenUtils.dp2Pix(baseContext,32f) * 2
        val p2P = ScreenUtils.px2dip(baseContext,lvlPx)
        val builder = JVerifyUIConfig.Builder()
            .setAuthBGImgPath("2131230847") //背景图
            .setStatusBarDarkMode(true)
            .setStatusBarTransparent(true) //状态栏透明
            .setNavColor(Color.TRANSPARENT) //导航栏颜色
            .setNavText("登录") //导航栏文字
            .setNavTextColor(Color.WHITE) //导航栏文字颜色
            .setNavReturnImgPath("umcsdk_return_bg") //返回按钮图标
            .setLogoWidth(80) //logo宽度
            .setLogoHeight(80) //logo高度
            .setLogoHidden(false) //logo显示隐藏
            .setNumberColor(0xff333333.toInt()) //号码字体颜色
            .setLogBtnText("本机号码一键登录") //登录按钮
            .setLogBtnHeight(45) //按钮高度
            .setLogBtnWidth(p2P)
            .setLogBtnTextSize(15) //按钮字体大小
            .setLogBtnTextColor(Color.WHITE) //登录按钮字体颜色
            .setLogBtnImgPath("2131231423") //登录按钮背景
            .setPrivacyNameAndUrlBeanList(privacyList) //隐私协议列表
            .setUncheckedImgPath("duigouxuan") //取消选中的选择框
            .setCheckedImgPath("duigouxuanzhong") //选中的选择框
            .setSloganTextColor(0xff999999.toInt()) //标语文字颜色

            .setLogoOffsetY(188) //logo偏移y
            .setLogoImgPath("2131755096") //logo图片
            .setNumFieldOffsetY(308) //号码栏偏移y
            .setSloganOffsetY(348) //标语偏移
            .setSloganTextColor(0xFF808080.toInt()) //标语文字颜色
            .setSloganTextSize(13)//标语文字大小
            .setLogBtnOffsetY(411) //登录按钮偏移y
            .setNumberSize(24) //号码文字大小
            .setPrivacyState(false) //勾选框默认不勾选
            .setNavTransparent(true) //头部透明
            .setPrivacyTextSize(14)
            .setPrivacyMarginB(42)
            .setPrivacyMarginL(32)
            .setPrivacyMarginR(32)
            .setAppPrivacyColor(0xFF808080.toInt(), 0xFFFF7D3F.toInt())
            .setPrivacyText("我已认真阅读、理解并同意", "")
            .setNavHidden(true)
            .setPrivacyWithBookTitleMark(true)
            .setPrivacyCheckboxSize(14)
            .enableHintToast(true, Toast.makeText(baseContext, "请先阅读并同意相关协议", Toast.LENGTH_SHORT))
            .enablePrivacyCheckDialog(false)
            .setPrivacyTextCenterGravity(true)
            //添加返回按钮
            .addCustomView(loginButton, true) { context, view ->
                finish()
            }
            //其他号码登录: 关闭授权页面
            .addCustomView(customBtn1, true) { context, view -> JVerificationInterface.dismissLoginAuthActivity() }
            .addCustomView(customBtn2, false) { context, view ->
                Toast.makeText(context, "动态注册的其他按钮 222", Toast.LENGTH_SHORT).show()
            }
            .setPrivacyOffsetY(30) //隐私协议偏移量Y
            .build()
        JVerificationInterface.setCustomUIWithConfig(builder)
        val loginSettings = LoginSettings();
        loginSettings.setAutoFinish(false); //登录完成后是否自动关闭授权页
        loginSettings.setTimeout(15 * 1000); //超时时间,单位毫秒
        //授权页事件监听
        loginSettings.setAuthPageEventListener(object : AuthPageEventListener() {
            override fun onEvent(cp: Int, msg: String?) {
            }
        })

        // Only result code 6000 continues, handing content to login as loginToken with type "3";
        // any other code is just logged.
        JVerificationInterface.loginAuth(this, loginSettings) { code, content, operator, jsonObject ->
            if (code == 6000) {
                login("3","","",content)
                Log.d("ewrewrewr1", ("code=" + Thread.currentThread()) + code + ",operator="+operator)
            } else {
                Log.d("ewrewrewr2", "code=" + code + ", message=" + content)
            }
        }
    }
    /**
     * Sets up the status bar, requests the phone-state and storage permissions under request code
     * 123, and wires the back and main buttons; the form contents are built in initViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.lightStatusBar(this,true)
        //请求手机信息权限,参数:上下文，权限说明，权限请求码，权限
        EasyPermissions.requestPermissions(this, "手机信息权限", 123, Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)

        mViewBinding.imback?.setOnClickListener {
            finish()
        }

        mViewBinding.oneclick.setOnClickListener {

            // The checks run in this order so the substring below always has at least one
            // character, because empty input and any length other than 11 are rejected first. For
            // example, "2381234567" fails the length check and "23812345678" fails the leading-1
            // check.
            if (mViewBinding.phoneNum.text.toString().length==0){
                "请输入手机号".toast()
                return@setOnClickListener
            }
            if (mViewBinding.phoneNum.text.toString().length!=11){
                "请检查手机号长度是否正确".toast()
                return@setOnClickListener
            }
            if (mViewBinding.phoneNum.text.toString().substring(0,1)!="1"){
                "手机号必须以1开头".toast()
                return@setOnClickListener
            }


            // Agreement is read from the checkbox view's selected flag, and the button acts
            // directly only when that flag is set.
            if (this.mViewBinding.checked?.isSelected()==true){
                if (model=="other")sendCode(mViewBinding.phoneNum.text.toString())
                else if(model=="oneClick"){
                    if (mViewBinding.passwordNum.text.toString().length>0){
                        login("1",mViewBinding.passwordNum.text.toString(),"","")
                    }else{
                        Toast.makeText(this.baseContext,"请输入密码",Toast.LENGTH_SHORT).show()
                    }
                }

            }else{
                // Without agreement, a popup that ignores back presses and outside touches asks
                // for consent. Confirming marks the checkbox selected and then performs the same
                // action as the direct path, while cancelling does nothing.
                XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(PopCommonCenter(this,"隐私政策","《用户协议》、《隐私政策》条款。","不同意","同意",object :PopCommonCenter.PopCommonCenterListener{
                        override fun onClickConfirm() {
                            mViewBinding.checked!!.setSelected(true)
                            if (model=="other")sendCode(mViewBinding.phoneNum.text.toString())
                            else if(model=="oneClick"){
                                if (mViewBinding.passwordNum.text.toString().length>0){
                                    login("1",mViewBinding.passwordNum.text.toString(),"","")
                                }else{
                                    Toast.makeText(this@LoginActivity.baseContext,"请输入密码",Toast.LENGTH_SHORT).show()
                                }
                            }
                        }

                        override fun onClickCancel() {
                        }

                    }))
                    .show()
            }



        }
    }

    /**
     * Sends the stored user_id (-1 if absent) as free_id and last_identity_id (empty if absent) as
     * identity_id; only code 200 gives feedback, and other results are silent.
     */
    fun receiveFreeVip(){
        var userId=SpUtils.getInt("user_id",-1)
        var lastIdentityId=SpUtils.getString("last_identity_id","").toString()
        var params=HashMap<String,String>()
        params.put("free_id",userId.toString())
        params.put("identity_id",lastIdentityId)
         mViewModel.receiveFreeVip(params,object :CallBackIml{
             override fun callMessage(code: Int, msg: String) {
                 if (code==200){
                     "恭喜您获得7天会员试用权限".toast()
                 }
             }

         })
    }
    /**
     * Reads the "model" extra, builds the agreement text and the WeChat and mode-switch handlers,
     * then shows the code form and may launch the one-click page over it.
     */
    override fun ActivityLoginBinding.initViews() {

        // An absent extra makes this the string "null", which, like any value other than "other",
        // takes the one-click branch at the end.
        model = intent?.extras?.getString("model").toString()
        mViewBinding.checked?.setText(
            SpannableStringUtils.getBuilder("已阅读并同意 ")
                .append("用户协议").setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent=Intent(this@LoginActivity,WebViewActivity::class.java)
                        intent.putExtra("url","https://api.app.example/abouts/user.html")
                        intent.putExtra("title","用户协议")
                        startActivity(intent)
                    }

                    // Drops the default link underline and colors each span with the accent color.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.setUnderlineText(false) // 去掉下划线
                        ds.setColor(resources.getColor(R.color.sk_base_colorAccent))
                    }
                })
                .append(" 和 ")
                .append("隐私协议").setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent=Intent(this@LoginActivity,WebViewActivity::class.java)
                        intent.putExtra("url","https://api.app.example/abouts/secret.html")
                        intent.putExtra("title","隐私协议")
                        startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.setUnderlineText(false) // 去掉下划线
                        ds.setColor(resources.getColor(R.color.sk_base_colorAccent))
                    }
                })
                .create()
        )

        // Touches on the checkbox go to MyLinkMovementMethod, and the transparent highlight keeps
        // pressed spans from being tinted.
        mViewBinding.checked?.setOnTouchListener(MyLinkMovementMethod.getInstance())
        mViewBinding.checked?.setHighlightColor(resources.getColor(android.R.color.transparent))
        // Each click flips the selected flag that the main button and WeChat login read as
        // agreement; a null state counts as unselected.
        mViewBinding.checked?.setOnClickListener {
            mViewBinding.checked?.setSelected(!(mViewBinding.checked?.isSelected()?:false))
        }
        mViewBinding.codeTv.setOnClickListener {
            // Switches to the other form based on the current model, and initLoginView updates
            // model itself.
            initLoginView(if(model=="other")"oneClick"else "other")
        }
        mViewBinding.tvWxLogin!!.setOnClickListener {

            // WeChat login requires prior agreement and, unlike the main button, offers no consent
            // popup.
            if (mViewBinding.checked?.isSelected()!=true){
                "请勾选阅读用户协议和隐私协议".toast()
                return@setOnClickListener
            }
            val api: IWXAPI = WXAPIFactory.createWXAPI(this@LoginActivity, "YOUR_WECHAT_APP_ID",false)
            if (!api.isWXAppInstalled()) {
              ToastUtils.showToast(this@LoginActivity,"您还没有安装微信")
            }else {
                val req = SendAuth.Req()
                // The request asks for the snsapi_userinfo scope.
                req.scope = "snsapi_userinfo"
                req.state = "wechat_sdk_demo_test"
                api.sendReq(req);
            }

        }
        // Any model other than "other" is reset to "other" and the code form is built first. If
        // either JVerification check below fails and returns early, the user is left on a working
        // code form.
        if (model=="other")
            initLoginView(model)
        else{
            model = "other"
            initLoginView("other")


            if (!JVerificationInterface.isInitSuccess()) {
                "极光安全认证初始化失败".toast()
                return
            }
            if (!JVerificationInterface.checkVerifyEnable(this@LoginActivity)) {
                "当前网络不支持一键登录".toast()
                return
            }

            loginAuth()
        }
    }

    /**
     * Requests a code for the given phone with type "1", and the callback toasts msg whatever the
     * code. Moving to code entry is driven by the codeToken observer in initObseve, not by this
     * callback.
     */
    fun sendCode(phone:String){

        mViewModel.sendCode(phone,"1",object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                Toast.makeText(this@LoginActivity.baseContext, "" + msg, Toast.LENGTH_SHORT).show()
            }

        })
    }




    override fun initRequestData() {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Reports keyboard show and hide transitions for rootView by comparing the root height with
     * the bottom of the visible frame on each global layout pass.
     */
    fun setKeyboardVisibilityListener(
        activity: Activity,
        rootView: View,
        onKeyboardVisibilityChanged: (Boolean, Int) -> Unit
    ) {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private var wasKeyboardOpen = false
            private val rect = Rect()

            override fun onGlobalLayout() {
                rootView.getWindowVisibleDisplayFrame(rect)
                val screenHeight = rootView.rootView.height
                // Example: a root height of 2000 and a visible bottom of 1200 give 800, which is
                // above the 15% threshold of 300, so the keyboard counts as open and the callback
                // receives (true, 800).
                val keyboardHeight = screenHeight - rect.bottom
                val isKeyboardOpen = keyboardHeight > screenHeight * 0.15

                // wasKeyboardOpen makes the callback fire only when the state changes, not on
                // every layout pass.
                if (isKeyboardOpen && !wasKeyboardOpen) {
                    onKeyboardVisibilityChanged(true, keyboardHeight)
                } else if (!isKeyboardOpen && wasKeyboardOpen) {
                    onKeyboardVisibilityChanged(false, 0)
                }

                wasKeyboardOpen = isKeyboardOpen
            }
        })
    }
    /**
     * Each codeToken emission opens ObtainVerificationCodeActivity with the current phone text,
     * the token, type "2" and codetype "1".
     */
    override fun initObseve() {
        mViewModel.codeToken.observe(this) { s ->
            val it = Intent(this, ObtainVerificationCodeActivity::class.java)
            it.putExtra("phoneNum", mViewBinding.phoneNum.text.toString())
            it.putExtra("codeToken", s.toString())
            it.putExtra("type", "2")
            it.putExtra("codetype", "1")

            startActivity(it)
        }
    }
}
