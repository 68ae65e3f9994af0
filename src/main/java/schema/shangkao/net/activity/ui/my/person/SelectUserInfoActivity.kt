/*
 * Shows a single-choice list whose content is chosen by the "type" extra, and returns the picked
 * "name" and "id" to the caller as an activity result. initViews reads the extras and builds a
 * fixed list, reuses a list passed in through a BigDataBinder, or requests data from MyViewModel.
 * The LiveData observers in initObseve turn that data into rows. A row click either finishes with
 * the result or opens another instance of this activity for the next level, and onActivityResult
 * copies that child's name and id upward, so a whole chain closes at once.
 */
package schema.shangkao.net.activity.ui.my.person

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.identity.data.BigDataBinder
import schema.shangkao.net.activity.ui.my.MyViewModel
import schema.shangkao.net.activity.ui.my.person.data.Student
import schema.shangkao.net.activity.ui.my.person.data.UserInfoBean
import schema.shangkao.net.databinding.ActivitySelectUserInfoBinding
import java.lang.reflect.Type

class SelectUserInfoActivity :
    BaseFrameActivity<ActivitySelectUserInfoBinding, MyViewModel>() {
    override val mViewModel: MyViewModel by viewModels()
    /**
     * Set once in initViews from the launching intent. The observers and the adapter branch on it,
     * so it decides which list is loaded, which field a row shows and what a click does.
     */
    var type: String=""
    /**
     * The current value passed in by the caller; a row whose displayed text equals it is drawn in
     * the accent colour.
     */
    var name: String=""
    /**
     * Codes 1003, 1007 and 1009 are the ones this class uses when it launches itself for a deeper
     * level. Each branch builds a new result holding only the child's name and id and finishes,
     * passing the final pick up through every level. A null data intent returns early and keeps
     * this level open; resultCode is not checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            1003->{
                data ?: return

                val intent = Intent()
                intent.putExtra("name",data.extras?.getString("name"))
                intent.putExtra("id", data.extras?.getString("id"))
                setResult(RESULT_OK, intent)
                finish()
            }
            1007->{
                data ?: return

                val intent = Intent()
                intent.putExtra("name",data.extras?.getString("name"))
                intent.putExtra("id", data.extras?.getString("id"))
                setResult(RESULT_OK, intent)
                finish()
            }
            1009->{
                data ?: return

                val intent = Intent()
                intent.putExtra("name",data.extras?.getString("name"))
                intent.putExtra("id", data.extras?.getString("id"))
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }
    override fun ActivitySelectUserInfoBinding.initViews() {
        // A missing extra makes toString() yield the text "null", which matches no named branch
        // and ends in the student request below.
        type = intent?.extras?.getString("type").toString()
        name = intent?.extras?.getString("name").toString()
        mActionBar?.show()
        mTxtActionbarTitle?.text = "请选择"
        mTvActionbarRight?.visibility = View.GONE
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this@SelectUserInfoActivity)
        // sex and identity use fixed lists built here with only id and name filled; for example,
        // picking "女" returns id "2".
        if(type.equals("sex")){
            val strings = arrayListOf<Student>()
            strings.add(Student("1", "男", "", "","","","",null))
            strings.add(Student("2", "女", "", "","","","",null))
            strings.add(Student("3", "保密", "", "","","","",null))
            addStudentData(strings)
        }else if(type.equals("identity")){
            val strings = arrayListOf<Student>()
            strings.add(Student("1", "医生", "", "","","","",null))
            strings.add(Student("2", "医学生", "", "","","","",null))
            addStudentData(strings)
        }else if(type.equals("province")){
            // Here the caller's name is a province picked from the school list. It goes out as the
            // province parameter of a type=school request, which is answered in the
            // userInfoStudent observer.
            val school = intent?.extras?.getString("name")
            val map = HashMap<String, String>()
            map["type"] = "school"
            map["province"] = school.toString()
            getUserSelect(map)
        }else if(type.equals("area")){
            // area and workUnitEnd take the children of the item clicked one level up, carried as
            // a BigDataBinder inside the "bundle" extra; no request is made.
            val partCol = intent?.getBundleExtra("bundle")?.getBinder("list")
            partCol?.let {
                if(it is BigDataBinder<*>){
                    it?.t?.let {
                        // The binder is generic, so the element type is assumed by an unchecked
                        // cast.
                        addStudentData(it as java.util.ArrayList<Student>)
                    }
                }
            }

        }else if(type.equals("workUnitEnd")){
            val partCol = intent?.getBundleExtra("bundle")?.getBinder("list")
            partCol?.let {
                if(it is BigDataBinder<*>){
                    it?.t?.let {
                        addStudentData(it as java.util.ArrayList<Student>)
                    }
                }
            }
        } else if(type.equals("searchhospital")){
            // Sends the area name chosen one level up as "site" with type=hospital; the answer
            // arrives in the userInfowork observer.
            val school = intent?.extras?.getString("name")
            val map = HashMap<String, String>()
            map["type"] = "hospital"
            map["site"] = school.toString()
            getUserSelectWork(map)
        }else{
            // hospital_id, worktime and workunit send the same type=work request and differ only
            // in which response field the observer shows. Every other type, including school,
            // major, edu_id and intake_id, sends type=student.
            val map = HashMap<String, String>()
            if(type.equals("hospital_id")){
                map["type"] = "work"
                getUserSelectWork(map)
            }else if(type.equals("worktime")){
                map["type"] = "work"
                getUserSelectWork(map)
            }else if(type.equals("workunit")){
                map["type"] = "work"
                getUserSelectWork(map)
            }else{
                map["type"] = "student"
                getUserSelect(map)
            }
        }


    }

    override fun initObseve() {
        // One student response carries several lists, and the current type picks which one becomes
        // rows.
        myViewModel.userInfoStudent.observe(this){
            if(type.equals("school")){
                // School rows are built from the plain strings in province, with each index as id,
                // so the first entry gets id "0"; this expects province to be non-null.
                var strings = mutableListOf<Student>()
                for (i in it.province?.indices!!) {
                    strings.add(Student(i.toString(), it.province?.get(i) as String?, "", "","","","",null))
                }
                addStudentData(strings)
            }else if(type.equals("province")){
                it.school?.run {
                    addStudentData(it.school!!)
                }
            }else if(type.equals("major")){
                it.major?.run {
                    addStudentData(it.major!!)
                }
            }else if(type.equals("edu_id")){
                it.edu?.run {
                    addStudentData(it.edu!!)
                }
            }else if(type.equals("intake_id")){
                it.intake?.run {
                    addStudentData(it.intake!!)
                }
            }
        }
        myViewModel.userInfowork.observe(this){
            if(type.equals("worktime")){
                it.work_time?.run {
                    addStudentData(it.work_time!!)
                }
            }else if(type.equals("hospital_id")){
                // The province list is serialised and parsed back as ArrayList<Student>, so its
                // elements, children included, are typed as Student before display. The local type
                // shadows the field only inside this block.
                val json=Gson().toJson(it.province)
                val type: Type = object : TypeToken<ArrayList<Student>>() {}.type
                it.province?.run {
                    val fromJson :ArrayList<Student> = Gson().fromJson(json,type)
                    addStudentData(fromJson)
                }
            } else if(type.equals("searchhospital")){
                it.hospital?.run {
                    addStudentData(it.hospital!!)
                }
            }else if ("workunit" == type) {
                    it.department?.run {
                        addStudentData(it.department!!)
                    }
                }
            }
    }

    /**
     * Each call builds a new adapter over the given list and replaces the previous one, so the
     * latest response wins.
     */
    fun addStudentData(strs:MutableList<Student>){
        val adapter = object : BaseQuickAdapter<Student, BaseViewHolder>(
            R.layout.layout_select_item, strs
        ) {
            override fun convert(helper: BaseViewHolder, item: Student) {
                val name: String
                // Row text comes from school for province, from time for intake_id, and from name
                // for every other type. The click handler repeats this choice, so the returned
                // name matches what was shown.
                if(type.equals("sex")) {
                    name = item?.name.toString()
                }else if(type.equals("identity")){
                    name = item?.name.toString()
                }else if(type.equals("school")){
                    name = item?.name.toString()
                }else if(type.equals("province")){
                    name = item?.school.toString()
                }else if(type.equals("major")){
                    name = item?.name.toString()
                }else if(type.equals("edu_id")){
                    name = item?.name.toString()
                }else if(type.equals("intake_id")){
                    name = item?.time.toString()
                }else if(type.equals("worktime")){
                    name = item?.name.toString()
                }else if(type.equals("hospital_id")){
                    name = item?.name.toString()
                }else if(type.equals("area")){
                    name = item?.name.toString()
                }else {
                    name = item?.name.toString()
                }
                helper.setText(R.id.tvitem, name)
                // Compares with the activity's name field, not the local one.
                if(this@SelectUserInfoActivity.name==name){
                    helper.getView<TextView>(R.id.tvitem).setTextColor(resources.getColor(R.color.colorAccent))
                }else{
                    helper.getView<TextView>(R.id.tvitem).setTextColor(Color.parseColor("#333333"))
                }
                helper.itemView.setOnClickListener{
                    // school, hospital_id, area and workunit are intermediate levels. A click
                    // opens this activity again with the next type and the clicked name, and the
                    // pick comes back through onActivityResult.
                    if(type.equals("school")){
                        val school = item?.name.toString()
                        val intent =
                            Intent(this@SelectUserInfoActivity, SelectUserInfoActivity::class.java)
                        intent.putExtra("name", school.toString())
                        intent.putExtra("type", "province")
                        startActivityForResult(intent,1003)
                    }else if(type.equals("hospital_id")){
                        val school = item?.name.toString()
                        val intent =
                            Intent(this@SelectUserInfoActivity, SelectUserInfoActivity::class.java)
                        val bundle = Bundle();
                        // The clicked item's children become the area list of the child screen.
                        bundle.putBinder("list", BigDataBinder(item?.children));

                        intent.putExtra("name", school.toString())
                        intent.putExtra("type", "area")
                        intent.putExtra("bundle",bundle)
                        startActivityForResult(intent,1007)

                    }else if(type.equals("area")){
                        val school = item?.name.toString()
                        val intent =
                            Intent(this@SelectUserInfoActivity, SelectUserInfoActivity::class.java)
                        intent.putExtra("name", school.toString())
                        intent.putExtra("type", "searchhospital")
                        // area to searchhospital reuses code 1007, which onActivityResult handles
                        // the same way as the hop before it.
                        startActivityForResult(intent,1007)
                    }else if("workunit"==type){
                        val school = item?.name.toString()
                        val intent =
                            Intent(this@SelectUserInfoActivity, SelectUserInfoActivity::class.java)
                        val bundle = Bundle();
                        // Passes the clicked item's children on as the workUnitEnd list under code
                        // 1009.
                        bundle.putBinder("list", BigDataBinder(item?.children));

                        intent.putExtra("name", school.toString())
                        intent.putExtra("type", "workUnitEnd")
                        intent.putExtra("bundle",bundle)
                        startActivityForResult(intent,1009)
                    }
                    else{
                        // Leaf types finish here; for example, a province row returns its school
                        // text together with its id.
                        val name: String
                        val id: String
                        if(type.equals("province")){
                            name = item?.school.toString()
                            id=item?.id.toString()
                        }else if(type.equals("intake_id")){
                            name = item?.time.toString()
                            id=item?.id.toString()
                        }else{
                            name = item?.name.toString()
                            id=item?.id.toString()
                        }
                        val intent = Intent()
                        intent.putExtra("name",name)
                        intent.putExtra("id", id)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }
        viewBinding.recyclerView.adapter=adapter
    }
    override fun initRequestData() {

    }

    /**
     * Both helpers forward the query to MyViewModel, and the results come back through the
     * LiveData observed in initObseve.
     */
    fun getUserSelect(params:HashMap<String, String>) {
        myViewModel.getUserSelectStudent(params)
    }
    fun getUserSelectWork(params:HashMap<String, String>) {
        myViewModel.getUserSelectWork(params)
    }




    /**
     * Alias of mViewModel used throughout the class.
     */
    val myViewModel: MyViewModel get() {
        return mViewModel
    }
}
