/*
 * Lets the user choose export options (columns, line spacing, font size, answer placement, file
 * format), shows their effect on two sample question blocks, then downloads the export and offers
 * it through the system share sheet. The options live in string fields that the preview code and
 * the request map both read, and onClick updates a field, its button styling and the preview
 * together. Pressing export first checks storage access. If access is granted, downloadExport
 * posts the fields, savePdfToFile writes the response body to a file, and shareDialog shares that
 * file path. initViews needs intent extras to be present, because it asserts them non-null.
 */
package schema.shangkao.net.activity.ui.question

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.net.Uri.fromParts
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import com.lxj.xpopup.XPopup
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.AppClientUtil
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.HomeServerApi
import schema.shangkao.net.activity.ui.home.HomeViewModel
import schema.shangkao.net.activity.ui.question.adapter.QuestionExportAdapter
import schema.shangkao.net.databinding.ActivityQuestionExportInfoBinding
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.widget.PopCommonCenter

class QuestionExportInfoActivity :
    BaseFrameActivity<ActivityQuestionExportInfoBinding, HomeViewModel>(), View.OnClickListener {
    override val mViewModel: HomeViewModel by viewModels()
    var adapter: QuestionExportAdapter? = null
    /**
     * chapter, type, typeStr, identityId and categoryStr are all overwritten from intent extras in
     * initViews. type, identityId and chapter are sent with the request, and typeStr and
     * categoryStr become parts of the saved file name.
     */
    var chapter: String = ""
    var type: String = "error"

    var typeStr: String = ""

    var identityId: String = ""

    var categoryStr: String = ""

    /**
     * "1" or "2". In onClick this decides whether the divider and second preview block are shown.
     * In setQuestionContent it decides whether the first block ends with its own answer list.
     */
    var column: String = "1"

    //    行间距：1（1.0）、2（1.2）
    var line: String = "1"

    //    字号：8、10、12
    var font_size: String = "10"

    //    答案放置位置：end 末尾；centre 选项中
    var answer_place = "end"

    //    文件类型：pdf（默认）、word
    var format = "pdf"


    /**
     * Rebuilds both preview texts from answer_place and column, so it must be called again after
     * either of them changes. In "end" mode the stems show a blank slot and answer lists are
     * appended. Any other value puts the correct letter inline after each stem.
     */
    private fun setQuestionContent() {
        val stringBuilder = StringBuilder()
        if (answer_place == "end") {
            stringBuilder.append("1. 【2022N12A  单选题】骨折治疗中常用的“石膏”实际上是什么物质？ ( ) \n\n")
        } else {
            stringBuilder.append("1. 【2022N12A  单选题】骨折治疗中常用的“石膏”实际上是什么物质？（B） \n\n")
        }
        stringBuilder.append("A.碳酸钙\n")
        stringBuilder.append  ("B.硫酸钙\n")
        stringBuilder.append  ("C.磷酸钙\n")
        stringBuilder.append  ("D.氯化钠\n")
        stringBuilder.append  ("E.碳酸氢钠\n\n")
        if (answer_place == "end") {
            stringBuilder.append("2.【2011N18A  单选题】地球是太阳系中的第几颗行星？( ) \n\n")
        } else {
            stringBuilder.append("2.【2011N18A  单选题】地球是太阳系中的第几颗行星？（C） \n\n")
        }
        stringBuilder.append("A.第一\n")
        stringBuilder.append("B.第二\n")
        stringBuilder.append("C.第三\n")
        stringBuilder.append("D.第四\n\n")
        if (answer_place == "end") {
            stringBuilder.append("3.【2009N26A  单选题】牛顿是哪个领域的科学家？ ( ) \n\n")
        } else {
            stringBuilder.append("3.【2009N26A  单选题】牛顿是哪个领域的科学家？（B） \n\n")
        }
        stringBuilder.append("A.生物学\n")
        stringBuilder.append("B.物理学\n")
        stringBuilder.append("C.化学\n")
        stringBuilder.append("D.天文学\n\n")


        // With answers at the end and one column, the first block lists answers 1–3. With two
        // columns it lists none, and only the second block carries the combined list of 1–6.
        if (answer_place == "end" && column == "1") {
            stringBuilder.append("正确答案\n")
            stringBuilder.append("1. B\n")
            stringBuilder.append("2. C\n")
            stringBuilder.append("3. B\n")
        }
        mViewBinding.tvQuestionOne.text = stringBuilder.toString()
        val stringBuilder1 = StringBuilder()
        if (answer_place == "end") {
            stringBuilder1.append("4.【2008N28A  单选题】第一部编程语言是什么？ ( ) \n\n")
        } else {
            stringBuilder1.append("4.【2008N28A  单选题】第一部编程语言是什么？（C）\n\n")
        }

        stringBuilder1.append("A.Python\n")
        stringBuilder1.append("B.C++\n")
        stringBuilder1.append("C.Fortran\n")
        stringBuilder1.append("D.Ada\n")
        stringBuilder1.append("E.COBOL\n\n")
        if (answer_place == "end") {
            stringBuilder1.append("5.【1997N39A  单选题】哪个国家有最多的世界自然遗产？ \n\n")
        } else {
            stringBuilder1.append("5.【1997N39A  单选题】哪个国家有最多的世界自然遗产？（B）\n\n")
        }

        stringBuilder1.append("A.美国\n")
        stringBuilder1.append("B.澳大利亚\n")
        stringBuilder1.append("C.中国\n")
        stringBuilder1.append("D.巴西\n")
        stringBuilder1.append("E.俄罗斯\n\n")
        if (answer_place == "end") {
            stringBuilder1.append("6.【2023N99B  单选题】哪种气体是地球大气中含量最多的？ \n\n")
        } else {
            stringBuilder1.append("6.【2023N99B  单选题】哪种气体是地球大气中含量最多的？（B）\n\n")
        }

        stringBuilder1.append("A.氧气\n")
        stringBuilder1.append("B.氮气\n")
        stringBuilder1.append("C.二氧化碳\n")
        stringBuilder1.append("D.氦气\n")
        stringBuilder1.append("E.氢气\n\n")
        // This list is added whenever answers go at the end, whatever the column count. Only the
        // two-column branch of onClick makes this block visible.
        if (answer_place == "end") {
            stringBuilder1.append("正确答案\n")
            stringBuilder1.append("1. B\n")
            stringBuilder1.append("2. C\n")
            stringBuilder1.append("3. B\n")
            stringBuilder1.append("4. C\n")
            stringBuilder1.append("5. B\n")
            stringBuilder1.append("6. B\n")
        }

        mViewBinding.tvQuestionTwo.text = stringBuilder1.toString()
    }


    /**
     * The !! on intent.extras throws if the activity was started without any extras. Missing keys
     * fall back to the defaults given here.
     */
    override fun ActivityQuestionExportInfoBinding.initViews() {
        identityId = intent.extras!!.getString("identityId", "")
        categoryStr = intent.extras!!.getString("categoryStr", "")
        type = intent.extras!!.getString("type", "error")
        typeStr = intent.extras!!.getString("typeStr", "")
        chapter = intent.extras!!.getString("chapter", "")
        mActionBar!!.show()
        mTxtActionbarTitle!!.text = "导出"
        setQuestionContent()
        // These starting highlights match the field defaults: one column, spacing 1.0, size 10,
        // answers at the end, pdf. setSelectItem also attaches the click listener, so this pass is
        // what makes the option views clickable.
        setSelectItem(tvOne1, true)
        setSelectItem(tvOne2, false)
        setSelectItem(tvTwo1, true)
        setSelectItem(tvTwo2, false)
        setSelectItem(tvThree1, false)
        setSelectItem(tvThree2, true)
        setSelectItem(tvThree3, false)
        setSelectItem(tvFour1, true)
        setSelectItem(tvFour2, false)
        setSelectItem(tvFive1, true)
        setSelectItem(tvFive2, false)
        // The export button is never passed to setSelectItem, so its listener is attached here on
        // its own.
        tvNowExport.setOnClickListener(this@QuestionExportInfoActivity)
    }


    override fun initObseve() {

    }

    override fun initRequestData() {

    }


    /**
     * Returns true only when the text parses as a JSON object, since the JSONObject constructor
     * throws JSONException for anything else.
     */
    fun isJsonString(jsonString: String?): Boolean {
        try {
            JSONObject(jsonString)
            return true
        } catch (e: JSONException) {
            return false
        }
    }


    @SuppressLint("SuspiciousIndentation")
    fun downloadExport() {
        // The loading view is hidden again in both onResponse and onFailure, so every finished
        // call clears it.
        showLoading(this)
        // The map keys are the request parameter names. The values are whatever the option fields
        // hold at the moment export is pressed.
        val map = HashMap<String, String>()
        map["type"] = type
        map["identity_id"] = identityId
        map["chapter"] = chapter
        map["column"] = column
        map["line"] = line
        map["font_size"] = font_size
        map["answer_place"] = answer_place
        map["format"] = format
        AppClientUtil.retrofit.create(HomeServerApi::class.java).downloadExport(map)
            .enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    hideLoading()
                    if (response.isSuccessful) {
               // Files go into a "shangkao" folder under the external storage root, which is
               // created when it does not exist yet.
               val newAppPicture =
           Environment.getExternalStorageDirectory().absolutePath + "/shangkao/"
            val directory = java.io.File(newAppPicture)
            if (!directory.exists()) {
                directory.mkdirs()
            }
                        // For example, with typeStr "A", stored "app_question_name" "B",
                        // categoryStr "C" and format "word", the path becomes
                        // <root>/shangkao/A-B-C.docx.
                        var stringBuilder = StringBuilder()
                        stringBuilder.append(newAppPicture)
                            .append(typeStr)
                            .append("-")
                            .append(SpUtils.getString("app_question_name", ""))
                            .append("-")
                            .append(categoryStr)
                        // Any format other than "pdf" gets the .docx extension.
                        if(format=="pdf"){
                            stringBuilder.append(".pdf")
                        }else{
                            stringBuilder.append(".docx")
                        }
                        // With an empty body nothing is saved or shared, and no message is shown.
                        response.body()?.let {
                            savePdfToFile(it, stringBuilder.toString())
                        }
                    } else {
                        // A response outside the success range is reported the same way as a
                        // network failure.
                        toast("下载失败")
                    }
                }

                // A network failure hides the loading view and tells the user.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    hideLoading()
                    toast("下载失败")
                }
            })
    }

    /**
     * Returns true only when the export may go ahead. On Android 11 and later it needs all-files
     * access; when that is missing it opens the system screen for granting it and returns false.
     * The user must then press export again after granting.
     */
    fun isGrantExternalRW(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                return true
            } else {
                val intent = Intent()
                intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                startActivity(intent)
                return false
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The request is made only when both read and write are denied. If either one is
                // already granted, the method falls through to true.
                if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Request code 1. Because false is returned at once, the caller shows its
                    // settings dialog even while this permission prompt is up.
                    activity.requestPermissions(
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), 1
                    )
                    return false
                }
            }
            return true
        }
    }

    /**
     * Each group of option views works as a single-choice set. Every branch highlights the tapped
     * view, clears its siblings, updates the preview and stores the value that downloadExport will
     * send.
     */
    override fun onClick(v: View) {
        when (v.id) {
//            输出栏目：1、2
            R.id.tv_one1 -> {
                setSelectItem(mViewBinding.tvOne1, true)
                setSelectItem(mViewBinding.tvOne2, false)
                // One column hides the divider and the second block, so only questions 1–3 stay in
                // view.
                mViewBinding.dashedLineView.visibility = View.GONE
                mViewBinding.tvQuestionTwo.visibility = View.GONE
                column = "1"
                setQuestionContent()
            }

            R.id.tv_one2 -> {
                setSelectItem(mViewBinding.tvOne1, false)
                setSelectItem(mViewBinding.tvOne2, true)
                mViewBinding.dashedLineView.visibility = View.VISIBLE
                mViewBinding.tvQuestionTwo.visibility = View.VISIBLE
                column = "2"
                setQuestionContent()
            }

//            输出行距：1.0、1.2
            R.id.tv_two1 -> {
                setSelectItem(mViewBinding.tvTwo1, true)
                setSelectItem(mViewBinding.tvTwo2, false)
                // The second argument is a line-height multiplier, so 1f and 1.2f match the "1"
                // and "2" values sent as line.
                mViewBinding.tvQuestionOne.setLineSpacing(0f, 1f)
                mViewBinding.tvQuestionTwo.setLineSpacing(0f, 1f)
                line = "1"
            }

            R.id.tv_two2 -> {
                setSelectItem(mViewBinding.tvTwo1, false)
                setSelectItem(mViewBinding.tvTwo2, true)
                mViewBinding.tvQuestionOne.setLineSpacing(0f, 1.2f)
                mViewBinding.tvQuestionTwo.setLineSpacing(0f, 1.2f)
                line = "2"
            }

//            输出字号：8、10、12
            R.id.tv_three1 -> {
                setSelectItem(mViewBinding.tvThree1, true)
                setSelectItem(mViewBinding.tvThree2, false)
                setSelectItem(mViewBinding.tvThree3, false)
                // Text size is set in sp on the preview only. The request carries the same number
                // as a string.
                mViewBinding.tvQuestionOne.textSize = 8F
                mViewBinding.tvQuestionTwo.textSize = 8F
                font_size = "8"
            }

            R.id.tv_three2 -> {
                setSelectItem(mViewBinding.tvThree1, false)
                setSelectItem(mViewBinding.tvThree2, true)
                setSelectItem(mViewBinding.tvThree3, false)
                mViewBinding.tvQuestionOne.textSize = 10F
                mViewBinding.tvQuestionTwo.textSize = 10F
                font_size = "10"
            }

            R.id.tv_three3 -> {
                setSelectItem(mViewBinding.tvThree1, false)
                setSelectItem(mViewBinding.tvThree2, false)
                setSelectItem(mViewBinding.tvThree3, true)
                mViewBinding.tvQuestionOne.textSize = 12F
                mViewBinding.tvQuestionTwo.textSize = 12F
                font_size = "12"
            }
//            答案放置位置  end 末尾；centre 选项中
            R.id.tv_four1 -> {
                setSelectItem(mViewBinding.tvFour1, true)
                setSelectItem(mViewBinding.tvFour2, false)
                // Answer placement changes the preview text itself, so the text is rebuilt.
                // Spacing and size are view properties and need no rebuild.
                answer_place = "end"
                setQuestionContent()
            }

            R.id.tv_four2 -> {
                setSelectItem(mViewBinding.tvFour1, false)
                setSelectItem(mViewBinding.tvFour2, true)
                answer_place = "centre"
                setQuestionContent()
            }
//            文件格式  pdf（默认）、word
            R.id.tv_five1 -> {
                setSelectItem(mViewBinding.tvFive1, true)
                setSelectItem(mViewBinding.tvFive2, false)
                // Format does not change the preview. It only affects the request parameter and
                // the saved file's extension.
                format = "pdf"
            }

            R.id.tv_five2 -> {
                setSelectItem(mViewBinding.tvFive1, false)
                setSelectItem(mViewBinding.tvFive2, true)
                format = "word"
            }

            R.id.tv_now_export -> {
                if (isGrantExternalRW(this) == true) {
                    downloadExport()
                } else {
                    // Shown when isGrantExternalRW returns false. Confirming opens this app's
                    // details page in system settings, where the storage permission can be
                    // granted.
                    val message =
                        resources.getString(R.string.permission_read_write)
                    val popSingleCenter =
                        PopCommonCenter(this, "温馨提示", "", message, "取消", "前往设置", object :
                            PopCommonCenter.PopCommonCenterListener {
                            override fun onClickConfirm() {
                                val intent = Intent(
                                    ACTION_APPLICATION_DETAILS_SETTINGS
                                )
                                val uri = fromParts(
                                    "package",
                                    packageName, null
                                )
                                intent.data = uri
                                startActivity(intent)
                            }

                            override fun onClickCancel() {}
                        })
                    XPopup.Builder(this).autoDismiss(false).asCustom(popSingleCenter).show()
                }
            }

            else -> {}
        }
    }

    /**
     * Besides choosing the highlighted or plain style, this call attaches the activity as click
     * listener every time. Calling it again on the same view simply replaces that listener.
     */
    private fun setSelectItem(tvItem: TextView, select: Boolean) {
        tvItem.setOnClickListener(this@QuestionExportInfoActivity)
        if (select) {
            tvItem.setBackgroundResource(R.drawable.fffeeecc_ffb138_13)
            tvItem.setTextColor(Color.parseColor("#FF7D00"))
        } else {
            tvItem.setBackgroundResource(R.drawable.ffffffff_dfe3e6_13)
            tvItem.setTextColor(Color.parseColor("#121212"))
        }

    }

    /**
     * Used for both pdf and docx bodies. Copies 4096 bytes at a time until read returns -1; an
     * IOException is printed and shown to the user, and nothing is shared.
     */
    fun savePdfToFile(responseBody: ResponseBody, filePath: String) {
        // Any file already at this path is overwritten by FileOutputStream.
        val file = File(filePath)
        try {
            // use closes the response body even when reading or writing throws.
            responseBody.use {
            val inputStream: InputStream = responseBody.byteStream()
            val outputStream = FileOutputStream(file)
            outputStream.use {

            val buffer = ByteArray(4096)
            var bytesRead: Int

            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }

            outputStream.flush()
            outputStream.close()
            }
            }
            println("PDF文件保存成功：${file.absolutePath}")
            // Sharing starts only after the output stream is closed, so the shared file is
            // complete.
            shareDialog(this,filePath)
        } catch (e: IOException) {
            e.printStackTrace()
            toast("下载失败")
        }
    }

    /**
     * 系统分享
     */
    fun shareDialog(activity: Activity, fileUrl: String?) {
        // From API 24 up, the file is exposed through a content URI from FileProvider. The
        // authority string must match a provider declared by the app, and the file's folder must
        // be covered by that provider's path configuration, or getUriForFile throws.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {//android7.0以上开启访问权限 授权uri
            val uri = FileProvider.getUriForFile(
                activity,
                "schema.shangkao.net.fileprovider",
                File(fileUrl!!)
            )
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            // A wildcard MIME type lets the chooser list any target that accepts a stream, for
            // both pdf and docx.
            shareIntent.type = "*/*"
            activity.startActivity(Intent.createChooser(shareIntent, "分享到："))
        } else {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(fileUrl!!)))
            shareIntent.type = "*/*"
            activity.startActivity(Intent.createChooser(shareIntent, "分享到："))
        }
    }
}
