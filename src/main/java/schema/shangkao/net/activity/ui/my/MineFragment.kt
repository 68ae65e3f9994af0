/*
 * Shows the signed-in user's profile summary and a menu of entry points, and falls back to a login
 * prompt when there is no session. Each onResume checks the stored access token: with a token,
 * getInfo asks the view model for person info; without one, noLogin switches the view to the login
 * prompt. Server data arrives through the LiveData observed in initObseve and goes to assignment,
 * which caches fields in SpUtils and fills the views. When the request callback reports a code
 * other than 401, localUserData redraws from those cached values, and a 401 clears the token. Menu
 * taps all go through onClick, and most of them are gated by isLogin.
 */
package schema.shangkao.net.activity.ui.my

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameFragment
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.blurPhoneNumber
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.comment.MyCommentListActivity
import schema.shangkao.net.activity.ui.comment.ReplyCommentActivity
import schema.shangkao.net.activity.ui.identity.data.BigDataBinder
import schema.shangkao.net.activity.ui.invite.InvitePresentActivity
import schema.shangkao.net.activity.ui.my.data.CustomerService
import schema.shangkao.net.activity.ui.my.data.MyUserInfoBean
import schema.shangkao.net.activity.ui.my.person.PersonInfoActivity
import schema.shangkao.net.activity.ui.setting.AddressListActivity
import schema.shangkao.net.activity.ui.setting.SettingActivity
import schema.shangkao.net.activity.ui.sign.SignHomeActivity
import schema.shangkao.net.activity.ui.vip.VipCenterActivity
import schema.shangkao.net.databinding.FragmentMineBinding
import schema.shangkao.net.utils.goLogin
import schema.shangkao.net.utils.goToWxCustomService
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.isLogin
import schema.shangkao.net.utils.showLoading

@EventBusRegister
class MineFragment : BaseFrameFragment<FragmentMineBinding, MyViewModel>(), View.OnClickListener {

    /**
     * Fragment-scoped view model; the observers in initObseve and the requests from getInfo and
     * the customer-service tap all use this one instance.
     */
    protected override val mViewModel by viewModels<MyViewModel>()
    /**
     * Latest profile from the server; it stays null until the first LiveData emission, so before
     * that assignment does nothing and the attention tap returns without navigating.
     */
    var myUserInfoBean: MyUserInfoBean? = null

    @SuppressLint("SetTextI18n")
    private fun assignment() {
        // The whole method is skipped while no profile has arrived.
        myUserInfoBean?.let {
            // Only non-empty values overwrite the cached keys, so an empty field from the server
            // keeps whatever was stored before.
            if (it.mobile != null && it.mobile.isNotEmpty()) {
                SpUtils.put("mobile", it.mobile)
            }
            if (it.email != null && it.email.isNotEmpty()) {
                SpUtils.put("email", it.email)
            }
            if (it.pwd != null && it.pwd.isNotEmpty()) {
                SpUtils.put("pwd", it.pwd)
            }
            if (it.vip_day != null && it.vip_day.isNotEmpty()) {
                SpUtils.put("vip_day", it.vip_day)
            }
            if (it.end_time != null && it.end_time.isNotEmpty()) {
                SpUtils.put("end_time", it.end_time)
            }
            // Points are cached whenever present, zero included.
            if (it.points != null) {
                SpUtils.put("points", it.points)
            }
            // The invite entry is shown only when authen is exactly 4.
            if (it.authen == 4) {
                mBinding.tvMyInvite.visibility = View.VISIBLE
            } else {
                mBinding.tvMyInvite.visibility = View.GONE
            }
            mBinding.rlUserInfo.visibility = View.VISIBLE
            //可点击进行登录
            mBinding.loginTv.visibility = View.GONE
            // The avatar is cached only when non-empty; activity?.let skips the Glide load (with
            // hdimg as placeholder) when the fragment is detached.
            if (it.avatar != null && it.avatar.isNotEmpty()) {
                activity?.let { contexts ->
                    GlideEngine.createGlideEngine().loadImage(
                        contexts,
                        ShangKaoApplication().getOssUrl(it.avatar),
                        R.drawable.hdimg,
                        mBinding.ivUserhead
                    )
                }
                SpUtils.putString("avatar", it.avatar)
            }
            // Nickname and user_id are always cached; localUserData reads the nickname back when
            // the network path is not used.
            SpUtils.putString("nickname", it.nickname)
            SpUtils.putInt("user_id", it.user_id)
            // An empty nickname falls back to the blurred mobile number.
            mBinding.tvUserName.text = if (it.nickname.isEmpty()) {
                it.mobile.blurPhoneNumber()
            } else it.nickname
            var userInfoStr = ""
            if (it.utype != null) {
                // For utype "1", hospital "A" and department "B" give "A|B", hospital alone gives
                // "A", and department alone gives "B"; utype "2" joins school and major with " |
                // ", spaces included.
                if ("1" == it.utype) {
                    userInfoStr =
                        if (it.hospital.isNotEmpty() && it.department.isNotEmpty()) "${it.hospital}|" else it.hospital
                    userInfoStr = userInfoStr + if (it.department.isEmpty()) "" else it.department
                    mBinding.tvUserInfo.text = userInfoStr
                } else if ("2" == it.utype) {
                    userInfoStr =
                        if (it.school.isNotEmpty() && it.major.isNotEmpty()) "${it.school} | " else it.school
                    userInfoStr = userInfoStr + if (it.major.isEmpty()) "" else it.major
                    mBinding.tvUserInfo.text = userInfoStr
                }
                // For a utype other than "1" or "2" the text is not reassigned, so whatever it
                // held before decides visibility and what is cached as hintDetail.
                if (mBinding.tvUserInfo.text.toString().isNotEmpty()) {
                    mBinding.tvUserInfo.visibility = View.VISIBLE
                    SpUtils.putString("hintDetail", mBinding.tvUserInfo.text.toString())
                } else {
                    mBinding.tvUserInfo.visibility = View.GONE
                    SpUtils.putString("hintDetail", "")
                }
            } else {
                mBinding.tvUserInfo.visibility = View.GONE
                SpUtils.putString("hintDetail", "")
            }
            // Membership counts as active when vip_day is non-null, non-empty and not "0"; for
            // example "30" shows the renew label with end_time as the expiry.
            if (it.vip_day != null && it.vip_day != "0" && it.vip_day != "") {
                mBinding.vipstatus.visibility = View.VISIBLE
                mBinding.viptips.text = "学途会员"
                mBinding.timetipz.text = "${it.end_time}到期"
                mBinding.openview.text = "立即续费"
            } else {
                mBinding.vipstatus.visibility = View.GONE
                mBinding.viptips.text = "开通学途会员"
                mBinding.timetipz.text = "畅享更多优质内容"
                mBinding.openview.text = "立即开通"
            }
            // Listeners are reattached on every emission; this one captures the bean from that
            // emission and sends its user_id as a string.
            mBinding.rlUserInfo.setOnClickListener(View.OnClickListener { _ ->
                val intent = Intent(
                    requireActivity(),
                    OtherPersonActivity::class.java
                )
                intent.putExtra("relation_id", "" + it.user_id)
                startActivity(intent)
            })
            // Here it is the clicked View, so the profile is read from the myUserInfoBean field as
            // it is at tap time.
            mBinding.ivUserhead.setOnClickListener(View.OnClickListener {
                val intent = Intent(activity, PersonInfoActivity::class.java)
                val bundle = Bundle()
                // The bean goes into a Bundle as a binder under "info", and the bundle goes under
                // the "bundle" extra, so the receiver must read it in that order.
                bundle.putBinder("info", BigDataBinder(myUserInfoBean))
                intent.putExtra("bundle", bundle)
                startActivity(intent)
            })
        }
    }

    /**
     * Sends the last stored identity id, or an empty string if none, with center set to "1"; the
     * result reaches assignment through the observer, not this callback.
     */
    fun getInfo() {
        val par = HashMap<String, String>()
        par["identity_id"] = SpUtils.getString("last_identity_id", "").toString()
        par["center"] = "1"
        mViewModel.getPersonInfo(par, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                // A 401 means the session is gone: the token is cleared, the login prompt shown
                // and the server message toasted; any other code redraws from cached data.
                if (code == 401) {
                    noLogin()
                    msg.toast()
                } else {
                    localUserData()
                }
            }
        })
    }

    override fun initObseve() {
        // Both observers use the fragment as lifecycle owner, so emissions stop while it is
        // stopped.
        mViewModel.myUserInfoBean.observe(this, {
            myUserInfoBean = it
            assignment()
        })
        mViewModel.customerService.observe(this, {
            // Ends the loading shown by the customer-service tap, then opens WeChat customer
            // service with the url of the first list entry.
            hideLoading()
            goToWxCustomService(requireContext(), (it[0] as CustomerService).url)
        })
    }

    //本地数据
    @SuppressLint("SetTextI18n")
    fun localUserData() {
        // Any exception is only printed, leaving the views as they were.
        try {
            val avatar = SpUtils.getString("avatar", "")
            val mobile = SpUtils.getString("mobile", "")
            val nickname = SpUtils.getString("nickname", "")
            val hintDetail = SpUtils.getString("hintDetail", "")
            //有本地数据，先显示
            mBinding.rlUserInfo.visibility = View.VISIBLE
            //可点击进行登录
            mBinding.loginTv.visibility = View.GONE
            // The visibility changes above run on the calling thread; the avatar, name and detail
            // text are set inside runOnUiThread.
            requireActivity().runOnUiThread {
                if (avatar != null && avatar.isNotEmpty()) {
                    activity?.let { contexts ->
                        GlideEngine.createGlideEngine().loadImage(
                            contexts, ShangKaoApplication().getOssUrl(avatar),
                            R.drawable.hdimg, mBinding.ivUserhead
                        )
                    }
                }
                // A null cached nickname sets the text to null, so the name shows empty; an empty
                // one falls back to the blurred cached mobile.
                mBinding.tvUserName.text = nickname?.run {
                    if (this.isEmpty()) {
                        mobile!!.blurPhoneNumber()
                    } else this
                }
                // hintDetail is the hospital/department or school/major line that assignment
                // cached.
                mBinding.tvUserInfo.text = hintDetail
                if (mBinding.tvUserInfo.text.toString().isNotEmpty()) {
                    mBinding.tvUserInfo.visibility = View.VISIBLE
                } else {
                    mBinding.tvUserInfo.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(view: View) {
        // Settings and help center open without a login check; every other item requires isLogin.
        when (view.id) {
            R.id.tv_set -> {
                //设置
                startActivity(Intent(requireActivity(), SettingActivity::class.java))
            }
            R.id.tv_my_attention -> {
                if (requireActivity().isLogin()) {
                    val intent = Intent(requireActivity(), FollowUserActivity::class.java)
                    intent.putExtra("index", 0)
                    // Returns from onClick without launching when no profile has loaded yet.
                    intent.putExtra("relation_id", (myUserInfoBean ?: return).user_id.toString())
                    startActivity(intent)
                }
            }
            R.id.tv_my_comment -> {
                if (requireActivity().isLogin()) {
                    startActivity(Intent(requireActivity(), MyCommentListActivity::class.java))
                }
            }
            R.id.tv_comment_my -> {
                if (requireActivity().isLogin()) {
                    startActivity(Intent(requireActivity(), ReplyCommentActivity::class.java))
                }
            }
            R.id.tv_my_order -> {// 订单
                if (requireActivity().isLogin()) {
                    startActivity(Intent(requireActivity(), OrderListActivity::class.java))
                }
            }
            R.id.tv_my_invite -> {
                if (requireActivity().isLogin()) {
                    startActivity(Intent(requireActivity(), InvitePresentActivity::class.java))
                }
            }
            R.id.tv_invite_reward -> {
                if (requireActivity().isLogin()) {
                    startActivity(Intent(requireActivity(), SignHomeActivity::class.java))
                }
            }
            R.id.tv_customer_service -> {
                if (requireActivity().isLogin()) {
                    // Loading is hidden both by this callback and by the customerService observer,
                    // which also does the navigation.
                    requireActivity().showLoading()
                    val par = HashMap<String, String>()
                    par["type"] = "5"
                    mViewModel.getCustomerList(par, object : CallBackIml {
                        override fun callMessage(code: Int, msg: String) {
                            hideLoading()
                        }
                    })
                }
            }
            R.id.tv_feedback -> {
                if (requireActivity().isLogin()) {
                    val intent = Intent(requireActivity(), FeedbackActivity::class.java)
                    intent.putExtra("title", "意见反馈")
                    startActivity(intent)
                }
            }
            R.id.tv_my_address -> {
                if (requireActivity().isLogin()) {
                    startActivity(Intent(requireActivity(), AddressListActivity::class.java))
                }
            }
            R.id.tv_message_notification -> {
                if (requireActivity().isLogin()) {
                    startActivity(Intent(requireActivity(), SystemMessageActivity::class.java))
                }
            }
            R.id.tv_help_center -> {
                startActivity(Intent(requireActivity(), OnlineCenterActivity::class.java))
            }
            R.id.tv_my_coupon -> {
                if (requireActivity().isLogin()) {
                    val intent = Intent(requireActivity(), MyCouponActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the profile is refreshed each time the tab comes back into
        // view.
        if (SpUtils.getString("access_token", "").toString().isNotEmpty()) {
            getInfo()
        } else {
            noLogin()
        }
    }

    override fun FragmentMineBinding.initViews() {
        // Menu items share onClick via their view ids; the VIP banner gets its own listener below.
        mBinding.tvSet.setOnClickListener(this@MineFragment)
        mBinding.tvMyAttention.setOnClickListener(this@MineFragment)
        mBinding.tvMyComment.setOnClickListener(this@MineFragment)
        mBinding.tvCommentMy.setOnClickListener(this@MineFragment)
        mBinding.tvMyOrder.setOnClickListener(this@MineFragment)
        mBinding.tvMyInvite.setOnClickListener(this@MineFragment)
        mBinding.tvInviteReward.setOnClickListener(this@MineFragment)
        mBinding.tvCustomerService.setOnClickListener(this@MineFragment)
        mBinding.tvFeedback.setOnClickListener(this@MineFragment)
        mBinding.tvMyAddress.setOnClickListener(this@MineFragment)
        mBinding.tvHelpCenter.setOnClickListener(this@MineFragment)
        mBinding.tvMessageNotification.setOnClickListener(this@MineFragment)
        mBinding.tvMyCoupon.setOnClickListener(this@MineFragment)
        mBinding.sharerel.setOnClickListener {
            if (requireActivity().isLogin()) {
                startActivity(Intent(requireActivity(), VipCenterActivity::class.java))
            }
        }
    }

    /**
     * Intentionally empty here; the profile request is issued from onResume instead.
     */
    override fun initRequestData() {
    }

    private fun noLogin() {
        // Storing an empty token makes later onResume calls take this path again until a new token
        // is saved.
        SpUtils.put("access_token", "")
        mBinding.rlUserInfo.visibility = View.GONE
        //可点击进行登录
        mBinding.loginTv.visibility = View.VISIBLE
        // Tapping the prompt starts login with the "oneClick" argument.
        mBinding.loginTv.setOnClickListener {
            run { requireActivity().goLogin("oneClick") }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBreadCastEvent(event: String) {
    }

}
