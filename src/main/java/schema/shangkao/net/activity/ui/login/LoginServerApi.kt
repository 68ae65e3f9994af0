/*
 * Declares the Retrofit endpoints for login, password, verification code, account and VIP actions,
 * each a suspend POST that returns a BaseData wrapper. Map and SettingPasswordParams arguments go
 * in the request body through the configured converter. The two code senders post form fields
 * instead. Each path begins with a slash, so Retrofit resolves it against the host root of the
 * base URL and drops any path the base URL has.
 */
package schema.shangkao.net.activity.ui.login

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import schema.shangkao.lib_base.mvvm.m.BaseData
import schema.shangkao.net.activity.ui.login.data.CodeToken
import schema.shangkao.net.activity.ui.login.data.SettingPasswordParams

interface LoginServerApi {
    /**
     * 用户登录
     */
    @POST("/api/user/login")
    suspend fun login(@Body params: HashMap<String, String>): BaseData<Any>

    /**
     * 设置密码或者修改密码
     */
    @POST("/api/user/changePassword")
    suspend fun setOrmodifyPwd(@Body params: HashMap<String, String>): BaseData<Any>

    /**
     * 发送验证码
     * type:短信类型
     * mobile:手机号
     */
    @POST("/api/user/sendSms")
    @FormUrlEncoded
    suspend fun sendCode(@Field("mobile") phone: String, @Field("type") type: String): BaseData<Any>

    /**
     * 发送邮箱验证码
     * type:验证码类型
     * email:邮箱
     */
    @POST("/api/user/sendEmailCode")
    @FormUrlEncoded
    suspend fun sendEmailCode(@Field("email") email: String, @Field("type") type: String): BaseData<CodeToken>

    /**
     * 注销用户
     */
    @POST("/api/user/destroyUser")
    suspend fun destroyUser(@Body params: HashMap<String, String>): BaseData<Any>

    /**
     * 修改邮箱或者手机号
     */
    @POST("/api/user/changeMobile")
    suspend fun modifyPhoneOrEmail(@Body params: HashMap<String, String>): BaseData<Any>

    /**
     * 绑定新手机
     */
    @POST("/api/user/mobileRelation")
    suspend fun mobileRelation(@Body params: HashMap<String, String>): BaseData<Any>

    /**
     * 找回密码，设置新密码
     */
    @POST("/api/user/forgotPassword")
    suspend fun finishPassword(@Body settingPasswordParams: SettingPasswordParams): BaseData<
            Any>

    /**
     * 领取VIP
     */
    @POST("/api/user/receiveFreeVip")
    suspend fun receiveFreeVip(
        @Body params: HashMap<String, String>
    ): BaseData<Any>

}
