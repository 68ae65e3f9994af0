/*
 * Shows a daily-practice leaderboard, and it depends on the launching intent carrying extras.
 * initViews reads two count strings from the intent, binds an initially empty list to the
 * RecyclerView adapter, wires the share button and requests rank data for the stored identity id.
 * When the view model's datalist emits, the untyped payload is read by key: its "user" object
 * fills the current user's rank, count and participant total, and its "rank" array replaces the
 * adapter's list.
 */
package schema.shangkao.net.activity.ui.daily

import android.annotation.SuppressLint
import android.text.Html
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.daily.data.DailyRankData
import schema.shangkao.net.databinding.ActivityDailyPracticeRankBinding

class DailyPracticeRankActivity :
    BaseFrameActivity<ActivityDailyPracticeRankBinding, DailyPracticeViewModel>() {

    protected val dailyViewModel: DailyPracticeViewModel by viewModels()
    override val mViewModel: DailyPracticeViewModel get() {
        return dailyViewModel
    }

    /**
     * Replaced rather than mutated on each emission, then handed to the adapter again.
     */
    var listRank = arrayListOf<DailyRankData>()
    var continuous_count = "";
    var all_count = ""
    override fun initRequestData() {

    }

    var dailyRankListAdapter = DailyRankListAdapter(R.layout.adapter_rank_item)
    @SuppressLint("SetTextI18n")
    override fun ActivityDailyPracticeRankBinding.initViews() {
        // A missing key falls back to an empty string, which the share popup then receives.
        all_count = intent.extras!!.getString("all_count", "")
        continuous_count = intent.extras!!.getString("continuous_count", "")
        mActionBar!!.show()
        mTxtActionbarTitle!!.setText("排行榜")
        mViewBinding.rvRank.layoutManager = LinearLayoutManager(this@DailyPracticeRankActivity)
        // Binds the empty list first so the RecyclerView has an adapter before the request
        // returns.
        dailyRankListAdapter.setList(listRank)
        mViewBinding.rvRank.adapter = dailyRankListAdapter
        mViewBinding.tvDailyShare.setOnClickListener {
            // A new popup is built on each click, using the counts read when the screen was set
            // up.
            var mPopdailyShare = PopDailyShare(this@DailyPracticeRankActivity, all_count, continuous_count)
            XPopup.Builder(this@DailyPracticeRankActivity)
                .autoDismiss(false)
                .asCustom(mPopdailyShare).show()
        }
        var hashMap = HashMap<String, String>()
        // Falls back to an empty identity id if none was ever stored.
        hashMap["identity_id"] = SpUtils.getString("last_identity_id", "").toString()
        // The callback ignores code and message, so on failure no emission arrives and the list
        // stays empty.
        dailyViewModel.getRank(hashMap, callBackIml = object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {

            }
        })
    }

    override fun initObseve() {
        dailyViewModel.datalist.observe(this) {
            // Serializing to JSON and parsing it again lets the untyped payload be read by key.
            var jsonStr = Gson().toJson(it)
            var jsonObject = JSONObject(jsonStr)

            var userStr = jsonObject.optJSONObject("user")
            // Missing keys give 0, so an absent rank shows as "No.0".
            var rank = userStr.optInt("rank", 0)
            var userCount = userStr.optInt("userCount", 0)
            var rankCount = userStr.optLong("rankCount", 0)



            mViewBinding.tvDailyTakeNum.text =
                Html.fromHtml("累计已有<big><font color='#FFD361'>${rankCount}</font></big>人参与");
            mViewBinding.tvMyRank.text = "No.${rank}"
            mViewBinding.tvMyCardNum.text = "${userCount}次"
            mViewBinding.tvMyName.text = SpUtils.getString("nickname", "")
            GlideEngine.createGlideEngine().loadImage(
                this, ShangKaoApplication().getOssUrl(
                    SpUtils.getString("avatar", "").toString()
                ), R.mipmap.app_icon, mViewBinding.ivMyHead
            )
            // An absent "rank" key yields "[]", which parses to an empty list.
            var data = Gson().fromJson<ArrayList<DailyRankData>>(
                jsonObject.optString("rank", "[]").toString(),
                object : TypeToken<ArrayList<DailyRankData>>() {}.type
            )
            listRank = data
            dailyRankListAdapter.setList(listRank)
        }

    }

}
