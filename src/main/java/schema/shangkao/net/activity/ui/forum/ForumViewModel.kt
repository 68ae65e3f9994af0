/*
 * Exposes forum requests and avatar upload to the UI: each public method hands a repository call
 * to BaseViewModel's launch and forwards the code and message that launch reports to the caller's
 * CallBackIml. Category, category tree, list, topic and avatar results go into the matching
 * MutableLiveData through postValue, so screens observe those fields. The delete, detail, vote and
 * posting calls keep no result here. Both repositories are created lazily and shared by every call
 * on one instance.
 */
package schema.shangkao.net.activity.ui.forum

import androidx.lifecycle.MutableLiveData
import okhttp3.MultipartBody
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.net.activity.ui.forum.data.BbsCategoryData
import schema.shangkao.net.activity.ui.forum.data.BbsCategoryTreeData
import schema.shangkao.net.activity.ui.forum.data.ForumListData
import schema.shangkao.net.activity.ui.forum.data.TalkData
import schema.shangkao.net.activity.ui.my.MyRepository
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean

class ForumViewModel : BaseViewModel() {
    /**
     * Set only by putImg, with the HeaderBean that the avatar upload returns.
     */
    var headerUrl = MutableLiveData<HeaderBean>() //头像地址
    var talkLists = MutableLiveData<List<TalkData>>()
    var forumListData = MutableLiveData<ForumListData>()
    var forumCategory = MutableLiveData<List<BbsCategoryData>>()
    /**
     * Holds the tree list that getBbsCategoryTree loads; it is kept apart from forumCategory, so
     * the two levels update independently.
     */
    var forumCategoryThree = MutableLiveData<List<BbsCategoryTreeData>>()
    /**
     * Lazy, so MyRepository is built only when putImg first runs; the forum calls never touch it.
     */
    private val myRepository by lazy {
        MyRepository()
    } //头像更换
    private val forumRepository by lazy {
        ForumRepository()
    }

    /*我的讨论删除*/
    fun delMyBbs(params: HashMap<String, String>, callbacks: CallBackIml) {
        // The first lambda performs the request; the second receives the code and message that
        // launch supplies and passes both unchanged to callbacks.
        launch(
            {
                forumRepository.delMyBbs(params)
            },
            { code, message ->
                callbacks.callMessage(code, message)
            }
        )
    }

    /*获取讨论首页一级目录*/
    fun getBbsCategory(params: HashMap<String, String>, callbacks: CallBackIml) {
        launch(
            {
                // postValue can be called off the main thread. If several values are posted before
                // the main thread handles them, observers get only the last one.
                forumCategory.postValue(forumRepository.getBbsCategory(params))
            },
            { code, message ->
                callbacks.callMessage(code, message)
            }
        )
    }

    /*获取讨论首页二级目录*/
    fun getBbsCategoryTree(params: HashMap<String, String>, callbacks: CallBackIml) {
        launch(
            {
                forumCategoryThree.postValue(forumRepository.getBbsCategoryTree(params))
            },
            { code, message ->
                callbacks.callMessage(code, message)
            }
        )
    }


    /*获取讨论详情*/
    fun getBbsInfo(params: HashMap<String, String>, callbacks: CallBackIml) {
        launch(
            {
                // The returned detail is not stored in any LiveData, so callers learn only the
                // code and message through callbacks.
                forumRepository.getBbsInfo(params)
            },
            { code, message ->
                callbacks.callMessage(code, message)
            }
        )
    }

    /*获取讨论区的列表*/
    fun getBbsList(params: HashMap<String, String>, callbacks: CallBackIml) {
        launch(
            {
                forumListData.postValue(forumRepository.getBbsList(params))
            },
            { code, message ->
                callbacks.callMessage(code, message)
            }
        )
    }

    /*获取讨论话题*/
    fun getBbsTopic(params: HashMap<String, String>, callbacks: CallBackIml) {
        launch(
            {
                talkLists.postValue(forumRepository.getBbsTopic(params))
            },
            { code, message ->
                callbacks.callMessage(code, message)
            }
        )
    }

    /*id投票详情*/
    fun getVoteInfo(params: HashMap<String, String>, callbacks: CallBackIml) {
        launch(
            {
                forumRepository.getVoteInfo(params)
            },
            { code, message ->
                callbacks.callMessage(code, message)
            }
        )
    }

    /*发帖子*/
    fun postBbs(params: HashMap<String, String>, callbacks: CallBackIml) {
        launch(
            {
                forumRepository.postBbs(params)
            },
            { code, message ->
                callbacks.callMessage(code, message)
            }
        )
    }

    /*头像编辑*/
    fun putImg(part: MultipartBody.Part, callbacks: CallBackIml) {
        launch(
            {
                // The part is uploaded through MyRepository, not ForumRepository, and the
                // resulting HeaderBean is posted to headerUrl.
                headerUrl.postValue(myRepository.putImg(part))
            },
            { code, message ->
                callbacks.callMessage(code, message)
            }
        )
    }

    /*参与投票*/
    fun setVote(params: HashMap<String, String>, callbacks: CallBackIml) {
        launch(
            {
                // As with postBbs, nothing is posted, so the vote outcome reaches the caller only
                // through callbacks.
                forumRepository.setVote(params)
            },
            { code, message ->
                callbacks.callMessage(code, message)
            }
        )
    }
}
