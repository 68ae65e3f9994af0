/*
 * Wraps the login and account endpoints of LoginServerApi in suspend methods that a view model can
 * call from a coroutine. Each method builds the service through the inherited createService. It
 * then passes the API call to the inherited request block, and that block's value becomes the
 * method's result.
 */
package schema.shangkao.net.activity.ui.login

import schema.shangkao.lib_base.mvvm.m.BaseRepository
import schema.shangkao.net.activity.ui.login.data.SettingPasswordParams

class LoginRepository : BaseRepository() {

    /**
     * 用户登录
     */
    suspend fun login(params: HashMap<String, String>): Any? = request {
        // Login fields arrive as a plain map, so the keys must match what the login endpoint
        // expects; nothing checks them here.
        createService(LoginServerApi::class.java).login(params)
    }

    /**
     * 设置密码或者修改密码
     */
    suspend fun setOrmodifyPwd(params: HashMap<String, String>): Any? = request {
        createService(LoginServerApi::class.java).setOrmodifyPwd(params)
    }

    /**
     * 发送CODE
     */
    suspend fun sendCode(phone: String,type:String): Any? = request {
        createService(LoginServerApi::class.java).sendCode(phone,type)
    }

    /**
     * 发送邮箱Code
     */
    suspend fun sendEmailCode(email: String,type:String) = request {
        // This method has no Any? return type, so callers get whatever type request infers from a
        // BaseData<CodeToken> call.
        createService(LoginServerApi::class.java).sendEmailCode(email,type)
    }

    /**
     * 注销用户
     */
    suspend fun destroyUser(params: HashMap<String, String>): Any? = request {
        createService(LoginServerApi::class.java).destroyUser(params)
    }

    /**
     * 修改手机或者邮箱
     */
    suspend fun modifyPhoneOrEmail(params: HashMap<String, String>): Any? = request {
        createService(LoginServerApi::class.java).modifyPhoneOrEmail(params)
    }

    /**
     * 绑定新手机
     */
    suspend fun mobileRelation(params: HashMap<String, String>): Any? = request {
        createService(LoginServerApi::class.java).mobileRelation(params)
    }

    /**
     * 设置密码
     * */
    suspend fun setPassword(params: SettingPasswordParams): Any? = request {
        // Despite its name, this method calls finishPassword, which posts to the forgot-password
        // path with a typed SettingPasswordParams body instead of a map.
        createService(LoginServerApi::class.java).finishPassword(params)
    }

    /**
     * 领取VIP
     * */
    suspend fun receiveFreeVip(
        params: HashMap<String, String>
    ): Any? = request {
        createService(LoginServerApi::class.java).receiveFreeVip(params)
    }
}
