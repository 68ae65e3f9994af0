/*
 * Builds the question-bank tabs from stored identity channels: the saved "question_channels" order
 * wins over "children", and when type is not "all" the autonomous and human channels are dropped.
 * If "children" is empty, identity selection opens and nothing else is set up. initViewPage turns
 * CHANNELS into navigator titles and ViewPager pages through getViewPageInfo, and runs again when
 * the column-sort screen returns a new order. For type "all" it also requests ads and the identity
 * list, whose observers show a centre pop-up, a red banner, and a re-sorted channel list saved for
 * the next entry.
 */
package schema.shangkao.net.activity.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameFragment
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter.PagerInfo
import schema.shangkao.net.activity.ui.home.adapter.HomeRedAdAdapter
import schema.shangkao.net.activity.ui.home.data.ADsMainData
import schema.shangkao.net.activity.ui.identity.IdentitySelectionActivity
import schema.shangkao.net.activity.ui.identity.data.IdentityValue
import schema.shangkao.net.databinding.FragmentHomeQuestionNewBinding
import schema.shangkao.net.utils.adsGotoActivity
import schema.shangkao.net.utils.getIntallPath
import schema.shangkao.net.utils.installApk
import schema.shangkao.net.service.UpdateService
import schema.shangkao.net.activity.ui.setting.pop.UpLoadPopWindow
import schema.shangkao.net.widget.PopHomeCenterAd
import schema.shangkao.lib_base.utils.ProgressListener
import com.lxj.xpopup.XPopup

/**
 * 首页题库：按身份的 children（或排好的 question_channels）分栏，
 * 章节栏目用 HomeQuestionChildNewFragment，autonomous / human 两类用各自的页面。
 */
class HomeQuestionNewFragment : BaseFrameFragment<FragmentHomeQuestionNewBinding, HomeViewModel>() {
    /**
     * Replaced by a new adapter on every initViewPage call.
     */
    var mBaseView: BaseViewPagerAdapter? = null

    /**
     * Page to reopen when the pager is rebuilt; only title clicks set it, and a sort result resets
     * it to 0.
     */
    var positon = 0

    override val mViewModel: HomeViewModel by viewModels()

    /**
     * An instance method that returns a separate new fragment carrying "type" in its arguments;
     * the receiver is not changed.
     */
    fun newInstance(type: String): HomeQuestionNewFragment {
        val args = Bundle()
        args.putString("type", type)
        val fragment = HomeQuestionNewFragment()
        fragment.setArguments(args)
        return fragment
    }

    /**
     * Tab order equals list order; replaced wholesale by the sort screen's result.
     */
    var CHANNELS: ArrayList<IdentityValue> = ArrayList()
    /**
     * "all" enables the column button, ads and identity refresh; any other value hides autonomous
     * and human tabs.
     */
    var type = "all"

    override fun FragmentHomeQuestionNewBinding.initViews() {
        type = arguments?.getString("type", "all").toString()

        // With no stored children this returns before the tabs, ad and version requests and the
        // sort button listener are set up.
        val childrenData = SpUtils.getString("children", "[]")
        if (childrenData == "[]") {
            startActivity(Intent(activity, IdentitySelectionActivity::class.java))
            return
        }

        // Gson needs the full generic type to build IdentityValue items rather than untyped maps.
        val typeArr: java.lang.reflect.Type = object : TypeToken<java.util.ArrayList<IdentityValue>>() {}.type
        val channelsData = SpUtils.getString("question_channels", "[]")
        CHANNELS = Gson().fromJson(if (channelsData == "[]") childrenData else channelsData, typeArr)

        if (type != "all") {
            // For example, channels of categories chapter, autonomous, human become only the
            // chapter one.
            CHANNELS.removeAll { it.category == "autonomous" || it.category == "human" }
        }

        // Must run after CHANNELS has its final content, since the navigator and pages read it.
        initViewPage()
        if (type == "all") {
            mBinding.ivQColumn.visibility = View.VISIBLE
            // The callbacks ignore the outcome; what is shown comes from the LiveData observed in
            // initObseve.
            mViewModel.adsRed("5", SpUtils.getString("last_identity_id", "").toString(), object : CallBackIml { override fun callMessage(code: Int, msg: String) {} })
            mViewModel.ads("2", SpUtils.getString("last_identity_id", "").toString(), object : CallBackIml { override fun callMessage(code: Int, msg: String) {} })
            val map = HashMap<String, String>()
            map["identity_id"] = SpUtils.getString("last_identity_id", "").toString()
            mViewModel.getIdentityByEndTime(map, object : CallBackIml { override fun callMessage(code: Int, msg: String) {} })
        } else {
            mBinding.ivQColumn.visibility = View.GONE
        }
        // Runs for every type, not only "all".
        mViewModel.checkVersion(HashMap(), object : CallBackIml { override fun callMessage(code: Int, msg: String) {} })
        // On RESULT_OK the returned "list" becomes the new channel order, is saved so initViews
        // prefers it next time, and the pager is rebuilt from the first page.
        val register = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                positon = 0
                CHANNELS = it.data!!.getSerializableExtra("list") as ArrayList<IdentityValue>
                SpUtils.put("question_channels", Gson().toJson(CHANNELS))
                initViewPage()
            }
        }
        mBinding.ivQColumn.setOnClickListener {
            // With no channels the button does nothing.
            if (CHANNELS.size > 0) {
                val intent = Intent(activity, QuestionColumnSortActivity::class.java)
                intent.putExtra("list", CHANNELS)
                register.launch(intent)
            }
        }
    }

    /**
     * Each call replaces both the navigator and the adapter; the new PagerInfos carry new
     * positions in their ids, so reordered tabs get fresh fragments.
     */
    private fun initViewPage() {
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // Read from CHANNELS at call time, so the count follows whatever list is current.
            override fun getCount(): Int = CHANNELS.size

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                commonPagerTitleView.setContentView(R.layout.layout_pager_title_view)
                val pagerTitle = commonPagerTitleView.findViewById<TextView>(R.id.pagerTitle)
                // The ad icon in the shared title layout is hidden on every tab here.
                commonPagerTitleView.findViewById<ImageView>(R.id.iv_home_ad).visibility = View.GONE
                pagerTitle.text = CHANNELS[index].title
                pagerTitle.setOnClickListener {
                    positon = index
                    mBinding.viewpager.currentItem = index
                }
                // Selected title is dark and bold, others grey and regular; the leave and enter
                // callbacks add no animation.
                commonPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        pagerTitle.setTextColor(Color.parseColor("#333333"))
                        pagerTitle.paint.isFakeBoldText = true
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        pagerTitle.setTextColor(Color.parseColor("#606060"))
                        pagerTitle.paint.isFakeBoldText = false
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
                }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator? = null
        }

        mBinding.magicIndicator.setNavigator(commonNavigator)
        // Keeps title selection in step with swipes as well as clicks.
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewpager)

        // childFragmentManager because the pages live inside this fragment.
        mBaseView = BaseViewPagerAdapter(requireActivity(), childFragmentManager, getViewPageInfo())
        mBinding.viewpager.adapter = mBaseView
        // Keeps up to five pages on each side alive, so switching tabs usually reuses them.
        mBinding.viewpager.offscreenPageLimit = 5
        mBinding.viewpager.currentItem = positon
    }

    /**
     * Nothing to request here; requests are made in initViews.
     */
    override fun initRequestData() {
    }

    override fun initObseve() {
        // 首页中间弹窗广告（ads 2）
        mViewModel.adslist.observe(this, Observer { value ->
            if (SpUtils.getBoolean("is_open_app", false) == false) {
                // The JSON round trip converts whatever list type the LiveData holds into
                // ADsMainData items.
                val adsListCenter: ArrayList<ADsMainData> = Gson().fromJson(Gson().toJson(value), object : TypeToken<ArrayList<ADsMainData>>() {}.type)
                if (adsListCenter.size > 0) {
                    // Back press, outside touch and auto dismiss are off, so only the pop-up's own
                    // views can close it.
                    XPopup.Builder(requireContext()).autoDismiss(false).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                        .asCustom(PopHomeCenterAd(requireContext(), adsListCenter)).show()
                }
            }
        })

        // 版本检查：有新包时弹出更新窗，确定后应用内下载或交给 UpdateService
        mViewModel.data.observe(this, Observer { data ->
            if (data.force.isNullOrEmpty() || data.app_url.isNullOrEmpty()) return@Observer
            // Declared before assignment so the progress callback inside its constructor can
            // dismiss this window.
            var upLoadPopWindow: UpLoadPopWindow? = null
            // force "1" gives mode 1, anything else 0; a callback with i == 1 downloads in-app
            // with progress, any other value hands the download to UpdateService.
            upLoadPopWindow = UpLoadPopWindow(requireActivity(), if (data.force == "1") 1 else 0) { i, indicator, mProgressTv ->
                if (i == 1) {
                    mViewModel.getfileUrl(data.app_url, object : ProgressListener {
                        override fun onProgressFail(read: Long, totalLength: Long, e: Throwable?) {
                            mProgressTv?.text = "进度：下载失败"
                            indicator?.visibility = View.GONE
                        }

                        override fun onProgress(read: Long, totalLength: Long, done: Boolean, path: String) {
                            // For example, 2,500,000 of 10,000,000 bytes read gives 25.0, shown as
                            // "25 %".
                            val progress = read.toFloat() / totalLength * 100
                            indicator?.progress = progress.toInt()
                            mProgressTv?.text = "进度： ${progress.toInt()} %"
                            if (done) {
                                mProgressTv?.text = "进度：下载完成"
                                upLoadPopWindow?.dismiss()
                                // The window is dismissed before the downloaded file at path is
                                // handed to the installer.
                                path.installApk(requireActivity())
                            }
                        }
                    })
                } else {
                    // The service gets the URL and a fixed save path ending in sk.apk.
                    requireActivity().startService(Intent(requireActivity(), UpdateService::class.java)
                        .putExtra("fileUrl", data.app_url).putExtra("saveFilePath", "${getIntallPath()}/sk.apk"))
                }
            }
            XPopup.Builder(requireActivity()).dismissOnTouchOutside(false).hasBlurBg(true).asCustom(upLoadPopWindow).show()
        })

        mViewModel.adsData.observe(this, Observer { data ->
            adsListRed.clear()
            // The list is refilled in place because the banner adapter and click handler hold this
            // same list.
            adsListRed.addAll(Gson().fromJson(Gson().toJson(data.other_info), object : TypeToken<ArrayList<ADsMainData>>() {}.type))
            if (adsListRed.size > 0) {
                mBinding.llRedAd.visibility = View.VISIBLE
                initRedAd(data.allow_close, data.interval)
            } else {
                mBinding.llRedAd.visibility = View.GONE
            }
        })

        // 更新身份的栏目，下次进入时生效
        mViewModel.identitylist.observe(this, Observer { list ->
            if (!list.isNullOrEmpty()) {
                // Only identities are kept when CHANNELS is non-empty; with no channels, "[]" is
                // saved and the next entry falls back to children.
                val listvalue = ArrayList<IdentityValue>()
                for (i in 0 until list.size) {
                    // A "disorder" identity takes the identity_id of the first "chapter" entry,
                    // changing the list item itself before it is saved.
                    if (list[i].category == "disorder") list.firstOrNull { it.category == "chapter" }?.let { list[i].identity_id = it.identity_id }
                    if (CHANNELS.size > 0) {
                        val index = CHANNELS.indexOfFirst { it.identity_id == list[i].identity_id }
                        // Known identities get their 1-based tab position, others i + 1000; for
                        // example, CHANNELS ids 7, 3 and list ids 3, 9, 7 give sorts 2, 1001, 1.
                        list[i].sort = if (index >= 0) index + 1 else i + 1000
                        listvalue.add(list[i])
                    }
                }
                // Uses IdentityValue's own ordering.
                listvalue.sort()
                // Saved only, so the new channels take effect the next time initViews runs.
                SpUtils.put("children", Gson().toJson(list))
                SpUtils.put("question_channels", Gson().toJson(listvalue))
            }
        })
    }

    /**
     * Shared by the banner adapter and its click handler; an emission clears and refills it.
     */
    val adsListRed = ArrayList<ADsMainData>()
    private fun initRedAd(allowClose: String, interval: String) {
        // Time of the last close in milliseconds; 0 means never closed.
        val adt = SpUtils.getLong("ad_red_close_time", 0)!!
        if (adt > 0) {
            val diffSeconds: Long = ((System.currentTimeMillis() - (adt)) / 1000)
            // For example, closed 600,000 ms ago gives 600 s; with interval "3600", 600 is not
            // greater, so the banner stays hidden.
            if (!(diffSeconds.toFloat() > interval.toFloat())) {
                mBinding.llRedAd.visibility = View.GONE
                return
            }
        }

        // The close button is wired only when allowClose is "1"; closing stores the time checked
        // above.
        if (allowClose == "1") {
            mBinding.ivRedAdClose.setOnClickListener {
                mBinding.llRedAd.visibility = View.GONE
                SpUtils.putLong("ad_red_close_time", System.currentTimeMillis())
            }
        }

        val mHomeRedAdAdapter = HomeRedAdAdapter(adsListRed)
        mBinding.bannerRedAd.setAdapter(mHomeRedAdAdapter)
        // The position indexes the same adsListRed the adapter shows.
        mHomeRedAdAdapter.setOnBannerListener { _: ADsMainData?, position: Int ->
            requireContext().adsGotoActivity(adsListRed[position].url_type, adsListRed[position].url_info)
        }
    }

    /**
     * One page per channel, each told its position; only the chapter-style pages also get
     * identityId, category and type.
     */
    fun getViewPageInfo(): List<PagerInfo> {
        val pagerInfoList = mutableListOf<PagerInfo>()
        for (i in 0 until CHANNELS.size) {
            val bundle = Bundle()
            bundle.putInt("position", i)
            when (CHANNELS[i].category) {
                "autonomous" -> pagerInfoList.add(PagerInfo(CHANNELS[i].title, HomePersonalizedFragment::class.java, bundle))
                "human" -> pagerInfoList.add(PagerInfo(CHANNELS[i].title, ManMachineFragment::class.java, bundle))
                else -> {
                    bundle.putString("identityId", CHANNELS[i].identity_id.toString())
                    bundle.putString("category", CHANNELS[i].category)
                    bundle.putString("type", type)
                    pagerInfoList.add(PagerInfo(CHANNELS[i].title, HomeQuestionChildNewFragment::class.java, bundle))
                }
            }
        }
        return pagerInfoList
    }
}
