/*
 * Shows the user's profile screen, with a logged-in or logged-out header, counters, a VIP strip
 * and two menus. On every resume it checks the stored access token, then either requests the
 * person info or resets the header to the logged-out state. The view model's myUserInfoBean
 * LiveData, observed in initObseve, feeds assignment. assignment fills the header, counters, VIP
 * strip and click targets, and caches many fields in SpUtils. If the request reports a code other
 * than 401, localUserData redraws the header from that cache. initViews must build adapter1 first,
 * because assignment overwrites its row 0 with the exam countdown.
 */
package schema.shangkao.net.activity.ui.my

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameFragment
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.SpannableStringUtils
import schema.shangkao.lib_base.utils.StatusBarUtil
import schema.shangkao.lib_base.utils.blurPhoneNumber
import schema.shangkao.lib_base.utils.getTimeCha2
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.comment.MyCommentListActivity
import schema.shangkao.net.activity.ui.comment.ReplyCommentActivity
import schema.shangkao.net.activity.ui.identity.data.BigDataBinder
import schema.shangkao.net.activity.ui.invite.InvitePresentActivity
import schema.shangkao.net.activity.ui.my.data.MyInfoData
import schema.shangkao.net.activity.ui.my.data.MyUserInfoBean
import schema.shangkao.net.activity.ui.my.person.PersonInfoActivity
import schema.shangkao.net.activity.ui.setting.SettingActivity
import schema.shangkao.net.activity.ui.vip.VipCenterActivity
import schema.shangkao.net.databinding.FragmentMyBinding
import schema.shangkao.net.utils.goLogin
import schema.shangkao.net.utils.goToWxCustomService
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.isLogin
import schema.shangkao.net.utils.showLoading

@EventBusRegister
class MyFragment : BaseFrameFragment<FragmentMyBinding, MyViewModel>() {

    override val mViewModel: MyViewModel by viewModels()
    /**
     * Latest profile from the view model, set in initObseve just before assignment runs. The
     * tvperson click reads it again later to hand the whole object to PersonInfoActivity.
     */
    var myUserInfoBean:MyUserInfoBean?=null
    /**
     * Left empty: the profile request is issued from onResume instead, which runs each time the
     * fragment comes back to the foreground.
     */
    override fun initRequestData() {
    }

    @SuppressLint("SetTextI18n")
    private fun assignment(){
        // Nothing happens while myUserInfoBean is null. Each of the strings below is written only
        // when it is non-empty, so an empty value keeps whatever SpUtils stored on an earlier
        // load.
        myUserInfoBean?.let { data ->
            if(data.mobile != null && data.mobile.isNotEmpty()){
                SpUtils.put("mobile",data.mobile)
            }
            if(data.email != null && data.email.isNotEmpty()){
                SpUtils.put("email",data.email)
            }
            if(data.pwd != null && data.pwd.isNotEmpty()){
                SpUtils.put("pwd",data.pwd)
            }
            if(data.vip_day != null && data.vip_day.isNotEmpty()){
                SpUtils.put("vip_day",data.vip_day)
            }
            if(data.end_time != null && data.end_time.isNotEmpty()){
                SpUtils.put("end_time",data.end_time)
            }
            // Written without the emptiness check used for the fields above.
            SpUtils.put("points",data?.points)
            mBinding.relLoginTrue.visibility = View.VISIBLE
            mBinding.loginTv.visibility = View.GONE
            if(data.avatar.isNotEmpty()){
                activity?.let {
                    GlideEngine.createGlideEngine()
                        .loadImage(it, ShangKaoApplication().getOssUrl(data.avatar), R.drawable.hdimg, mBinding.imheader)
                }
                SpUtils.putString("avatar",data.avatar)
            }
            SpUtils.putString("nickname",data.nickname)
            SpUtils.putInt("user_id",data.user_id!!)


            // The counter views take these values: stuDuartion learnDay, parseDuration zanCount,
            // followNum relationCount and doQuestonDuration fansCount. noLogin resets the same
            // four views to "0".
            mBinding.stuDuartion.setText(SpannableStringUtils.getBuilder(data.learnDay.toString()).create())
            mBinding.parseDuration.setText(data.zanCount.toString())
            mBinding.followNum.setText(data.relationCount.toString())
            mBinding.doQuestonDuration.setText(data.fansCount.toString())

            // Replaces row 0, which initViews seeds as the empty "考试倒计时" placeholder. The new row
            // holds the exam date with " 00:00:00" appended, and adapter1's convert turns that
            // into a day count.
            adapter1?.setData(0,MyInfoData("考试倒计时","",data!!.examTime+" 00:00:00"))

            // An empty nickname falls back to the mobile number passed through blurPhoneNumber.
            mBinding.tvname.text = if (data.nickname.isEmpty()) {
                data.mobile.blurPhoneNumber()
            } else {
                data.nickname
            }

            // When utype is "1" the text is hospital and department joined by "|"; when it is "2"
            // it is school and major joined by " | ". The separator appears only when both parts
            // are non-empty, so a hospital "A" with no department gives just "A". Any other
            // non-null utype leaves the previous tvDesc text in place.
            if(data.utype != null){
                if("1" == data.utype){
                    mBinding.tvDesc.text = (if(data.hospital.isNotEmpty()) "${data.hospital}"+(if(data.department.isNotEmpty()) "|" else "") else "")+(if(data.department.isEmpty()) "" else data.department)

                }else if("2" == data.utype){
                    mBinding.tvDesc.text = (if(data.school.isNotEmpty()) "${data.school}"+(if(data.major.isNotEmpty()) " | " else "") else "")+(if(data.major.isEmpty()) "" else data.major)
                }
                // Visibility follows whatever text ended up in tvDesc. That text is cached as
                // hintDetail so localUserData can restore it without a network result.
                if(mBinding.tvDesc.text.toString().isNotEmpty()){
                    mBinding.tvDesc.visibility = View.VISIBLE
                    SpUtils.putString("hintDetail",mBinding.tvDesc.text.toString())
                }else{
                    mBinding.tvDesc.visibility = View.GONE
                    SpUtils.putString("hintDetail","")
                }
            }else{
                mBinding.tvDesc.visibility = View.GONE
                SpUtils.putString("hintDetail","")
            }

            // VIP counts as active when vip_day is non-null and neither "0" nor empty. Only then
            // is the status badge shown and end_time printed as the expiry.
            if (data.vip_day != null && data.vip_day != "0" && data.vip_day !="") {
                mBinding.vipstatus.visibility = View.VISIBLE
                mBinding.viptips.text = "上考会员"
                mBinding.timetipz.text="${data.end_time}到期"
                mBinding.openview.text="立即续费"
            } else {
                mBinding.vipstatus.visibility = View.GONE
                mBinding.viptips.text = "开通上考会员"
                mBinding.timetipz.text="畅享更多优质内容"
                mBinding.openview.text="立即开通"
            }


            // These listeners are reassigned on every assignment call, so they capture the most
            // recent data. Both open FollowUserActivity for the user's own id: followView at index
            // 0 and followView2 at index 1.
            mBinding.followView.setOnClickListener {
                startActivity(Intent(requireActivity(),FollowUserActivity::class.java).apply {
                    putExtra("index", 0)
                    putExtra("relation_id", data.user_id.toString())
                })
            }
            mBinding.followView2.setOnClickListener {
                startActivity(Intent(requireActivity(),FollowUserActivity::class.java).apply {
                    putExtra("index", 1)
                    putExtra("relation_id", data.user_id.toString())
                })
            }

            // Tapping the logged-in header opens OtherPersonActivity with the user's own id as a
            // string.
            mBinding.relLoginTrue.setOnClickListener {
                val intent = Intent(requireActivity(), OtherPersonActivity::class.java)
                intent.putExtra("relation_id", ""+ data.user_id)
                startActivity(intent)
            }

            mBinding.tvperson.setOnClickListener {
                startActivity(Intent(activity, PersonInfoActivity::class.java).apply {
                    val bundle = Bundle()
                    // The bean is wrapped in BigDataBinder and stored under "info" in a nested
                    // Bundle, which is itself put under "bundle". The receiver has to unwrap both
                    // levels.
                    bundle.putBinder("info", BigDataBinder(myUserInfoBean))
                    putExtra("bundle", bundle)
                })
            }
        }
    }

    /**
     * Sends last_identity_id (an empty string when unset) with center=1. Profile data arrives
     * through the myUserInfoBean LiveData; this callback reacts to the reported code. 401 logs the
     * screen out and shows the message, and any other code redraws from cached values.
     */
    fun getInfo(){
        val map = HashMap<String,String>()
        map.put("identity_id", SpUtils.getString("last_identity_id","").toString())
        map.put("center","1")

        mViewModel.getPersonInfo(map,object : CallBackIml{
            override fun callMessage(code: Int, msg: String) {
                if(code == 401){
                    noLogin()
                    toast(msg.toString())
                }else{
                    localUserData()
                }
            }
        })
    }
    override fun initObseve() {
        // Both observers use the fragment as lifecycle owner, so updates stop while it is
        // destroyed.
        mViewModel.myUserInfoBean.observe(this){
            myUserInfoBean = it
            assignment()
        }
        // Completes the "联系客服" row's flow. It hides the loading dialog that click opened and opens
        // the chat with the url of the first returned entry.
        mViewModel.customerService.observe(this){
            hideLoading()
            goToWxCustomService(requireContext(),it[0].url)
        }
    }

    /**
     * Offline fallback that draws the header from values cached by assignment. Counters and the
     * VIP strip are not touched. Any exception is printed and swallowed, leaving the views as they
     * were.
     */
    fun localUserData(){
        try {
            val avatar = SpUtils.getString("avatar","")
            val mobile= SpUtils.getString("mobile","")
            val nickname = SpUtils.getString("nickname","")
            val hintDetail = SpUtils.getString("hintDetail","")
            mBinding.relLoginTrue.visibility = View.VISIBLE
            mBinding.loginTv.visibility = View.GONE
            requireActivity().runOnUiThread {
                if (avatar != null && avatar.isNotEmpty()) {
                    activity?.let {
                        GlideEngine.createGlideEngine().loadImage(it,ShangKaoApplication().getOssUrl(avatar),R.drawable.hdimg,mBinding.imheader)
                    }
                }
                // A null nickname fails the "== true" test and is assigned unchanged. An empty one
                // switches to the blurred mobile number.
                mBinding.tvname.text = if (nickname?.isEmpty() == true) mobile!!.blurPhoneNumber() else nickname
                mBinding.tvDesc.text = hintDetail
                if (mBinding.tvDesc.text.toString().isNotEmpty()) {
                    mBinding.tvDesc.visibility = View.VISIBLE
                } else {
                    mBinding.tvDesc.visibility = View.GONE
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    override fun onResume() {
        super.onResume()
        // The token decides the path. noLogin also clears it, so after a 401 every later resume
        // stays logged out until a new token is stored.
        val token = SpUtils.getString("access_token","")
        if(token.toString().isNotEmpty()){
            getInfo()
        }else{
            noLogin()
        }
    }

    /**
     * Created in initViews. assignment reaches adapter1 through a safe call, so it does nothing
     * there if the views are not built yet.
     */
    var adapter1:BaseQuickAdapter<MyInfoData, BaseViewHolder>?=null
    var adapter2:BaseQuickAdapter<String, BaseViewHolder>?=null
    override fun FragmentMyBinding.initViews() {
        activity?.let {
            // Pushes the header down by the status bar height, copying the existing params into
            // LinearLayout.LayoutParams to keep their size.
            mBinding.relhight.layoutParams = LinearLayout.LayoutParams(mBinding.relhight.layoutParams).apply {
                setMargins(0,StatusBarUtil.getStatusBarHeight(it),0,0)
            }
        }
        mBinding.imsetting.setOnClickListener {
            startActivity(Intent(requireActivity(),SettingActivity::class.java))
        }

        mBinding.imxiaoxi.setOnClickListener {
            startActivity(Intent(requireActivity(),SystemMessageActivity::class.java))
        }

        mBinding.sharerel.setOnClickListener {
            // The VIP center opens only when isLogin() returns true.
            if(requireActivity().isLogin()){
                startActivity(Intent(requireActivity(),VipCenterActivity::class.java))
            }
        }
        //************ First list **********************
        val sw = ScreenUtils.getScreenWidth(requireActivity())-ScreenUtils.dp2Pix(requireActivity(),15f)*4
        // Worked example on a 1080 px screen where dp2Pix gives 45 for 15 dp and 162 for 54 dp: sw
        // = 1080 − 180 = 900, freeWidth = 900 − 648 = 252 and fristPading = 84. Below, itemWidth =
        // 63.
        val freeWidth = sw-ScreenUtils.dp2Pix(requireActivity(),54f)*4
        val fristPading = freeWidth/3
        mBinding.recy1.layoutManager = LinearLayoutManager(context as Activity, RecyclerView.VERTICAL, false)
        // Every bind resets icon, content and dot visibility before the title switch, because
        // recycled holders keep the state of whichever row they showed last.
        adapter1 = object : BaseQuickAdapter<MyInfoData, BaseViewHolder>(R.layout.layout_my_child_item) {
            override fun convert(holder: BaseViewHolder, item: MyInfoData) {
                val icon = holder.getView<ImageView>(R.id.icon)
                val viewbg = holder.getView<View>(R.id.viewbg)
                val viewdot = holder.getView<View>(R.id.viewdot)
                val viewbg1 = holder.getView<View>(R.id.viewbg1)
                val label = holder.getView<TextView>(R.id.label)
                val content = holder.getView<TextView>(R.id.content)
                label.setText(item.title)
                icon.visibility = View.VISIBLE
                content.visibility = View.GONE
                viewdot.visibility = View.GONE
                // "意见反馈", "我的订单", "消息通知" and the countdown row use the viewbg background; every
                // other title uses viewbg1. The countdown swaps its icon for the content text.
                when(item.title){
                    "意见反馈" -> {
                        viewbg.visibility = View.VISIBLE
                        viewbg1.visibility = View.GONE
                    }
                    "我的订单" -> {
                        viewbg.visibility = View.VISIBLE
                        viewbg1.visibility = View.GONE
                    }
                    "消息通知" -> {
                        viewbg.visibility = View.VISIBLE
                        viewbg1.visibility = View.GONE
                        // Rows seeded in initViews carry an empty dot value, so the red dot stays
                        // hidden unless a row is set with dot "1".
                        if(item.dot =="1"){
                            viewdot.visibility = View.VISIBLE
                        }
                    }
                    "考试倒计时"->{
                        viewbg.visibility = View.VISIBLE
                        viewbg1.visibility = View.GONE
                        icon.visibility = View.GONE
                        content.visibility = View.VISIBLE
                        // The placeholder row's empty content skips this. Element 2 of getTimeCha2
                        // is shown as days, with negatives clamped to "0 天". A parse exception
                        // leaves the text unchanged.
                        if(item.content.isNotEmpty()){
                            try {
                                content.text = if(getTimeCha2(item.content)[2]<0) "0 天" else "${getTimeCha2(item.content)[2]} 天"
                            }catch (e:Exception){

                            }
                        }
                    }
                    else ->{
                        viewbg.visibility = View.GONE
                        viewbg1.visibility = View.VISIBLE
                    }
                }
                // Actions are chosen by matching the title text, and each one first requires
                // isLogin(). "联系客服" shows a loading dialog and requests type 5. The callback hides
                // the dialog, and a returned list reaches the customerService observer.
                holder.itemView.setOnClickListener {
                    if(item.title == "我的评论"){
                        if(requireActivity().isLogin()){
                            startActivity(Intent(requireActivity(),MyCommentListActivity::class.java))
                        }
                    }else if(item.title == "意见反馈"){
                        if(requireActivity().isLogin()){
                            startActivity(Intent(requireActivity(),FeedbackActivity::class.java).apply {
                                putExtra("title","意见反馈")
                            })
                        }
                    }else if(item.title == "联系客服"){
                        if(requireActivity().isLogin()){
                            val map = HashMap<String,String>()
                            map.put("type","5")
                            showLoading(requireActivity())
                            mViewModel.getCustomerList(map,object : CallBackIml{
                                override fun callMessage(code: Int, msg: String) {
                                    hideLoading()
                                }
                            })

                        }
                    }else if(item.title == "评论我的"){
                        if(requireActivity().isLogin()){
                            startActivity(Intent(requireActivity(),ReplyCommentActivity::class.java))
                        }
                    }else if(item.title == "我的订单"){
                        if(requireActivity().isLogin()){
                            startActivity(Intent(requireActivity(),OrderListActivity::class.java))
                        }
                    }else if(item.title == "我的邀请"){
                        if(requireActivity().isLogin()){
                            startActivity(Intent(requireActivity(),InvitePresentActivity::class.java))
                        }
                    }else if(item.title == "我的发帖"){
                    }else if(item.title == "消息通知"){
                        if(requireActivity().isLogin()){
                            startActivity(Intent(requireActivity(),SystemMessageActivity::class.java))
                        }
                    }
                }
            }
        }

        adapter1?.addData(MyInfoData("考试倒计时","",""))
        adapter1?.addData(MyInfoData("我的评论","",""))
        adapter1?.addData(MyInfoData("评论我的","",""))
        adapter1?.addData(MyInfoData("我的订单","",""))
        // A missing is_open_app flag reads as false, so "我的邀请" is listed by default. The countdown
        // row must stay first, because assignment replaces index 0.
        val isOpenApp = SpUtils.getBoolean("is_open_app",false)
        if(isOpenApp == false){
            adapter1?.addData(MyInfoData("我的邀请","",""))
        }
        adapter1?.addData(MyInfoData("联系客服","",""))
        adapter1?.addData(MyInfoData("意见反馈","",""))
        adapter1?.addData(MyInfoData("消息通知","",""))


        mBinding.recy1.adapter = adapter1

        //*******************   Second grid *******************
        val gmg = GridLayoutManager(requireActivity(),4)
        mBinding.recy2.layoutManager = gmg
        val itemWidth = (freeWidth/4)
        val rowVerticalSpacingOther = ScreenUtils.dp2Pix(requireActivity(),28f)
        val rowVerticalSpacingFirst = ScreenUtils.dp2Pix(requireActivity(),8f)


        // Spreads the grid columns over the free width and spaces the rows
        mBinding.recy2.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // With the example numbers (fristPading − itemWidth = 21), column 1 gets 21 px on
                // each side, column 2 gets 42 px on the left and column 3 gets 63 px on the left.
                // A view with no adapter position gives −1, which falls through to the empty
                // column branch and row 0.
                val position = parent.getChildAdapterPosition(view)
                val column = position % gmg.spanCount // item column
                val posrow = position / gmg.spanCount // item row

                when (column) {
                    0 -> {

                    }
                    1->{
                        outRect.right = (fristPading)-itemWidth
                        outRect.left = (fristPading)-itemWidth
                    }
                    2->{
                        outRect.left = ((fristPading)-itemWidth)*2
                        outRect.right = 0
                    }
                    3->{
                        outRect.left = itemWidth
                        outRect.right = 0
                    }
                    else->{

                    }
                }

                // Rows are 8 dp apart from the top for the first row and 28 dp for the others.
                // There is no bottom offset.
                when(posrow){
                    0 -> {
                        outRect.top = rowVerticalSpacingFirst
                        outRect.bottom = 0
                    }
                    else->{
                        outRect.top = rowVerticalSpacingOther
                        outRect.bottom = 0
                    }
                }
            }
        })
        // Reuses the menu row layout but sets only the label and the icon. Labels without a case
        // keep the layout's default icon. Only "地址管理" has a click action, which opens
        // OnlineCenterActivity.
        adapter2 = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_my_child_item) {
            override fun convert(holder: BaseViewHolder, item: String) {
                val icon = holder.getView<ImageView>(R.id.icon)
                val label = holder.getView<TextView>(R.id.label)
                label.setText(item)
                when(item){
                    "学习足迹" -> {
                        icon.setImageResource(R.drawable.xxzjimg)
                    }
                    "订单" -> {
                        icon.setImageResource(R.drawable.ddimg)
                    }
                    "客服" -> {
                        icon.setImageResource(R.drawable.kfimg)
                    }
                    "意见反馈" -> {
                        icon.setImageResource(R.drawable.yjfkimg)
                    }
                    "地址管理" -> {
                        icon.setImageResource(R.drawable.dzimg)
                    }
                    "商务合作" -> {
                        icon.setImageResource(R.drawable.hzimg)
                    }
                    "知识副业" -> {
                        icon.setImageResource(R.drawable.zsfyimg)
                    }

                }
                holder.itemView.setOnClickListener {
                    if(item =="地址管理"){
                        startActivity(Intent(requireActivity(),OnlineCenterActivity::class.java))
                    }
                }
            }
        }
        mBinding.recy2.adapter = adapter2

        // Seven entries fill two grid rows, four then three, so only the first four items get the
        // 8 dp top offset.
        adapter2?.addData("学习足迹")
        adapter2?.addData("订单")
        adapter2?.addData("客服")
        adapter2?.addData("意见反馈")
        adapter2?.addData("地址管理")
        adapter2?.addData("商务合作")
        adapter2?.addData("知识副业")


    }

    /**
     * Clears the stored token, restores the placeholder avatar, hides the profile block and zeroes
     * the four counters. The login prompt then starts goLogin in "oneClick" mode.
     */
    private fun noLogin() {
        SpUtils.put("access_token","")
        mBinding.imheader.setImageResource(R.drawable.hdimg)
        mBinding.relLoginTrue.visibility = View.GONE
        mBinding.loginTv.visibility = View.VISIBLE

        mBinding.stuDuartion.text = "0"
        mBinding.doQuestonDuration.text = "0"
        mBinding.parseDuration.text = "0"
        mBinding.followNum.text = "0"

        mBinding.loginTv.setOnClickListener{
            goLogin(requireActivity(),"oneClick")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Main-thread EventBus subscriber for String events. Its body does nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBreadCastEvent(event:String){
    }
}
