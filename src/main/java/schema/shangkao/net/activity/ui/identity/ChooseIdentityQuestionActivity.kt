/*
 * Lets the user choose a two-level identity from a tree handed in through the intent bundle: the
 * first list shows the tree's top-level children, and the second list shows the children of
 * whichever top-level entry is selected. Each click writes one id into a shared map under key "1"
 * or "2" and saves the whole map through IdentityUtils. postValueBean then reads those saved ids
 * back to set every isSelecd flag and refill the second list. The bottom button either saves the
 * chosen entry into SpUtils and opens MainActivity, or passes the entry on to
 * ChooseIdentityMoreActivity for a deeper level.
 */
package schema.shangkao.net.activity.ui.identity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import kotlin.LazyThreadSafetyMode
import schema.shangkao.lib_base.app.ActivityStackManage
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.IdentityUtils
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.R
import schema.shangkao.net.activity.MainActivity
import schema.shangkao.net.activity.ui.identity.data.BigDataBinder
import schema.shangkao.net.activity.ui.identity.data.IdentityValue
import schema.shangkao.net.databinding.ActivityChooseIdentityQuestionBinding

class ChooseIdentityQuestionActivity : BaseFrameActivity<ActivityChooseIdentityQuestionBinding, ChooseIdentityViewModel>() {
    override val mViewModel: ChooseIdentityViewModel by viewModels()

    override fun ActivityChooseIdentityQuestionBinding.initViews() {}
    override fun initObseve() {}
    override fun initRequestData() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActionBar?.show()
        mTxtActionbarTitle?.setVisibility(View.GONE)
        mTvActionbarRight?.setVisibility(View.GONE)
        ivActionbarRight?.setVisibility(View.GONE)
        // The caller must put an IdentityValue, wrapped in a BigDataBinder, under "bigData" in a
        // bundle named "bundle". If either is missing, the cast below fails.
        val bundle = getIntent().getBundleExtra("bundle")
        val bgBinder = bundle?.getBinder("bigData")
        identityValue = (bgBinder as BigDataBinder<IdentityValue>).t as IdentityValue
        mViewBinding.rview1.setLayoutManager(LinearLayoutManager(this))
        mViewBinding.rview2.setLayoutManager(LinearLayoutManager(this))
        adapterR1 = object : BaseQuickAdapter<IdentityValue, BaseViewHolder>(R.layout.layout_identity_r1) {
            override fun convert(holder: BaseViewHolder, item: IdentityValue) {
                val tv1 = holder.getViewOrNull<TextView>(R.id.tv1)
                tv1?.setText(item.title)
                tv1?.setSelected(item.isSelecd == 1)
                // A first-level click only records key "1". postValueBean then rebuilds the flags
                // from the saved ids, which switches the second list to this item's children.
                holder.itemView.setOnClickListener(View.OnClickListener { v ->
                    identityMap["1"] = item.identity_id
                    IdentityUtils.saveIdentityData(identityMap)
                    postValueBean()
                })
            }
        }
        mViewBinding.rview1.setAdapter(adapterR1)
        adapterR1?.setList(identityValue?.children)
        adapterR2 = object : BaseQuickAdapter<IdentityValue, BaseViewHolder>(R.layout.layout_identity_r2) {
            override fun convert(holder: BaseViewHolder, item: IdentityValue) {
                val tv1 = holder.getViewOrNull<TextView>(R.id.itemtv)
                tv1?.setText(item.title)
                tv1?.setSelected(item.isSelecd == 1)
                // Records key "2", clears the flag on every row of this adapter and then flags
                // only the clicked row. This keeps exactly one row selected. The button text
                // follows is_last: 0 means further levels come next.
                holder.itemView.setOnClickListener(View.OnClickListener { v ->
                    identityMap["2"] = item.identity_id
                    IdentityUtils.saveIdentityData(identityMap)
                    for (i in data.indices) {
                        data.get(i).isSelecd = 0
                    }
                    item.isSelecd = 1
                    notifyDataSetChanged()
                    mViewBinding.oneclick.setVisibility(View.VISIBLE)
                    if (item.is_last == 0) {
                        mViewBinding.oneclick.setText("下一步")
                    } else {
                        mViewBinding.oneclick.setText("开启学习之旅")
                    }
                })
            }
        }
        mViewBinding.rview2.setAdapter(adapterR2)
        // Rows of the second list slide in from the left as they appear.
        adapterR2?.animationEnable = true
        adapterR2?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
        // Runs after both adapters exist, so the adapterR2 branch inside fills the second list on
        // first display.
        postValueBean()
        mViewBinding.oneclick.setOnClickListener(View.OnClickListener { view ->
            val data = adapterR2!!.data
            // A selected row with is_last 1 ends the flow through saveData. Otherwise the last
            // selected row goes forward, or row 0 if none is selected. For example, flags [0,1,0]
            // with is_last 0 open the next screen with row 1 and pIndex 3.
            val indexOfFirst = data.indexOfFirst { it.isSelecd == 1 && it.is_last == 1 }
            if (indexOfFirst != -1) {
                saveData(data[indexOfFirst])
            } else {
                val bigvalue = data.lastOrNull { it.isSelecd == 1 } ?: data[0]
                val intent = Intent(this@ChooseIdentityQuestionActivity, ChooseIdentityMoreActivity::class.java)
                val bundle = Bundle()
                bundle.putBinder("bigData", BigDataBinder<IdentityValue?>(bigvalue))
                bundle.putInt("pIndex", 3)
                intent.putExtra("bundle", bundle)
                startActivity(intent)
            }
        })
    }

    /**
     * Loaded once on first use and shared by both lists' click handlers. Each click updates one
     * key and saves the whole map again.
     */
    val identityMap: HashMap<String, Int?> by lazy(LazyThreadSafetyMode.NONE) { IdentityUtils.getIdentityData() }

    private var adapterR1: BaseQuickAdapter<IdentityValue, BaseViewHolder>? = null
    private var adapterR2: BaseQuickAdapter<IdentityValue, BaseViewHolder>? = null



    private var identityValue: IdentityValue? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun postValueBean() {
        // Each flag is 1 only where the node's id equals the saved value. For example, a saved "1"
        // of 7 flags only the first-level child whose identity_id is 7, and the same test with key
        // "2" runs on every grandchild.
        identityValue!!.children!!.forEachIndexed { first, it ->
            it.isSelecd = if (IdentityUtils.getIdentityValuebyKey("1") == it.identity_id) 1 else 0
            identityValue!!.children!![first].children!!.forEachIndexed { second, it ->
                it.isSelecd = if (IdentityUtils.getIdentityValuebyKey("2") == it.identity_id) 1 else 0
            }
        }
        // When no saved id matches, the first top-level entry is flagged and used, so index1 is
        // never -1.
        val first = identityValue!!.children!!.indexOfFirst { it.isSelecd == 1 }
        val index1 = if (first == -1) 0 else first
        if (first == -1) identityValue!!.children!![0].isSelecd = 1

        adapterR1?.notifyDataSetChanged()
        if (adapterR2 != null) {
            val secondList = identityValue!!.children!![index1].children
            if (secondList != null) {
                // indexOfLast means that if several rows match, the later one decides the button
                // text. With no match, row 0 is flagged and used.
                val second = secondList.indexOfLast { it.isSelecd == 1 }
                val index2 = if (second == -1) 0 else second
                if (second == -1) secondList[0].isSelecd = 1
                if (secondList[index2].is_last == 0) {
                    mViewBinding.oneclick.setText("下一步")
                } else {
                    mViewBinding.oneclick.setText("开启学习之旅")
                }
            }
            // Runs even when secondList is null, and passes that null straight to setList.
            adapterR2!!.setList(secondList)
        }
        mViewBinding.oneclick.setVisibility(View.VISIBLE)
    }

    /**
     * Writes the chosen entry's fields into SpUtils, rewrites one child id, saves the children as
     * JSON and then opens MainActivity.
     */
    fun saveData(identityValue: IdentityValue) {
        // Concatenating with an empty string stores the id as a String, even when it is null.
        SpUtils.put("last_identity_id", "" + identityValue.identity_id)
        SpUtils.put("app_id", identityValue.app_id)
        SpUtils.put("is_hidden", identityValue.is_hidden)
        SpUtils.put("is_hidden_unit", identityValue.is_hidden_unit)
        SpUtils.put("app_question_name", identityValue.title)
        SpUtils.put("is_hidden_course", identityValue.is_hidden_course)
        SpUtils.put("is_hidden_shop", identityValue.is_hidden_shop)
        SpUtils.put("restore_path", identityValue.restore_path)
        SpUtils.put("is_hidden_question_type", identityValue.is_hidden_question_type)
        SpUtils.put("is_hidden_correction_error", identityValue.is_hidden_correction_error)
        SpUtils.put("is_hidden_search", identityValue.is_hidden_search)
        SpUtils.put("is_human_machine", identityValue.is_human_machine)
        // Only the first child with category "disorder" is changed. It takes the identity_id of
        // the first "chapter" child, if one exists, and the loop then stops. This changes the
        // passed object itself, so the JSON saved below contains the new id.
        for (i in 0..<identityValue.children!!.size) {
            if ("disorder" == identityValue.children!!.get(i).category) {
                val toKnowledgyIdentity = identityValue.children!!.firstOrNull { it.category == "chapter" }
                if (toKnowledgyIdentity != null)
                    identityValue.children!!.get(i).identity_id = toKnowledgyIdentity.identity_id
                break
            }
        }
        SpUtils.put("children", Gson().toJson(identityValue.children))
        // Resets the stored channels to an empty JSON array each time an identity is saved.
        SpUtils.put("question_channels", "[]")
        // The activity stack is cleared before MainActivity starts and this screen finishes, with
        // a fade transition between them.
        ActivityStackManage.clearAllActivity(this)
        startActivity(Intent(this@ChooseIdentityQuestionActivity, MainActivity::class.java))
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)
        finish()
    }
}
