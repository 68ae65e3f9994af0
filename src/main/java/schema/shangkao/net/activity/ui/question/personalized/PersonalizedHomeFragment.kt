/*
 * Lets the user build a personalized practice paper from filter groups sent by the server, then
 * opens the answer sheet for it. initWebData requests the groups; the siftlist observer copies
 * them into dataList, adds an "all" entry where needed and binds them to the adapter, whose footer
 * holds the paper-name field. Chapter rows open a separate chooser and write its JSON result back
 * into that row. The start button collects the selections into a request for autonomousGenerate,
 * and the questionlist observer decrypts the returned paper and opens QuestionSheetActivity
 * through the launcher property.
 */
package schema.shangkao.net.activity.ui.question.personalized

import schema.shangkao.lib_base.utils.AesKey
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.identity.data.BigDataBinder
import schema.shangkao.net.activity.ui.question.QuestionSheetActivity
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.personalized.adapter.PersonalizedFiltrateAdapter
import schema.shangkao.net.activity.ui.question.personalized.data.PersonalizedFiltrateData
import schema.shangkao.net.activity.ui.question.personalized.data.PersonalizedFiltrateItemData
import schema.shangkao.net.databinding.FragmentHomePersonalizrdBinding
import schema.shangkao.net.utils.AESCrypt
import schema.shangkao.net.widget.tagview.TagFlowLayout
import java.lang.reflect.Type

class PersonalizedHomeFragment : LazyFragment<FragmentHomePersonalizrdBinding, PersonalizedViewModel>(),
    View.OnClickListener {


    /**
     * Filter rows and the paper-name footer both use this item layout; the footer only changes
     * which child views are visible.
     */
    val adapter: PersonalizedFiltrateAdapter = PersonalizedFiltrateAdapter(R.layout.adapter_personalized_filtrate)
    /**
     * The adapter is given this same list in initRvData, so the observer refills it in place.
     * Chapter clicks also read the selection state from it.
     */
    val dataList: ArrayList<PersonalizedFiltrateData> = ArrayList()
    /**
     * Read from the fragment arguments in initViews and sent in both the filter request and the
     * generate request.
     */
    var identity_id: Int = 0
    /**
     * Stays null until initRvData runs. generatedQuestion and the questionlist observer
     * dereference it with !!, so both depend on initViews having run first.
     */
    var edit_name: EditText? = null
    /**
     * Written by generatedQuestion and read later when the answer sheet opens. If no pattern entry
     * is selected, it keeps the value from the previous call.
     */
    var pattern: String = ""
    override val mViewModel: PersonalizedViewModel by viewModels()
    override fun FragmentHomePersonalizrdBinding.initViews() {
        // requireArguments throws when the fragment has no arguments; a missing key yields 0.
        identity_id = requireArguments().getInt("identity_id")
        tvStartAnswer.setOnClickListener(this@PersonalizedHomeFragment)
        initRvData()
    }

    private fun initRvData() {
        binding.rvPersonalizrd.layoutManager = LinearLayoutManager(activity)
        binding.rvPersonalizrd.adapter = adapter
        adapter.setNewInstance(dataList)

        // The view is inflated with a null parent, so layout params on the XML root are not
        // applied. Only the name field and its label stay visible.
        val inflate = LayoutInflater.from(activity).inflate(R.layout.adapter_personalized_filtrate, null)
        edit_name = inflate.findViewById(R.id.edit_name)
        edit_name!!.visibility = View.VISIBLE
        inflate.findViewById<TextView>(R.id.tv_fliter_name).text = "试卷命名:"
        inflate.findViewById<TagFlowLayout>(R.id.tagFlowLayout_fliter).visibility = View.GONE
        adapter.addFooterView(inflate)

        // This local launcher hides the class property of the same name inside this method. Only
        // chapter clicks use it, and a RESULT_OK reply overwrites that row's entries.
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The chooser returns the row position it was given; if the extra is missing, the
                // default 0 targets the first row.
                val position = result.data!!.getIntExtra("position", 0)
                val bigData = result.data!!.getStringExtra("bigData")
                var itemData: PersonalizedFiltrateData = adapter.data[position] as PersonalizedFiltrateData
                val type: Type = object : TypeToken<ArrayList<PersonalizedFiltrateItemData>>() {}.type
                val gson = Gson().fromJson<ArrayList<PersonalizedFiltrateItemData>>(bigData, type)
                itemData.data = gson
                // Refreshes every row, because only the row object's data was replaced.
                adapter.notifyDataSetChanged()
            }
        }
        adapter.addChildClickViewIds(R.id.tv_fliter_info)
        // Clicks on tv_fliter_info reach this listener, but only rows whose field is "chapter"
        // open the chooser.
        adapter.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->
            val itemData = adapter.data[position] as PersonalizedFiltrateData
            if (itemData.field == "chapter") {
                val intent = Intent(context, PersonalizedChapterChoiceActivity::class.java)
                var bundle = Bundle()
                bundle.putInt("position", position)
                var is_all_select = false
                // Scans all chapter rows for the "all" entry (chapter_id "-1") and records whether
                // it is selected.
                for (i in dataList.indices) {
                    if (dataList[i].field == "chapter") {
                        for (j in dataList[i].data.indices) {
//                            先看大全部是否选中
                            if (dataList[i].data[j].chapter_id == "-1") {
                                if (dataList[i].data[j].is_select == 1) {
                                    is_all_select = true
                                }
                                // Stops at the first "-1" entry in a row, because a row has at
                                // most one "all" entry once the observer has added it.
                                break
                            }
                        }
                    }
                }
                // The chooser reads this key under this exact spelling.
                bundle.putBoolean("is_all_selete", is_all_select)
                // Sends the row's current entries as JSON, so the chooser starts from the present
                // selection.
                bundle.putString("bigData", Gson().toJson(itemData.data))
                intent.putExtra("bundle", bundle)
                launcher.launch(intent)
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_start_answer -> {
                // Only the start button is registered with this listener, in initViews.
                generatedQuestion()
            }
        }

    }

    /**
     * Nothing is requested here; the filter list is loaded from initWebData.
     */
    override fun initRequestData() {

    }

    override fun initWebData() {
        // The filter groups are requested whenever the base class calls initWebData.
        autonomousList()
    }

    private fun autonomousList() {
        var mutableMapOf = hashMapOf<String, String>()
        mutableMapOf["identity_id"] = identity_id.toString()
        // On code 200 a filter-refresh event goes out on EventBus; any other code shows the server
        // message as a toast.
        mViewModel.autonomousSift(mutableMapOf, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                if (code == 200) {
                    EventBus.getDefault().post("EVENT_PERSONALIZED_FILTRATE_REFRESH")
                } else {
                    toast(msg)
                }
            }

        })
    }

    override fun initObseve() {
        // Each emission replaces dataList's contents and then adds the "all" entries again.
        mViewModel.siftlist.observe(this) {
            dataList.clear()
            dataList.addAll(it)
            for (i in dataList.indices) {
                // Multi-choice groups and the action_type group get a leading entry titled 全部
                // ("all") whose marker ids are "-1". Later code treats id or chapter_id "-1" as
                // that "all" option.
                if (dataList[i].is_multiple_choice == 1 || dataList[i].field == "action_type") {
                    dataList[i].data.add(
                        0,
                        PersonalizedFiltrateItemData(
                            0,
                            "",
                            "-1",
                            arrayListOf(),
                            0,
                            "-1",
                            0,
                            0,
                            0,
                            0,
                            0,
                            1,
                            "",
                            "全部"
                        )
                    )
                } else {
                    // Single-choice groups start with their first entry selected, so such a group
                    // must have at least one entry.
                    dataList[i].data[0].is_select = 1
                }
            }
            adapter.setList(dataList)
        }
        // The observer expects the value to be an encrypted String. It decrypts with AESCrypt and
        // AesKey.key; an empty result or "[]" means no questions matched.
        mViewModel.questionlist.observe(this) {
            try {
                val aesCrypt = AESCrypt()
                var decrypt = aesCrypt.decrypt(AesKey.key, it as String)
                if ((decrypt.isNullOrEmpty() || decrypt == "[]")) {
                    toast("该筛选条件下暂无题目")
                } else {
                    // The decrypted text is a JSON object with "id" (the paper id) and "question"
                    // (a JSON array of AnswerSheetData).
                    val jsonObject = JSONObject(decrypt)
                    var autonomous_id = jsonObject.optString("id", "")
                    val type: Type = object : TypeToken<ArrayList<AnswerSheetData>>() {}.type
                    var questionData = Gson().fromJson<ArrayList<AnswerSheetData>>(
                        jsonObject.optString("question", "[]"),
                        type
                    )
                    val intent = Intent(context, QuestionSheetActivity::class.java)
                    val bundle = Bundle()
                    // The question list travels inside a binder in the bundle instead of being
                    // serialized into the intent.
                    bundle.putBinder("bigData", BigDataBinder(questionData))
                    intent.putExtra("bundle", bundle)
                    intent.putExtra("type", "all")
                    intent.putExtra("pattern", pattern)
                    intent.putExtra(
                        "autonomous_id",
                        autonomous_id
                    )
                    intent.putExtra("category", "autonomous")
                    intent.putExtra(
                        "subTitle", edit_name!!.text.toString()
                    )
                    // This uses the class-level launcher, whose result handler may refresh the
                    // history.
                    launcher.launch(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                toast("该筛选条件下暂无题目")
            }
        }

    }

    /**
     * Walks the rows in adapter order and turns each field's selection into a request value. It
     * toasts and stops at the first required field that is empty; the paper name is checked only
     * after every row has passed.
     */
    private fun generatedQuestion() {
        var chapter: ArrayList<String> = arrayListOf()
        var type: ArrayList<String> = arrayListOf()
        var year: ArrayList<String> = arrayListOf()
        var title: String = ""
        var action_type: String = ""
        var question_number: String? = ""
        title = edit_name!!.text.toString()
        for (i in adapter.data.indices) {
            when (adapter.data[i].field) {
                "pattern" -> {
                    // Keeps the id of the last selected entry.
                    for (j in adapter.data[i].data.indices) {
                        if (adapter.data[i].data[j].is_select == 1)
                            pattern = adapter.data[i].data[j].id
                    }
                    if (pattern.isEmpty()) {
                        toast("${adapter.data[i].type_str}不能为空")
                        return
                    }
                }
                "chapter" -> {
                    for (j in adapter.data[i].data.indices) {
                        // If "all" is selected, every unlocked entry contributes either all of its
                        // children or, when it has no children, its own chapter_id. The loop then
                        // stops.
                        if (adapter.data[i].data[j].chapter_id == "-1" && adapter.data[i].data[j].is_select == 1) {
                            for (a in adapter.data[i].data.indices) {
                                if (adapter.data[i].data[a].lock == 0)
                                    // The let block ends in a for loop and returns Unit, so run
                                    // fires only when children is null. The "all" entry has an
                                    // empty children list, so it adds nothing.
                                    adapter.data[i].data[a].children?.let {
                                        for (b in it.indices) {
                                            chapter.add(adapter.data[i].data[a].children!![b].chapter_id.toString())
                                        }
                                    } ?: run {
                                        chapter.add(adapter.data[i].data[a].chapter_id)
                                    }
                            }
                            break
                        } else if ((adapter.data[i].data[j].is_select == 1 || adapter.data[i].data[j].is_select == 2) && adapter.data[i].data[j].lock == 0) {
                            // Entries marked 1 or 2 are used only when unlocked. Even a fully
                            // selected entry adds just the children whose is_select is 1.
                            adapter.data[i].data[j].children?.let {
                                for (b in it.indices) {
                                    // a partly chosen chapter (2) gives only its chosen sub-chapters
                                    if (it[b].is_select == 1) chapter.add(adapter.data[i].data[j].children!![b].chapter_id.toString())
                                }
                            } ?: run {
                                chapter.add(adapter.data[i].data[j].chapter_id)
                            }
                        }
                    }
                    if (chapter.size <= 0) {
                        toast("${adapter.data[i].type_str}不能为空")
                        return
                    }
                }
                "type" -> {
                    for (j in adapter.data[i].data.indices) {
                        // Example: entries [all (selected), A, B] give type = [A, B]. Without
                        // "all", only the selected entries are collected.
                        if (adapter.data[i].data[j].is_select == 1 && adapter.data[i].data[j].id == "-1") {
                            for (a in adapter.data[i].data.indices) {
                                if (adapter.data[i].data[a].id != "-1")
                                    type.add(adapter.data[i].data[a].id)
                            }
                            break
                        } else if (adapter.data[i].data[j].is_select == 1 && adapter.data[i].data[j].id != "-1") {
                            type.add(adapter.data[i].data[j].id)
                        }
                    }
                    if (type.size <= 0) {
                        toast("${adapter.data[i].type_str}不能为空")
                        return
                    }
                }
                "year" -> {
                    for (j in adapter.data[i].data.indices) {
                        // Same rule as type: "all" expands to every non-"-1" id, otherwise only
                        // the selected ids are collected.
                        if (adapter.data[i].data[j].is_select == 1 && adapter.data[i].data[j].id == "-1") {
                            for (a in adapter.data[i].data.indices) {
                                if (adapter.data[i].data[a].id != "-1")
                                    year.add(adapter.data[i].data[a].id)
                            }
                            break
                        } else if (adapter.data[i].data[j].is_select == 1 && adapter.data[i].data[j].id != "-1") {
                            year.add(adapter.data[i].data[j].id)
                        }
                    }
                    if (year.size <= 0) {
                        toast("${adapter.data[i].type_str}不能为空")
                        return
                    }
                }
                "action_type" -> {
                    for (j in adapter.data[i].data.indices) {
                        // Keeps the last selected non-"all" id. If "all" is selected, action_type
                        // stays "" and is not validated.
                        if (adapter.data[i].data[j].is_select == 1 && adapter.data[i].data[j].id != "-1") {
                            action_type = adapter.data[i].data[j].id
                        }
                    }
                }
                "question_number" -> {
                    for (j in adapter.data[i].data.indices) {
                        if (adapter.data[i].data[j].is_select == 1) {
                            // Picking the entry titled 自定义 ("custom") uses the number the user
                            // typed into edit_content instead of the entry id.
                            question_number =
                                if (adapter.data[i].data[j].title == "自定义")
                                    adapter.data[i].data[j].edit_content
                                else adapter.data[i].data[j].id
                        }
                    }
                    if (question_number.isNullOrEmpty()) {
                        toast("${adapter.data[i].type_str}不能为空")
                        return
                    }
                }
            }
        }
        // The paper name is read from the footer field at the start of the method.
        if (title.isEmpty()) {
            toast("试卷名称不能为空")
            return
        }
        var mutableMapOf = hashMapOf<String, Any>()
        mutableMapOf["label_identity_id"] = identity_id.toString()
        // Sends the stored last identity, or an empty string if none is saved, next to the current
        // identity.
        mutableMapOf["last_identity_id"] = SpUtils.getString("last_identity_id", "").toString()
        mutableMapOf["chapter"] = chapter
        mutableMapOf["type"] = type
        mutableMapOf["year"] = year
        mutableMapOf["pattern"] = pattern
        mutableMapOf["action_type"] = action_type
        // The !! holds here: the value starts as "", and whenever the question_number row exists,
        // an empty value has already returned.
        mutableMapOf["question_number"] = question_number!!
        mutableMapOf["title"] = title
        // Success only posts a history refresh; the answer sheet opens from the questionlist
        // observer.
        mViewModel.autonomousGenerate(mutableMapOf, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                if (code == 200) {
                    EventBus.getDefault().post("EVENT_PERSONALIZED_HISTORY_REFRESH")

                } else {
                    toast(msg)
                }
            }

        })
    }

    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                // autonomous_id is read but not used in this handler.
                var autonomous_id = result.data!!.getStringExtra("autonomous_id")
                var errorCount = result.data!!.getIntExtra("errorCount", 0)
                // 有答题数据,　需要刷新
                if (errorCount + (result.data!!.getIntExtra("rightCount", 0)) > 0) {
                    EventBus.getDefault().post("EVENT_PERSONALIZED_HISTORY_REFRESH")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    /**
     * Nothing happens when the fragment becomes visible or hidden.
     */
    override fun onVisible() {
    }

    override fun onHide() {
    }

}
