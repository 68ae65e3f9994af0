/*
 * Hosts the app's bottom-tab screen, swapping one fragment per tab inside a single container, and
 * registers the device for push and cloud storage credentials. initViews shows the first tab and
 * routes each tab selection through getFragment, which caches one fragment per menu id, and
 * switchFragment, which hides the old fragment and adds or shows the new one. initRequestData
 * registers the device for push using an id built from stored user data. onResume requests a new
 * storage token whenever the cached one is missing, unreadable or near expiry. Results come back
 * through view model LiveData that initObseve stores in SpUtils, and string EventBus messages can
 * switch tabs through mHandler.
 */
package schema.shangkao.net.activity

import schema.shangkao.lib_base.utils.AesKey
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.alibaba.sdk.android.oss.common.utils.DateUtil
import com.google.gson.Gson
import com.xiaomi.mipush.sdk.MiPushClient
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.TimeZone
import me.leolin.shortcutbadger.ShortcutBadger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.DeviceIdUtil
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.MD5
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.StatusBarUtil
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.curriculum.CurriculumFragment
import schema.shangkao.net.activity.ui.forum.ForumFragment
import schema.shangkao.net.activity.ui.home.HomeFragment
import schema.shangkao.net.activity.ui.my.MineFragment
import schema.shangkao.net.activity.ui.my.person.PersonInfoActivity
import schema.shangkao.net.activity.ui.shop.ShoppingLabelFragment
import schema.shangkao.net.databinding.ActivityMainBinding
import schema.shangkao.net.utils.AESCrypt
import schema.shangkao.net.utils.getManufacturer
import schema.shangkao.net.utils.setAlias

@EventBusRegister
class MainActivity : BaseFrameActivity<ActivityMainBinding, MainActivityViewModel>() {
    /**
     * Menu id of the most recently selected tab, starting at home.
     */
    var itemId: Int = R.id.navigation_home

    // 使用 `by viewModels()` 获取 ViewModel
    override val mViewModel: MainActivityViewModel by viewModels()

    private val fragmentMap: MutableMap<Int, Fragment> = mutableMapOf()

    private var mineFragment:Fragment=MineFragment()
    private var currentFragment: Fragment? = null
    @SuppressLint("HandlerLeak")
    val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> mViewBinding.bottomView.selectedItemId =
                    R.id.navigation_forum
                1 -> mViewBinding.bottomView.selectedItemId =
                    R.id.navigation_home
            }
        }
    }

    /**
     * Returns the cached fragment for a menu id. Otherwise it reuses one the fragment manager
     * already holds under the id's string tag, so fragments restored after recreation are not
     * duplicated, and only then creates a new one. The my tab always maps to the pre-built
     * mineFragment, and an unknown id throws.
     */
    private fun getFragment(itemId: Int): Fragment {
        return fragmentMap.getOrPut(itemId) {
            supportFragmentManager.findFragmentByTag(itemId.toString()) ?: when (itemId) {
                R.id.navigation_home -> HomeFragment()
                R.id.navigation_curriculum -> CurriculumFragment()
                R.id.navigation_forum -> ForumFragment()
                R.id.navigation_shop -> ShoppingLabelFragment()
                R.id.navigation_my -> mineFragment
                else -> throw IllegalArgumentException("Invalid menu item ID")
            }
        }
    }

    /**
     * Any exception here is swallowed, so currentFragment keeps its old value.
     */
    private fun switchFragment(fragment: Fragment) {
        try {

        if (currentFragment == fragment) return

        val transaction = supportFragmentManager.beginTransaction()

        // 隐藏当前Fragment（如果存在）
        (currentFragment?.let { listOf(it) } ?: supportFragmentManager.fragments)
            .filter { it !== fragment }.forEach { transaction.hide(it) }

        // 添加或显示新的Fragment
        if (!fragment.isAdded) {
            // The fragment must have come from getFragment, because its tag is the menu id looked
            // up in fragmentMap, which matches the tag getFragment searches for.
            transaction.add(R.id.fragment_container, fragment,
                fragmentMap.entries.first { it.value === fragment }.key.toString())
        }
        transaction.show(fragment)

        // 提交事务
        transaction.commitAllowingStateLoss()

        // 更新当前Fragment
        currentFragment = fragment

        } catch (e: Exception) {
        }
    }

    @SuppressLint("ResourceType")
    override fun ActivityMainBinding.initViews() {

        // Shows the first menu item's fragment before any selection happens.
        switchFragment(getFragment(mViewBinding.bottomView.menu.getItem(0).itemId))
        mViewBinding.bottomView.setOnItemSelectedListener { item: MenuItem ->
            val fragment = getFragment(item.itemId)
            switchFragment(fragment)
            itemId=item.itemId
            // The my tab gets a translucent status bar with light styling, and every other tab
            // restores the default via initStatusBar.
            if (itemId == R.id.navigation_my ) {
                StatusBarUtil.setTranslucentStatus(this@MainActivity)
                StatusBarUtil.lightStatusBar(this@MainActivity, true)
            } else {
                initStatusBar()
            }
            // Returning true marks the item as selected.
            true
        }
        // Each tab's long-click handler returns true, which consumes the long press.
        mViewBinding.bottomView.findViewById<View>(R.id.navigation_home)
            .setOnLongClickListener { v: View? ->
                true
            }
        mViewBinding.bottomView.findViewById<View>(R.id.navigation_curriculum)
            .setOnLongClickListener { v: View? ->
                true
            }
        mViewBinding.bottomView.findViewById<View>(R.id.navigation_forum)
            .setOnLongClickListener { v: View? ->
                true
            }
        mViewBinding.bottomView.findViewById<View>(R.id.navigation_shop)
            .setOnLongClickListener { v: View? ->
                true
            }
        mViewBinding.bottomView.findViewById<View>(R.id.navigation_my)
            .setOnLongClickListener { v: View? ->
                true
            }
        // The curriculum and shop tabs stay in the menu but are hidden.
        val navMenuView = mViewBinding.bottomView.menu.findItem(R.id.navigation_curriculum)
        navMenuView.isVisible = false
        val navMenuView1 = mViewBinding.bottomView.menu.findItem(R.id.navigation_shop)
        navMenuView1.isVisible = false
        // A badge is created on the my tab but starts hidden with a count of 0, showing at most 3
        // characters.
        val badgeDrawable = mViewBinding.bottomView.getOrCreateBadge(R.id.navigation_my)
        bottomView.itemIconTintList = null
        badgeDrawable.number = 0
        badgeDrawable.isVisible = false
        badgeDrawable.maxCharacterCount = 3
        // A stored firstRegister flag of "1" opens the profile screen on top.
        if ("1" == SpUtils.getString("firstRegister", "0")) {
            val intent = Intent(
                this@MainActivity,
                PersonInfoActivity::class.java
            )
            this@MainActivity.startActivity(intent)
        }
        // Clears the app icon badge count through ShortcutBadger.
        ShortcutBadger.removeCount(this@MainActivity)
        var params: HashMap<String, String> = HashMap()
        // The response arrives in relessData and is handled in initObseve.
        mViewModel.getRelease(params)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBroadcast(eventBusMessage: String) {
        if ("EVENT_HOME_FORUM" == eventBusMessage) {
            mHandler.sendEmptyMessage(0)
        } else if ("EVENT_HOME_QUESTION" == eventBusMessage) {
            mHandler.sendEmptyMessage(1)
        }
    }

    override fun initRequestData() {
        var params: HashMap<String, String> = HashMap()
        // The device id is the MD5 hash of the stored user id, the device UUID and the last
        // identity id joined together.
        var device = MD5.encrypt(
            SpUtils.getInt("user_id", 0).toString() + DeviceIdUtil.getUUID(this) + SpUtils.getString(
                "last_identity_id",
                ""
            )
        ).toString()
        params["identity_id"] = SpUtils.getString("last_identity_id","").toString()
        // For manufacturer codes "1" and "3", an empty stored HWToken sends type "5" and sets an
        // alias from the hash. A non-empty token sends the manufacturer code as the type and
        // replaces the device id with the token. A null token sets no type and keeps the hash.
        if (getManufacturer() == "1" || getManufacturer() == "3") {
            var deviceToken = SpUtils.getString("HWToken", "")
            if(deviceToken?.isEmpty() == true){
                params["type"] = "5"
                setAlias(device)
            } else if (deviceToken != null) {
                params["type"] = getManufacturer()
                device = deviceToken.toString()
            }
        } else if (getManufacturer() == "2") {
            params["type"] = "2"
            MiPushClient.setAlias(this,device,"题库")
        } else {
            params["type"] = "5"
            setAlias(device)
        }
        params["device"] = device
        mViewModel.setDevice(params)
    }

    override fun initObseve() {
        mViewModel.tokenData.observe(this, Observer {
            // The token payload is decrypted with AesKey.key, cached as TokenOSS and used to set
            // up OSS. onResume later reads this cached value as JSON for its Expiration field.
            var aesCrypt =AESCrypt()
            var res : String = aesCrypt.decrypt(AesKey.key,it as String).toString()
            SpUtils.putString("TokenOSS",res)
            ShangKaoApplication().initOSS(this,res)
        })
        mViewModel.relessData.observe(this, Observer {
            // The response is turned into JSON, and its open field (0 if missing) is compared with
            // the installed version code. A match stores is_open_app as true and posts an
            // is_open_app event, and any other value stores false.
            if(JSONObject(Gson().toJson(it)).optInt("open",0)==DeviceIdUtil.getAPPVersionCode(this)){
                SpUtils.putBoolean("is_open_app",true)
                EventBus.getDefault().post("is_open_app")
            }else{
                SpUtils.putBoolean("is_open_app",false)
            }
        })
    }
    override fun onResume() {
        super.onResume()
        var tokenOSS = SpUtils.getString("TokenOSS","").toString()
        if (tokenOSS.isEmpty()){
            var params: HashMap<String, String> = HashMap()
            mViewModel.getTokenOSS(params)
        }else{
            // Expiration is read as a UTC timestamp without a zone suffix and converted to epoch
            // seconds.
            val expirationSeconds = try {
                var cred = JSONObject(tokenOSS)
                val rawExpiration = cred.optString("Expiration","")

                val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                isoFormat.timeZone = TimeZone.getTimeZone("UTC")
                val expiration = isoFormat.parse(rawExpiration)
                expiration.time / 1000
            } catch (e: Exception) {
                // An unreadable cached value is dropped and treated as expired.
                SpUtils.putString("TokenOSS", "")
                0L
            }

            // 获取当前时间（单位为秒）和凭证的过期时间
            val currentTime = DateUtil.getFixedSkewedTimeMillis() / 1000
            // 检查凭证是否过期
            if (currentTime > expirationSeconds-300) {
                var params: HashMap<String, String> = HashMap()
                mViewModel.getTokenOSS(params)
            }else if(ShangKaoApplication().ossClient==null){
                var params: HashMap<String, String> = HashMap()
                mViewModel.getTokenOSS(params)
            }
        }
    }

    override fun onBackPressed() {
        // Back ends this activity directly instead of running the default back handling.
        finish()
    }
}
