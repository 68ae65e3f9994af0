/*
 * Shows the notes for one question in a swipeable tab pager and lets the user write a new note
 * with an optional image. There are two modes, personal and all, and each has four sort tabs.
 * initViews reads question_id, fills note_sort with the personal labels and calls initViewPager,
 * which builds the title navigator from note_sort and one QuestionNoteFragment page per entry
 * through viewPageInfo. A mode switch in onClick refills note_sort and note_type first and then
 * rebuilds the navigator and the adapter. A picked image goes into PopNoteInput twice: first with
 * its local path, then with the uploaded path once the upload reports 100.
 */
package schema.shangkao.net.activity.ui.question

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.thread.PictureThreadUtils
import com.lxj.xpopup.XPopup
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean
import schema.shangkao.net.activity.ui.question.fragment.QuestionNoteFragment
import schema.shangkao.net.activity.ui.question.pop.PopNoteInput
import schema.shangkao.net.databinding.ActivityQuestionNoteListBinding
import schema.shangkao.net.utils.OssUpFileCallBack
import schema.shangkao.net.utils.isGrantExternalRW
import schema.shangkao.net.widget.PopCommonCenter

/**
 * One pager serves both modes, and the header buttons are routed through this class as a
 * View.OnClickListener.
 */
class QuestionNoteListActivity :
    BaseFrameActivity<ActivityQuestionNoteListBinding, QuestionAnswerPageViewModel>(),
    View.OnClickListener {
    /**
     * Margin on both sides of the outer tabs (index 0 and 3); padding is the margin on both sides
     * of the two middle tabs.
     */
    var leftPadding: Int = 0
    var padding: Int = 0
    var question_id = 0
    /**
     * Either "own" or "all". viewPageInfo uses it to choose which sort key array to read, and it
     * is passed on unchanged as "type".
     */
    var note_type = "own"
    /**
     * Label arrays and sort key arrays are parallel by index: label i goes with key i. All four
     * arrays have four entries, which the index 0/3 check in getTitleView relies on.
     */
    val note_my = arrayOf("原创", "喜欢", "评论", "精华")
    val note_my_sort = arrayOf("own", "praise", "comment", "boutique")
    val note_all = arrayOf("时间顺序", "时间倒序", "最多点赞", "最多回复")
    val note_all_sort = arrayOf("asc", "desc", "praise", "comment")
    /**
     * Labels of the current mode. Both the tab count (getCount) and the page list (viewPageInfo)
     * read it, so it must be filled before initViewPager runs.
     */
    var note_sort = arrayListOf<String>()
    override val mViewModel: QuestionAnswerPageViewModel by viewModels()

    override fun initObseve() {
    }

    override fun initRequestData() {
    }

    override fun ActivityQuestionNoteListBinding.initViews() {
        // The four tabs are each 64 wide with margins on both sides, so 4*64 + 4*leftPadding +
        // 4*padding fills the screen; for example, if dp2Pix gives 51 for 17 and 192 for 64 on a
        // 1080 px screen, padding = (1080 - 384 - 204 - 384) / 4 = 27.
        leftPadding = ScreenUtils.dp2Pix(this@QuestionNoteListActivity, 17.0f)
        padding = (ScreenUtils.getScreenWidth(this@QuestionNoteListActivity) - ScreenUtils.dp2Pix(this@QuestionNoteListActivity, 64.0f) * 2
                - leftPadding*4 - ScreenUtils.dp2Pix(
            this@QuestionNoteListActivity,
            64.0f
        )*2)/4

        // Matches the default note_type "own", so the first build shows the personal labels with
        // the personal sort keys.
        note_sort.addAll(note_my)
        val bundle = intent.getBundleExtra("bundle")
        // Falls back to 0 when the bundle has no question_id key; the value is copied into every
        // page bundle and into each posted note.
        question_id = bundle?.getInt("question_id", 0)!!
        // Marks the personal header as active at start, the same styling the tv_note_my branch of
        // onClick applies.
        mViewBinding.tvNoteMy.paint.setFakeBoldText(true)
        mViewBinding.tvNoteMy.setTextColor(Color.parseColor("#131313"))
        ivNoteBack.setOnClickListener(this@QuestionNoteListActivity)
        tvNoteMy.setOnClickListener(this@QuestionNoteListActivity)
        tvNoteAll.setOnClickListener(this@QuestionNoteListActivity)
        tvAddNote.setOnClickListener(this@QuestionNoteListActivity)
        initViewPager()
    }

    /**
     * Creates a new navigator and a new adapter on every call. It runs once from initViews and
     * again on each mode switch so that the titles and pages follow the current note_sort.
     */
    private fun initViewPager() {
        val commonNavigator = CommonNavigator(this)
        //浮动的效果和平移的效果所需要的判断（下面这个两个方法要设计true)
        commonNavigator.setFollowTouch(true)
        commonNavigator.setSmoothScroll(true)
        //是否是跳跃的效果
        commonNavigator.setSkimOver(true)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                // The line is 3 high and 20 wide, with a corner radius equal to its height.
                indicator.setLineHeight(ScreenUtils.dp2Pix(this@QuestionNoteListActivity, 3.0f).toFloat())
                indicator.setLineWidth(ScreenUtils.dp2Pix(this@QuestionNoteListActivity, 20.0f).toFloat())
                indicator.setRoundRadius(ScreenUtils.dp2Pix(this@QuestionNoteListActivity, 3.0f).toFloat())
                // The line's leading edge accelerates and its trailing edge decelerates, which
                // gives a stretching slide between tabs.
                indicator.setStartInterpolator(AccelerateInterpolator())
                indicator.setEndInterpolator(DecelerateInterpolator(2f))
                indicator.setColors(Color.parseColor("#ff4036"))
                return indicator
            }

            @SuppressLint("ResourceType")
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                val commonPagerTitleView = CommonPagerTitleView(context)
                val titleView = TextView(this@QuestionNoteListActivity)
                titleView.gravity = Gravity.CENTER
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
                // index is always below note_sort.size because getCount returns that size.
                titleView.text = note_sort[index]

                // The outer tabs get leftPadding and the middle ones get padding, so with the
                // fixed width of 64 the row matches the width split worked out in initViews.
                if (index == 0 || index == 3) {
                    val layoutParams =
                        FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT)
                    layoutParams.width = ScreenUtils.dp2Pix(this@QuestionNoteListActivity, 64.0f)
                    layoutParams.setMargins(leftPadding, 0, leftPadding, 0)
                    commonPagerTitleView.setContentView(titleView, layoutParams)
                } else {
                    val layoutParams =
                        FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT)
                    layoutParams.width = ScreenUtils.dp2Pix(this@QuestionNoteListActivity, 64.0f)
                    layoutParams.setMargins(padding, 0, padding, 0)
                    commonPagerTitleView.setContentView(titleView, layoutParams)
                }
                // Tapping a title only changes the pager page; the indicator follows through the
                // ViewPagerHelper binding made below.
                titleView.setOnClickListener {
                    mViewBinding.viewpagerNote.currentItem = index
                }
                commonPagerTitleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {

                        }

                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                        }

                        // onEnter and onLeave do nothing, so the colour and weight switch at once
                        // on selection instead of blending during the swipe.
                        override fun onSelected(index: Int, totalCount: Int) {
                            titleView.setTextColor(Color.parseColor("#FF7D00"))
                            titleView.paint.isFakeBoldText = true
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            titleView.setTextColor(Color.parseColor("#666666"))
                            titleView.paint.isFakeBoldText = false
                        }

                    }
                return commonPagerTitleView
            }

            override fun getCount(): Int {
                return if (note_sort == null) 0 else note_sort.size
            }

        })

        mViewBinding.magicIndicatorNote.navigator = commonNavigator
        // Keeps the indicator in step with the pager's scroll and page changes.
        ViewPagerHelper.bind(mViewBinding.magicIndicatorNote, mViewBinding.viewpagerNote)
        // Each read of viewPageInfo builds a new list from the current note_sort and note_type.
        val fragmentInfo: List<BaseViewPagerAdapter.PagerInfo> = viewPageInfo
        val baseVPAdapter = BaseViewPagerAdapter(this, supportFragmentManager, fragmentInfo)
        mViewBinding.viewpagerNote.adapter = baseVPAdapter
        // With four pages, a limit of 3 keeps every page alive from any position.
        mViewBinding.viewpagerNote.offscreenPageLimit = 3
        // Returns to the first tab after a mode switch.
        mViewBinding.viewpagerNote.currentItem = 0
    }

    /**
     * Opens the gallery for a single image, with GIFs allowed. For each result it adds a local
     * preview to the open note popup and then starts the upload of that file.
     */
    fun getPictrue() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .isGif(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    var bean: HeaderBean?
                    for (localMedia in result!!) {
                        // Arguments are height, local path, true and width; upImage later builds
                        // the same bean with the uploaded path and false.
                        bean = HeaderBean(
                            localMedia!!.height,
                            localMedia.realPath, true,
                            localMedia.width
                        )
                        if (putnote != null) putnote.putImg(bean)
                        upImage(localMedia.height,localMedia.width, localMedia.realPath)
                    }

                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Assigned only when tv_add_note is tapped. getPictrue is reached only from that popup's image
     * button, and upImage only from getPictrue, so the field is set before either of them uses it.
     */
    lateinit var putnote: PopNoteInput
    /**
     * Builds one page per label. The sort key is taken at the same index from the array that
     * matches note_type, for example "all" with i = 2 gives sort "praise". If note_sort is empty,
     * the list is empty.
     */
    val viewPageInfo: List<BaseViewPagerAdapter.PagerInfo>
        get() {
            val info: MutableList<BaseViewPagerAdapter.PagerInfo> = ArrayList()
            if (note_sort != null && note_sort.size > 0) {
                val size = note_sort.size
                for (i in 0 until size) {
                    val bundle = Bundle()
                    // Every page bundle carries question_id, sort and type.
                    bundle.putInt("question_id", question_id)
                    if (note_type == "own") {
                        bundle.putString("sort", note_my_sort[i])
                    } else {
                        bundle.putString("sort", note_all_sort[i])
                    }
                    bundle.putString("type", note_type)
                    info.add(
                        BaseViewPagerAdapter.PagerInfo(
                            note_sort[i],
                            QuestionNoteFragment::class.java,
                            bundle
                        )
                    )
                }
            }
            return info
        }


    override fun onClick(v: View) {
        // Dispatches on the view id for the back, add-note and two mode header buttons.
        when (v.id) {
            R.id.iv_note_back -> {
                finish()
            }

            R.id.tv_add_note -> {
                // Each tap creates a new popup and replaces putnote, so image callbacks always go
                // to the latest popup.
                putnote = PopNoteInput(
                    this@QuestionNoteListActivity,
                    R.style.QuestionNoteDialog,
                    object : PopNoteInput.PopNotePushListener {
                        override fun onclickImg() {
                            // Without the read/write grant, a notice is shown whose confirm button
                            // opens system settings instead of the gallery.
                            if (isGrantExternalRW(this@QuestionNoteListActivity)) {
                                getPictrue()
                            } else {
                                var activity = this@QuestionNoteListActivity
                                var commonCenter = PopCommonCenter(
                                    activity,
                                    "温馨提示",
                                    "",
                                    resources.getString(R.string.permission_read_write),
                                    "取消",
                                    "前往设置",
                                    object : PopCommonCenter.PopCommonCenterListener {
                                        override fun onClickConfirm() {
                                            // Opens this app's details page in system settings by
                                            // passing a "package" URI built from the package name.
                                            val intent = Intent()
                                            intent.action =
                                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                            intent.data = Uri.fromParts(
                                                "package",
                                                activity.packageName, null
                                            )
                                            activity.startActivity(intent)
                                        }

                                        override fun onClickCancel() {
                                        }

                                    })
                                // The notice is shown as a custom XPopup.
                                XPopup.Builder(this@QuestionNoteListActivity)
                                    .autoDismiss(false)
                                    .asCustom(commonCenter)
                                    .show()
                            }

                        }

                        override fun onclickgBack(
                            content: String,
                            selectType: Int,
                            imgJson: String
                        ) {
                            // Every value is sent as a string: show_status is the selectType
                            // number as text, and img is the JSON string from the popup.
                            val params = HashMap<String, String>()
                            params["question_id"] = question_id.toString()
                            params["content"] = content
                            params["img"] = imgJson
                            params["show_status"] = selectType.toString()
                            mViewModel.note(params, object : CallBackIml {
                                // The returned message is toasted whatever the code is.
                                override fun callMessage(code: Int, msg: String) {
                                    msg.toast()
                                }
                            })
                        }

                        override fun onDismiss(content: String, imgJson: String) {
                        }

                    })
                putnote.show()
            }

            // Order matters: note_type and note_sort change before initViewPager because getCount,
            // getTitleView and viewPageInfo read them.
            R.id.tv_note_my -> {
                note_type = "own"
                // Clearing before addAll keeps the list at exactly four labels and not eight.
                note_sort.clear()
                note_sort.addAll(note_my)
                mViewBinding.tvNoteMy.paint.setFakeBoldText(true)
                mViewBinding.tvNoteMy.setTextColor(Color.parseColor("#131313"))
                mViewBinding.tvNoteAll.paint.setFakeBoldText(false)
                mViewBinding.tvNoteAll.setTextColor(Color.parseColor("#333333"))
                initViewPager()
            }

            // Mirrors the personal branch with the "all" labels, and the sort keys come from
            // note_all_sort through note_type.
            R.id.tv_note_all -> {
                note_type = "all"
                note_sort.clear()
                note_sort.addAll(note_all)
                mViewBinding.tvNoteAll.paint.setFakeBoldText(true)
                mViewBinding.tvNoteAll.setTextColor(Color.parseColor("#131313"))
                mViewBinding.tvNoteMy.paint.setFakeBoldText(false)
                mViewBinding.tvNoteMy.setTextColor(Color.parseColor("#333333"))
                initViewPager()
            }
        }
    }

    /**
     * b is the height and c the width, passed through in that order into HeaderBean. Progress
     * calls below 100 are ignored. At 100 a bean with the uploaded path and false is added, so
     * each image reaches the popup twice, local first and uploaded second.
     */
    fun upImage(b:Int,c:Int,path: String) {
        val app = ShangKaoApplication()
        app.ossUpFile(path, object : OssUpFileCallBack {
            override fun callContent(upProgress: Int, upPath: String) {
                if (upProgress == 100) {
                    // The popup update is posted to the UI thread, where view changes have to run.
                    PictureThreadUtils.runOnUiThread {
                        if (putnote != null) {
                            var bean = HeaderBean(
                                b,
                                upPath, false,
                                c
                            )
                            putnote.putImg(bean)
                        }
                    }
                }
            }
        })
    }
}
