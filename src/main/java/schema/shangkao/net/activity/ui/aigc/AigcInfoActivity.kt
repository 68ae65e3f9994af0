/*
 * Runs an AI question-and-answer chat screen in two modes chosen by the tag_id extra: a live mode
 * where the user types or picks preset prompts, and a read-only mode that pages through a saved
 * record. Questions go out through the view model, and replies come back through LiveData
 * observers in initObseve, which append cards to a visible list and to a hidden mirror list. The
 * mirror list is what gets drawn into a saved image, while the saved record can be exported as a
 * PDF and shared. Opening the related question runs in a set order: questionInfo, then the
 * calldata observer, then getAnsWer, then either the qUserdata observer or getAnsWer's 204 branch.
 * That chain ends in AnswerPageWebSortActivity, which receives the question through an
 * application-scoped shared view model.
 */
package schema.shangkao.net.activity.ui.aigc

import schema.shangkao.lib_base.utils.AesKey
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.AppClientUtil
import schema.shangkao.lib_base.utils.EventBusMessage
import schema.shangkao.lib_base.utils.MD5
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.aigc.adapter.AigcInfoAdapter
import schema.shangkao.net.activity.ui.aigc.data.AigcInfoListData
import schema.shangkao.net.activity.ui.my.FeedbackActivity
import schema.shangkao.net.activity.ui.question.AnswerPageWebSortActivity
import schema.shangkao.net.activity.ui.question.SharedDataViewModel
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.UserAnswerData
import schema.shangkao.net.activity.ui.vip.VipCenterActivity
import schema.shangkao.net.databinding.ActivityAigcInfoBinding
import schema.shangkao.net.utils.AESCrypt
import schema.shangkao.net.utils.ShareUtil
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.widget.PopBaseImgCenter
import schema.shangkao.net.widget.PopCommonCenter

/**
 * Implements the adapter's item-action listener, but the onButtonClick override is empty, so item
 * actions reach this screen only through the child-click listener set in initViews.
 */
class AigcInfoActivity : BaseFrameActivity<ActivityAigcInfoBinding, AigcViewModel>()
    , AigcInfoAdapter.OnItemActionListener{
    /**
     * Built in initViews and given to both adapters, so the visible and hidden lists share one
     * pool; onDestroy clears it, which relies on initViews having run because the property is
     * lateinit.
     */
    private lateinit var webViewPool: WebViewPool
    var adapter: AigcInfoAdapter? = null
    /**
     * Renders the mirror list into rvAigcHide; tv_save_img draws that hidden layout to a bitmap,
     * so the saved image holds the questions and answers but not the intro card, which is only in
     * aigcInfoList.
     */
    var adapterHide: AigcInfoAdapter? = null

    /**
     * Set by the calldata observer to the decrypted question, then read with !! by the qUserdata
     * observer and by getAnsWer's 204 branch, so both of those need calldata to have arrived
     * first.
     */
    var clickAnswerSheetData: AnswerSheetData? = null
    override val mViewModel: AigcViewModel by viewModels()
    /**
     * True when the last history page came back full, that is with at least size rows, which lets
     * the scroll listener ask for the next page.
     */
    var isCanLoadMore = false

    /**
     * Backs rvAigc and starts with the intro card added in initViews, which aigcText may later
     * rewrite in place. The third constructor argument used in this file is "0" or "3" for the
     * intro card, "1" for AI replies and "2" for the user's own messages.
     */
    var aigcInfoList: ArrayList<AigcInfoListData> =  ArrayList()
    var aigcInfoListhide: ArrayList<AigcInfoListData> =  ArrayList()
    /**
     * 题目信息
     */
    var questionInfo:String = ""
    /**
     * 当前题目id
     */
    var question_id:String = ""
    /**
     * 小题父级id
     */
    var parent_id:String = ""
    /**
     * 章节id
     */
    var chapter_id:String = ""
    /**
     * 再版id
     */
    var identity_id:String = ""

    /**
     * One-based history page for aigcGetAnswerList; it is raised before each load-more request and
     * lowered again by one when that request fails.
     */
    var page = 1
    /**
     * Sent as the page size and compared with the returned row count: 10 rows back sets
     * isCanLoadMore, while 7 rows mark the last page.
     */
    val size = 10
    //打开题目用
    private val sharedViewModel: SharedDataViewModel by lazy {
        // Taken from the Application's ViewModelStore rather than this activity's, so the instance
        // is shared app-wide and outlives this screen; the cast throws unless the Application
        // implements ViewModelStoreOwner.
        ViewModelProvider(application as ViewModelStoreOwner) // 使用Application作用域
            .get(SharedDataViewModel::class.java)
    }

    /**
     * Empty means a new session and non-empty means a saved record opened read-only. Every ask
     * reply also overwrites it, so follow-up questions in one session carry the tag the server
     * returned.
     */
    var tag_id:String = ""

    override fun ActivityAigcInfoBinding.initViews() {

        webViewPool = WebViewPool(this@AigcInfoActivity)
        adapter = AigcInfoAdapter(R.layout.adapter_aigc_info,webViewPool, this@AigcInfoActivity)
        adapterHide = AigcInfoAdapter(R.layout.adapter_aigc_info,webViewPool, this@AigcInfoActivity)
        mActionBar!!.show()

        // The extras bundle must be present. Each getString falls back to an empty string, and the
        // emptiness of these fields later decides which keys go into the request maps.
        tag_id = intent.extras!!.getString("tag_id", "")
        question_id = intent.extras!!.getString("question_id", "")
        parent_id = intent.extras!!.getString("parent_id", "")
        chapter_id = intent.extras!!.getString("chapter_id","")
        identity_id = intent.extras!!.getString("identity_id","")
        val linearLayoutManager = LinearLayoutManager(this@AigcInfoActivity)
        mViewBinding.rvAigc.layoutManager = linearLayoutManager

        // An empty tag_id selects live mode with the input bar; otherwise the input bar is hidden
        // and the saved record's history is paged in.
        if(tag_id.isEmpty()){
            mTxtActionbarTitle!!.text = "AI问答"
            mViewBinding.llEditAi.visibility = View.VISIBLE
            // Without a question id the screen is a free chat and offers the record list. With
            // one, the question text is prefilled and the preset prompt menu is enabled.
            if(question_id.isEmpty()){
                mTvActionbarRight!!.visibility = View.VISIBLE
                mTvActionbarRight!!.text = "答疑记录"
                mTvActionbarRight!!.setOnClickListener{
                    val intent = Intent(this@AigcInfoActivity, AigcMainRecordActivity::class.java)
                    intent.putExtra("chapter_id","")
                    intent.putExtra("question_id","")
                    intent.putExtra("identity_id","")
                    startActivity(intent)
                }
            }else{
                // The template yields the literal text "null" when the extra is absent, and the
                // same text then also feeds the three preset prompts.
                questionInfo = "${intent.getStringExtra("questionInfo")}"
                mViewBinding.etInputQuestion.setText(questionInfo)
                mViewBinding.etInputQuestion.setSelection(questionInfo.length)
                initMoreMenu()
            }
            //答疑次数提示
            val data = AigcInfoListData("AI题库助手","在题库、错题本中任意题目点击AI答疑即可开始一次题目答疑。\n" +
                    "您可以对题目追问最多5个问题，总字符不得超过5000个（含问题和ai回答总字符）。\n" +
                    "答疑历史在首页﹣右上角按钮-AI答疑记录中查看\n" +
                    "您还可以把记录保存成下方格式：","0")
            // This static text is shown until aigcText's reply replaces it; that replacement
            // re-appends the same closing save-format sentence.
            aigcInfoList.add(data)
            // Fetches the intro text; its result lands in the aigcText observer, which only edits
            // the first card.
            aigcText()
        }else{
            /**
             *     是否已经完成 0 3  完成
             */
            var is_show_look_question = intent.extras!!.getBoolean("is_show_look_question", false)
            // The flag picks type "3" for the intro card, which the note above ties to a finished
            // record, and "0" otherwise; the tag extra becomes the card's text.
            var tag = "${intent.getStringExtra("tag")}"
            mViewBinding.llEditAi.visibility = View.GONE
            val data = AigcInfoListData("AI题库助手",
                tag, if (is_show_look_question) "3" else "0")
            aigcInfoList.add(data)
            // Loads page 1; later pages follow only when the scroll listener fires and the
            // previous page was full.
            aigcGetAnswerList()
            mViewBinding.rvAigc.addOnScrollListener(EndlessRecyclerViewScrollListener(
                linearLayoutManager,object: EndlessRecyclerViewScrollListener.OnLoadMoreListener{
                    override fun onLoadMore() {
                        if(isCanLoadMore){
                            // The page is raised before the request, and aigcGetAnswerList's
                            // failure callback undoes it, so a failed load can be retried at the
                            // same page.
                            page++
                            aigcGetAnswerList()
                        }
                    }
                }))

        }
        // Later additions go into these same list fields and are each followed by
        // notifyDataSetChanged on the matching adapter.
        mViewBinding.rvAigc.adapter = adapter
        adapter!!.setNewInstance(aigcInfoList)
        mViewBinding.rvAigcHide.layoutManager = LinearLayoutManager(this@AigcInfoActivity)
        mViewBinding.rvAigcHide.adapter = adapterHide
        adapterHide!!.setNewInstance(aigcInfoListhide)
        mViewBinding.rvAigc.layoutManager!!.scrollToPosition(aigcInfoList.size-1)
        // Only these four child views report clicks to the listener below; other views inside an
        // item do not reach it.
        adapter!!.addChildClickViewIds(R.id.tv_save_img,R.id.tv_save_word,R.id.tv_look_analysis,R.id.tv_report)
        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.tv_save_img->{
                    // An empty mirror list means nothing has been asked or loaded yet, so there is
                    // nothing to put into the image.
                    if(aigcInfoListhide.size>0){
                        if(isGrantExternalRW(this@AigcInfoActivity)){
                            var bitmap = loadBitmapFromView(mViewBinding.llAigcMainHide)
                            val shareUtil = ShareUtil()
                            // The file name includes tag_id, so saving the same record twice
                            // reuses one name.
                            shareUtil.savePicture(bitmap,"aigc"+tag_id+".jpeg")
                            toast("已保存到相册")
                            //通知相册更新
                            val file_url: String = ShareUtil().save_img_path+"aigc"+tag_id+".jpeg"
                            val values = ContentValues().apply {
                                put(MediaStore.Images.Media.TITLE, "aigc")
                                put(MediaStore.Images.Media.DISPLAY_NAME, "aigc")
                                put(MediaStore.Images.Media.DESCRIPTION, "")
                                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                                put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis())
                                put(MediaStore.Images.ImageColumns.DATA, file_url)
                                put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis())
                            }
                            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                        }else{
                            // When storage access is missing, a dialog explains why and offers the
                            // app's system settings page; autoDismiss(false) keeps it open on
                            // outside taps.
                            var s = resources.getString(R.string.permission_read_write)
                            var popCommonCenter = PopCommonCenter(this@AigcInfoActivity, "温馨提示", "", s, "取消", "前往设置", object :
                                PopCommonCenter.PopCommonCenterListener {
                                override fun onClickConfirm() {
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    intent.data = Uri.fromParts("package", packageName, null)
                                    startActivity(intent)
                                }

                                override fun onClickCancel() {
                                }

                            })
                            XPopup.Builder(this@AigcInfoActivity).autoDismiss(false).asCustom(popCommonCenter).show()
                        }
                    }else{
                        toast("您还未进行提问")
                    }
                }
                R.id.tv_save_word->{
                    // Export is keyed by tag_id, so it needs a saved record or at least one
                    // answered ask in this session, which sets tag_id.
                    if(tag_id.isEmpty()){
                        toast("当前还没有问答记录")
                        return@setOnItemChildClickListener
                    }
                    if(isGrantExternalRW(this@AigcInfoActivity)){
                        downloadPdf()
                    }else{
                        var s = resources.getString(R.string.permission_read_write)
                        var popCommonCenter = PopCommonCenter(this@AigcInfoActivity, "温馨提示", "", s, "取消", "前往设置", object :
                            PopCommonCenter.PopCommonCenterListener {
                            override fun onClickConfirm() {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.data = Uri.fromParts("package", packageName, null)
                                startActivity(intent)
                            }

                            override fun onClickCancel() {
                            }

                        })
                        XPopup.Builder(this@AigcInfoActivity).autoDismiss(false).asCustom(popCommonCenter).show()
                    }

                }
                R.id.tv_look_analysis->{
                    // Starts the chain questionInfo, then calldata observer, then getAnsWer, which
                    // ends by opening the question in AnswerPageWebSortActivity.
                    questionInfo()
                }
                R.id.tv_report->{
                    val intent = Intent(this@AigcInfoActivity,FeedbackActivity::class.java)
                    intent.putExtra("title", "举报投诉")
                    startActivity(intent)
                }
            }
        }
        mViewBinding.tvAsk.setOnClickListener{
            // Sends whatever is typed; getAnswerInfo rejects empty input and clears the field only
            // when the request returns code 200.
            getAnswerInfo(mViewBinding.etInputQuestion.text.toString())

        }
        //返回按钮事件
        mBtnActionbarBack!!.setOnClickListener {
            // The toolbar back button and the system back button both go through backData, so the
            // refresh event is posted on either path.
            backData()
        }
    }




    override fun initObseve() {
        // Each ask reply is round-tripped through Gson into a JSONObject so its fields can be read
        // by name. A missing canAsk reads as 0 and takes the used-up branch. The output field is
        // itself a JSON string whose text field holds the answer.
        mViewModel.datalist?.observe(this){
            val json = Gson().toJson(it)
            var content = JSONObject(json)
            var index = content.optInt("canAsk",0)
            // Read before the branch, so even a used-up reply sets the session tag; a missing
            // field resets it to empty, and later asks then send no tag.
            tag_id = content.optString("tag_id","")
                    if(index>0){
                        var output = JSONObject(content.optString("output"))
                        var aicontent = output.optString("text")
                        var data = AigcInfoListData("AI", aicontent,"1")
                        aigcInfoList.add(data)
                        adapter!!.notifyDataSetChanged()
                        aigcInfoListhide.add(data)
                        adapterHide!!.notifyDataSetChanged()
                        mViewBinding.rvAigc.layoutManager!!.scrollToPosition(aigcInfoList.size-1)
                    }else{
                        // With no asks left, the reply card says the quota is used up and an image
                        // popup opens that leads to VipCenterActivity.
                        var data = AigcInfoListData("AI", "问答次数已经用完","1")
                        aigcInfoList.add(data)
                        adapter!!.notifyDataSetChanged()
                        aigcInfoListhide.add(data)
                        adapterHide!!.notifyDataSetChanged()
                        mViewBinding.rvAigc.layoutManager!!.scrollToPosition(aigcInfoList.size-1)
                        var popBaseImgCenter = PopBaseImgCenter(this, R.mipmap.aigc_no_vip_pop,  object :
                            PopBaseImgCenter.PopBaseImgCenterListener {
                            override fun onClickConfirm() {
                                val intent = Intent(this@AigcInfoActivity, VipCenterActivity::class.java)
                                startActivity(intent)
                            }

                        })
                        XPopup.Builder(this).autoDismiss(false).asCustom(popBaseImgCenter).show()
                    }
        }



        // Replaces the intro card's text only when the reply text is non-empty and the list has a
        // first entry, appending the same save-format sentence the static text ends with.
        mViewModel.aigcText?.observe(this){
            val json = Gson().toJson(it)
            var content = JSONObject(json)
            var aicontent = content.optString("text","")
            if(aicontent.length>0 && aigcInfoList.size>0){
                aigcInfoList[0].aicontent = aicontent+"您还可以把记录保存成下方格式："
                adapter!!.notifyDataSetChanged()
            }
        }



        // A history page arrives as a JSON array of ask/answer rows. Each row becomes a user card
        // labelled with the stored nickname plus an AI card, appended to both lists, so page 2
        // shows below page 1.
        mViewModel.aigcAnswerlist?.observe(this) {
            val json = Gson().toJson(it)
            var jsonString = JSONArray(json)
            isCanLoadMore = jsonString.length()>=size
            for (index in 0 until jsonString.length()) {
                val aicontent = jsonString.optJSONObject(index)
                var message = aicontent.optString("ask", "")
                var content = aicontent.optString("answer", "")
                var data1 = AigcInfoListData("${SpUtils.getString("nickname","")}", message,"2")
                var data2 = AigcInfoListData("AI", content,"1")
                aigcInfoList.add(data1)
                aigcInfoList.add(data2)
                aigcInfoListhide.add(data1)
                aigcInfoListhide.add(data2)
            }
            adapter!!.notifyDataSetChanged()
            adapterHide!!.notifyDataSetChanged()
        }

        mViewModel.qUserdata.observe(this){
            // Attaches the user's stored answers. Each sub-question gets the answer entry whose
            // question_id matches its own, and the sub-question equal to question_id sets
            // positionChildren. question_id must be numeric here because toInt throws otherwise.
            clickAnswerSheetData!!.userAnswerData = it as UserAnswerData?
            val intent = Intent(this@AigcInfoActivity, AnswerPageWebSortActivity::class.java)
            val bundle = Bundle()
            if (clickAnswerSheetData!!.sonQuestion != null && !clickAnswerSheetData!!.sonQuestion.isEmpty()) {
                if (clickAnswerSheetData!!.sonQuestion.size > 0) {
                    for (index in 0 until clickAnswerSheetData!!.sonQuestion.size) {
                        if (clickAnswerSheetData!!.userAnswerData!!.sonQuestion != null && !clickAnswerSheetData!!.userAnswerData!!.sonQuestion.isEmpty()) {
                            if (clickAnswerSheetData!!.userAnswerData!!.sonQuestion.size > 0) {
                                for (sonIndex in 0 until clickAnswerSheetData!!.userAnswerData!!.sonQuestion.size) {
                                    if (clickAnswerSheetData!!.sonQuestion[index].question_id == clickAnswerSheetData!!.userAnswerData!!.sonQuestion[sonIndex].question_id) {
                                        clickAnswerSheetData!!.sonQuestion[index].userAnswerData =
                                            clickAnswerSheetData!!.userAnswerData!!.sonQuestion[sonIndex]
                                    }
                                }
                            }
                        }
                        if(clickAnswerSheetData!!.sonQuestion[index].question_id == question_id.toInt()){
                            bundle.putInt("positionChildren", index)
                        }
                    }
                }
            }
            // Hands over a one-item list through sharedViewModel, and the bundle describes it as
            // position 0 of 1 in search category and practice mode.
            val list = ArrayList<AnswerSheetData>()
                list.add(clickAnswerSheetData!!)
                sharedViewModel.setData(list)
                bundle.putString("subTitle", "")
                bundle.putInt("position",0)
                bundle.putInt("totalSize", 1)
                bundle.putString("chapterTitle", "")
                bundle.putString("category","search")
                bundle.putString("answerMode", "practice")
                intent.putExtra("bundle", bundle)
                startActivity(intent)
        }
        mViewModel.calldata.observe(this){
            if(it!=null){
                // calldata carries an encrypted string. It is decrypted with AesKey.key and parsed
                // into AnswerSheetData, then stored in clickAnswerSheetData before getAnsWer uses
                // it, since the later steps read that field.
                val decrypt = AESCrypt().decrypt(AesKey.key, it as String)
                val answerSheet = Gson().fromJson(decrypt, AnswerSheetData::class.java)
                clickAnswerSheetData = answerSheet
                getAnsWer(answerSheet)
            }
        }
    }


    /**
     * Left empty: this screen starts its requests from initViews instead.
     */
    override fun initRequestData() {
    }


    override fun onButtonClick(position: Int, view: View) {

    }

    //隐藏底部更多菜单
    private fun hideBottomView() {
        // Visibility switches at once; the animation targets translationY 0, the same value
        // showBottomView uses.
        mViewBinding.llAiAskMore.visibility = View.GONE
        // 同时可以添加动画效果
        mViewBinding.llAiAskMore.animate()
            .translationY(0F)
            .setDuration(300) // 动画持续时间（毫秒）
            .setInterpolator(AccelerateInterpolator()) // 加速插值器
            .start()
    }

    //显示底部更多菜单
    private fun showBottomView() {
        mViewBinding.llAiAskMore.visibility = View.VISIBLE
        // 同时可以添加动画效果
        mViewBinding.llAiAskMore.animate()
            .translationY(0F)
            .setDuration(300) // 动画持续时间（毫秒）
            .setInterpolator(DecelerateInterpolator()) // 减速插值器
            .start()

    }

    /**
     * 控制展开和收起
     */
    private fun initMoreMenu(){
        // The toggle reads the panel's current visibility to decide the direction and swaps the
        // label between "更多" and "收起" to match.
        mViewBinding.tvAskMore.visibility = View.VISIBLE
        mViewBinding.tvAskMore.setOnClickListener{
            if(mViewBinding.llAiAskMore.visibility == View.VISIBLE){
                hideBottomView()
                mViewBinding.tvAskMore.text = "更多"
            }else{
                showBottomView()
                mViewBinding.tvAskMore.text = "收起"
            }
        }
        //直接提问
        mViewBinding.llAiAsk.setOnClickListener{
            // All three presets send questionInfo, either alone or after a fixed instruction line,
            // through getAnswerInfo, so each shows up as the user's own message.
            getAnswerInfo(questionInfo!!)
        }
        //知识考点
        mViewBinding.llAiAskSum.setOnClickListener{
            getAnswerInfo("请帮我总结以下题目的知识考点：\n"+questionInfo!!)
        }
        //生成记忆口诀
        mViewBinding.llAiAskMemory.setOnClickListener{
            getAnswerInfo("请帮我把下面题目生成记忆口诀：\n"+questionInfo!!)
        }
    }

    fun getAnsWer(questionData: AnswerSheetData){
        if(!"".equals(questionData) && !"{}".equals(questionData)){

            val map = HashMap<String, String>()
            map["identity_id"] = "${questionData.identity_id}"
            map["chapter_id"] = "${questionData.chapter_id}"
            // A set parent_id is requested in place of the question id, which is the same rule
            // questionInfo uses.
            if(parent_id.length>0)
                map["question_id"] = "${parent_id}"
            else
                map["question_id"] = "${questionData.question_id}"
            mViewModel.questionGetAnswer(map,object : CallBackIml{
                override fun callMessage(code: Int, msg: String) {
                    hideLoading()
                    // Code 204 opens the question here with no user answers attached, using only
                    // positionChildren and the chapter titles; for other codes this callback only
                    // hides the loader.
                    if (code == 204) {
                        val intent =
                            Intent(this@AigcInfoActivity, AnswerPageWebSortActivity::class.java)
                        val bundle = Bundle()
                        if (clickAnswerSheetData!!.sonQuestion != null && !clickAnswerSheetData!!.sonQuestion.isEmpty()) {
                            if (clickAnswerSheetData!!.sonQuestion.size > 0) {
                                for (index in 0 until clickAnswerSheetData!!.sonQuestion.size) {
                                    if(clickAnswerSheetData!!.sonQuestion[index].question_id == question_id.toInt()){
                                        bundle.putInt("positionChildren", index)
                                    }
                                }
                            }
                        }
                        val list = ArrayList<AnswerSheetData>()
                        list.add(clickAnswerSheetData!!)
                        sharedViewModel.setData(list)
                        bundle.putString("subTitle", questionData.chapter_parent_title)
                        bundle.putInt("position", 0)
                        bundle.putInt("totalSize", 1)
                        bundle.putString("chapterTitle", questionData.chapter_title)
                        bundle.putString("category","search")
                        bundle.putString("answerMode", "practice")
                        intent.putExtra("bundle", bundle)
                        startActivity(intent)
                    }
                }

            })
        }else{
            toast("此题也被删除")
        }

    }
    /**
     * 保存word
     *
     */
    @SuppressLint("SuspiciousIndentation")
    fun downloadPdf() {
        // Posts tag_id and, on a successful response, writes the body into a shangkao folder under
        // the external storage root. The name is "AI答疑-", then an MD5 of the current millis, then
        // ".pdf", so each export gets a new file.
        showLoading(this)
        val map = HashMap<String, String>()
        map["tag_id"] = tag_id!!
        AppClientUtil.retrofit.
        create(AigcServerApi::class.java).downloadPdf(map).enqueue(object:Callback<ResponseBody>{
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                hideLoading()
                if(response.isSuccessful){
                    var file_url: String = Environment.getExternalStorageDirectory().absolutePath+"/"+"shangkao"+"/"
                    val path: File = File(file_url)
                    if (!path.exists()) {
                        path.mkdirs()
                    }
                    val file_name: StringBuilder = StringBuilder(file_url)
                        .append("AI答疑")
                        .append("-")
                        .append(
                            MD5.encrypt(System.currentTimeMillis().toString() + "")
                        )
                        .append(".pdf")
                    // A null body saves nothing and shows no message.
                    response.body()?.let { savePdfToFile(it, file_name.toString()) }
                }else{
                    toast("下载失败")
                }
            }

            // A transport failure only hides the loader, without a message.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                hideLoading()
            }
        })
    }

    /**
     * 判断是否有外部存储存储的权限
     * @param activity
     * @return
     */
    fun isGrantExternalRW(activity: Activity): Boolean {
        // android 11 管理所有文件权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11 and later, all-files access is required. When it is missing, this
            // opens that settings screen itself and returns false, so the caller's permission
            // dialog also appears.
            if (Environment.isExternalStorageManager()) {
                return true
            }
            val intent = Intent()
            intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
            startActivity(intent)
            return false
        }
        if (Build.VERSION.SDK_INT>=23 && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            !=PackageManager.PERMISSION_GRANTED && activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED) {
            // On Android 6 to 10 both permissions are requested, with request code 1, only when
            // neither is granted. The method returns false at once, so the user has to tap again
            // after granting.
            activity.requestPermissions(arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE),1)
            return false
        }
        return true
    }

    /**
     * 加载View转成bitmap
     * @param v
     * @return
     */
    private fun loadBitmapFromView(v: View): Bitmap {
        // Lays the view out at its current size and draws it. A view that has not been measured
        // has width or height 0, and createBitmap throws on that.
        val w = v.width
        val h = v.height
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        c.drawColor(Color.WHITE)
        /** 如果不设置canvas画布为白色，则生成透明  */
        v.layout(0, 0, w, h)
        v.draw(c)
        return bmp
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the pool shared by both adapters once the screen is gone.
        webViewPool.clear()
    }


    private fun getAnswerInfo(question:String?){
        if(question==null || question.isEmpty()){
            toast("请输入问题")
            return
        }
        // The card is added before the request, so the user's question stays in the list even when
        // the ask fails; newlines become <br> for display.
        var data = AigcInfoListData("${SpUtils.getString("nickname","")}", question!!.replace("\n", "<br>"),"2")
        aigcInfoList.add(data)
        adapter!!.notifyDataSetChanged()
        aigcInfoListhide.add(data)
        adapterHide!!.notifyDataSetChanged()
        mViewBinding.rvAigc.layoutManager!!.scrollToPosition(aigcInfoList.size-1)
        showLoading(this)
        val map = HashMap<String, String>()
        // The ask parameter uses the same <br> form, trimmed. Optional keys are added only when
        // non-empty, and a top-level question sends parent_id "0".
        map["ask"] = question.replace("\n", "<br>").trim()
        if(question_id.length>0){
            map["question_id"] = question_id
            if(parent_id.length>0)
                map["parent_id"] = parent_id
            else
                map["parent_id"] = "0"
        }
        if(chapter_id.length>0){
            map["chapter_id"] = chapter_id
        }
        if(identity_id.length>0){
            map["identity_id"] = identity_id
        }
        if(tag_id.length>0){
            map["tag_id"] = tag_id
        }
        // history is sent as "1" on every ask. The answer itself arrives through the datalist
        // observer; this callback only hides the loader, clears the input on 200 or shows the
        // error.
        map["history"] = "1"
        mViewModel.aigcAsk(map,object :
            CallBackIml{
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                if (code == 200) {
                    mViewBinding.etInputQuestion.setText("")
                } else {
                    toast(msg)
                }
            }

        })
    }
    private fun backData(){
        // Posts EVENT_QUESTION_AIGC_REFRESH with the question id only in live mode, where the
        // input bar is visible, and only for a question whose session has a tag.
        if(tag_id!!.length>0 && question_id!!.length>0){
            if(mViewBinding.llEditAi.visibility ==  View.VISIBLE)
                EventBus.getDefault().post(
                    EventBusMessage("EVENT_QUESTION_AIGC_REFRESH", question_id)
                )
        }
        finish()
    }

    /**
     * super is not called; backData closes the screen itself through finish.
     */
    override fun onBackPressed() {
        backData()
    }

    fun questionInfo(){
        // On success the loader is left showing, and getAnsWer's callback later hides it; here it
        // is hidden only when the code is not 200.
        try {
            val map = HashMap<String, String>()
            if(parent_id.length>0)
                map["question_id"] = parent_id!!
            else
                map["question_id"] = "${question_id}"
            if(chapter_id.length>0)
                map["chapter_id"] = chapter_id!!
            if(identity_id.length>0)
                map["identity_id"] = identity_id!!
            showLoading(this)
            mViewModel.questionInfo(map, object :
                CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    if(code!=200)
                        hideLoading()
                }
            })
        } catch (e: Exception) {
            // 异常处理代码
            e.printStackTrace()
        }
    }

    /**
     * Sends tag_id with the current page and size; the rows come back through the aigcAnswerlist
     * observer.
     */
    private fun aigcGetAnswerList(){
        showLoading(this)
        val map = HashMap<String, String>()
        map["tag_id"] = tag_id!!
        map["page"] = page.toString()
        map["size"] = size.toString()
        mViewModel.aigcGetAnswerList(map, object :
            CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                // A failed load rolls page back by one, but never below 1, and shows the server
                // message.
                if (code != 200) {
                    if(page>1)
                        page--
                    toast(msg)
                }
            }

        })
    }

    private fun aigcText(){
        val map = HashMap<String, String>()
        // The identity comes from the stored last_identity_id rather than the identity_id extra;
        // the callback is empty because the text arrives through the aigcText observer.
        map["identity_id"] = "${SpUtils.getString("last_identity_id","")}"
        if(question_id.length>0){
            map["question_id"] = question_id
            if(parent_id.length>0)
                map["parent_id"] = parent_id
            else
                map["parent_id"] = "0"
        }
        mViewModel.aigcText(map,object : CallBackIml{
            override fun callMessage(code: Int, msg: String) {

            }

        })
    }
    /**
     * 保存PDF到文件
     */
    fun savePdfToFile(responseBody: ResponseBody, filePath: String) {
        // Copies the body in 4 KB chunks. The use blocks close the body and the file stream, and
        // an IOException deletes the partial file and shows a failure toast.
        val pdfFile = File(filePath)

        try {
            responseBody.use {
                val inputStream: InputStream = responseBody.byteStream()
                FileOutputStream(pdfFile).use { outputStream ->

                    val buffer = ByteArray(4096)
                    var bytesRead: Int

                    while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }

                    outputStream.flush()
                    outputStream.close()
                }
            }

            println("PDF文件保存成功：" + pdfFile.absolutePath)
            // The share sheet opens only after the whole file has been written.
            shareDialog(this,filePath)
        } catch (e: IOException) {
            e.printStackTrace()
            pdfFile.delete()
            toast("下载失败")
        }
    }

    /**
     * 分享
     * @param activity
     * @param fileUrl
     */
    fun shareDialog(activity: Activity, fileUrl: String?) {
        val intent: Intent
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            val contentUri = FileProvider.getUriForFile(
                activity,
                "schema.shangkao.net.fileprovider", File(fileUrl!!)
            )
            intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_STREAM, contentUri)
            intent.type = "*/*"
            activity.startActivity(Intent.createChooser(intent, "分享到："))
        } else {
            intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(fileUrl!!)))
            intent.type = "*/*"
            activity.startActivity(Intent.createChooser(intent, "分享到："))
        }
    }
}
