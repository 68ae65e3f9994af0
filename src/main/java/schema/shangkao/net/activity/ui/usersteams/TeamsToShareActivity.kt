/*
 * Lets the user compose a titled share for a team, with the share kind chosen by the "type" extra
 * (1 to 6). initViews copies the extras for that kind into fields and, for preset kinds, fills and
 * locks the content box. If no team_id arrives, getJoinList requests one joined team and
 * initObseve either takes its id or offers to join a team. Picking an attachment checks its size,
 * copies it into the cache directory, uploads it, and on completion switches type to 3. The create
 * button checks the inputs, builds a parameter map from the fields that match type, and submits it
 * through the view model.
 */
package schema.shangkao.net.activity.ui.usersteams

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.luck.picture.lib.thread.PictureThreadUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.usersteams.data.TeamsJoinListData
import schema.shangkao.net.databinding.ActivityTeamsToShareBinding
import schema.shangkao.net.utils.OssUpFileCallBack
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.widget.PopChapterCenter

class TeamsToShareActivity : BaseFrameActivity<ActivityTeamsToShareBinding, TeamsViewModel>() {
    override val mViewModel: TeamsViewModel by viewModels()

    /**
     * A value of 0 or less means no team was passed; initObseve then sets it from the first joined
     * team returned.
     */
    var team_id: Int = 0

    /**
     * Selects which extras are read and which parameters are sent; a finished attachment upload
     * overwrites it with 3.
     */
    var type = 1

    var share_content: String = ""
    var exam_id: Int = 0
    var autonomous_id: Int = 0

    var identity_id = "0"
    var chapter_id: Int = 0
    var chapter_parent_id: Int = 0
    var question_id: Int = 0
    var unit_id: Int = 0
    /**
     * Set only when the upload reports progress 100, and sent only while type is 3.
     */
    var attachment_url:String =""

    override fun ActivityTeamsToShareBinding.initViews() {
        mActionBar!!.show()
        mTxtActionbarTitle!!.text = "小组分享"
        team_id = intent.getIntExtra("team_id",0)
        type = intent.getIntExtra("type",1)
        // intent.extras!! throws if the intent carries no extras at all.
        share_content = intent.extras!!.getString("share_content","")
        when (type) {

            1 -> {
                binding.tvTeamsAddAttachment.visibility = View.VISIBLE
            }

            // Types 2, 4, 5 and 6 show share_content read-only, so only the title is typed by the
            // user.
            2 -> {
                question_id = intent.getIntExtra("question_id", 0)
                chapter_id = intent.getIntExtra("chapter_id", 0)
                chapter_parent_id = intent.getIntExtra("chapter_parent_id", 0)
                identity_id = intent.extras!!.getString("identity_id","0")
                unit_id = intent.getIntExtra("unit_id", 0)
                binding.etTeamsShareContent.isEnabled = false
                binding.etTeamsShareContent.setText(share_content)
                binding.tvTeamsAddAttachment.visibility = View.GONE
            }

            3 -> {
                /***文档分享*/

                binding.tvTeamsAddAttachment.visibility = View.VISIBLE
            }

            4 -> {
                /***选择分享内容-每课一练 分享*/

                unit_id = intent.getIntExtra("unit_id", 0)
                binding.tvTeamsAddAttachment.visibility = View.GONE
                binding.etTeamsShareContent.isEnabled = false
                binding.etTeamsShareContent.setText(share_content)
            }

            5 -> {
                exam_id = intent.getIntExtra("exam_id", 0)
                binding.tvTeamsAddAttachment.visibility = View.GONE
                binding.etTeamsShareContent.isEnabled = false
                binding.etTeamsShareContent.setText(share_content)

            }

            6 -> {
                autonomous_id = intent.getIntExtra("autonomous_id", 0)
                binding.tvTeamsAddAttachment.visibility = View.GONE
                binding.etTeamsShareContent.isEnabled = false
                binding.etTeamsShareContent.setText(share_content)

            }
        }
        // The joined-team lookup runs only when no usable team_id came with the intent.
        if(team_id<=0){
            getJoinList()
        }


        mViewBinding.tvTeamsCreateShare.setOnClickListener {


            // Only the length is checked, so a title made of spaces passes.
            val toString1 = binding.etTeamsShareTitle.text.toString().length
            if (toString1 == 0) {
                toast("小组分享标题不能为空")
                return@setOnClickListener
            }
            val toString2 = binding.etTeamsShareContent.text.toString().length
            if (toString2 == 0) {
                toast("小组分享内容不能为空")
                return@setOnClickListener
            }

            val map = HashMap<String, String>()
            when (type) {
                /*2章节练习*/
                2 ->{

                    // Falls back to an empty string when no last_identity_id has been stored.
                    map["identity_parent_id"] = "${SpUtils.getString("last_identity_id", "")}"
                    map["identity_id"] = "${identity_id}"
                    map["chapter_id"] = "${chapter_id}"
                    // chapter_parent_id and unit_id are left out of the request when they are 0.
                    if(chapter_parent_id>0){
                        map["chapter_parent_id"] = "${chapter_parent_id}"
                    }
                    if(unit_id>0){
                        map["unit_id"] = "${unit_id}"
                    }
                    map["question_relation_id"] = "${question_id}"
                }
                3 ->{
                    map["attachment_url"] = "${attachment_url}"
                }
                /*每课一练*/
                4 ->{
                    map["unit_id"] = "${unit_id}"
                }
                /*模拟考试*/
                5 ->{
                    map["exam_id"] = "${exam_id}"
                }
                /*自主练习*/
                6 ->{
                    map["autonomous_id"] = "${autonomous_id}"
                }
            }
            // These four fields are added for every type, after the type-specific ones.
            map["team_id"] = "${team_id}"
            map["type"] = type.toString()
            map["title"] = binding.etTeamsShareTitle.text.toString()
            map["content"] = binding.etTeamsShareContent.text.toString()
            mViewModel.getWeekknowledgeShareCalendarCreate(map, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    if (code == 200) {
                        toast("创建分享成功")
                        // On success, types other than 1 and 3 open the team home screen, while
                        // types 1 and 3 post the string event instead; both paths finish this
                        // screen.
                        if(type!=1&&type!=3) {
                            val intent =
                                Intent(this@TeamsToShareActivity, UsersTeamsHomeActivity::class.java)
                            startActivity(intent)
                        }else{
                            EventBus.getDefault().post("EVENT_HOME_TEAMS_SHARE")
                        }
                        finish()

                    } else {
                        toast(msg)
                    }
                }
            })
        }
        mViewBinding.tvTeamsAddAttachment.setOnClickListener {
            filePicker.launch("*/*")
        }
    }

    /**
     * Reads DISPLAY_NAME from the first row of the provider query; returns null when the query
     * returns null or has no rows.
     */
    fun getFileName(context: Context, uri: Uri): String? {
        var result: String? = null
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            result = if (cursor.moveToFirst()) cursor.getString(nameIndex) else null
        }
        return result
    }
    /**
     * Returns -1 when the query returns null or has no rows, which the picker treats as a failure.
     */
    fun getFileSize(uri: Uri): Long {
        var size = -1L
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            if (cursor.moveToFirst()) {
                size = cursor.getLong(sizeIndex)

            }
        }
        return size
    }
    /**
     * Copies the content into the cache directory under its display name, or "temp_file" if there
     * is none; a file with the same name is overwritten. If the input stream cannot be opened, the
     * File is returned without being written.
     */
    fun uriToFile(context: Context, uri: Uri): File {
        // keep only the last path segment so the name cannot leave the cache directory
        val fileName = (getFileName(context, uri) ?: "temp_file").substringAfterLast('/')
        val file = File(context.cacheDir, fileName)

        context.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(file).use { output ->
                input.copyTo(output)
            }
        }
        return file
    }


    override fun initRequestData() {

    }
    /**
     * Registered as a property initializer so registration happens during construction, before the
     * activity is started, as registerForActivityResult requires.
     */
    private val filePicker = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if(uri != null){
            val fileSize = getFileSize(uri)
            // Sizes of 0 or less are rejected, including the -1 returned when no size could be
            // read.
            if (fileSize <= 0) {
                toast("无法获取文件大小")
                return@registerForActivityResult
            } else if (fileSize > 10 * 1024 * 1024) { // 10MB
                toast("文件不能超过10MB")
                return@registerForActivityResult
            }
            val file = uriToFile(this,uri)

            System.out.println("最终文件路径: ${file.absolutePath}")
            // The callback may report progress several times; only the report with 100 changes any
            // state.
            ShangKaoApplication().ossUpShareFile(file.absolutePath, object : OssUpFileCallBack {
                override fun callContent(upProgress: Int, upPath: String) {

                    if (upProgress == 100) {
                        // The update is posted to the UI thread because it changes a view and
                        // fields that the click handler reads.
                        PictureThreadUtils.runOnUiThread(Runnable {
                            // After this, even a share opened as type 1 is sent as type 3 with
                            // attachment_url.
                            type = 3
                            attachment_url = upPath
                            mViewBinding.tvTeamsAddAttachment.text = file.name
                        })


                    }
                }
            })
        }

    }
    override fun initObseve() {
        mViewModel.myJoinList?.observe(this) {
            if (it != null) {
                // The response is serialized back to JSON and its "data" array is read; a missing
                // key defaults to "[]", which gives an empty list and leads to the join dialog.
                val jsonObject = JSONObject(Gson().toJson(it))
                val mutableList: ArrayList<TeamsJoinListData> =
                    Gson().fromJson(
                        jsonObject.optString("data", "[]"),
                        object : TypeToken<ArrayList<TeamsJoinListData>?>() {}.type
                    )
                // Only the first team is used, which matches the request asking for one item.
                if (mutableList.size > 0) {
                    team_id = mutableList[0].team_id
                } else {
                    addTeamDialog()
                }
            }
        }

    }
    /**
     * The dialog cannot be dismissed by touching outside it, so the user must pick a button, and
     * both buttons finish this screen; confirm first opens the team home screen.
     */
    private fun addTeamDialog() {
        val popChapterCenter = PopChapterCenter(
            this@TeamsToShareActivity,
            "提示",
            "",
            "您还没有加入小组，是否确定去加入小组或者创建小组？",
            "再想想",
            "确定",
            object : PopChapterCenter.PopCommonCenterListener {
                override fun onClickConfirm() {
                    val intent = Intent(this@TeamsToShareActivity, UsersTeamsHomeActivity::class.java)
                    startActivity(intent)
                    finish()
                }

                override fun onClickCancel() {
                    finish()
                }
            })
        XPopup.Builder(this@TeamsToShareActivity).autoDismiss(false).dismissOnTouchOutside(false)
            .asCustom(popChapterCenter).show()
    }
    /*小组列表（我加入的）*/
    private fun getJoinList() {
        // The loading indicator is hidden on every callback; a code other than 200 shows the
        // message and closes the screen.
        showLoading(this@TeamsToShareActivity)
        val map = HashMap<String, String>()
        map["page"] = "1"
        map["size"] = "1"
        map["identity_id"] = "${SpUtils.getString("last_identity_id", "")}"

        mViewModel.myJoinList(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                if (code != 200) {
                    toast(msg)
                    finish()
                }
            }
        })
    }
}
