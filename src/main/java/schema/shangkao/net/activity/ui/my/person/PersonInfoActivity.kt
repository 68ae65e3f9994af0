/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, and either doctor fields
 * (hospital, department, work time) or student fields (school, major, education, intake).
 * initViews gets the profile either from a binder passed in the launch bundle or from
 * mViewModel.getPersonInfo, whose LiveData initObseve watches. Either way the profile ends in
 * assignment, which fills the views. Each row opens a picker under its own request code, and
 * onActivityResult uses that code to update the view and send a single-key map through updataInfo.
 * On success, updataInfo caches that key in SpUtils and re-checks isComplite to restyle the
 * top-right button.
 */
package schema.shangkao.net.activity.ui.my.person

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.thread.PictureThreadUtils
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.ImageCropEngine
import schema.shangkao.lib_base.utils.PictureStyle
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.StatusBarUtil
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.identity.data.BigDataBinder
import schema.shangkao.net.activity.ui.my.MyViewModel
import schema.shangkao.net.activity.ui.my.data.MyUserInfoBean
import schema.shangkao.net.databinding.ActivityPersonInfoBinding
import schema.shangkao.net.utils.OssUpFileCallBack
import schema.shangkao.net.utils.isGrantExternalRW
import schema.shangkao.net.widget.PopCommonCenter

@EventBusRegister
class PersonInfoActivity : BaseFrameActivity<ActivityPersonInfoBinding, MyViewModel>() {

    override fun ActivityPersonInfoBinding.initViews() {
        // A profile handed in by the caller arrives as a binder under "info" inside the "bundle"
        // extra, and its payload must be a MyUserInfoBean for the cast to succeed. With no binder
        // present, the profile is requested instead: an empty map sends no parameters, a failure
        // message is toasted, and a successful result reaches the view through the initObseve
        // observer rather than this callback.
        if (intent?.getBundleExtra("bundle")?.getBinder("info") != null) {
            myUserInfoBean =
                intent?.getBundleExtra("bundle")?.getBinder("info")?.let { bigDataBinder ->
                    (bigDataBinder as BigDataBinder<*>).t as MyUserInfoBean
                }
            assignment()
        } else {
            val b = HashMap<String, String>()
            mViewModel.getPersonInfo(
                b, object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {
                        toast(msg)
                    }
                }
            )
        }
        mViewBinding.imback.setOnClickListener {
            finish()
        }
        // tvjump closes the screen the same way as the back arrow. Only its label and style
        // change, to the skip text in onCreate or the done text in updataInfo.
        mViewBinding.tvjump.setOnClickListener {
            finish()
        }

        // Tapping relc hides relc itself, and nothing in this activity shows it again.
        mViewBinding.relc.setOnClickListener {
            mViewBinding.relc.visibility = View.GONE
        }
        mViewBinding.imHeader.setOnClickListener {
            // The gallery opens only when isGrantExternalRW reports access. Otherwise a two-button
            // popup explains the permission and offers a path to the system settings.
            if (isGrantExternalRW(this@PersonInfoActivity)) {
                getPictrue()
            } else {
                val center = PopCommonCenter(this@PersonInfoActivity,
                    "温馨提示",
                    "",
                    resources.getString(R.string.permission_read_write),
                    "取消",
                    "前往设置",
                    object : PopCommonCenter.PopCommonCenterListener {
                        override fun onClickConfirm() {
                            // Opens this app's own details page in system settings, addressed by a
                            // "package:" URI built from packageName.
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.setData(Uri.fromParts("package", packageName, null))
                            startActivity(intent)
                        }

                        override fun onClickCancel() {

                        }
                    })
                XPopup.Builder(this@PersonInfoActivity)
                    .autoDismiss(false)
                    .asCustom(center)
                    .show()
            }
        }
        // Each row sends its current text as "name" and starts its picker under its own request
        // code, 1000 through 1009. onActivityResult uses that code to know which field came back.
        mViewBinding.lineName.setOnClickListener {
            val intent = Intent(this@PersonInfoActivity, ModifyNicknameActivity::class.java)
            intent.putExtra("name", mViewBinding.tvName.text.toString())
            startActivityForResult(intent, 1000)
        }
        mViewBinding.lineSex.setOnClickListener {
            // SelectUserInfoActivity serves every list-type field. The "type" extra tells it which
            // list to show: sex, identity, school, major, edu_id, intake_id, hospital_id, worktime
            // or workunit.
            val intent = Intent(this@PersonInfoActivity, SelectUserInfoActivity::class.java)
            intent.putExtra("name", mViewBinding.tvSex.text.toString())
            intent.putExtra("type", "sex")
            startActivityForResult(intent, 1001)
        }
        mViewBinding.lineIdentity.setOnClickListener {
            val intent = Intent(this@PersonInfoActivity, SelectUserInfoActivity::class.java)
            intent.putExtra(
                "name",
                mViewBinding.tvIdentity.text.toString()
            )
            intent.putExtra("type", "identity")
            startActivityForResult(intent, 1002)
        }
        mViewBinding.lineschool.setOnClickListener {
            val intent = Intent(this@PersonInfoActivity, SelectUserInfoActivity::class.java)
            intent.putExtra(
                "name",
                mViewBinding.tvschool.text.toString()
            )
            intent.putExtra("type", "school")
            startActivityForResult(intent, 1003)
        }
        mViewBinding.lineMajorId.setOnClickListener {
            val intent = Intent(this@PersonInfoActivity, SelectUserInfoActivity::class.java)
            intent.putExtra(
                "name",
                mViewBinding.tvMajorId.text.toString()
            )
            intent.putExtra("type", "major")
            startActivityForResult(intent, 1004)
        }
        mViewBinding.lineEduId.setOnClickListener {
            val intent = Intent(this@PersonInfoActivity, SelectUserInfoActivity::class.java)
            intent.putExtra(
                "name",
                mViewBinding.tvEduId.text.toString()
            )
            intent.putExtra("type", "edu_id")
            startActivityForResult(intent, 1005)
        }
        mViewBinding.lineIntakeId.setOnClickListener {
            val intent = Intent(this@PersonInfoActivity, SelectUserInfoActivity::class.java)
            intent.putExtra(
                "name",
                mViewBinding.tvIntakeId.text.toString()
            )
            intent.putExtra("type", "intake_id")
            startActivityForResult(intent, 1006)
        }
        mViewBinding.lineHospitalId.setOnClickListener {
            val intent = Intent(this@PersonInfoActivity, SelectUserInfoActivity::class.java)
            intent.putExtra(
                "name",
                mViewBinding.tvHospitalId.text.toString()
            )
            intent.putExtra("type", "hospital_id")
            startActivityForResult(intent, 1007)
        }
        mViewBinding.lineworktime.setOnClickListener {
            val intent = Intent(this@PersonInfoActivity, SelectUserInfoActivity::class.java)
            intent.putExtra(
                "name",
                mViewBinding.tvworktime.text.toString()
            )
            intent.putExtra("type", "worktime")
            startActivityForResult(intent, 1008)
        }
        mViewBinding.lineworkunit.setOnClickListener {
            val intent = Intent(this@PersonInfoActivity, SelectUserInfoActivity::class.java)
            intent.putExtra(
                "name",
                mViewBinding.tvworkunit.text.toString()
            )
            intent.putExtra("type", "workunit")
            startActivityForResult(intent, 1009)
        }
    }

    override fun initRequestData() {

    }

    /**
     * Holds the latest profile from either the intent binder or the observer. assignment reads it
     * and does nothing while it is null.
     */
    var myUserInfoBean: MyUserInfoBean? = null
    /**
     * Request code for the gallery picker. It is kept apart from the 1000–1009 codes so
     * onActivityResult can route the result.
     */
    var pictureResult = 1
    /**
     * Copies myUserInfoBean into the views. Every text field is bolded only when it is non-empty,
     * so filled values stand out from blank ones.
     */
    fun assignment() {
        myUserInfoBean?.apply {
            // Seeds headerUrl with the existing avatar so isComplite counts an avatar already on
            // the server, not only one uploaded in this session.
            headerUrl = avatar
            if (avatar.isNotEmpty()) {
                GlideEngine.createGlideEngine().loadImage(
                    this@PersonInfoActivity, ShangKaoApplication().getOssUrl(avatar),
                    R.drawable.pdeimg, mViewBinding.imHeader
                )
            }
            // A nickname stored as the literal text "null" is shown as blank, so it also counts as
            // empty for bolding and for isComplite.
            mViewBinding.tvName.text = if (nickname == "null") {
                ""
            } else {
                nickname
            }
            mViewBinding.tvName.paint.isFakeBoldText = mViewBinding.tvName.text.isNotEmpty()

            mViewBinding.tvSex.text = sex
            mViewBinding.tvSex.paint.isFakeBoldText = mViewBinding.tvSex.text.isNotEmpty()
            // utype picks which group of rows is shown. Any value other than "1" or "2" leaves
            // both groups and tvIdentity as they were.
            if (utype == "1") {  //身份 1  医生 2 学生
                mViewBinding.linework.visibility = View.VISIBLE
                mViewBinding.linestu.visibility = View.GONE
                // The identity label is filled only when at least one doctor field has a value.
                // For example, utype "1" with hospital, department and wtime all "" leaves
                // tvIdentity blank, and isComplite then returns false.
                if (hospital.isNotEmpty() || department.isNotEmpty() || wtime.isNotEmpty()) {
                    mViewBinding.tvIdentity.text = "医生"
                    mViewBinding.tvIdentity.paint.isFakeBoldText = true
                } else {
                    mViewBinding.tvIdentity.text = ""
                    mViewBinding.tvIdentity.paint.isFakeBoldText = false
                }
                mViewBinding.tvHospitalId.text = hospital
                mViewBinding.tvHospitalId.paint.isFakeBoldText =
                    mViewBinding.tvHospitalId.text.isNotEmpty()
                mViewBinding.tvworkunit.text = department
                mViewBinding.tvworkunit.paint.isFakeBoldText =
                    mViewBinding.tvworkunit.text.isNotEmpty()
                mViewBinding.tvworktime.text = wtime
                mViewBinding.tvworktime.paint.isFakeBoldText =
                    mViewBinding.tvworktime.text.isNotEmpty()

            } else if (utype == "2") {
                mViewBinding.linework.visibility = View.GONE
                mViewBinding.linestu.visibility = View.VISIBLE
                // Same rule for students: "医学生" is shown only when school, intake, major or edu is
                // non-empty.
                if (school.isNotEmpty() || intake.isNotEmpty() || major.isNotEmpty() || edu.isNotEmpty()) {
                    mViewBinding.tvIdentity.text = "医学生"
                    mViewBinding.tvIdentity.paint.isFakeBoldText = true
                } else {
                    mViewBinding.tvIdentity.text = ""
                    mViewBinding.tvIdentity.paint.isFakeBoldText = false
                }
                mViewBinding.tvschool.text = school
                mViewBinding.tvschool.paint.isFakeBoldText = mViewBinding.tvschool.text.isNotEmpty()
                mViewBinding.tvIntakeId.text = intake
                mViewBinding.tvIntakeId.paint.isFakeBoldText =
                    mViewBinding.tvIntakeId.text.isNotEmpty()
                mViewBinding.tvMajorId.text = major
                mViewBinding.tvMajorId.paint.isFakeBoldText = mViewBinding.tvMajorId.text.isNotEmpty()
                mViewBinding.tvEduId.text = edu
                mViewBinding.tvEduId.paint.isFakeBoldText = mViewBinding.tvEduId.text.isNotEmpty()
            }
        }
    }


    /**
     * Opens a single-image gallery picker with a crop engine attached. Its result returns to
     * onActivityResult under pictureResult, where only cropped images are used.
     */
    fun getPictrue() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(PictureStyle(this))
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCropEngine(ImageCropEngine(this))
            .isGif(true)
            .setMaxSelectNum(1)
            .setFilterMaxFileSize(10000L)
            .setSelectMaxFileSize(10000L)
            .forResult(pictureResult)
    }

    @SuppressLint("CheckResult")
    override fun initObseve() {
        // Each new value from the view model replaces myUserInfoBean and repaints every field. A
        // later emission overwrites any local edits already shown.
        mViewModel.myUserInfoBean.observe(this) {
            myUserInfoBean = it
            assignment()
        }
    }

    override val mViewModel by viewModels<MyViewModel>()

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.lightStatusBar(this, true)
        // When the "firstRegister" flag is "1", the back arrow is swapped for a skip button. The
        // flag is then reset to "0", so the next visit shows the back arrow.
        if ("1" == SpUtils.getString("firstRegister", "0")) {
            mViewBinding.tvjump.text = "跳过"
            mViewBinding.tvjump.visibility = View.VISIBLE
            mViewBinding.imback.visibility = View.GONE
            SpUtils.put("firstRegister", "0")
        } else {
            mViewBinding.tvjump.visibility = View.GONE
            mViewBinding.imback.visibility = View.VISIBLE
        }

    }

    /**
     * Server path of the avatar. It is set by assignment, and again in upImage after an upload
     * reaches 100. Only isComplite reads it.
     */
    var headerUrl = ""

    /**
     * Decides whether the profile is complete by reading the view texts, not the bean, so edits
     * made in this session count. Which field set is required depends on the identity label. For
     * "医学生", that is avatar, name, sex, school, major, education and intake. For "医生", it is
     * avatar, name, sex, hospital, work time and department. Any other label returns false.
     */
    fun isComplite(): Boolean {
        if (mViewBinding.tvIdentity.text == "医学生") {
            if (headerUrl.isNotEmpty() && mViewBinding.tvName.text.isNotEmpty()
                && mViewBinding.tvSex.text.isNotEmpty() && mViewBinding.tvschool.text.isNotEmpty()
                && mViewBinding.tvMajorId.text.isNotEmpty() && mViewBinding.tvEduId.text.isNotEmpty()
                && mViewBinding.tvIntakeId.text.isNotEmpty()
            ) {
                return true
            }

        } else if (mViewBinding.tvIdentity.text == "医生") {
            if (headerUrl.isNotEmpty() && mViewBinding.tvName.text.isNotEmpty()
                && mViewBinding.tvSex.text.isNotEmpty() && mViewBinding.tvHospitalId.text.isNotEmpty()
                && mViewBinding.tvworktime.text.isNotEmpty()
                && mViewBinding.tvworkunit.text.isNotEmpty()
            ) {
                return true
            }

        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with no Intent, such as a cancelled picker, are dropped before any request code
        // is checked.
        if (data == null) {
            return
        }
        if (requestCode == pictureResult) {
            val selectList = PictureSelector.obtainSelectorList(data)
            // Only cropped media are uploaded, using the cropped file path. Uncropped selections
            // are ignored.
            for (media in selectList) {
                if (media.isCut) {
                    upImage(media.cutPath)

                }
            }
        } else if (requestCode == 1000) {//修改昵称
            val name = data.getStringExtra("name")
            // In every branch below, the view is updated before the server call. A failed update
            // only toasts the message and leaves the new text showing.
            mViewBinding.tvName.text = name
            val b = HashMap<String, String>()
            b.put("nickname", name.toString())
            updataInfo(b)
            mViewBinding.tvName.paint.isFakeBoldText = true
        } else if (requestCode == 1001) {//修改性别
            val name = data.getStringExtra("name")
            mViewBinding.tvSex.text = name
            mViewBinding.tvSex.paint.isFakeBoldText = true

            val b = HashMap<String, String>()
            // The displayed choice is turned into the server code: "男" to "1", "女" to "2", "保密" to
            // "3". Any other text, including a missing extra, is sent as "".
            val sex: String = when (name) {
                "男" -> {
                    "1"
                }

                "女" -> {
                    "2"
                }

                "保密" -> {
                    "3"
                }

                else -> {
                    ""
                }
            }
            b.put("sex", sex)
            updataInfo(b)
        } else if (requestCode == 1002) {//修改职业身份
            val name = data.getStringExtra("name")
            mViewBinding.tvIdentity.text = name
            mViewBinding.tvIdentity.paint.isFakeBoldText = true
            val b = HashMap<String, String>()
            // Only "医生" selects the doctor rows and utype "1". Any other returned name, including
            // null, selects the student rows and utype "2".
            if (name.equals("医生")) {
                mViewBinding.linework.visibility = View.VISIBLE
                mViewBinding.linestu.visibility = View.GONE
                b.put("utype", "1")
            } else {
                mViewBinding.linework.visibility = View.GONE
                mViewBinding.linestu.visibility = View.VISIBLE
                b.put("utype", "2")
            }
            updataInfo(b)
        } else if (requestCode == 1003) {//修改学校
            val name = data.getStringExtra("name")
            // From here on, the pickers return both a display "name" and an "id". Only the id goes
            // to the server, under that field's key.
            val id = data.getStringExtra("id")
            mViewBinding.tvschool.text = name
            mViewBinding.tvschool.paint.isFakeBoldText = true
            val b = HashMap<String, String>()
            b.put("sId", id.toString())
            updataInfo(b)
        } else if (requestCode == 1004) {//修改专业
            val name = data.getStringExtra("name")
            val id = data.getStringExtra("id")
            mViewBinding.tvMajorId.text = name
            mViewBinding.tvMajorId.paint.isFakeBoldText = true
            val b = HashMap<String, String>()
            b.put("major_id", id.toString())
            updataInfo(b)
        } else if (requestCode == 1005) {//修改学历
            val name = data.getStringExtra("name")
            val id = data.getStringExtra("id")
            mViewBinding.tvEduId.text = name
            mViewBinding.tvEduId.paint.isFakeBoldText = true
            val b = HashMap<String, String>()
            b.put("edu_id", id.toString())
            updataInfo(b)
        } else if (requestCode == 1006) {//修改intake_id
            val name = data.getStringExtra("name")
            val id = data.getStringExtra("id")
            mViewBinding.tvIntakeId.text = name
            mViewBinding.tvIntakeId.paint.isFakeBoldText = true
            val b = HashMap<String, String>()
            b.put("intake_id", id.toString())
            updataInfo(b)
        } else if (requestCode == 1007) {//修改hospital_id
            val name = data.getStringExtra("name")
            val id = data.getStringExtra("id")
            mViewBinding.tvHospitalId.text = name
            mViewBinding.tvHospitalId.paint.isFakeBoldText = true
            val b = HashMap<String, String>()
            b.put("hospital_id", id.toString())
            updataInfo(b)
        } else if (requestCode == 1008) {//修改worktime
            val name = data.getStringExtra("name")
            val id = data.getStringExtra("id")
            mViewBinding.tvworktime.text = name
            mViewBinding.tvworktime.paint.isFakeBoldText = true
            val b = HashMap<String, String>()
            b.put("wtime_id", id.toString())
            updataInfo(b)
        } else if (requestCode == 1009) {//修改department
            val name = data.getStringExtra("name")
            val id = data.getStringExtra("id")
            mViewBinding.tvworkunit.text = name
            mViewBinding.tvworkunit.paint.isFakeBoldText = true
            val b = HashMap<String, String>()
            b.put("department_id", id.toString())
            updataInfo(b)
        }

    }

    /**
     * Receives String events from the event bus on the main thread, and the body takes no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBroadCastEvent(content: String) {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The cropped local file is shown in the header at once, before the upload finishes. The
     * server path is saved only when the upload reports it.
     */
    fun upImage(path: String) {
        GlideEngine.createGlideEngine().loadImage(
            this, path, mViewBinding.imHeader
        )
        ShangKaoApplication().ossUpFile(path, object : OssUpFileCallBack {
            override fun callContent(upProgress: Int, upPath: String) {
                // Progress reports below 100 are ignored. At 100, upPath becomes headerUrl and is
                // sent as the new avatar, on the UI thread because updataInfo touches views.
                if (upProgress == 100) {
                    //UI Thread work here
                    PictureThreadUtils.runOnUiThread {
                        headerUrl = upPath
                        val b = HashMap<String, String>()
                        b.put("avatar", upPath)
                        updataInfo(b)
                    }
                }
            }

        })
    }

    /**
     * Sends one changed field to the server. Code 200 counts as success, and any other code toasts
     * the server's message.
     */
    fun updataInfo(b: HashMap<String, String>) {
        mViewModel.updataInfo(
            b, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    if (code == 200) {
                        toast("修改成功")
                        // After each success, completeness is checked again. Once every required
                        // field is filled, tvjump becomes a dark 16sp done label, and it is never
                        // switched back.
                        if (isComplite()) {
                            mViewBinding.tvjump.text = "完成"
                            mViewBinding.tvjump.setTextColor(Color.parseColor("#333333"))
                            mViewBinding.tvjump.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        }
                        // Only the first matching key is cached locally. Each caller sends a
                        // one-key map, so this stores that key. Maps carrying only edu_id,
                        // intake_id or wtime_id match no branch, so nothing is cached for them.
                        if (b["nickname"] != null && b["nickname"].toString().isNotEmpty()) {
                            SpUtils.putString("nickname", b["nickname"].toString())
                        } else if (b["sex"] != null && b["sex"].toString().isNotEmpty()) {
                            SpUtils.putString("sex", b["sex"].toString())
                        } else if (b["utype"] != null && b["utype"].toString().isNotEmpty()) {
                            SpUtils.putString("utype", b["utype"].toString())
                        } else if (b["sId"] != null && b["sId"].toString().isNotEmpty()) {
                            SpUtils.putString("sId", b["sId"].toString())
                        } else if (b["major_id"] != null && b["major_id"].toString().isNotEmpty()) {
                            SpUtils.putString("major_id", b["major_id"].toString())
                        } else if (b["hospital_id"] != null && b["hospital_id"].toString()
                                .isNotEmpty()
                        ) {
                            SpUtils.putString("hospital_id", b["hospital_id"].toString())
                        } else if (b["department_id"] != null && b["department_id"].toString()
                                .isNotEmpty()
                        ) {
                            SpUtils.putString("department_id", b["department_id"].toString())
                        } else if (b["avatar"] != null && b["avatar"].toString().isNotEmpty()
                        ) {
                            SpUtils.putString("avatar", b["avatar"].toString())

                        }
                    } else {
                        toast(msg)
                    }
                }
            }
        )

    }
}
