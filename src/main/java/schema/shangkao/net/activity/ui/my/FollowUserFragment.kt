/*
 * Shows a paged list of followed users or of fans for one relation id, with pull-to-refresh,
 * load-more and a follow toggle on each row. initViews reads the arguments, wires the refresh
 * listeners and builds the adapter. initWebData starts an automatic refresh, whose listener calls
 * getDataList, and results come back through the mFollowUserData observer. The shared page field
 * ties the request, the observer and the failure handling together. A follow tap updates its row
 * at once, then addOrDelFollow undoes that change when the server does not answer 200.
 */
package schema.shangkao.net.activity.ui.my

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.my.data.FollowData
import schema.shangkao.net.activity.ui.my.data.FollowUserData
import schema.shangkao.net.databinding.FragmentFollowUserBinding

class FollowUserFragment : LazyFragment<FragmentFollowUserBinding, MyViewModel>() {

    /**
     * Null until initViews runs; every use goes through a safe call, so calls made earlier do
     * nothing.
     */
    var adapter: BaseQuickAdapter<FollowData, BaseViewHolder>? = null
    /**
     * Picks the endpoint in getDataList: 0 loads the relation list, any other value loads the fans
     * list.
     */
    var index = 0
    var relation_id = ""
    /**
     * Next page to request: a refresh resets it to 1 and the observer moves it forward.
     */
    var page=1

    override fun initObseve() {
        myViewModel.mFollowUserData.observe(this) {
            // Page 1 means this response answers a refresh, so the rows are replaced instead of
            // appended.
            if (page==1){
                mBinding.smartRefresh.finishRefresh(true)
                adapter?.setList(it.data)
            }else{
                if (it.data.isEmpty()){
                    mBinding.smartRefresh.finishLoadMoreWithNoMoreData()
                }else{
                    mBinding.smartRefresh.finishLoadMore(true)
                    adapter?.addData(it.data)
                }
            }
            // Taken from the server's current_page rather than counted locally, so a response with
            // current_page 2 makes the next load-more ask for page 3.
            page = it.current_page + 1;
        }
    }

    fun addOrDelFollow(url:String,user_id:Int){
        val map=HashMap<String,String>()
        map["relation_id"]=user_id.toString()
        myViewModel.addOrdelRelation(url,map,object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                toast(msg)
                if (code != 200) {
                    // Restores the state from before the tap: a failed delRelation means the user
                    // was still followed (1), a failed addRelation means not followed (0). Every
                    // row with that user_id is reset and redrawn.
                    val restored = if (url == "/api/my/delRelation") 1 else 0
                    adapter?.data?.filter { it.user_id == user_id }?.forEach { it.myFollow = restored }
                    adapter?.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Only sends the request; successful data arrives through the observer, and this callback just
     * closes the refresh or load-more spinner on failure, chosen by page.
     */
    fun getDataList() {
        val url = if (index == 0) {
            "/api/my/getRelationList"
        } else {
            "/api/my/getFansList"
        }
        val map = HashMap<String, String>()
        map["relation_id"] = relation_id
        map["page"] = page.toString()
        myViewModel.getFansList(url, map,object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                if (code!=200){
                    if (page==1){
                        mBinding.smartRefresh.finishRefresh(false)
                    }else{
                        mBinding.smartRefresh.finishLoadMore(false)
                    }
                }
            }
        })
    }

    override fun FragmentFollowUserBinding.initViews() {
        // If arguments is null, the null result's toString gives the text "null" rather than an
        // empty string.
        relation_id = arguments?.getString("relation_id", "").toString()
        // The non-null assertion throws when the fragment has no arguments.
        index = arguments?.getInt("index", 0)!!
        smartRefresh.setOnRefreshListener{
            // Resetting page before the request makes the observer replace the list instead of
            // appending.
            page=1
            getDataList()
        }
        smartRefresh.setOnLoadMoreListener {
            getDataList()
        }
        recyid.layoutManager = LinearLayoutManager(requireActivity())
        adapter =
            object : BaseQuickAdapter<FollowData, BaseViewHolder>(R.layout.fragment_follow, null) {
                override fun convert(holder: BaseViewHolder, item: FollowData) {
                    val header = holder.getView<RoundedImageView>(R.id.header)
                    val nickname = holder.getView<TextView>(R.id.nickname)
                    val school = holder.getView<TextView>(R.id.school)
                    val followBtn = holder.getView<TextView>(R.id.followid)
                    val owenTv=holder.getView<TextView>(R.id.owenTv)
                    // A non-empty avatar path is turned into a full address by getOssUrl;
                    // otherwise the default image is shown.
                    if (item.avatar != null && item.avatar!!.isNotEmpty()) {
                        GlideEngine.createGlideEngine().loadImage(requireActivity(), ShangKaoApplication().getOssUrl(item.avatar!!), header)
                    } else {
                        header.setImageResource(R.drawable.hdimg);
                    }

                    nickname.text = item.nickname
                    school.text = ""
                    // utype is checked through its string form. Only 1 (hospital and department)
                    // and 2 (school and major) fill the text, e.g. hospital "A" and department "B"
                    // give "A|B", department alone gives "B", while school and major are joined
                    // with " | ".
                    if ("null" != item.utype.toString() && "" != item.utype.toString()) {
                        school.visibility = View.VISIBLE
                        try {
                            if (1 == item.utype) {
                                var sszy = (if (item.hospital != null && item.hospital!!.isNotEmpty()) "${item.hospital}${(if(item.department.isNotEmpty()) "|" else "")}" else "") + (if(item.department.isEmpty()) "" else item.department)
                                school.text = sszy
                            } else if (2 == item.utype) {
                                var sszy = (if (item.school != null && item.school!!.isNotBlank()) "${item.school}${(if(item.major.isNotEmpty()) " | " else "")}" else "") + (if(item.major.isEmpty()) "" else item.major)
                                school.text = sszy
                            }
                        } catch (e: Exception) {

                        }
                    } else {
                        school.visibility = View.GONE
                    }
                    // The final visibility depends only on whether any text was built, overriding
                    // the choice made above.
                    if(school.text.toString()!=""){
                        school.visibility = View.VISIBLE
                    }else{
                        school.visibility = View.GONE
                    }
                    if (item.myFollow == 1) {
                        followBtn.background =
                            resources.getDrawable(R.drawable.shape_rect_gradint_f2f2f2);
                        followBtn.text = "已关注"
                        followBtn.setTextColor(Color.parseColor("#333333"))
                    } else {
                        followBtn.background =
                            resources.getDrawable(R.drawable.shape_rect_gradint_ff982f);
                        followBtn.text = "关注"
                        followBtn.setTextColor(Color.parseColor("#ffffff"))
                    }
                    // The tap flips myFollow and the button look before the request, so the list
                    // shows the new state while addOrDelFollow runs.
                    followBtn.setOnClickListener {
                        if (item.myFollow == 1) {
                            item.myFollow = 0
                            followBtn.background =
                                resources.getDrawable(R.drawable.shape_rect_gradint_ff982f);
                            followBtn.text = "关注"
                            followBtn.setTextColor(Color.parseColor("#ffffff"))
                            addOrDelFollow("/api/my/delRelation",item.user_id)
                        } else {
                            item.myFollow = 1
                            followBtn.background =
                                resources.getDrawable(R.drawable.shape_rect_gradint_f2f2f2);
                            followBtn.text = "已关注"
                            followBtn.setTextColor(Color.parseColor("#333333"))
                            addOrDelFollow("/api/my/addRelation",item.user_id)
                        }
                    }
                    // own equal to 1 marks the viewer's own entry, which shows owenTv instead of a
                    // follow button.
                    if (item.own == 1) {
                        //自己
                        followBtn.visibility = View.GONE
                        owenTv.visibility = View.VISIBLE
                    } else {
                        //不是自己
                        followBtn.visibility = View.VISIBLE
                        owenTv.visibility = View.GONE
                    }

                    // Opens OtherPersonActivity for the tapped row, passing its user_id as a
                    // string extra.
                    holder.itemView.setOnClickListener {
                        val intent = Intent(context, OtherPersonActivity::class.java)
                        intent.putExtra("relation_id", "${item.user_id}")
                        context.startActivity(intent)
                    }
                }
            }
        recyid.adapter = adapter
        // Shown whenever the adapter holds no rows, including before the first response.
        adapter?.setEmptyView(R.layout.empty_content_img)
    }

    override fun initRequestData() {
    }

    override fun initWebData() {
        // autoRefresh fires the refresh listener set in initViews, which performs the first load.
        mBinding.smartRefresh.autoRefresh()
    }

    /**
     * Gives the base class the same view model instance this fragment observes.
     */
    override val mViewModel: MyViewModel get() {
        return myViewModel
    }

    override fun onVisible() {
    }

    override fun onHide() {

    }

    /**
     * Created lazily by viewModels and scoped to this fragment, so it is not shared with the host
     * activity.
     */
    protected val myViewModel: MyViewModel by viewModels<MyViewModel>()
}
