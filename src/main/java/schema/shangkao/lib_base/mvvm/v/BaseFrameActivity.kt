/*
 * Base activity for screens, typed by their ViewBinding and ViewModel. onCreate fixes the order of
 * setup: on API 26 it clears a fixed orientation for translucent themes, applies the skin, calls
 * super, styles the status bar, and installs a hidden custom action bar if the theme has one. It
 * then inflates the binding and sets it as content, registers with EventBus when the class is
 * annotated, and calls initViews on the binding, then initObseve, then initRequestData. It also
 * forces font scale 1.0 in attachBaseContext and reacts to network changes through a lifecycle
 * observer.
 */
package schema.shangkao.lib_base.mvvm.v

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import org.greenrobot.eventbus.EventBus
import schema.shangkao.lib_base.R
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.BindingReflex
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.SkinManager
import schema.shangkao.lib_base.utils.StatusBarUtil
import schema.shangkao.lib_base.utils.network.AutoRegisterNetListener
import schema.shangkao.lib_base.utils.network.NetworkStateChangeListener
import schema.shangkao.lib_base.utils.network.NetworkTypeEnum

/**
 *activity基类，初始化、网络监听、请求等
 */
abstract class BaseFrameActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity(),
    FrameView<VB>, NetworkStateChangeListener {

    //viewBinding规范化
    val mViewBinding: VB by lazy(LazyThreadSafetyMode.NONE) {
        // Built by BindingReflex from this class and layoutInflater on first access, which
        // setContentView in onCreate triggers; NONE mode skips locking, so access is expected on
        // the UI thread.
        BindingReflex.reflexViewBinding(javaClass, layoutInflater)
    }

    // The names screens use for the same binding (the getter-style ones included).
    val viewBinding: VB get() = mViewBinding
    val binding: VB get() = mViewBinding
    val mBinding: VB get() = mViewBinding
    /**
     * JvmName gives these functions JVM names that do not clash with the getters Kotlin already
     * generates for the viewBinding and mViewBinding properties.
     */
    @JvmName("viewBindingOf") fun getViewBinding(): VB = mViewBinding
    @JvmName("mViewBindingOf") fun getMViewBinding(): VB = mViewBinding

    //每个页面自己的ViewModel
    protected abstract val mViewModel: VM


    /**
     * Views of the custom action bar, filled by initActionBarWidgets; they stay null when the
     * theme has no support action bar.
     */
    var mTxtActionbarTitle: TextView? = null
    public var mBtnActionbarBack: ImageView? = null
    var ivActionbarRight: ImageView? = null
    public var mActionBar: ActionBar? = null
    var mCustomView: View? = null
    var mTvActionbarRight: TextView? = null
    var mTvActionbarRightTwo: TextView? = null

    // Getter-style names some screens call.
    @JvmName("mActionBarOf") fun getMActionBar(): ActionBar? = mActionBar
    /**
     * Renamed with JvmName for the same reason as the binding getters: the var properties already
     * own the plain getter names.
     */
    @JvmName("mTxtActionbarTitleOf") fun getMTxtActionbarTitle(): TextView? = mTxtActionbarTitle
    @JvmName("mTvActionbarRightOf") fun getMTvActionbarRight(): TextView? = mTvActionbarRight


    /**
     * Uses reflection to set the private mActivityInfo.screenOrientation to -1, the unspecified
     * orientation, which drops any fixed orientation; it logs and returns false if the field
     * cannot be reached.
     */
    @SuppressLint("WrongConstant")
    private fun fixOrientation(): Boolean {
        try {
            val declaredField =
                Activity::class.java.getDeclaredField("mActivityInfo")
            declaredField.isAccessible = true
            (declaredField[this] as ActivityInfo).screenOrientation = -1
            declaredField.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Reads this theme's Window attributes through the internal styleable array and passes them to
     * the hidden ActivityInfo.isTranslucentOrFloating; any reflection failure is logged and yields
     * false.
     */
    private fun isTranslucentOrFloating(): Boolean {
        var isTranslucentOrFloating = false
        try {
            val field =
                Class.forName("com.android.internal.R\$styleable").getField("Window")
            val intArray = field[null] as IntArray
            val obtainStyledAttributes = obtainStyledAttributes(intArray)
            val method: Method = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating",
                TypedArray::class.java
            )
            method.isAccessible = true
            isTranslucentOrFloating = method.invoke(null, obtainStyledAttributes) as Boolean
            obtainStyledAttributes.recycle()
            method.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isTranslucentOrFloating
    }

    /**
     * Returns a context whose configuration has fontScale 1.0, so layouts ignore the system font
     * size; it is open, so a screen can supply another context.
     */
    open fun getConfigurationContext(context: Context): Context? {
        // 获取默认的配置信息
        val config: Configuration = context.getResources().getConfiguration()
        // 把字体尺寸改为标准尺寸
        config.fontScale = 1.0f
        return context.createConfigurationContext(config)
    }

    /**
     * Installs layout_custom_title as a full-size, centered custom view in the support action bar
     * and keeps it in mCustomView. The bar stays hidden until something calls show. This needs a
     * non-null supportActionBar, which setActionBarContent checks first.
     */
    @SuppressLint("InflateParams")
    fun initActionBar() {

        val cropParams = ActionBar.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER
        )

        val cropView = layoutInflater.inflate(R.layout.layout_custom_title, null)

        val actionBar = supportActionBar
        actionBar!!.elevation = 0f
        mActionBar = actionBar

        mActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        mActionBar!!.setDisplayShowHomeEnabled(true)
        mActionBar!!.setDisplayShowCustomEnabled(true)
        mActionBar!!.setDisplayShowTitleEnabled(true)
        mActionBar!!.setCustomView(cropView, cropParams)

        val parent: Toolbar = cropView.parent as Toolbar
        // Zero insets let the custom title span the whole Toolbar width instead of leaving the
        // default start gap.
        parent.setContentInsetsAbsolute(0, 0)

        mCustomView = mActionBar!!.customView

        //初始化隐藏actionbar
        mActionBar!!.hide()

    }

    /**
     * Looks up the title, back and right-side views inside mCustomView, so it must run after
     * initActionBar; the back button finishes the activity.
     */
    fun initActionBarWidgets() {
        mBtnActionbarBack = mCustomView?.findViewById(R.id.iv_back)
        mTxtActionbarTitle = mCustomView?.findViewById(R.id.tv_title)

        mTvActionbarRight = mCustomView!!.findViewById(R.id.tv_right_text)
        mTvActionbarRightTwo = mCustomView!!.findViewById(R.id.tv_right_two)
        ivActionbarRight = mCustomView!!.findViewById(R.id.iv_right_btn)
        if (mBtnActionbarBack != null) {
            mBtnActionbarBack!!.setOnClickListener(View.OnClickListener { v ->
                finish()
            })
        }
    }


//状态栏初始化
    open fun initStatusBar() {
        // White status bar with the dark-theme flag set; onCreate calls this right after
        // super.onCreate, and screens may override it.
        StatusBarUtil.setStatusBarColor(
            this,
            resources.getColor(R.color.sk_base_white)
        )
        StatusBarUtil.setStatusBarDarkTheme(this, true)
    }


    override fun networkConnectChange(isConnected: Boolean) {
        // Shows a toast on each connectivity change, but returns early when the activity has no
        // intent.
        if (intent == null)
            return

        Toast.makeText(this, if (isConnected) "网络已连接" else "网络已断开", Toast.LENGTH_SHORT).show()
    }

    override fun networkTypeChange(type: NetworkTypeEnum) {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val uiModeFlag = newConfig.uiMode
    }

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {

        //android 8.0，透明主题&指定横竖屏 报错修复

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // This must run before super.onCreate, because that is where API 26 rejects
            // translucent activities that have a fixed orientation.
            if (isTranslucentOrFloating()) fixOrientation()
        }

        //换肤框架
        SkinManager.onActivityCreateSetSkin(this)

        // Skin setup and the orientation fix run before this call, ahead of window and content
        // creation.
        super.onCreate(savedInstanceState)

        //初始化不同的状态栏
        initStatusBar()


        //设置actionbar
        val actionBar = setActionBarContent()

        //viewBinding
        setContentView(mViewBinding.root)

        //EventBus
        if (javaClass.isAnnotationPresent(EventBusRegister::class.java)) {
            // Registers only classes annotated with EventBusRegister; onDestroy unregisters under
            // the same check, so the two calls stay paired.
            EventBus.getDefault().register(this)
        }

        // This runs after setContentView, so the views are attached; initObseve comes before
        // initRequestData, so observers exist when request results arrive.
        mViewBinding.initViews()

        //网络监听
        initNetWorkListener()

        initObseve()

        initRequestData()

    }


    override fun onDestroy() {
        super.onDestroy()

        if (this.javaClass.isAnnotationPresent(EventBusRegister::class.java)) {
            EventBus.getDefault().unregister(this)
        }
    }


    /**
     * Themes without a support action bar skip this setup and leave the action bar fields null;
     * otherwise the bar is installed before its widgets are looked up.
     */
    fun setActionBarContent() {
        if (supportActionBar == null) {
            return
        }
        initActionBar()
        initActionBarWidgets()

    }

    override fun setRequestedOrientation(requestedOrientation: Int) {

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // On API 26, orientation requests from translucent or floating activities are dropped,
            // as in onCreate, so later calls cannot bring back a fixed orientation.
            if (isTranslucentOrFloating()) return
        }
        super.setRequestedOrientation(requestedOrientation)

    }


    private fun initNetWorkListener() {

        // Passes this activity, as the NetworkStateChangeListener, to an observer bound to this
        // activity's lifecycle.
        lifecycle.addObserver(AutoRegisterNetListener(this))


    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context before it is attached, so the fixed font scale applies to all
        // resources; newBase is asserted non-null.
        super.attachBaseContext(getConfigurationContext(newBase!!))
    }


}
