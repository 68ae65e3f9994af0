/*
 * Shows a product's comments in a pull-to-refresh list with paging. initViews reads the shop_id
 * extra, builds an adapter that draws each comment's avatar, nickname, relative time, star row and
 * optional image grid, and then starts an automatic refresh. The refresh and load-more listeners
 * set page and call getCommentList, which asks the view model for one page. Results come back
 * through the dataList observer, which replaces the list on page 1 and appends on later pages. A
 * failure code rolls page back and ends the refresh or load-more as failed.
 */
package schema.shangkao.net.activity.ui.shop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.lxj.xpopup.util.SmartGlideImageLoader

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.DividerItemDecoration
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.lib_base.utils.getTimeAgo
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.lib_base.utils.ninegridview.NineGridView
import schema.shangkao.lib_base.utils.ninegridview.NineGridViewAdapter
import schema.shangkao.lib_base.utils.ninegridview.data.ImageInfo
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.comment.data.CommentData
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean
import schema.shangkao.net.databinding.ActivityShopCommentBinding

class ShopCommentActivity : BaseFrameActivity<ActivityShopCommentBinding, ShoppingMallViewModel>() {
    override val mViewModel: ShoppingMallViewModel by viewModels()

    /**
     * Read from the "shop_id" extra; toString() on a missing extra gives the text "null", not a
     * null value.
     */
    private var shop_id = ""
    private var adapter: BaseQuickAdapter<CommentData, BaseViewHolder>? = null
    /**
     * Page counter that starts at 1 and is shared by getCommentList and the observer; the
     * observer's page == 1 check decides whether results replace the list or are appended to it.
     */
    private var page = 1
    override fun ActivityShopCommentBinding.initViews() {
        mActionBar?.show()
        mTxtActionbarTitle?.text = "全部评价"
        shop_id = intent?.extras?.getString("shop_id").toString()
        recyComment.layoutManager = LinearLayoutManager(this@ShopCommentActivity)
        recyComment.addItemDecoration(
            DividerItemDecoration(
                this@ShopCommentActivity,
                0,
                ScreenUtils.dp2Pix(this@ShopCommentActivity, 0.5F),
                baseContext.resources.getColor(R.color.sk_base_f2f2f2)
            )
        )
        adapter =
            object : BaseQuickAdapter<CommentData, BaseViewHolder>(R.layout.layout_shop_goods_comment) {
                override fun convert(holder: BaseViewHolder, item: CommentData) {
                    val header = holder.getView<ImageView>(R.id.header)
                    val vipStatus = holder.getView<ImageView>(R.id.vipstatus)
                    val picimg = holder.getView<NineGridView>(R.id.picimg)
                    val nickname = holder.getView<TextView>(R.id.nickname)
                    val upTime = holder.getView<TextView>(R.id.upTime)
                    val content = holder.getView<TextView>(R.id.content)
                    val starLineview = holder.getView<LinearLayout>(R.id.starLineview)
                    // Holders are reused, so the avatar is cleared when none is given; otherwise
                    // the row would keep the previous row's image.
                    if (item.avatar != null) {
                        GlideEngine.createGlideEngine().loadImage(
                            this@ShopCommentActivity, ShangKaoApplication().getOssUrl(item.avatar!!),
                            header
                        )
                    } else {
                        header.setImageDrawable(null)
                    }
                    nickname.text = item.nickname.toString()
                    upTime.text = getTimeAgo(item.created_at)
                    upTime.visibility = View.VISIBLE
                    content.text = item.content.toString()
                    // The stars are rebuilt on every bind. For grade 3, indices 0–2 get sximg and
                    // 3–4 get nsximg, and a grade of 0 or less leaves the row empty.
                    starLineview.removeAllViews()
                    if (item.grade > 0) {
                        for (inx in 0..4) {
                            val imageView = ImageView(this@ShopCommentActivity)
                            if (inx < item.grade) {
                                imageView.setBackgroundResource(R.drawable.sximg)
                            } else {
                                imageView.setBackgroundResource(R.drawable.nsximg)
                            }
                            val layoutParams =
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                            layoutParams.width =
                                ScreenUtils.dp2Pix(this@ShopCommentActivity, 16f)
                            layoutParams.height =
                                ScreenUtils.dp2Pix(this@ShopCommentActivity, 16f)
                            starLineview.addView(imageView, layoutParams)
                        }
                    }
                    // img holds a JSON array of HeaderBean. A null value, an empty string or "[]"
                    // skips parsing and hides the grid.
                    if (item.img != null && item.img != "[]" && item.img != "") {
                        try {
                            val gson = Gson()
                            val userListType = object : TypeToken<List<HeaderBean>>() {}.type
                            val headerBean: List<HeaderBean> =
                                gson.fromJson(item.img, userListType)
                            if (headerBean.isEmpty()) {
                                picimg.visibility = View.GONE
                                // This return ends convert for this row only; every text and star
                                // view has already been set above.
                                return
                            }
                            val imageInfo = ArrayList<ImageInfo>()
                            for (inx in headerBean.indices) {
                                val imagesInfo = ImageInfo()
                                // The same stored path is used for the thumbnail and the large
                                // image; it is turned into a full URL only when the viewer opens.
                                imagesInfo.bigImageUrl = headerBean[inx].img
                                imagesInfo.thumbnailUrl = headerBean[inx].img
                                imagesInfo.imageViewWidth= headerBean[inx].width
                                imagesInfo.imageViewHeight= headerBean[inx].height
                                imageInfo.add(imagesInfo)
                            }
                            picimg.visibility = View.VISIBLE
                            picimg.setMaxSize(1)
                            picimg.setAdapter(object :
                                NineGridViewAdapter(context, imageInfo) {

                                // When an image is tapped, every entry's bigImageUrl is turned
                                // into a full URL through getOssUrl, and the XPopup image viewer
                                // opens at the tapped index, anchored to the tapped view so it can
                                // animate from it.
                                override fun onImageItemClick(
                                    context: Context?,
                                    nineGridView: NineGridView?,
                                    imageView: ImageView,
                                    index: Int,
                                    imageInfo: List<ImageInfo>?
                                ) {
                                    super.onImageItemClick(
                                        context,
                                        nineGridView,
                                        imageView,
                                        index,
                                        imageInfo
                                    )
                                    val videoUrl: MutableList<String> = ArrayList()
                                    for (r in 0..imageInfo!!.indices.last) {
                                        videoUrl.add(
                                            ShangKaoApplication().getOssUrl(
                                                imageInfo[r].bigImageUrl!!
                                            )
                                        )
                                    }
                                    XPopup.Builder(context)
                                        .asImageViewer(
                                            imageView,
                                            index,
                                            videoUrl,
                                            OnSrcViewUpdateListener { popupView, position ->

                                            },
                                            SmartGlideImageLoader(false, 0)
                                        ).show()
                                }
                            })
                        } catch (e: Exception) {
                            // Malformed JSON ends up here and hides the grid instead of failing
                            // the whole bind.
                            picimg.visibility = View.GONE
                        }
                    } else {
                        picimg.visibility = View.GONE
                    }
                }
            }
        recyComment.adapter = adapter
        // Load-more stays off until the first page has arrived, so a pull-up cannot ask for page 2
        // before page 1 exists.
        smartView.setEnableLoadMore(false)
        smartView.setOnRefreshListener {
            // Resetting to 1 makes the observer replace the list instead of appending to it.
            page = 1
            getCommentList()
        }
        smartView.setOnLoadMoreListener {
            // The page is raised before the request; on failure, callMessage lowers it again.
            page++
            getCommentList()
        }
        // autoRefresh fires the refresh listener, which loads page 1. The initial load therefore
        // happens here, and initRequestData is left empty.
        smartView.autoRefresh()
    }

    override fun initRequestData() {

    }

    fun getCommentList() {
        val params = HashMap<String, String>()

        params["module_type"] = "4"
        // Every value is sent as a string. obj_id carries shop_id, and the module type and sort
        // order are fixed.
        params["page"] = "" + page
        params["sort"] = "new"
        params["obj_id"] = "" + shop_id
        mViewModel.getCommentList("/api/comment/getList", params, object : CallBackIml {
            // Every message is shown as a toast. Any code other than 200 undoes the load-more
            // increment, so a failed load of page 3 leaves page at 2 for the next try, and both
            // refresh and load-more are ended as failed. The data itself arrives through dataList,
            // not through this callback.
            override fun callMessage(code: Int, msg: String) {
                toast(msg)
                if (code != 200) {
                    if (page > 1) {
                        page--
                    }
                    mViewBinding.smartView.finishRefresh(false)
                    mViewBinding.smartView.finishLoadMore(false)
                }
            }
        })
    }

    override fun initObseve() {
        mViewModel.dataList.observe(this) {
            // On page 1 the adapter's list is replaced and load-more is turned on. On later pages
            // a null or empty result marks the end of the data, and any other result is appended.
            if (page == 1) {
                adapter?.setList(it)
                mViewBinding.smartView.finishRefresh()
                mViewBinding.smartView.setEnableLoadMore(true)
            } else {
                if (it == null || it.isEmpty()) {
                    mViewBinding.smartView.finishLoadMoreWithNoMoreData()
                } else {
                    adapter?.addData(it)
                    mViewBinding.smartView.finishLoadMore()
                }
            }
        }
    }
}
