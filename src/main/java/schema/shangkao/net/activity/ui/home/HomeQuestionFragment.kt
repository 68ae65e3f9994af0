/*
 * Shows the home question tab: a strip of channel titles bound to a ViewPager with one child
 * fragment per channel, plus ad banners, an update popup and a daily-practice entry. initViews
 * reads the arguments and the stored channel list into CHANNELS, filters it by type, then calls
 * initViewPage, which builds both the title strip and the pager from that same list.
 * getViewPageInfo chooses each page's fragment class from the channel category. initObseve turns
 * HomeViewModel LiveData into a center ad popup, a red banner ad, an update dialog with download
 * and install, and a reordered identity list written back to SpUtils. CHANNELS and positon must be
 * set before initViewPage runs, and a column-sort result replaces both and rebuilds the pager.
 */
package schema.shangkao.net.activity.ui.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameFragment
import schema.shangkao.lib_base.utils.ProgressListener
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.daily.DailyPracticeHomeActivity
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter.PagerInfo
import schema.shangkao.net.activity.ui.home.adapter.HomeRedAdAdapter
import schema.shangkao.net.activity.ui.home.data.ADsMainData
import schema.shangkao.net.activity.ui.identity.IdentitySelectionActivity
import schema.shangkao.net.activity.ui.identity.data.IdentityValue
import schema.shangkao.net.activity.ui.setting.bean.Data
import schema.shangkao.net.activity.ui.setting.pop.UpLoadPopWindow
import schema.shangkao.net.databinding.FragmentHomeQuestionBinding
import schema.shangkao.net.service.UpdateService
import schema.shangkao.net.utils.adsGotoActivity
import schema.shangkao.net.utils.getIntallPath
import schema.shangkao.net.utils.installApk
import schema.shangkao.net.utils.isLogin
import schema.shangkao.net.widget.PopHomeCenterAd

/**
 * Fragment whose "type" argument picks its mode: "all" shows the column-sort button and requests
 * ads and identity data, while any other value drops autonomous and human channels and hides the
 * button.
 */
class HomeQuestionFragment() : BaseFrameFragment<FragmentHomeQuestionBinding, HomeViewModel>() {
    /**
     * Replaced by a new adapter on every initViewPage call; holds only the latest one.
     */
    var mBaseView: BaseViewPagerAdapter? = null

    /**
     * Page index that initViewPage applies last; it is read from the "positon" argument, set by
     * title clicks, and reset to 0 after a sort result.
     */
    var positon = 0


    override val mViewModel: HomeViewModel by viewModels()


    /**
     * Declared on an instance, so callers need an existing fragment to call it; the new fragment
     * has no "positon" argument, so it opens on page 0.
     */
    fun newInstance(type: String): HomeQuestionFragment {
        val args = Bundle()
        args.putString("type", type)
        val fragment = HomeQuestionFragment()
        fragment.setArguments(args)
        return fragment
    }

    /**
     * The key "positon" must match the one read in initViews, or the starting page falls back to
     * 0.
     */
    fun newInstance(type: String, positon: Int): HomeQuestionFragment {
        val args = Bundle()
        args.putString("type", type)
        args.putInt("positon", positon)
        val fragment = HomeQuestionFragment()
        fragment.setArguments(args)
        return fragment
    }

    /**
     * Each entry becomes one title and one page at the same index, so titles and pages stay
     * aligned only while both are built from this list.
     */
    var CHANNELS: ArrayList<IdentityValue> = ArrayList()
    var type = "all"

    override fun FragmentHomeQuestionBinding.initViews() {
        // toString turns a missing argument into the text "null", which is not "all" and so
        // selects the filtered mode.
        type = arguments?.getString("type", "all").toString()
        positon = arguments?.getInt("positon", 0)!!

        // With no stored identities, identity selection opens and the method returns before the
        // pager, listeners and version check are set up.
        val childrenData = SpUtils.getString("children", "[]")
        if (childrenData == "[]"){
            startActivity(Intent(activity, IdentitySelectionActivity::class.java))
            return
        }

        // The user-sorted "question_channels" list wins over "children"; either one is parsed by
        // Gson into a new list that replaces CHANNELS.
        childrenData?.let {
            CHANNELS.clear()
            val channelsData = SpUtils.getString("question_channels", "[]")
            if (channelsData == "[]"){
                val typeArr: java.lang.reflect.Type = object : TypeToken<java.util.ArrayList<IdentityValue>>() {}.type
                CHANNELS = Gson().fromJson(childrenData, typeArr)
            }else {
                val typeArr: java.lang.reflect.Type = object : TypeToken<java.util.ArrayList<IdentityValue>>() {}.type
                CHANNELS = Gson().fromJson(channelsData, typeArr)
            }

        }

        // Removal goes through the iterator so the list can shrink while it is walked without a
        // ConcurrentModificationException.
        if (type != "all") {
            val iterator = CHANNELS.iterator()
            while (iterator.hasNext()) {
                val value = iterator.next()
                if (value.category == "autonomous" || value.category == "human") iterator.remove()
            }
        }

        // Must follow the filtering above, because titles and pages are read from CHANNELS as it
        // stands now.
        initViewPage()
        if (type == "all") {
            mBinding.ivQColumn.visibility = View.VISIBLE
            // The callbacks ignore code and msg; results are handled by the LiveData observers in
            // initObseve.
            mViewModel.adsRed("5", SpUtils.getString("last_identity_id","").toString(), object :CallBackIml{override fun callMessage(code: Int, msg: String) {} })
            mViewModel.ads("2", SpUtils.getString("last_identity_id","").toString(), object :CallBackIml{override fun callMessage(code: Int, msg: String) {} })
            val map = HashMap<String, String>()
            map["identity_id"] = SpUtils.getString("last_identity_id","").toString()
            mViewModel.getIdentityByEndTime(map, object :CallBackIml{override fun callMessage(code: Int, msg: String) {} })
        }else{
            mBinding.ivQColumn.visibility = View.GONE
        }
        upApkData()
        // AndroidX requires this registration before the fragment reaches STARTED, so it happens
        // here during setup and not inside the click listener.
        val register = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                positon = 0
                CHANNELS.clear()

                // The sorted list is saved as "question_channels" so the next initViews keeps this
                // order; positon is reset so the rebuilt pager opens on its first page.
                CHANNELS = it.data!!.getSerializableExtra("list") as ArrayList<IdentityValue>
                SpUtils.put("question_channels", Gson().toJson(CHANNELS))
                initViewPage()
            }
        }
        mBinding.ivQColumn.setOnClickListener {
            // Sorting opens only when there is at least one channel to reorder.
            if (CHANNELS.size > 0) {
                val intent = Intent(activity, QuestionColumnSortActivity::class.java)
                intent.putExtra("list", CHANNELS)
                register.launch(intent)
            }
        }
        
        // 每日一练入口
        mBinding.tvDailyPractice.setOnClickListener {
            // The practice screen opens only when isLogin returns true; otherwise the tap does
            // nothing here.
            if (requireActivity().isLogin()) {
                val intent = Intent(activity, DailyPracticeHomeActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Builds the title navigator and the page adapter from CHANNELS; it is called again after a
     * sort result to rebuild both.
     */
    private fun initViewPage() {
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return if (CHANNELS == null) 0 else CHANNELS.size
            }

            @SuppressLint("ResourceType")
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                commonPagerTitleView.setContentView(R.layout.layout_pager_title_view) //自定义布局
                val pagerTitle = commonPagerTitleView.findViewById<TextView>(R.id.pagerTitle)
                val pagerImg = commonPagerTitleView.findViewById<ImageView>(R.id.iv_home_ad)
                pagerImg.visibility = View.GONE
                pagerTitle.visibility = View.VISIBLE
                // index is the navigator position, so it must be a valid index into CHANNELS.
                pagerTitle.text = CHANNELS[index].title
                pagerTitle.setOnClickListener {
                    // A tap updates positon as well as the page, so a later rebuild reopens the
                    // tapped channel.
                    positon = index
                    mBinding.viewpager.currentItem = index
                }
                // Selection is shown only through text: #333333 and fake bold when selected,
                // #606060 and normal weight otherwise.
                commonPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        pagerTitle.setTextColor(Color.parseColor("#333333"))
                        pagerTitle.paint.isFakeBoldText = true
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        pagerTitle.setTextColor(Color.parseColor("#606060"))
                        pagerTitle.paint.isFakeBoldText = false
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
                }
                return commonPagerTitleView
            }

            // Returning null leaves the strip with no indicator line under the titles.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                return null
            }

        }

        mBinding.magicIndicator.setNavigator(commonNavigator)
        // Binding makes page swipes drive the title selection and scrolling.
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewpager)

        // The adapter uses childFragmentManager, so the pages belong to this fragment.
        mBaseView = BaseViewPagerAdapter(requireActivity(), childFragmentManager, getViewPageInfo())
        mBinding.viewpager.adapter = mBaseView
        // Keeps up to five pages on each side of the current one alive.
        mBinding.viewpager.offscreenPageLimit = 5
        // Set after the adapter; ViewPager clamps an index past the last page to the last page.
        mBinding.viewpager.currentItem = positon
    }

    /**
     * Kept as a field so the download progress callback can dismiss the dialog when the download
     * completes.
     */
    var upLoadPopWindow: UpLoadPopWindow? = null

    /**
     * Sends an empty parameter map; the answer arrives through the data observer in initObseve.
     */
    private fun upApkData() {
        val map = HashMap<String, String>()

        mViewModel.checkVersion(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {

            }
        })
    }

    override fun initRequestData() {
    }

    override fun initObseve() {

        // The center ad popup appears only while "is_open_app" is false; touch outside and back
        // press cannot dismiss it.
        mViewModel.adslist.observe(this, Observer { value ->
            if (SpUtils.getBoolean("is_open_app",false) == false) {
                adsListCenter.clear()
                // The Gson round trip converts the observed value into ArrayList<ADsMainData>, and
                // this new list replaces the one cleared above.
                adsListCenter = Gson().fromJson(Gson().toJson(value),object : TypeToken<ArrayList<ADsMainData>>() {}.type)
                if (adsListCenter.size > 0) {
                    val ad = PopHomeCenterAd(requireContext(), adsListCenter)
                    XPopup.Builder(requireContext())
                        .autoDismiss(false)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(ad)
                        .show()
                }
            }
        })


        // adsListRed is cleared and refilled in place, because the banner adapter built in
        // initRedAd holds this same list.
        mViewModel.adsData.observe(this, Observer { data ->
            adsListRed.clear()
            adsListRed.addAll(Gson().fromJson(Gson().toJson(data.other_info),object : TypeToken<ArrayList<ADsMainData>>() {}.type))
            if (adsListRed.size > 0) {
                mBinding.llRedAd.visibility = View.VISIBLE
                initRedAd(data.allow_close, data.interval)
            }else{
                mBinding.llRedAd.visibility = View.GONE
            }
        })

        // No dialog opens unless both force and app_url are non-empty.
        mViewModel.data.observe(this, Observer { data ->
            if (data.force == null || data.force.isEmpty()) return@Observer
            if (data.app_url == null || data.app_url.isEmpty()) return@Observer
            // Only force "1" makes the dialog forced; any other value maps to 0.
            val forced = if (data.force == "1") 1 else 0
            // The popup reports a choice i: when i is 1, the APK is downloaded here with progress
            // shown; any other value hands the URL to UpdateService.
            upLoadPopWindow = UpLoadPopWindow(requireActivity(), forced) { i, indicator, mProgressTv ->
                if (i == 1) {
                    mViewModel.getfileUrl(data.app_url, object : ProgressListener {
                        override fun onProgressFail(read: Long, totalLength: Long, e: Throwable?) {
                            mProgressTv?.apply {
                                text = Html.fromHtml("进度：下载失败，<font color='#FF7D3F'>去应用市场更新</font>")
                                indicator?.visibility = View.GONE

                                setOnClickListener {
                                    val intent = Intent("android.intent.action.VIEW")
                                    val url = "market://details?id=" + requireActivity().packageName
                                    intent.data = Uri.parse(url)
                                    startActivity(intent)
                                }
                            }
                        }

                        @RequiresApi(Build.VERSION_CODES.N)
                        override fun onProgress(read: Long, totalLength: Long, done: Boolean, path: String) {
                            // Example: read 2,500,000 of 10,000,000 gives 25.0, so the bar is set
                            // to 25 and the text reads "25 %".
                            val progress = read.toFloat() / totalLength * 100
                            indicator?.progress = progress.toInt()
                            mProgressTv.text = "进度： ${progress.toInt()} %"
                            if (done) {
                                mProgressTv.text = "进度：下载完成"
                                if (i == 1) {
                                    indicator?.progress = 100
                                    upLoadPopWindow?.dismiss()
                                }
                                // Installation starts from the downloaded path once the download
                                // reports done.
                                path.installApk(requireActivity())
                            }
                        }
                    })


                } else {
                    val intent = Intent(requireActivity(), UpdateService::class.java).apply {
                        putExtra("fileUrl", "${data.app_url}")
                        // The service saves the file as sk.apk under the path from getIntallPath.
                        putExtra("saveFilePath", "${getIntallPath()}/sk.apk")

                    }
                    requireActivity().startService(intent)
                }
            }

            // Touching outside does not close the dialog; blocking the back press depends on the
            // forced flag handled inside UpLoadPopWindow.
            XPopup.Builder(requireActivity())
                .dismissOnTouchOutside(false)
                .hasBlurBg(true)
                .asCustom(upLoadPopWindow)
                .show()
        })

        // Reorders fresh identities by the current channel order and stores them; the visible
        // pager is not rebuilt, so the new order applies on the next initViews.
        mViewModel.identitylist.observe(this, Observer { list ->
            if (!list.isNullOrEmpty()){
                val listvalue = ArrayList<IdentityValue>()
                for (i in 0 until list.size){
                    // Each "disorder" entry takes the identity_id of the first "chapter" entry, so
                    // both are matched against CHANNELS by the same id.
                    if (list[i].category == "disorder") list.firstOrNull { it.category == "chapter" }?.let { list[i].identity_id = it.identity_id }
                    if (CHANNELS.size > 0) {
                        // Example: with CHANNELS [A, B] and list [B, C, A], B gets sort 2, C gets
                        // 1 + 1000 = 1001 and A gets 1, so unknown identities get values far above
                        // known ones.
                        val index = CHANNELS.indexOfFirst { it.identity_id == list[i].identity_id }
                        if (index >= 0){
                            list[i].sort = index + 1
                            listvalue.add(list[i])
                        }else{
                            list[i].sort = i + 1000
                            listvalue.add(list[i])

                        }
                    }
                }
                // sort() uses the natural ordering that IdentityValue defines.
                listvalue.sort()
                // The full list, with its changed disorder ids, goes to "children"; if CHANNELS
                // was empty, listvalue is empty and "[]" is stored, so the next start falls back
                // to "children".
                SpUtils.put("children", Gson().toJson(list))
                SpUtils.put("question_channels", Gson().toJson(listvalue))

            }
        })
    }

    /**
     * Declared val so the instance shared with HomeRedAdAdapter is never replaced.
     */
    val adsListRed = ArrayList<ADsMainData>()
    var adsListCenter: ArrayList<ADsMainData> = ArrayList()
    /**
     * Example: after a close 90 seconds ago with interval "120", 90 > 120 is false and the banner
     * stays hidden; after 121 seconds it shows again.
     */
    private fun initRedAd(allowClose: String, interval: String) {
        // A stored time of 0 means the banner was never closed, so the interval check is skipped.
        val adt = SpUtils.getLong("ad_red_close_time", 0)!!
        if (adt > 0) {
            val diffSeconds: Long = ((System.currentTimeMillis() - (adt)) / 1000)
            if (!(diffSeconds.toFloat() > interval.toFloat())) {
                mBinding.llRedAd.visibility = View.GONE
                return
            }
        }

        // Only the value "1" wires the close button; with any other value, tapping it does
        // nothing.
        if (allowClose.equals("1")) {
            mBinding.ivRedAdClose.setOnClickListener { view ->
                mBinding.llRedAd.visibility = View.GONE
                SpUtils.putLong("ad_red_close_time", System.currentTimeMillis())
            }
        }

        // A new adapter is built on each call, and a click looks up the tapped ad by position in
        // adsListRed to choose its url_type and url_info.
        val mHomeRedAdAdapter = HomeRedAdAdapter(adsListRed)
        mBinding.bannerRedAd.setAdapter(mHomeRedAdAdapter)
        mHomeRedAdAdapter.setOnBannerListener { _: ADsMainData?, position: Int ->
            requireContext().adsGotoActivity(
                adsListRed[position].url_type,
                adsListRed[position].url_info
            )
        }
    }

    /**
     * Maps each channel, in order, to a page: "autonomous" to HomePersonalizedFragment, "human" to
     * ManMachineFragment, and any other category to HomeQuestionChildFragment, which also receives
     * the identity, category and type; filtered mode removes the first two categories, so it
     * yields only HomeQuestionChildFragment pages.
     */
    fun getViewPageInfo(): List<PagerInfo> {
        val pagerInfoList = mutableListOf<PagerInfo>()
        if (CHANNELS.size > 0) {
            for (i in 0 until CHANNELS.size) {
                val bundle = Bundle()
                if (CHANNELS[i].category == "autonomous"){
                   bundle.apply {
                        putInt("position", i)
                    }
                    pagerInfoList.add(PagerInfo(CHANNELS[i].title, HomePersonalizedFragment::class.java, bundle))
                }else if (CHANNELS[i].category == "human"){
                    bundle.apply {
                        putInt("position", i)
                    }
                    pagerInfoList.add(PagerInfo(CHANNELS[i].title, ManMachineFragment::class.java, bundle))


                }else{
                    bundle.apply {
                        putString("identityId", CHANNELS[i].identity_id.toString())
                        putString("category", CHANNELS[i].category)
                        putString("type", type)
                        putInt("position", i)
                    }
                    pagerInfoList.add(PagerInfo(CHANNELS[i].title, HomeQuestionChildFragment::class.java, bundle))
                }
            }
        }
        return pagerInfoList
    }
}
