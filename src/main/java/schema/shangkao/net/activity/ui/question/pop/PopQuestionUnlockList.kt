/*
 * Shows a centered popup listing the ways to unlock one activity and acts on the option the user
 * confirms. onCreate requests the activity's info through HomeViewModel and turns the returned
 * JSON into UnlockActiData entries in dataList, in the order vip, act, share, buy. A list tap only
 * records the selection in the adapter. The confirm button reads that selection and opens the
 * matching screen. For a share entry it also schedules activityJoin, which tells the listener
 * about a successful join. adapterNo and dataList are filled in onCreate, so onClick depends on
 * onCreate having run first.
 */
package schema.shangkao.net.activity.ui.question.pop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lxj.xpopup.core.CenterPopupView
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.home.HomeViewModel
import schema.shangkao.net.activity.ui.home.data.UnlockActiData
import schema.shangkao.net.activity.ui.home.data.UnlockShare
import schema.shangkao.net.activity.ui.question.adapter.QuestionUnlockAdapter
import schema.shangkao.net.activity.ui.setting.WebViewImageActivity
import schema.shangkao.net.activity.ui.shop.ShopInfoActivity
import schema.shangkao.net.activity.ui.vip.VipCenterActivity
import schema.shangkao.net.utils.ShareUtil

class PopQuestionUnlockList(context : Context, var activity_id : Int, var popQuestionUnlockListener: PopQuestionUnlockListener) :
    CenterPopupView(context) , View.OnClickListener {

    /**
     * Bound in onCreate; it shows the entries held in dataList.
     */
    lateinit var rv_unlock : RecyclerView
    /**
     * The adapter's positionSelect is the index into dataList that onClick reads, so both must
     * stay in the same order.
     */
    lateinit var adapterNo : QuestionUnlockAdapter
    /**
     * Empty until the activityInfo callback appends options; a confirm before then finds no
     * selection.
     */
    var dataList = ArrayList<UnlockActiData>()
    var model = HomeViewModel()
    /**
     * Set only in a successful activityInfo callback, to the raw JSON that the model left in
     * calldata.
     */
    lateinit var dataStr :String

    /**
     * onclickgBack is called only when the delayed join returns code 200. It receives the
     * activity_id passed to the constructor, not the id parsed from the JSON.
     */
    interface PopQuestionUnlockListener {
        fun onclickgBack(activity_id: Int)
    }

    /**
     * Waits timer seconds and then asks the server to join the activity. On code 200 it notifies
     * the listener and dismisses; on any other code it toasts the message. Each call creates its
     * own one-thread scheduler.
     */
    private fun activityJoin(timer: Long) {
        val executor = Executors.newScheduledThreadPool(1)
        executor.schedule(
            {
                model.activityJoin(activity_id.toString(),object : CallBackIml{
                    override fun callMessage(code: Int, msg: String) {
                        if( code != 200){
                            toast(msg)
                        }else{
                            popQuestionUnlockListener.onclickgBack(activity_id)
                            dismiss()
                        }
                    }

                })
            },
            timer,
            TimeUnit.SECONDS
        )
        // A ScheduledThreadPoolExecutor still runs delayed tasks that are already queued after
        // shutdown by default. The join therefore fires once after the delay, and the thread then
        // ends instead of lingering.
        executor.shutdown()
    }

    override fun onClick(v: View?) {

        // The adapter starts at -1 (set in onCreate), so confirming before any tap takes this
        // guard, shows a toast and returns.
        var positionSelect = adapterNo.positionSelect
        if(positionSelect < 0){
            toast("请选择选项")
            return
        }
        if(dataList[positionSelect].type == "share"){
            try {
                // The default 3-second delay applies to every share variant except the
                // store-review ones. For example, push type "1" with share type "1" shares a link
                // to WeChat and joins after 3 s.
                var timer = 3L

                // The push type picks link sharing ("1") or text-only sharing ("2"). For any other
                // value nothing is launched, but activityJoin still runs with the 3-second delay.
                when(dataList[positionSelect].unlockShare.share_push_type){
                    "1" ->{
                        when(dataList[positionSelect].unlockShare.share_type){
                            "1" ->{
                                ShareUtil().shareUrlWx(activity,dataList[positionSelect].unlockShare.share_url,ShangKaoApplication().getOssUrl(dataList[positionSelect].unlockShare.share_img),dataList[positionSelect].unlockShare.share_title,dataList[positionSelect].unlockShare.share_desc)
                            }
                            "2" ->{
                                ShareUtil().shareUrlWxCircle(activity,dataList[positionSelect].unlockShare.share_url,ShangKaoApplication().getOssUrl(dataList[positionSelect].unlockShare.share_img),dataList[positionSelect].unlockShare.share_title,dataList[positionSelect].unlockShare.share_desc)
                            }
                            "3" ->{
                                ShareUtil().shareUrlQQ(activity,dataList[positionSelect].unlockShare.share_url,ShangKaoApplication().getOssUrl(dataList[positionSelect].unlockShare.share_img),dataList[positionSelect].unlockShare.share_title,dataList[positionSelect].unlockShare.share_desc)
                            }
                            "4" ->{
                                ShareUtil().shareUrlWx(activity,dataList[positionSelect].unlockShare.share_url,ShangKaoApplication().getOssUrl(dataList[positionSelect].unlockShare.share_img),dataList[positionSelect].unlockShare.share_title,dataList[positionSelect].unlockShare.share_desc)
                            }
                            "5" ->{
                                // The store-review options open this app's market page and allow 8
                                // s before joining. For push type "1" with share type "5", the
                                // join runs 8 s after the store opens.
                                timer = 8
                                val intent = Intent(Intent.ACTION_VIEW)
                                val uri: Uri = Uri.parse("market://details?id=" + activity.packageName)
                                intent.data = uri
                                activity.startActivity(intent)
                            }
                            "6" ->{
                                timer = 8
                                 val intent = Intent(Intent.ACTION_VIEW)
                                val uri: Uri = Uri.parse("market://details?id=" + activity.packageName)
                                intent.data = uri
                                activity.startActivity(intent)
                            }
                        }
                    }
                    "2" ->{
                        when(dataList[positionSelect].unlockShare.share_type){
                            "1" ->{
                                // No share is launched for this combination; the join simply runs
                                // after 3 s.
                                timer=3
                            }
                            "2" ->{
                                ShareUtil().shareTextWxCircle(activity,dataList[positionSelect].unlockShare.share_title)
                            }
                            "3" ->{
                                ShareUtil().shareTextQQ(activity,dataList[positionSelect].unlockShare.share_title)
                            }
                            "4" ->{
                                ShareUtil().shareTextWx(activity,dataList[positionSelect].unlockShare.share_title)
                            }
                            "5" ->{
                                timer=8
                                 val intent = Intent(Intent.ACTION_VIEW)
                                val uri: Uri = Uri.parse("market://details?id=" + activity.packageName)
                                intent.data = uri
                                activity.startActivity(intent)
                            }
                            "6" ->{
                                timer=8
                                  val intent = Intent(Intent.ACTION_VIEW)
                                val uri: Uri = Uri.parse("market://details?id=" + activity.packageName)
                                intent.data = uri
                                activity.startActivity(intent)
                            }
                        }
                    }
                }
                // Scheduled whatever branch ran, so the join does not wait for any result from the
                // share or the store.
                activityJoin(timer)
            }catch (e:Exception){
                toast("数据异常")
            }
        }else if(dataList[positionSelect].type == "vip"){
            // The vip, act and buy options only open another screen. They never call activityJoin,
            // so the listener is not notified from this popup.
            val intent = Intent(activity, VipCenterActivity::class.java)
            activity.startActivity(intent)
        }else if(dataList[positionSelect].type == "act"){
            val intent = Intent(activity, WebViewImageActivity::class.java)
            intent.putExtra("url",ShangKaoApplication().getOssUrl(dataList[positionSelect].act_img))
            intent.putExtra("title",dataList[positionSelect].desc)
            activity.startActivity(intent)
        }else if(dataList[positionSelect].type == "buy"){
            val intent = Intent(activity, ShopInfoActivity::class.java)
            // Passes the id stored in the entry, which onCreate took from the JSON "id" field.
            intent.putExtra("shop_id",dataList[positionSelect].id)
            activity.startActivity(intent)
        }
        adapterNo.notifyDataSetChanged()
        // Runs for every option type, so the popup closes before a delayed join finishes. The
        // listener still receives the join result later.
        dismiss()
    }

    lateinit var share_loading: ProgressBar
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_unlock_confirm).setOnClickListener(this)
        rv_unlock = findViewById<RecyclerView>(R.id.rv_unlock)
        share_loading = findViewById<ProgressBar>(R.id.share_loading)
        rv_unlock.layoutManager = LinearLayoutManager(context)
        adapterNo = QuestionUnlockAdapter(R.layout.adapter_question_unlock)
        rv_unlock.adapter = adapterNo
        adapterNo.setList(dataList)
        // No row is selected at first, which makes onClick refuse to act until the user taps an
        // option.
        adapterNo.setSelectPosition(-1)
        // The spinner stays visible until the info callback returns, whatever the result code.
        share_loading.visibility = View.VISIBLE
        model.activityInfo(activity_id.toString(),object :CallBackIml{
            override fun callMessage(code: Int, msg: String) {
                share_loading.visibility = View.GONE
                if(code != 200){
                    toast(msg)
                }else{
                    dataStr = model.calldata
                    try {
                        var jsonObject = JSONObject(dataStr)
                        var unlockShare = UnlockShare("","","","","","")
                        // This local shadows the activity_id property. Entries carry the server's
                        // "id" string, not the constructor value.
                        var activity_id = jsonObject.optString("id")
                        // optInt defaults to 1, so a missing flag counts as enabled. JSON without
                        // a "vip" key still produces the vip option.
                        if(jsonObject.optInt("vip",1) == 1){
                            var vip_desc = jsonObject.optString("vip_desc")
                            var unlockActiData =UnlockActiData(activity_id, "vip解锁（推荐）","",vip_desc,"","vip",unlockShare)
                            dataList.add(unlockActiData)
                        }
                        if(jsonObject.optInt("act",1) == 1){
                            var jo_act_info = jsonObject.optJSONObject("act_info")
                            // If "act_info" is absent, the !! throws. The catch below then drops
                            // the share and buy options, while any vip option added earlier stays.
                            var act_desc = jo_act_info!!.optString("act_desc")
                            var act_img = jo_act_info!!.optString("act_img")
                            var unlockActiData =UnlockActiData(activity_id, "参加活动解锁","",act_desc,act_img,"act",unlockShare)
                            dataList.add(unlockActiData)
                        }
                        if(jsonObject.optInt("share",1) == 1){
                            var share_info = jsonObject.optString("share_info")
                            // share_info arrives as a JSON string, and Gson maps it onto
                            // UnlockShare. Its share_type then replaces the default wording below.
                            var unlockShare = Gson().fromJson(share_info, UnlockShare::class.java)
                            var unlockActiData =UnlockActiData(activity_id, "免费解锁","","一键分享解锁","","share",unlockShare)
                            // Share types "5" and "6" also change the title, because those entries
                            // lead to a store review rather than a share. Type "1" keeps the
                            // default text.
                            when(unlockShare.share_type){
                                "2"->{
                                    unlockActiData.desc = "分享微信朋友圈解锁"
                                }
                                "3"->{
                                    unlockActiData.desc = "分享QQ好友解锁"
                                }
                                "4"->{
                                    unlockActiData.desc = "分享微信好友解锁"
                                }
                                "5"->{
                                    unlockActiData.title = "好评解锁"
                                    unlockActiData.desc = "应用商店10字好评解锁"
                                }
                                "6"->{
                                    unlockActiData.title = "好评解锁"
                                    unlockActiData.desc = "应用商店10字好评解锁"
                                }
                            }
                            dataList.add(unlockActiData)
                        }
                        if(jsonObject.optInt("buy",1) == 1){
                            var buy_info = jsonObject.optString("buy_info")
                            // The buy entry carries its own UnlockShare parsed from buy_info, but
                            // onClick only reads the entry's id for buy.
                            var unlockShare = Gson().fromJson(buy_info, UnlockShare::class.java)
                            var buy_desc = jsonObject.optString("buy_desc")
                            var unlockActiData =UnlockActiData(activity_id, "购买解锁","",buy_desc,"","buy",unlockShare)
                            dataList.add(unlockActiData)
                        }

                    }catch (e: Exception){
                        // malformed data: keep the options parsed so far
                    }
                    // Runs after the catch as well, so a partial list is still shown.
                    adapterNo.setList(dataList)
                }
            }

        })

        // Only records the tapped index; nothing is dispatched until the confirm button is
        // pressed.
        adapterNo.setOnItemClickListener { adapter, view, position ->
            adapterNo.setSelectPosition(position)
        }
    }



    /**
     * This layout must contain tv_unlock_confirm, rv_unlock and share_loading, which onCreate
     * looks up by id.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.pop_queston_unlock
    }
}
