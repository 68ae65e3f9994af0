/*
 * Renders the header of a forum post: the author row, title, like/dislike/follow controls, the
 * HTML body in a WebView, an attached-file list and an optional vote. After construction, initData
 * fills everything from a ForumInfoData, and initVote can then show a vote from a VoteInfoData.
 * Every user action is first applied to the views and to the data object held in memory, so counts
 * and icons change at once. The action is then reported through ForumHeaderInterFace for the host
 * to persist. The vote adapter, initVote and the vote click handler all read and write the same
 * isAction, total and vote_id fields.
 */
package schema.shangkao.net.activity.ui.forum.view

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.makeramen.roundedimageview.RoundedImageView

import java.util.regex.Matcher
import java.util.regex.Pattern

import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.getTimeAgo
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.forum.adapter.ForumDocumentAdapter
import schema.shangkao.net.activity.ui.forum.data.FileNameData
import schema.shangkao.net.activity.ui.forum.data.ForumInfoData
import schema.shangkao.net.activity.ui.forum.data.Option
import schema.shangkao.net.activity.ui.forum.data.VoteInfoData
import schema.shangkao.net.activity.ui.my.OtherPersonActivity
import schema.shangkao.net.activity.ui.vip.VipCenterActivity
import schema.shangkao.net.utils.isLogin

class ForumHeaderView : RelativeLayout {

    private var topic_name: String? = null
    private var layoutView: View? = null
    var header: RoundedImageView? = null
    var forumTitle: TextView? = null
    var fromName: TextView? = null
    var useridentity: ImageView? = null
    var username: TextView? = null
    var replyName: TextView? = null
    var likeName: TextView? = null
    var dislikename: TextView? = null
    var likeimg: ImageView? = null
    var dislikeimg: ImageView? = null
    var topicName: TextView? = null
    var webcontent: WebView? = null
    var tv_listen_content: TextView? = null
    var followTv: TextView? = null
    var yitoupeople: TextView? = null
    var optionTitle: TextView? = null
    var zccLineview: LinearLayout? = null
    var likeLine: LinearLayout? = null
    var dislikeLine: LinearLayout? = null
    var linVoteView: LinearLayout? = null
    var adapter: BaseQuickAdapter<Option, BaseViewHolder>? = null
    var moreimg: ImageView? = null
    var voterecycle: RecyclerView? = null
    var rv_document: RecyclerView? = null
    /**
     * Id of the option the user has voted for; an empty string means no vote yet, and the adapter
     * then shows options as clickable instead of showing results.
     */
    var isAction = ""
    /**
     * Vote id passed to voteSelect; while it is empty, a vote click updates only the rows and
     * sends nothing.
     */
    var vote_id = ""
    /**
     * Set by initData and read later by initDocument and its click handlers, so initDocument must
     * run after this is assigned.
     */
    var forumInfo: ForumInfoData? = null
        private set
    var voteInfo: VoteInfoData? = null
        private set
    /**
     * Total votes, used as the divisor for every option's percentage and raised by one when the
     * user votes.
     */
    var total = 0
    /**
     * Visible text of the loaded post body, filled asynchronously once the WebView finishes
     * loading.
     */
    var webContentStr = ""
    private var DownX = 0f//定义手指开始触摸的坐标

    private var DownY = 0f//定义手指开始触摸的坐标

    private var moveX = 0f//记录手指移动的距离

    private var moveY = 0f//记录手指移动的距离

    private var currentMS: Long = 0 //记录系统时间
    /**
     * Translucent bar colors picked by adapter row position, so the voted option's bar color
     * depends on where it sits in the list.
     */
    val colorArray = arrayListOf(
        "#223498DB",
        "#22E74C3C",
        "#222ECC71",
        "#22FFC107",
        "#228E44AD",
        "#2216A085",
        "#22D35400",
        "#2227AE60",
        "#22E67E22",
        "#229B59B6"
    )

    private var forumHeaderInterFace: ForumHeaderInterFace? = null


    /**
     * With this constructor and the next one, topic_name and the callback stay null, so later
     * actions are not reported to any host.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * initView runs before topic_name and the callback are stored; this is fine because inflating
     * and binding the views reads neither of them.
     */
    constructor(context: Context?, topic_name: String, forumHeaderInterFace: ForumHeaderInterFace) : super(
        context
    ) {
        initView(context)
        this.topic_name = topic_name
        this.forumHeaderInterFace = forumHeaderInterFace
    }


    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    fun initData(forumInfoData: ForumInfoData) {
        // Stored before initDocument runs at the end of this method, because initDocument reads
        // forumInfo rather than its argument.
        forumInfo = forumInfoData
        zccLineview?.visibility = View.VISIBLE
        if (forumInfoData.my_bbs == 1) {
            followTv?.visibility = View.GONE
        } else {
            followTv?.visibility = View.VISIBLE
        }

        forumTitle?.text = forumInfoData.title
        username?.text = forumInfoData.authorInfo.nickname
        header?.let {
            Glide.with(context).load(ShangKaoApplication().getOssUrl(forumInfoData.authorInfo.avatar))
                .into(it)
        }
        fromName?.text =forumInfoData.authorInfo.mark+"  "+ forumInfoData.created_at.toString().getTimeAgo()

        if (forumInfoData.authorInfo.vip == 1) {
            useridentity?.visibility = View.GONE
        } else {
            useridentity?.visibility = View.VISIBLE
        }

        likeName?.text = forumInfoData.zan.toString()
        dislikename?.text = forumInfoData.dislike.toString()
        if (forumInfoData.my_zan == 1) {
            likeimg?.setImageResource(R.drawable.likedimg)

        } else {
            likeimg?.setImageResource(R.drawable.likeimg)
        }

        if (forumInfoData.my_dislike == 1) {
            dislikeimg?.setImageResource(R.drawable.dislikedimg)
        } else {
            dislikeimg?.setImageResource(R.drawable.dontlikeimg)
        }


        // Like and dislike exclude each other: liking while a dislike is active first removes the
        // dislike and sends its removal (type 3) before adding the like (type 1). Example: zan 5,
        // my_zan 1, tap gives 4 and my_zan 0.
        likeLine?.setOnClickListener {
            if (forumInfoData.my_zan == 1) {
                forumHeaderInterFace?.bbsDelRelation(1)
                likeimg?.setImageResource(R.drawable.likeimg)
                // When the count is already 0 it stays "0", so a removal never shows a negative
                // count.
                likeName?.text = if (forumInfoData.zan >= 1) {
                    (forumInfoData.zan - 1).toString()
                } else {
                    "0"
                }
                // The model count is read back from the label, so the label and forumInfoData.zan
                // stay equal for the next tap.
                forumInfoData.zan = likeName?.text.toString().toInt()
                forumInfoData.my_zan = 0
            } else {
                if (forumInfoData.my_dislike == 1) {
                    forumHeaderInterFace?.bbsDelRelation(3)
                    dislikeimg?.setImageResource(R.drawable.dontlikeimg)
                    dislikename?.text = if (forumInfoData.dislike >= 1) {
                        (forumInfoData.dislike - 1).toString()
                    } else {
                        "0"
                    }
                    forumInfoData.dislike = dislikename?.text.toString().toInt()
                    forumInfoData.my_dislike = 0
                }
                forumHeaderInterFace?.bbsAddRelation(1)
                likeimg?.setImageResource(R.drawable.likedimg)
                likeName?.text = (forumInfoData.zan + 1).toString()
                forumInfoData.zan = likeName?.text.toString().toInt()
                forumInfoData.my_zan = 1
            }


        }
        // Mirrors the like handler with the roles swapped: a dislike tap clears an active like
        // through bbsDelRelation(1) before sending bbsAddRelation(3).
        dislikeLine?.setOnClickListener {

            if (forumInfoData.my_dislike == 1) {
                forumHeaderInterFace?.bbsDelRelation(3)
                dislikeimg?.setImageResource(R.drawable.dontlikeimg)
                dislikename?.text = if (forumInfoData.dislike >= 1) {
                    (forumInfoData.dislike - 1).toString()
                } else {
                    "0"
                }
                forumInfoData.dislike = dislikename?.text.toString().toInt()
                forumInfoData.my_dislike = 0
            } else {
                if (forumInfoData.my_zan == 1) {
                    forumHeaderInterFace?.bbsDelRelation(1)
                    likeimg?.setImageResource(R.drawable.likeimg)
                    likeName?.text = if (forumInfoData.zan >= 1) {
                        (forumInfoData.zan - 1).toString()
                    } else {
                        "0"
                    }
                    forumInfoData.zan = likeName?.text.toString().toInt()
                    forumInfoData.my_zan = 0
                }
                forumHeaderInterFace?.bbsAddRelation(3)
                dislikeimg?.setImageResource(R.drawable.dislikedimg)
                dislikename?.text = (forumInfoData.dislike + 1).toString()
                forumInfoData.dislike = dislikename?.text.toString().toInt()
                forumInfoData.my_dislike = 1
            }

        }
        if (forumInfoData.follow == 1) {
            followTv?.setBackgroundResource(R.drawable.shape_round_f7f7f7)
            followTv?.text = "取消关注"
            followTv?.setTextColor(Color.parseColor("#000000"))
        } else {
            followTv?.setBackgroundResource(R.drawable.shape_round_ff7d3f_180)
            followTv?.text = "+关注"
            followTv?.setTextColor(Color.parseColor("#ffffff"))
        }

        // The button's look and the follow flag change at once, and only then is the host told; if
        // author_id is null, the label still flips but no call is made.
        followTv?.setOnClickListener {

            if (forumInfoData.follow == 1) {
                followTv?.setBackgroundResource(R.drawable.shape_round_ff7d3f_180)
                followTv?.text = "+关注"
                followTv?.setTextColor(Color.parseColor("#ffffff"))
                forumInfoData.follow = 0
                forumInfoData.authorInfo?.author_id?.let { it1 ->
                    forumHeaderInterFace?.delRelation(
                        it1
                    )
                }
            } else {
                followTv?.setBackgroundResource(R.drawable.shape_round_f7f7f7)
                followTv?.text = "取消关注"
                forumInfoData.follow = 1
                followTv?.setTextColor(Color.parseColor("#000000"))

                forumInfoData.authorInfo?.author_id?.let { it1 ->
                    forumHeaderInterFace?.addRelation(
                        it1
                    )
                }
            }

        }

        if (forumInfoData.can_del == 1) {
            moreimg?.visibility = View.VISIBLE
        } else {
            moreimg?.visibility = View.GONE
        }



        // Only an exact empty string hides the topic label; a null topic_name, as left by the XML
        // constructors, still shows the label.
        if (topic_name == "") {
            topicName?.visibility = View.GONE
        } else {
            topicName?.visibility = View.VISIBLE
            topicName?.text = topic_name
        }

        replyName?.text = forumInfoData.comment.toString()
        webcontent?.settings?.javaScriptEnabled = true
        webcontent?.settings?.defaultFontSize = 17
        webcontent?.isVerticalScrollBarEnabled = false
        webcontent?.isHorizontalScrollBarEnabled = false
        // Removes one leading and one trailing line break, so "<br>text<br>" becomes "text" and
        // the body starts and ends flush with the frame.
        val content = "^<br>".toRegex().replaceFirst(forumInfoData.content,"")
        var content1 = "<br>$".toRegex().replaceFirst(content,"")
        // The head adds fixed typography, full-width images and the lazy-load scripts from the
        // app's assets. The body comes after takeImgSrc, so images load only when the lazyload
        // script triggers them.
        var data = "<head>" +
                "<style>a{ text-decoration: none; } body{font-size:17px;color:#333333;font-family:PingFangSC-Regular;margin:0;letter-spacing:0.1em;line-height:28px;overflow-wrap: break-word;white-space: pre-line;}</style>" +
                "<style>img{ width:100% !important;margin-top:0.4em;margin-bottom:0.4em}</style>" +
                "<style>ul{ padding-left: 1.5em;margin-top:0em}</style>" +
                "<style>ol{ padding-left: 1.5em;margin-top:0em}</style>" +
                "<script src='file:///android_asset/jquery.min.js'></script>" +
                "<script src='file:///android_asset/jquery.lazyload.js'></script>" +
                "<script type='text/javascript'>jQuery(document).ready(function(){$(\"img\").lazyload({placeholder : 'file:///android_asset/holder.gif',threshold : 50,failure_limit : 10,effect: \"fadeIn\",skip_invisible : true});});</script>" +
                "</head>${takeImgSrc(content1)}"
        webcontent?.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        // Detects a tap on an image without consuming the gesture. A touch counts as a tap only
        // when it lasts under 400 ms and the summed movement stays under 25 px on each axis.
        webcontent?.setOnTouchListener { p0, p1 ->
            val action: Int = p1!!.getAction()
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    var X = p1.getX();//获取手指开始触摸的坐标

                    var Y = p1.getY();//获取手指开始触摸的坐标

                    this.DownX = X.toInt().toFloat()

                    this.DownY = Y.toInt().toFloat()

                    moveX = 0f

                    moveY = 0f

                    currentMS = System.currentTimeMillis() //记录系统时间

                }
                MotionEvent.ACTION_MOVE -> {

                    // Movement is summed from each event's distance to the previous position,
                    // because DownX and DownY are moved to the current point below. A wobble that
                    // returns to its start therefore still counts.
                    moveX += Math.abs(p1.x - DownX)

                    moveY += Math.abs(p1.y - DownY)

                    var X = p1.getX(); //手指移动后的坐标

                    var Y = p1.getY(); //手指移动后的坐标

                    DownX = X

                    DownY = Y
                }
                MotionEvent.ACTION_UP -> {
                    if (System.currentTimeMillis() - currentMS < 400) {
                        if (moveX < 25 && moveY < 25) {
                            var mHID: String? = ""
                            // For IMAGE_TYPE, the hit test's extra holds the tapped image's URL,
                            // which is later used to pick the viewer's starting page.
                            val hitTestResult: WebView.HitTestResult? = webcontent?.getHitTestResult()
                            if (hitTestResult != null && hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE) {
                                mHID = hitTestResult.extra

                                webcontent?.evaluateJavascript("(function() { var images = document.getElementsByTagName('img'); var imageUrls = []; " +
                                        "for (var i = 0; i < images.length; i++) { var imageUrl = images[i].src; " +
                                        "if (imageUrl && imageUrl.trim() !== '') { imageUrls.push(imageUrl); }} return JSON.stringify(imageUrls); })();") { value ->
                                    var list = ArrayList<String>()
                                    var curIndex = 0
                                    var hrefList =
                                        "\"((https|http)://[^\"]+)\"".toRegex().findAll(value).map { it.groupValues[1] }
                                            .toList()
                                    for (i in hrefList.indices) {
                                        list.add(hrefList[i].replace("\\", ""))
                                        if (mHID == hrefList[i].replace("\\", "")) {
                                            // If the tapped URL appears more than once, the last
                                            // match wins; if it never matches, the viewer opens on
                                            // the first image.
                                            curIndex = i
                                        }
                                    }
                                    XPopup.Builder(context)
                                        .asImageViewer(
                                            null,
                                            curIndex,
                                            list,
                                            { popupView, position -> },
                                            SmartGlideImageLoader(true, 0)
                                        )
                                        .show()
                                }
                            }
                        }
                    }
                }


            }
            // Returning false lets the WebView still handle the event, so scrolling and link taps
            // work as usual.
            return@setOnTouchListener false
        }

        webcontent?.setWebViewClient(object : WebViewClient() {
            // Every link is passed to an external ACTION_VIEW handler and the WebView never
            // navigates away from the post. If no app can open the URL, the tap does nothing.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url.toString()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    ContextCompat.startActivity(context, intent, null)
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The result comes back JSON-encoded, so line breaks appear as a literal
                // backslash-n; those are removed and the whole value is trimmed.
                webcontent!!.evaluateJavascript("(function() { return document.documentElement.innerText; })();") { value ->
                   webContentStr =  value.replace("\\n","").trim()
                }
            }
        })



        moreimg?.setOnClickListener {
            forumHeaderInterFace?.editOrDelete()
        }


        // Opens the author's profile with the author id passed as a string extra; nothing happens
        // when the id is null.
        header!!.setOnClickListener {
            forumInfoData.authorInfo?.author_id?.let { it1 ->
                val intent = Intent(context, OtherPersonActivity::class.java)
                intent.putExtra("relation_id", "" + it1)
                context.startActivity(intent)
            }
        }


        initDocument()

    }

    /**
     * Shows the attachment list only when fileList has at least one entry, and hides it otherwise.
     * Both row actions need a logged-in user and a positive "vip_day" value stored in SpUtils;
     * without that value they open the VIP center.
     */
    private fun initDocument() {
        if (forumInfo?.fileList != null && forumInfo?.fileList!!.size > 0) {
            rv_document!!.visibility = View.VISIBLE

            rv_document!!.layoutManager = LinearLayoutManager(context)
            val adapter = ForumDocumentAdapter(R.layout.adapter_forum_document)
            rv_document!!.adapter=adapter

            adapter.addChildClickViewIds(
                R.id.tv_document_content,
                R.id.tv_go_download
            )
            adapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.tv_document_content -> {
                        try {
                            // Any exception in this block ends the click silently, for example a
                            // non-numeric "vip_day" or a context that is not an Activity.
                            if (isLogin(context as Activity)) {
                                val vipDay = SpUtils.getString("vip_day", "0")!!
                                // The stored value is compared as a number, so "0" or a negative
                                // day count leads to the VIP center rather than opening the file.
                                if (vipDay.toInt() > 0) {
                                    forumHeaderInterFace!!.openFile(forumInfo!!.fileList[position])
                                }else{
                                    val intent = Intent(context, VipCenterActivity::class.java)
                                    context.startActivity(intent)
                                }
                            }
                        }catch (e:Exception){

                        }

                    }
                    R.id.tv_go_download -> {
                        try {
                            if (isLogin(context as Activity)) {
                                val vipDay = SpUtils.getString("vip_day", "0")!!
                                if (vipDay.toInt() > 0) {
                                    forumHeaderInterFace!!.downLoadFile(forumInfo!!.fileList[position])
                                }else{
                                    val intent = Intent(context, VipCenterActivity::class.java)
                                    context.startActivity(intent)
                                }
                            }
                        }catch (e:Exception){

                        }

                    }
                }


            }
            // Row positions match fileList indices because the same list is given to the adapter,
            // and the click handlers index it by position.
            adapter.setList(forumInfo!!.fileList)
        } else {
            rv_document!!.visibility = View.GONE
        }
    }



    /**
     * Called from every constructor. The layout is inflated without a parent and then added with
     * explicit match-parent width and wrap-content height, because an inflate with no parent drops
     * the root's own layout params.
     */
    fun initView(context: Context?) {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        layoutView = layoutInflater.inflate(R.layout.layout_forum_header, null)
        addView(layoutView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        webcontent = layoutView?.findViewById(R.id.webcontent)
        voterecycle = layoutView?.findViewById(R.id.voterecycle)
        rv_document = layoutView?.findViewById(R.id.rv_document)
        forumTitle = layoutView?.findViewById(R.id.forumTitle)
        fromName = layoutView?.findViewById(R.id.fromName)
        username = layoutView?.findViewById(R.id.username)
        followTv = layoutView?.findViewById(R.id.followTv)
        header = layoutView?.findViewById(R.id.header)
        tv_listen_content = layoutView?.findViewById(R.id.tv_listen_content)
        likeLine = layoutView?.findViewById(R.id.likeLine)
        moreimg = layoutView?.findViewById(R.id.moreimg)
        likeimg = layoutView?.findViewById(R.id.likeimg)
        likeName = layoutView?.findViewById(R.id.likeName)
        zccLineview = layoutView?.findViewById(R.id.zccLineview)
        dislikeLine = layoutView?.findViewById(R.id.dislikeLine)
        dislikeimg = layoutView?.findViewById(R.id.dislikeimg)
        dislikename = layoutView?.findViewById(R.id.dislikename)
        replyName = layoutView?.findViewById(R.id.replyName)
        optionTitle = layoutView?.findViewById(R.id.optionTitle)
        yitoupeople = layoutView?.findViewById(R.id.yitoupeople)
        topicName = layoutView?.findViewById(R.id.topicName)
        useridentity = layoutView?.findViewById(R.id.useridentity)
        linVoteView = layoutView?.findViewById(R.id.linVoteView)

        voterecycle?.layoutManager = LinearLayoutManager(context)
        // Each vote row has two modes set by isAction. With a vote recorded, every row shows its
        // share and only the chosen row gets a colored, animated bar. With no vote yet, rows show
        // plain choices that cast a vote when tapped.
        adapter = object : BaseQuickAdapter<Option, BaseViewHolder>(R.layout.layout_vote_detail_item, null) {
            @SuppressLint("ResourceType")
            @RequiresApi(Build.VERSION_CODES.N)
            override fun convert(holder: BaseViewHolder, item: Option) {

                val progressBar: ProgressBar = holder.getView<ProgressBar>(R.id.progressBar) as ProgressBar
                val tv_vote_content = holder.getView<TextView>(R.id.content) as TextView
                val tv_vote_title = holder.getView<TextView>(R.id.title) as TextView
                val typeimg = holder.getView<ImageView>(R.id.typeimg) as ImageView
                tv_vote_content.text = item.name

                if (isAction.length > 0) {
                    // Integer percentage, guarded against a total of 0 by dividing by 1. Example:
                    // count 3 and total 8 give 300/8, shown as "37%".
                    tv_vote_title.text = "" + (item.count * 100 / if (total == 0) 1 else total) + "%"
                    tv_vote_content.gravity = Gravity.LEFT
                    val layerDrawable: Drawable = progressBar.progressDrawable
                    // The progress drawable must be a LayerDrawable whose layer 1 is a
                    // ClipDrawable; that layer is tinted to color the filled part of the bar.
                    val f: Drawable? = (layerDrawable as LayerDrawable)?.getDrawable(1)
                    val ClipDrawable: ClipDrawable = f as ClipDrawable
                    if (isAction == item.id.toString()) {
                        typeimg?.visibility = View.VISIBLE
                        ClipDrawable?.setColorFilter(
                            Color.parseColor("" + colorArray[holder.absoluteAdapterPosition]),
                            PorterDuff.Mode.SRC_IN
                        )
                        // Posted so the animation starts after this bind pass ends; it runs the
                        // bar from 0 up to the same integer percentage over 300 ms.
                        handler.post(Runnable {
                            val animator = ObjectAnimator.ofInt(
                                progressBar, "progress", 0, (item.count * 100 / if (total == 0) 1 else total)
                            )
                            animator.setDuration(300)
                            animator.start()
                        })
                    } else {
                        typeimg?.visibility = View.GONE
                        ClipDrawable?.setColorFilter(Color.parseColor("#f7f7f7"), PorterDuff.Mode.SRC_IN)
                        progressBar?.progress = 0
                    }
                    tv_vote_title?.visibility = View.VISIBLE
                    // Replaces the listener a reused row may still hold from unvoted mode, so
                    // tapping a row after voting does nothing.
                    holder.itemView.setOnClickListener {
                        //                        不让玩家再选择
                    }
                } else {
                    //未投票
                    tv_vote_title?.text = item.percentage.toString()
                    val layerDrawable: Drawable = progressBar.progressDrawable
                    val f: Drawable? = (layerDrawable as LayerDrawable)?.getDrawable(1)
                    val ClipDrawable = f as ClipDrawable
                    ClipDrawable?.setColorFilter(Color.parseColor("#f7f7f7"), PorterDuff.Mode.SRC_IN)
                    progressBar?.progress = 0
                    tv_vote_content?.gravity = Gravity.CENTER
                    tv_vote_title?.visibility = View.GONE
                    typeimg?.visibility = View.GONE
                    // Applies the vote on the spot: it records the chosen id, adds one to the
                    // option and the total, then redraws all rows so they switch to results mode.
                    // Example: total 7 becomes 8 and the label shows 8.
                    holder.itemView.setOnClickListener {
                        isAction = item.id
                        item.count++
                        total++
                        adapter?.notifyDataSetChanged()
                        if (vote_id.length > 0) {
                            yitoupeople?.text = "已有" + total + "人参与投票"
                            forumHeaderInterFace?.voteSelect(vote_id, item.id.toString())
                        }
                    }
                }


            }
        }
        voterecycle?.adapter = adapter
    }


    /**
     * Callbacks for the host to persist actions that the view has already applied on screen. The
     * type argument carries 1 for like actions and 3 for dislike actions, as sent by the handlers
     * in initData.
     */
    interface ForumHeaderInterFace {
        fun voteSelect(id: String, option: String)
        fun delRelation(relation_id: String)
        fun addRelation(relation_id: String)
        fun editOrDelete()
        fun downLoadFile(fileNameData: FileNameData)
        fun openFile(fileNameData: FileNameData)
        fun bbsDelRelation(type: Int)
        fun bbsAddRelation(type: Int)
    }


    //投票
    fun initVote(voteInfoData: VoteInfoData) {
        // Kept so callers can read the vote through the getter.
        voteInfo = voteInfoData
        linVoteView?.visibility = View.VISIBLE
        // setList only requests a redraw; the rows bind on a later layout pass, so they see the
        // isAction and total assigned below.
        adapter?.setList(voteInfoData.voteInfo.option)
        // A non-empty myVote opens the vote in results mode; an empty one leaves the options
        // clickable.
        isAction = voteInfoData.myVote
        total = voteInfoData.voteInfo?.total ?: 0
        yitoupeople?.text = "已有" + total + "人参与投票"
        optionTitle?.text = voteInfoData?.voteInfo?.title
        // The id is turned into a string without a null check; the vote click handler sends
        // voteSelect only when this string is non-empty.
        vote_id = voteInfoData?.voteInfo?.id.toString()
    }



    /**
     * Renames each img tag's src attribute to data-original, so the WebView does not fetch images
     * up front. Example: <img class="a" src="x.png"> becomes <img class="a"
     * data-original="x.png">.
     */
    fun takeImgSrc(htmlStr: String): String? {
        val p: Pattern =
            Pattern.compile("<img.*?>") //正则表达式，取网页中IMG标签的内容
        val m: Matcher = p.matcher(htmlStr)
        var pics_str = htmlStr
        while (m.find()) {
            if (m.group(0) != null) {
                var str = m.group(0)
                // The contains check is only a quick filter; the regex below changes src only when
                // whitespace comes before it, so a tag whose only match is data-src stays as it
                // is.
                if (str.contains("src")) {
                    str=m.group(0).replace(Regex("(\\s)src(\\s*=)"), "\$1data-original\$2")
                    // Replaces every copy of the same tag text in one pass, so identical img tags
                    // later in the body are already rewritten before the loop reaches them.
                    pics_str=pics_str.replace(m.group(0),str)
                }
            }
        }
        return pics_str
    }


}
