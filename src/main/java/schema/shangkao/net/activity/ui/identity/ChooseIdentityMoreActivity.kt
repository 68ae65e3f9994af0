/*
 * Shows one level of an identity tree, listing the children of a node passed in through a binder
 * in the intent bundle, with one child marked as selected. Tapping a row stores that child's id in
 * the per-level identity map, keyed by this screen's level, and redraws the list. On start, the id
 * stored for this level is restored, or the first child is chosen if none matches. The action
 * button either opens another instance of this screen for the selected child at the next level,
 * or, when that child is a last-level node, writes its settings to SpUtils and restarts into
 * MainActivity. The level index "pIndex" travels with each hop, so each screen reads and writes
 * only its own key.
 */
package schema.shangkao.net.activity.ui.identity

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
import schema.shangkao.net.databinding.ActivityChooseIdentityMoreBinding

class ChooseIdentityMoreActivity :
    BaseFrameActivity<ActivityChooseIdentityMoreBinding, ChooseIdentityViewModel>() {
    override val mViewModel: ChooseIdentityViewModel by viewModels()

    /**
     * Node whose children fill the list. It is taken from the "bigData" binder, so it is only set
     * once initViews has run.
     */
    private var identityValue: IdentityValue? = null
    /**
     * Depth of this screen, read from "pIndex". Its string form is the key used in identityMap, so
     * for example pIndex 2 reads and writes key "2".
     */
    private var pIndexedValue = 0
    /**
     * Loaded once on first use and then changed by row clicks; each click saves the whole map back
     * through IdentityUtils.
     */
    val identityMap: HashMap<String, Int> by lazy(LazyThreadSafetyMode.NONE) {
        IdentityUtils.getIdentityData()
    }
    private var adapterMore: BaseQuickAdapter<IdentityValue, BaseViewHolder>? = null

    override fun initObseve() {
    }

    override fun initRequestData() {
    }

    override fun ActivityChooseIdentityMoreBinding.initViews() {
        mActionBar?.show()
        mTxtActionbarTitle?.visibility = View.VISIBLE
        mTvActionbarRight?.visibility = View.GONE
        ivActionbarRight?.visibility = View.GONE

        // The caller must put a Bundle under "bundle" that holds the node binder under "bigData"
        // and the level under "pIndex".
        val intentExtra = intent.getBundleExtra("bundle")
        val binderBigData = intentExtra?.getBinder("bigData") as BigDataBinder<IdentityValue>
        pIndexedValue = intentExtra?.getInt("pIndex", 0) as Int
        identityValue = binderBigData.t as IdentityValue

        mTxtActionbarTitle?.text = identityValue?.title
        mViewBinding.recyId.apply {
            layoutManager = LinearLayoutManager(this@ChooseIdentityMoreActivity)
            adapterMore = object : BaseQuickAdapter<IdentityValue, BaseViewHolder>(R.layout.layout_identity_r2) {
                override fun convert(helper: BaseViewHolder, item: IdentityValue) {
                    helper.getViewOrNull<TextView>(R.id.itemtv)?.apply {
                        text = item.title
                        isSelected = item.isSelecd == 1
                    }
                    helper.itemView.setOnClickListener {
                        // The choice is saved when the row is clicked, before the button is
                        // pressed, so coming back to this level later restores it.
                        identityMap[pIndexedValue.toString()] = item.identity_id
                        IdentityUtils.saveIdentityData(identityMap)
                        // Single selection: every row is cleared, then only the tapped one is
                        // marked, and the whole list is redrawn.
                        data.forEach {
                            it.isSelecd = 0
                        }
                        item.isSelecd = 1
                        notifyDataSetChanged()

                        mViewBinding.oneclick.visibility = View.VISIBLE
                        // is_last 0 means the child has further levels, so the button offers the
                        // next step instead of finishing.
                        if (item.is_last == 0) {
                            // 继续下一级
                            mViewBinding.oneclick.text = "下一步"
                        } else {
                            mViewBinding.oneclick.text = "开启学习之旅"
                        }
                    }
                }
            }
            adapter = adapterMore
            adapterMore?.run {
                val children = identityValue!!.children
                // 恢复本级上次选中的身份
                children.forEach {
                    // Every child is set by comparing its id with the id stored for this level,
                    // which replaces any selection flags that came with the passed data.
                    val lastId = IdentityUtils.getIdentityValuebyKey(pIndexedValue.toString())
                    val idenId = it.identity_id
                    it.isSelecd = if (lastId == idenId) 1 else 0
                }
                var haschos = false
                var chosIndex = 0

                // There is no break, so the last marked child sets chosIndex. When nothing
                // matches, chosIndex stays 0 and the first child is chosen.
                children.forEach {
                    if (it.isSelecd == 1) {
                        haschos = true
                        chosIndex = children.indexOf(it)
                    }
                }
                // 没有选中项时默认选中第一个
                if (!haschos) {
                    children[chosIndex].isSelecd = 1
                }
                // The first button label follows the chosen child, using the same rule as the
                // click handler.
                if (children[chosIndex].is_last == 0) {
                    mViewBinding.oneclick.text = "下一步"
                } else {
                    mViewBinding.oneclick.text = "开启学习之旅"
                }
                setList(children)
            }
        }

        mViewBinding.oneclick.setOnClickListener {
            // The item sent on is the selected one. If none is selected, index 0 opens the next
            // level.
            val indexs = adapterMore?.data?.indices!!

            // 有末级身份则直接保存，否则进入下一级
            var slictIndexed = 0
            var htm = false
            // The first selected row decides. For example, flags [0,1,0] give slictIndexed 1, and
            // that row's is_last chooses between saving and going to the next level.
            for (i in indexs) {
                if (adapterMore?.data?.get(i)?.isSelecd == 1) {
                    htm = adapterMore?.data?.get(i)?.is_last == 1
                    slictIndexed = i
                    break
                }
            }

            if (htm) {
                adapterMore?.data?.get(slictIndexed)?.let {
                    saveData(it)
                }
            } else {
                adapterMore?.data?.get(slictIndexed)?.let {
                    Intent(this@ChooseIdentityMoreActivity, ChooseIdentityMoreActivity::class.java).apply {
                        val bundle = Bundle()
                        bundle.putBinder(
                            "bigData",
                            BigDataBinder<IdentityValue>(it)
                        )
                        // The next screen uses the next key, so level 1 opens level 2 and its
                        // choice is stored under "2".
                        bundle.putInt("pIndex", pIndexedValue + 1)
                        putExtra("bundle", bundle)
                        startActivity(this)
                    }
                }
            }
        }


    }

    /**
     * Commits the final node: copies its title and visibility flags into SpUtils, stores its
     * children as JSON, then restarts into MainActivity.
     */
    fun saveData(identityValue: IdentityValue) {
        SpUtils.put("last_identity_id", identityValue.identity_id.toString())
        SpUtils.put("app_id", identityValue.app_id)
        SpUtils.put("is_hidden", identityValue.is_hidden)
        SpUtils.put("is_hidden_unit", identityValue.is_hidden_unit)

        SpUtils.put("app_question_name", identityValue.title)

        SpUtils.put("is_hidden_course", identityValue.is_hidden_course)
        SpUtils.put("is_hidden_shop", identityValue.is_hidden_shop)
        SpUtils.put("restore_path", identityValue.restore_path)
        SpUtils.put("is_hidden_question_type", identityValue.is_hidden_question_type)
        SpUtils.put(
            "is_hidden_correction_error",
            identityValue.is_hidden_correction_error
        )
        SpUtils.put("is_hidden_search", identityValue.is_hidden_search)

        SpUtils.put("is_human_machine", identityValue.is_human_machine)

        // Example: children [chapter id 7, disorder id 9, chapter id 8] are saved with the
        // disorder id set to 7. Only the first disorder entry is changed, and it is changed in
        // place before serializing.
        identityValue.children.run {
            // "disorder" 分类使用第一个 "chapter" 分类的身份 id
            for (i in indices) {
                if (this[i].category == "disorder") {
                    for (p in this) {
                        if (p.category == "chapter") {
                            this[i].identity_id = p.identity_id
                            break
                        }
                    }
                    break
                }
            }
            val s = Gson().toJson(this)
            SpUtils.put("children", s)
            // A new identity starts with question_channels reset to an empty JSON array.
            SpUtils.put("question_channels", "[]")

            // Runs before MainActivity is launched; finish() afterwards closes this screen as
            // well.
            ActivityStackManage.clearAllActivity(this@ChooseIdentityMoreActivity)

            startActivity(Intent(this@ChooseIdentityMoreActivity, MainActivity::class.java))
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)
            finish()
        }
    }
}
