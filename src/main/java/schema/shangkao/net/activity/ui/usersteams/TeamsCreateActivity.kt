/*
 * Runs a team screen in three modes chosen from intent extras: creating a team when team_id is 0,
 * editing it when the caller is its leader, and read-only viewing otherwise. initViews copies the
 * extras into the fields, sets visibility and listeners, and for an existing team fills the member
 * grid through initMember. The avatar goes from getPictrue to onActivityResult to upImage, which
 * stores the uploaded path in avatar; the create and save requests later send that field. Outcomes
 * leave through an EventBus "EVENT_HOME_TEAMS" post and, for save and disband, a RESULT_OK intent.
 * teamsSignList is the same list object the adapter shows and the removal flow indexes into, and
 * it may begin with an invite slot that the click handlers recognise by user_id 0.
 */
package schema.shangkao.net.activity.ui.usersteams

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.thread.PictureThreadUtils
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.ImageCropEngine
import schema.shangkao.lib_base.utils.PictureStyle
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.my.OtherPersonActivity
import schema.shangkao.net.activity.ui.usersteams.adapter.TeamsMemberListAdapter
import schema.shangkao.net.activity.ui.usersteams.data.TeamsSignMemberData
import schema.shangkao.net.databinding.ActivityTeamsCreateBinding
import schema.shangkao.net.utils.OssUpFileCallBack
import schema.shangkao.net.utils.ShareUtil
import schema.shangkao.net.utils.isGrantExternalRW
import schema.shangkao.net.widget.PopChapterCenter
import schema.shangkao.net.widget.PopCommonCenter

class TeamsCreateActivity : BaseFrameActivity<ActivityTeamsCreateBinding ,
        TeamsViewModel>() , View.OnClickListener{
    override val mViewModel: TeamsViewModel by viewModels()
    /**
     * Request code passed to forResult in getPictrue and matched again in onActivityResult.
     */
    var pictureResult = 1
    /**
     * Holds the avatar path from the extras or from the last finished upload. Both the create and
     * the update requests send it as "avatar".
     */
    var avatar = ""
    var is_join = false // 是否加入小团队，默认不加入
    var team_id = 0 // 小组id，为0时创建小组
    /**
     * Switched by the edit and cancel buttons in onClick. While true, grid taps select a member
     * for removal instead of opening a profile.
     */
    var isEdit = false // 是否能编辑
    var team_name =""
    var desc =""
    /**
     * Compared with each tapped member's user_id so the leader can never be selected for removal.
     */
    var leader_id = 0
    /**
     * Decides in initViews whether the invite slot still fits in the grid.
     */
    var max_number = 0
    var question_count = 0
    /**
     * Replaced by the serialized extra for existing teams, then handed to the adapter as the same
     * object. This is why removal edits this list and then calls setList.
     */
    var teamsSignList = ArrayList<TeamsSignMemberData>()
    /**
     * The adapter's selectPosition is the selected grid index, and -1 means nothing is selected.
     */
    private val teamsMemberListAdapter = TeamsMemberListAdapter(R.layout.adapter_teams_member)
    var is_leader = false

    override fun ActivityTeamsCreateBinding.initViews() {
        // Relies on the base class having created the action bar; the !! throws otherwise.
        mActionBar!!.show()
        is_join = intent.getBooleanExtra("is_join",false)
        is_leader = intent.getBooleanExtra("is_leader",false)
        team_id = intent.getIntExtra("team_id",0)
        if(team_id > 0){
            // The string templates turn a missing extra into the literal text "null" rather than a
            // Kotlin null.
            avatar = "${intent.getStringExtra("avatar")}"
            team_name = "${intent.getStringExtra("team_name")}"
            desc = "${intent.getStringExtra("desc")}"
            leader_id = intent.getIntExtra("leader_id",0)
            max_number = intent.getIntExtra("max_number",0)
            question_count = intent.getIntExtra("question_count",0)
            // For an existing team the caller must supply this extra. An absent value fails the
            // cast to a non-null list.
            teamsSignList = intent.getSerializableExtra("teamsSignList") as ArrayList<TeamsSignMemberData>
            //设置头像
            val engine = GlideEngine.createGlideEngine()
            val url =  ShangKaoApplication().getOssUrl(avatar)
            engine.loadImage(this@TeamsCreateActivity, url, R.color.img_default_bg, mViewBinding.ivTeamsImg)
            mViewBinding.etTeamsName.setText(team_name)
            mViewBinding.etTeamsMemberNum.setText(max_number.toString())
            mViewBinding.etTeamsQuestionNum.setText(question_count.toString())
            mViewBinding.etTeamsDesc.setText(desc)
            // 有查看小组成员的权限
            mViewBinding.rlMember.visibility = View.VISIBLE
            if(is_leader){
                // 是自己的小组
                llTeamsEdit.visibility = View.VISIBLE
                tvTeamsCreate.visibility = View.GONE
                mTxtActionbarTitle!!.text = "编辑小组"
                tvTeamsMember.text ="组员设置"
                tvTeamsMemberEdit.visibility = View.VISIBLE
                // Slot rule: with max_number 5 and 4 members, one placeholder goes in at index 0,
                // giving 5 cells; with 5 members none is added. From here on, grid positions
                // include the slot.
                if(teamsSignList.size < max_number){
                    teamsSignList.add(0,  TeamsSignMemberData())
                }
                // Only the leader gets handlers for the member edit, cancel and delete buttons
                // that onClick dispatches on.
                tvTeamsMemberEdit.setOnClickListener(this@TeamsCreateActivity)
                tvTeamsMemberCancel.setOnClickListener(this@TeamsCreateActivity)
                tvTeamsMemberDelete.setOnClickListener(this@TeamsCreateActivity)
            }else{
                mTxtActionbarTitle!!.text = "查看小组"
                // 不是自己的小组 更改输入框状态
                llTeamsEdit.visibility = View.GONE
                tvTeamsCreate.visibility = View.GONE
                etTeamsName.isEnabled = false
                etTeamsDesc.isEnabled = false
                etTeamsMemberNum.isEnabled = false
                etTeamsQuestionNum.isEnabled = false
                // A non-leader sees the invite slot only if they belong to the team and it is not
                // full.
                if(is_join && teamsSignList.size < max_number) {
                    teamsSignList.add(0, TeamsSignMemberData())
                }
                tvTeamsMember.text ="组员"
                tvTeamsMemberEdit.visibility = View.GONE
            }
            // Called after the slot decision because setNewInstance takes this exact list.
            initMember()
        }else{
            mTxtActionbarTitle!!.text = "创建小组"
            // 没有查看小组成员的权限
            llTeamsEdit.visibility = View.GONE
            tvTeamsCreate.visibility = View.VISIBLE
            // In create mode initMember is never called, so the hidden grid gets no adapter.
            mViewBinding.rlMember.visibility = View.GONE
        }

            mViewBinding.ivTeamsImg.setOnClickListener {
                // Blocks avatar changes only for non-leaders viewing an existing team. In create
                // mode team_id is 0, so picking is allowed.
                if (!is_leader&& team_id > 0){
                    return@setOnClickListener
                }
                // Opens the picker only when storage access is granted; otherwise a dialog offers
                // to open this app's settings page.
                if (isGrantExternalRW(this@TeamsCreateActivity)) {
                    getPictrue()
                } else {
                    val content = resources.getString(R.string.permission_read_write)
                    val breadContentOption = PopCommonCenter(
                        this@TeamsCreateActivity,
                        "温馨提示", "", content, "取消", "前往设置",
                        object : PopCommonCenter.PopCommonCenterListener {
                            override fun onClickConfirm() {
                                val intent =
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                // The "package" scheme with this app's package name makes the
                                // settings intent open this app's details screen.
                                intent.data = Uri.fromParts("package", packageName, null)
                                startActivity(intent)
                            }

                            override fun onClickCancel() {
                            }
                        })
                    XPopup.Builder(this@TeamsCreateActivity)
                        .autoDismiss(false)
                        .asCustom(breadContentOption)
                        .show()
                }
            }


        mViewBinding.tvTeamsSave.setOnClickListener {
            saveTeam()
        }

        mViewBinding.tvTeamsDisband.setOnClickListener {
            disbandTeam()
        }

        // Validation order: the name must be non-empty, the daily question count non-empty and
        // above 0, then the member limit non-empty and above 1. The first failure shows a toast
        // and stops.
        mViewBinding.tvTeamsCreate.setOnClickListener {
            val teamsName = etTeamsName.text.toString().length
            if(teamsName == 0){
                toast("小组名称不能为空")
                return@setOnClickListener
            }
            if(etTeamsQuestionNum.text.toString().length == 0){
                toast("每日答题数量不能为空")
                return@setOnClickListener
            }
            if(etTeamsQuestionNum.text.toString().toInt() <= 0 ){
                toast("每日答题数量要大于0")
                return@setOnClickListener
            }
            if(etTeamsMemberNum.text.toString().length == 0){
                toast("邀请人数不能为空")
                return@setOnClickListener
            }
            // Example: a limit of 1 is rejected and 2 is the smallest accepted value.
            if(etTeamsMemberNum.text.toString().toInt() <= 1 ){
                toast("邀请人数数量要大于1")
                return@setOnClickListener
            }
            val map = HashMap<String, String>()
            // The identity comes from SpUtils under "last_identity_id" and falls back to an empty
            // string.
            map["identity_id"] = "" + SpUtils.getString("last_identity_id", "")
            // If an upload has not yet reached 100, this still sends the earlier avatar value.
            map["avatar"] = avatar
            map["team_name"] = etTeamsName.text.toString()
            map["max_number"] = etTeamsMemberNum.text.toString()
            map["question_count"] = etTeamsQuestionNum.text.toString()
            map["desc"] = etTeamsDesc.text.toString()
            // The create request has no team_id; saveTeam sends the same fields plus team_id.
            mViewModel.create(map, object : CallBackIml{
                override fun callMessage(code: Int, msg: String) {
                    if(code == 200){
                        toast("创建成功")
                        // Other screens listening on EventBus for this string are told the team
                        // list changed.
                        EventBus.getDefault().post("EVENT_HOME_TEAMS")
                        finish()
                    }else{
                        toast(msg)
                    }
                }
            })
        }
    }

    /**
     * Asks for confirmation and then sends only team_id. On code 200 it posts the refresh event,
     * returns is_disband=true with RESULT_OK and finishes; any other code shows the server
     * message.
     */
    private fun disbandTeam(){
        val disbandContent = PopChapterCenter(
            this,
            "解散小组", "",
            "确定要解散你组建的学习小组吗？",
            "再想想","解散",
            object : PopChapterCenter.PopCommonCenterListener {
                override fun onClickConfirm() {
                    val map = HashMap<String, String>()
                    map["team_id"] = team_id .toString()
                    mViewModel.disband(map, object : CallBackIml{
                        override fun callMessage(code: Int, msg: String) {
                            if(code == 200){
                                EventBus.getDefault().post("EVENT_HOME_TEAMS")
                                val intent = Intent()
                                intent.putExtra("is_disband",true )
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }else{
                                toast(msg)
                            }
                        }
                    })
                }
                override fun onClickCancel() {

                }
            })
        XPopup.Builder(this).autoDismiss(false)
            .asCustom(disbandContent)
            .show()
    }

    private fun initMember(){
        // The grid has five columns, and index i in the click handler maps directly to
        // teamsSignList.
        mViewBinding.rvTeamsMember.layoutManager = GridLayoutManager(this,5)
        mViewBinding.rvTeamsMember.adapter = teamsMemberListAdapter
        teamsMemberListAdapter.setNewInstance(teamsSignList)
        teamsMemberListAdapter.setOnItemClickListener{adapter,view,i->
            if(isEdit){
                // In edit mode a tap on the invite slot only shows a toast and never selects it.
                if(teamsSignList.get(i).user_id == 0){
                    toast("去添加成员")
                } else {
                    if(teamsSignList.get(i).user_id == leader_id){
                        toast("你是本组组长，不能删除本人。")
                    } else {
                        // Tapping the selected member again clears the selection by setting it to
                        // -1; tapping another member moves the selection.
                        if(teamsMemberListAdapter.selectPosition  == i ){
                            teamsMemberListAdapter.setSelectPositionTeam(-1)
                        }else{
                            teamsMemberListAdapter.setSelectPositionTeam(i)
                        }
                    }
                }
            }else{
                // For members, the slot shares an invite through ShareUtil.shareMiniProgramWx. The
                // share carries a path with team_id and identity_id, and a snapshot of llTeamsMain
                // as its image.
                if(is_join){
                    if(teamsSignList.get(i).user_id == 0){
                        // This local copy has the same value as the field and only shadows it for
                        // the path string.
                        val team_id = team_id
                        val identity_id = SpUtils.getString("last_identity_id", "")
                        val path = "pages/subpackcircle/lookgroupinfo/lookgroupinfo?team_id=" +
                                team_id + "&identity_id=" + identity_id
                        // Builds a title with the nickname and the team name each wrapped in
                        // quotation marks.
                        val title = "\""+ SpUtils.getString("nickname", "") +"\""+
                                "邀请您加入\"" + team_name+ "\"小组"

                        ShareUtil().shareMiniProgramWx(
                            this@TeamsCreateActivity,
                            path,
                            loadBitmapFromView(mViewBinding.llTeamsMain),
                            title,
                            "上考组队邀请")
                    }else{
                        // Any real member opens OtherPersonActivity, with the user_id passed as a
                        // String under "relation_id".
                        val intent = Intent(this@TeamsCreateActivity, OtherPersonActivity::class.java)
                        intent.putExtra("relation_id","${teamsSignList.get(i).user_id}")
                        startActivity(intent)
                    }
                }else{
                    val intent = Intent(this@TeamsCreateActivity, OtherPersonActivity::class.java)
                    intent.putExtra("relation_id","${teamsSignList.get(i).user_id}")
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap on a white background. The view must already be
     * laid out, because Bitmap.createBitmap throws when the width or height is 0.
     */
    private fun loadBitmapFromView(v: View): Bitmap {
        val w = v.getWidth()
        val h = v.getHeight()
        val bmp: Bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        c.drawColor(Color.WHITE)
        // Placing the view at the origin makes its drawing start at the bitmap's top-left corner.
        v.layout(0, 0, w, h)
        v.draw(c)
        return bmp
    }
    /**
     * Runs the same checks as create, plus one against the current member count. It then sends an
     * update with team_id and, on code 200, hands the saved values back to the caller.
     */
    private fun saveTeam(){
        val teamsName = mViewBinding.etTeamsName.text.toString().length
        if(teamsName == 0){
            toast("小组名称不能为空")
            return
        }
        if(mViewBinding.etTeamsQuestionNum.text.toString().length == 0){
            toast("每日答题数量不能为空")
            return
        }
        if(mViewBinding.etTeamsQuestionNum.text.toString().toInt() <= 0 ){
            toast("每日答题数量要大于0")
            return
        }
        if(mViewBinding.etTeamsMemberNum.text.toString().length == 0){
            toast("邀请人数不能为空")
            return
        }
        if(mViewBinding.etTeamsMemberNum.text.toString().toInt() <= 1 ){
            toast("邀请人数数量要大于1")
            return
        }
        // The new maximum may not fall below the current number of members, not counting the
        // invite slot if one was inserted.
        if(mViewBinding.etTeamsMemberNum.text.toString().toInt() < teamsSignList.count { it.user_id != 0 } ){
            // Example: with four members plus the slot the list holds five entries but the count
            // is 4, so 3 is rejected and 4 passes.
            toast("邀请人数数量要不小于当前成员数量")
            return
        }
        val map = HashMap<String, String>()
        map["identity_id"] = "" + SpUtils.getString("last_identity_id", "")
        map["avatar"] = avatar
        // team_id makes this request an update of an existing team rather than a new one.
        map["team_id"] = team_id .toString()
        map["team_name"] = mViewBinding.etTeamsName.text.toString()
        map["max_number"] = mViewBinding.etTeamsMemberNum.text.toString()
        map["question_count"] = mViewBinding.etTeamsQuestionNum.text.toString()
        map["desc"] = mViewBinding.etTeamsDesc.text.toString()
        mViewModel.update(map, object : CallBackIml{
            override fun callMessage(code: Int, msg: String) {
                if(code == 200){
                    toast("修改成功")
                    EventBus.getDefault().post("EVENT_HOME_TEAMS")
                    // max_number and question_count are put as Int, matching how initViews reads
                    // those extras with getIntExtra.
                    val intent = Intent()
                    intent.putExtra("avatar",avatar )
                    intent.putExtra("team_name",mViewBinding.etTeamsName.text.toString() )
                    intent.putExtra("desc",mViewBinding.etTeamsDesc.text.toString() )
                    intent.putExtra("max_number",mViewBinding.etTeamsMemberNum.text.toString().toInt())
                    intent.putExtra("question_count",mViewBinding.etTeamsQuestionNum.text.toString().toInt())
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }else{
                    toast(msg)
                }
            }
        })
    }
    
    /**
     * Opens the gallery for one image, with GIFs allowed, a crop step and the file size limits
     * given. The result comes back in onActivityResult under pictureResult.
     */
    fun getPictrue() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(PictureStyle(this))
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCropEngine(ImageCropEngine(this))
            .isGif(true)
            .setMaxSelectNum(1)
            .setFilterMaxFileSize(10000)
            .setSelectMaxFileSize(10000)
            .forResult(pictureResult)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker can return no data, so nothing is uploaded.
        if (data == null) {
            return
        }
        if (requestCode == pictureResult) {
            for (media in PictureSelector.obtainSelectorList(data)) {
                // Only cropped media are uploaded. A selection that skipped cropping is ignored.
                if (media.isCut()) {
                    val path = media.getCutPath()
                    upImage(path)
                }
            }
        }
    }

    /**
     * Handles the leader-only member buttons. Edit and cancel switch isEdit and the button
     * visibility, and delete removes the selected member after confirmation.
     */
    override fun onClick(v: View) {
        var id_statu = v.getId()
        when (id_statu) {
            R.id.tv_teams_member_edit -> {
                isEdit = true
                mViewBinding.tvTeamsMemberCancel.visibility = View.VISIBLE
                mViewBinding.tvTeamsMemberDelete.visibility = View.VISIBLE
                mViewBinding.tvTeamsMemberEdit.visibility = View.GONE
            }
            R.id.tv_teams_member_delete -> {
                // Removal needs a selection; -1 means none was made in edit mode.
                if(teamsMemberListAdapter.selectPosition>=0){
                    val selectViewContentOption = PopChapterCenter(
                        this@TeamsCreateActivity,
                        "移出小组", "",
                        "是否要移出该小组成员吗？",
                        "取消","移出",
                        object : PopChapterCenter.PopCommonCenterListener {
                            override fun onClickConfirm() {
                                val map = HashMap<String, String>()
                                map["team_id"] = team_id .toString()
                                // selectPosition indexes teamsSignList directly, and the adapter
                                // shows that same list. A placeholder at index 0 is therefore part
                                // of the count.
                                map["team_member_id"] = teamsSignList.get(teamsMemberListAdapter.selectPosition).user_id .toString()
                                mViewModel.removeMember(map,object : CallBackIml{
                                    override fun callMessage(code: Int, msg: String) {
                                        if(code == 200){
                                            toast("移出成功")
                                            // The position is saved first because the next call
                                            // resets selectPosition to -1 before the entry is
                                            // removed and the grid refreshed.
                                            val selectPosition = teamsMemberListAdapter.selectPosition
                                            teamsMemberListAdapter.setSelectPositionTeam(-1)
                                            teamsSignList.removeAt(selectPosition)
                                            teamsMemberListAdapter.setList(teamsSignList)
                                        }else{
                                            toast(msg)
                                        }
                                    }

                                })

                            }
                            override fun onClickCancel() {

                            }
                        })
                    XPopup.Builder(this@TeamsCreateActivity).autoDismiss(false)
                        .asCustom(selectViewContentOption)
                        .show()
                }else{
                    toast("请选择要移除的人员")
                }
            }
            R.id.tv_teams_member_cancel -> {
                isEdit = false
                mViewBinding.tvTeamsMemberEdit.visibility = View.VISIBLE
                mViewBinding.tvTeamsMemberCancel.visibility = View.GONE
                mViewBinding.tvTeamsMemberDelete.visibility = View.GONE
                // Clearing the selection here means a later delete cannot act on a member picked
                // in an earlier edit session.
                teamsMemberListAdapter.setSelectPositionTeam(-1)
            }
        }
    }

    /**
     * Shows the local file in the avatar view at once, then uploads it. avatar changes only when
     * progress reports 100, and the assignment runs on the UI thread.
     */
    fun upImage(path: String) {
        GlideEngine.createGlideEngine().loadImage(this, path, mViewBinding.ivTeamsImg)
        ShangKaoApplication().ossUpFile(path, object : OssUpFileCallBack{
            override fun callContent(upProgress: Int, upPath: String) {
                if(upProgress == 100){
                    PictureThreadUtils.runOnUiThread({
                        avatar = upPath
                    })
                }
            }
        })
    }

    /**
     * Left empty because each server call in this screen reports back through a CallBackIml passed
     * to mViewModel.
     */
    override fun initObseve() {
    }

    /**
     * Left empty because the screen's data arrives through intent extras in initViews.
     */
    override fun initRequestData() {
    }
}
