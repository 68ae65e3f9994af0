/*
 * Lets the user walk a tree of IdentityValue nodes, one tree level per activity instance, and
 * records the path of choices. Without a "bundle" extra the instance is the root screen: it asks
 * the view model for the tree. In the listData observer it then either lists the roots or, when a
 * saved choice still matches a root, opens straight on that root's children, with a title popup
 * for switching roots. With the extra, the instance shows the children of the node passed through
 * a BigDataBinder, at level selectIndex. Tapping an inner node starts another instance one level
 * deeper. Tapping a node with is_last == 1 posts EVENT_QUESTION_IDENTITY, so each subscribed
 * instance writes its selected id into identityMap under its own level key; saveData then persists
 * the leaf and opens MainActivity.
 */
package schema.shangkao.net.activity.ui.identity

import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import schema.shangkao.lib_base.app.ActivityStackManage
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.IdentityUtils
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.MainActivity
import schema.shangkao.net.activity.ui.identity.data.BigDataBinder
import schema.shangkao.net.activity.ui.identity.data.IdentityValue
import schema.shangkao.net.databinding.ActivityIdentitySelectionBinding

/**
 * 身份选择界面
 */
@EventBusRegister
class IdentitySelectionActivity :
    BaseFrameActivity<ActivityIdentitySelectionBinding, ChooseIdentityViewModel>() {


    /**
     * Depth of this instance in the tree, and, as a string, the key under which its choice is read
     * from and written to the saved identity map. It is 0 on the root screen, and a pushed level
     * gets its parent's value plus one.
     */
    var selectIndex = 0//用于区分是第几层级

    override val mViewModel: ChooseIdentityViewModel by viewModels()

    /**
     * Id of the root whose children are shown, set when a saved root is restored or a root is
     * picked in the popup. -1 means none, and only positive values are written under key "0".
     */
    var pop_identity_id = -1
    /**
     * Items currently shown in rvIdentity. The click handler and the event handler read isSelecd
     * from this list, so it must be reassigned whenever the shown list changes.
     */
    private var identityDataList = arrayListOf<IdentityValue>()
    private var identityValue: IdentityValue? = null

    /**
     * Root list from the latest listData emission, kept so the popup can still offer every root
     * after the screen has moved to one root's children.
     */
    private var originalIdentityDataList = arrayListOf<IdentityValue>()

    /**
     * Maps a level key such as "0" or "2" to the identity id chosen at that level. It is loaded
     * once on first use without synchronization, and every access here comes from UI callbacks or
     * the MAIN-mode subscriber.
     */
    val identityMap: HashMap<String, Int> by lazy(LazyThreadSafetyMode.NONE) {
        IdentityUtils.getIdentityData()
    }

    var adapter: IdentitySelectionAdapter? = null
    var adapterItem: IdentitySelectionAdapter? = null


    /**
     * Nothing is requested here; the root screen starts its request from initViews.
     */
    override fun initRequestData() {

    }

    override fun ActivityIdentitySelectionBinding.initViews() {
        mActionBar!!.show()
        // The presence of this bundle decides the mode: a pushed level reads its node from the
        // bundle, while the root screen fetches the tree.
        val bundleExtra = intent.getBundleExtra("bundle")
        if (bundleExtra != null) {
            selectIndex = bundleExtra.getInt("selectIndex", 0)
            // The adapter is built after selectIndex is read, so it receives this level's value.
            initRecyData()
            val binder: IBinder? =
                bundleExtra.getBinder("bigData") as IBinder?//这个地方保存的当前层级对象
            identityValue = (binder as BigDataBinder<IdentityValue>?)!!.t
            identityDataList = identityValue!!.children

            if (identityDataList != null) {
                for (i in 0 until identityDataList.size) {
                    val identity_id = identityDataList[i].identity_id
                    // This is the saved id for this level, and a child is marked only when its id
                    // equals it. For example, with {"2": 56} at selectIndex 2, only the child with
                    // id 56 gets isSelecd 1; when the key is absent, every child gets 0.
                    val identityValuebyKey: Int? =
                        IdentityUtils.getIdentityValuebyKey(selectIndex.toString())
                    if (identityValuebyKey == null || identity_id != identityValuebyKey) {
                        identityDataList[i].isSelecd = 0
                    } else {
                        identityDataList[i].isSelecd = 1
                    }
                }

            }
            adapter!!.setList(identityDataList)

            mTxtActionbarTitle!!.text = identityValue!!.title


        } else {
            //获取列表展示
            initRecyData()
            mTxtActionbarTitle!!.text = "请选择题库"
            // A 200 code does nothing here because the list arrives through the listData observer
            // in initObseve; any other code shows msg as a toast.
            mViewModel.getIdentity(object :CallBackIml{
                override fun callMessage(code: Int, msg: String) {
                    when (code) {
                        200 -> {
                        }
                        else -> {
                            Toast.makeText(baseContext,msg.toString(),Toast.LENGTH_SHORT).show()
                        }
                    }
                }

            })


        }


        // Follows the same rule as onBackPressed: close the root popup if it is open, otherwise
        // leave unless this is the root screen with no saved identity.
        mBtnActionbarBack!!.setOnClickListener {
            if (mViewBinding.llIdentityItem.visibility == View.VISIBLE) {
                mViewBinding.llIdentityItem.visibility = View.GONE
                val animation = AnimationUtils.loadAnimation(this@IdentitySelectionActivity, R.anim.slide_out_top)
                mViewBinding.llIdentityItem.startAnimation(animation)
            } else {
                val string = SpUtils.getString("last_identity_id", "")
                if (string.isNullOrEmpty() && identityValue == null) {
                    "请选择身份".toast()
                } else {
                    finish()
                }
            }
        }

        // Tapping this view closes an open popup and does nothing while the popup is hidden.
        mViewBinding.viewIdentityItem.setOnClickListener {
            if (mViewBinding.llIdentityItem.visibility == View.VISIBLE) {
                mViewBinding.llIdentityItem.visibility = View.GONE
                val animation = AnimationUtils.loadAnimation(this@IdentitySelectionActivity, R.anim.slide_out_top)
                mViewBinding.llIdentityItem.startAnimation(animation)
            }
        }

    }

    override fun initObseve() {
        mViewModel.listData?.observe(this) {
            this.originalIdentityDataList = it

            //设置当前的身份，然后再根据map来设置身份题库
            var position = -1
            for (i in originalIdentityDataList.indices) {
                val identity_id = originalIdentityDataList[i].identity_id
                val identityValuebyKey: Int? =
                    IdentityUtils.getIdentityValuebyKey(selectIndex.toString())
                if (identityValuebyKey == null || identity_id != identityValuebyKey) {
                    originalIdentityDataList[i].isSelecd = 0
                } else {
                    originalIdentityDataList[i].isSelecd = 1
                    position = i
                }
            }
            val string = SpUtils.getString("last_identity_id", "")
            // Without a saved last_identity_id, the full root list is shown even if a root id
            // matched.
            if (string.isNullOrEmpty()) {
                mTxtActionbarTitle!!.text = "请选择题库"
                identityDataList.addAll(originalIdentityDataList)
            } else {//本身有记录。直接赋值

                // Example: with last_identity_id set, a saved map of {"0": 12, "1": 34}, and the
                // root with id 12 at index 2, position is 2. The screen then switches to level 1,
                // lists that root's children with child 34 marked, and takes the root's title.
                if (position >= 0) {
                    //本身已经有记录了，先显示
                    selectIndex = 1
                    // The adapter is rebuilt so it receives the new level, 1, instead of 0.
                    initRecyData()
                    pop_identity_id = originalIdentityDataList[position].identity_id
                    identityDataList = originalIdentityDataList[position].children

                    if (identityDataList != null) {
                        for (i in 0 until identityDataList.size) {
                            val identity_id = identityDataList[i].identity_id
                            val identityValuebyKey: Int? =
                                IdentityUtils.getIdentityValuebyKey(selectIndex.toString())
                            if (identityValuebyKey == null || identity_id != identityValuebyKey) {
                                identityDataList[i].isSelecd = 0
                            } else {
                                identityDataList[i].isSelecd = 1
                            }
                        }
                    }
                    mTxtActionbarTitle!!.text = originalIdentityDataList[position].title
                    val drawable = resources?.getDrawable(R.mipmap.home_switch_arrow)
                    // setCompoundDrawables draws using the drawable's bounds, so the bounds are
                    // set to its minimum size first.
                    drawable!!.setBounds(0, 0, drawable!!.minimumWidth, drawable!!.minimumHeight)
                    mTxtActionbarTitle!!.setCompoundDrawables(null, null, drawable, null)
                    // Only in this restored case does the title become the toggle for the root
                    // popup.
                    mTxtActionbarTitle!!.setOnClickListener {
                        if (mViewBinding.llIdentityItem.visibility == View.VISIBLE) {
                            mViewBinding.llIdentityItem.visibility = View.GONE
                            val animation =
                                AnimationUtils.loadAnimation(this, R.anim.slide_out_top)
                            mViewBinding.llIdentityItem.startAnimation(animation)
                        } else {
                            showPopIdentitySelection()
                        }

                    }

                } else {
                    //oldrecord 在网络表没找到
                    mTxtActionbarTitle!!.text = "请选择题库"
                    identityDataList.addAll(originalIdentityDataList)
                }

            }

            adapter!!.setList(identityDataList)

        }
    }

    /**
     * Replaces the main adapter and attaches it to rvIdentity. The click handler reads
     * identityDataList at click time, so it follows later reassignments of that list.
     */
    private fun initRecyData() {

        //点击保存数据，跳转，按照层级在根部保存身份的选中

        adapter = IdentitySelectionAdapter(R.layout.adapter_identity_selection, "$selectIndex").apply {
            mViewBinding.rvIdentity.layoutManager =
                LinearLayoutManager(this@IdentitySelectionActivity)
            mViewBinding.rvIdentity.adapter = this

            // Single selection: the tapped row gets isSelecd 1 and every other row 0. The
            // EVENT_QUESTION_IDENTITY handler relies on this to find each level's choice.
            setOnItemClickListener { adapter, view, position ->
                for (i in 0 until identityDataList.size) {
                    if (i == position) {
                        identityDataList[i].isSelecd = 1
                    } else {
                        identityDataList[i].isSelecd = 0
                    }
                }
                adapter.notifyDataSetChanged()
                // A leaf ends the walk, and the event goes out first. Because it is posted from
                // this main-thread click, EventBus runs MAIN-mode subscribers before post returns,
                // so each level records its choice before saveData clears the activity stack.
                if (identityDataList[position].is_last == 1) {
                    EventBus.getDefault().post("EVENT_QUESTION_IDENTITY")
                    saveData(identityDataList[position])
                } else {
                    //跳转到下一个选择页面
                    val intent = Intent(
                        this@IdentitySelectionActivity,
                        IdentitySelectionActivity::class.java
                    )
                    val bundle = Bundle()
                    // The child screen reads and writes the next level key.
                    bundle.putInt("selectIndex", this@IdentitySelectionActivity.selectIndex + 1)
                    bundle.putBinder(
                        "bigData",
                        BigDataBinder(identityDataList[position])
                    )
                    intent.putExtra("bundle", bundle)
                    startActivity(intent)
                }

            }

        }


    }

    /**
     * Builds a fresh adapter over the root list each time the popup opens, then slides the panel
     * in.
     */
    private fun showPopIdentitySelection() {
        adapterItem = IdentitySelectionAdapter(R.layout.adapter_identity_selection, "$selectIndex")
            .apply {
                mViewBinding.rvIdentityItem.layoutManager = LinearLayoutManager(this@IdentitySelectionActivity)
                mViewBinding.rvIdentityItem.adapter = this
                this.setList(originalIdentityDataList)
                // Picking a root marks it alone, swaps the main list to its children, records it
                // as pop_identity_id, retitles the screen and slides the popup out. selectIndex is
                // left unchanged.
                setOnItemClickListener { adapter, view, i ->
                    //点击的时候把这个项目对应的indentity对象的children数据加到外面
                    for (j in originalIdentityDataList.indices) {
                        if (j == i) {
                            originalIdentityDataList[j].isSelecd = 1
                        } else {
                            originalIdentityDataList[j].isSelecd = 0
                        }
                    }
                    adapter.notifyDataSetChanged()
                    identityDataList = originalIdentityDataList[i].children
                    pop_identity_id = originalIdentityDataList[i].identity_id
                    this@IdentitySelectionActivity.adapter!!.setList(identityDataList)
                    //设置标题
                    mTxtActionbarTitle!!.text = originalIdentityDataList[i].title
                    //关闭
                    mViewBinding.llIdentityItem.visibility = View.GONE
                    val animation = AnimationUtils.loadAnimation(
                        this@IdentitySelectionActivity,
                        R.anim.slide_out_top
                    )
                    mViewBinding.llIdentityItem.startAnimation(animation)
                }

            }

        mViewBinding.llIdentityItem.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_top)
        mViewBinding.llIdentityItem.startAnimation(animation)
    }

    /**
     * Back closes the popup first. Otherwise, a root screen with no saved last_identity_id refuses
     * to close and shows a toast, so a first-time user must pick. A pushed level always has
     * identityValue set and finishes.
     */
    override fun onBackPressed() {
        if (mViewBinding.llIdentityItem.visibility == View.VISIBLE) {
            mViewBinding.llIdentityItem.visibility = View.GONE
            val animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_top)
            mViewBinding.llIdentityItem.startAnimation(animation)
        } else {
            val string = SpUtils.getString("last_identity_id", "")
            if (string.isNullOrEmpty() && identityValue == null) {
                "请选择身份".toast()
            } else {
                finish()
            }
        }
    }

    /**
     * 事件广播
     *
     * @param str 事件名
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBreadCastEvent(str: String) {
        // Each subscribed instance handles the event and writes the first selected row of its own
        // list under its own level key. For example, a level-2 screen with child 56 selected
        // stores "2" -> 56.
        if (str == "EVENT_QUESTION_IDENTITY") {
            //name存储，同时判断当层有选择。
            Log.e("DFL", "onBreadCastEvent: $selectIndex")
            for (i in 0 until identityDataList.size) {
                if (identityDataList[i].isSelecd == 1) {
                    identityMap[selectIndex.toString()] = identityDataList[i].identity_id
                    IdentityUtils.saveIdentityData(identityMap)
                    break
                }
            }
            // The root choice is stored under "0" only when this instance restored a root or a
            // root was chosen in its popup.
            if (pop_identity_id > 0) {
                identityMap["0"] = pop_identity_id
                IdentityUtils.saveIdentityData(identityMap)
            }


            return
        }
    }

    //层级身份选择的保存原则是按照层级下标的保存

    //保存当前选择的身份数据
    fun saveData(identityValue: IdentityValue) {
        //把根目录的数据存入到本地
        SpUtils.put("last_identity_id", identityValue.identity_id.toString())
        // The leaf's title is stored under both last_identity_name and app_question_name.
        SpUtils.put("last_identity_name", identityValue.title)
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

        // The id is rewritten in place on the leaf's child list before serialization, so the
        // stored JSON carries the changed id. If no chapter child exists, the id stays as it is,
        // and later disorder children are not touched.
        for (i in identityValue.children.indices) {
            //第一个 disorder 项沿用第一个 chapter 项的 identity_id
            if (identityValue.children[i].category == "disorder") {
                for (j in identityValue.children) {
                    if (j.category == "chapter") {
                        identityValue.children[i].identity_id = j.identity_id
                        break
                    }
                }
                break
            }
        }
        // The children are kept as one JSON string under "children", including the rewrite above.
        val children = Gson().toJson(identityValue.children)
        SpUtils.put("children", children)

        // Resets the stored channel list to an empty JSON array for the newly chosen identity.
        SpUtils.put("question_channels", "[]")

        // ActivityStackManage.clearAllActivity runs before MainActivity starts, and finish then
        // ends this instance with a fade transition.
        ActivityStackManage.clearAllActivity(this)
        startActivity(Intent(this, MainActivity::class.java))
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)
        finish()

    }


}
