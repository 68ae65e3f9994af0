/*
 * Chapter picker that gets a chapter tree as JSON in the "bundle" extra and sends the edited tree
 * back as JSON with RESULT_OK. initViews parses the list, drops its first entry, and can mark
 * everything selected. The adapter edits the same dataList and calls back on each change.
 * ChangeSelectQuestion then works out the state of the select-all toggle and the export button
 * again. On export, a fixed entry is put back at index 0 before the list is serialized.
 */
package schema.shangkao.net.activity.ui.question.personalized

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.net.activity.ui.question.personalized.adapter.PersonalizedChapterAdapter
import schema.shangkao.net.activity.ui.question.personalized.data.PersonalizedFiltrateItemData
import schema.shangkao.net.databinding.ActivityPersonalizedChapterChoiceBinding

class PersonalizedChapterChoiceActivity : BaseFrameActivity<ActivityPersonalizedChapterChoiceBinding, PersonalizedViewModel>() {
    var adapter: PersonalizedChapterAdapter?=null
    /**
     * This list is shared with the adapter, so changes made by either side show up in the other
     * without copying.
     */
    var dataList =  ArrayList<PersonalizedFiltrateItemData>()
    override val mViewModel by viewModels<PersonalizedViewModel>()

    
    override fun initRequestData() {

    }

    override fun initObseve() {

    }

    override fun ActivityPersonalizedChapterChoiceBinding.initViews() {
        mActionBar?.show()
        // Both extras rely on a "bundle" Bundle; if it is absent, the !! throws.
        val data:String? =intent.getBundleExtra("bundle")!!.getString("bigData")
        val is_all_selete:Boolean? =intent.getBundleExtra("bundle")!!.getBoolean("is_all_selete",false)
        val gson = Gson()
        // The anonymous TypeToken keeps the generic element type, so Gson builds
        // PersonalizedFiltrateItemData objects and not raw maps.
        dataList = gson.fromJson(data,object :TypeToken<ArrayList<PersonalizedFiltrateItemData>>() {}.getType())
        mTxtActionbarTitle!!.text="章节选择"
        if(dataList.isNotEmpty()){
            // The first entry is removed here and an equivalent placeholder is added back on
            // export, so the caller always sees it at index 0.
            dataList.removeAt(0)
        }
        // The select-all flag marks every parent and child before the adapter is created, so the
        // first draw already shows them selected.
        if(is_all_selete!!){
            for(i in 0 until dataList.size){
                dataList[i].is_select=1
                if(dataList[i].children!=null){
                    for( j in 0 until dataList[i].children!!.size){
                        dataList[i].children!![j]!!.is_select=1
                    }
                }
            }
        }
        adapter = PersonalizedChapterAdapter(this@PersonalizedChapterChoiceActivity,dataList,object : SelectCallback {
            override fun onBack() {
                ChangeSelectQuestion()
            }
        })
        getViewBinding().elvMain.setAdapter(adapter)
        // The toggle writes the same value, 1 or 0, to every parent and child and then redraws the
        // whole list, so earlier partial selections are overwritten.
        tvSelect.setOnClickListener(View.OnClickListener { v: View? ->
            tvSelect.setSelected(!tvSelect.isSelected())
            for(i in 0 until dataList.size){
                if (tvSelect.isSelected()) {
                    dataList[i].is_select=1
                }else{
                    dataList[i].is_select=0
                }
              if(dataList[i].children!=null){
                  for( j in 0 until dataList[i].children!!.size){
                      if (tvSelect.isSelected()) {
                          dataList[i].children!![j]!!.is_select=1
                      }else{
                          dataList[i].children!![j]!!.is_select=0
                      }
                  }
              }
            }
           if (tvSelect.isSelected()) {
                getViewBinding().tvSelect.text="取消全选"
               getViewBinding().tvExport.setTextColor(Color.parseColor("#ffffff"))
            }else{
               getViewBinding().tvExport.setTextColor(Color.parseColor("#99ffffff"))
               getViewBinding().tvSelect.text="全选"
            }
            // Export is clickable only while the toggle is on, which matches the white versus
            // dimmed text color set above.
            getViewBinding().tvExport.isClickable = tvSelect.isSelected()
            adapter?.notifyDataSetChanged()
        })

        getViewBinding().tvExport.setOnClickListener(View.OnClickListener { v: View? ->

            val intent = Intent()
            // The incoming position is sent back unchanged so the caller can tell which of its
            // rows this result belongs to.
            intent.putExtra("position",getIntent().getBundleExtra("bundle")!!.getInt("position"))
            // This puts back the entry that initViews removed, with "-1" ids and the title 全部, so
            // the returned list has its original shape.
            dataList.add(0,PersonalizedFiltrateItemData(0,"","-1",ArrayList(),0,"-1 ",0,0,0,0,0,0,"","全部"))
            intent.putExtra("bigData",gson.toJson(dataList))
            setResult(RESULT_OK,intent)
            finish()
        })

       // The buttons start out matching the selections that were loaded, once export has its
       // listener (setting one makes a view clickable again).
       ChangeSelectQuestion()

    }

    /**
     * Parents are counted toward selectCount, and children only decide whether anything at all is
     * selected. Example: with three parents where two are selected, the count is 2, which is not
     * 3, so the toggle reads 全选 and export is enabled.
     */
    private  fun ChangeSelectQuestion( ) {
        var isSelect = false
        var selectCount = 0
        for(i in 0 until dataList.size){
            if(dataList[i].is_select==1){
                isSelect=true
                selectCount++
            }
            if(dataList[i].children!=null){
                // Once anything is found selected, the remaining child lists are skipped because
                // the result can no longer change.
                if(!isSelect){
                    for( j in 0 until dataList[i].children!!.size){
                        if(dataList[i].children!![j]!!.is_select==1){
                            isSelect=true
                            break
                        }
                    }
                }
            }
        }
        // With an empty list, 0 equals 0, so the toggle reads as all-selected while export stays
        // unclickable.
        if (selectCount==dataList.size) {
            getViewBinding().tvExport.setTextColor(Color.parseColor("#ffffff"))
            getViewBinding().tvSelect.text="取消全选"
            getViewBinding().tvSelect.setSelected(true)
        }else{
            if (isSelect) {
                getViewBinding().tvExport.setTextColor(Color.parseColor("#ffffff"))
            }else{
                getViewBinding().tvExport.setTextColor(Color.parseColor("#99ffffff"))
            }
            getViewBinding().tvSelect.text="全选"
            getViewBinding().tvSelect.setSelected(false)
        }
        getViewBinding().tvExport.isClickable = isSelect
    }

    interface SelectCallback {
        fun onBack()
    }
}
