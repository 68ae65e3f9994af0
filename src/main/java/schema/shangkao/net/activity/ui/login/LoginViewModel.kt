/*
 * Turns login, verification-code, password and account requests into repository calls, each run
 * through the base class's launch with a success block and an error block. Every error block
 * passes the code and message to the caller's CallBackIml. Successful login data is saved to
 * SpUtils preferences. Verification tokens go to codeToken and the mobileRelation result goes to
 * dataRegist, both for the UI to observe. The other calls discard the repository result.
 */
package schema.shangkao.net.activity.ui.login

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.activity.ui.login.data.CodeToken
import schema.shangkao.net.activity.ui.login.data.LoginParams
import schema.shangkao.net.activity.ui.login.data.LoginToken
import schema.shangkao.net.activity.ui.login.data.SettingPasswordParams

class LoginViewModel : BaseViewModel() {

    /**
     * Created on first use and shared by every request in this view model.
     */
    private val loginRepository by lazy { LoginRepository() }
    /**
     * Holds the ctokent from sendCode or sendEmailCode; it is overwritten on each successful send.
     */
    var codeToken = MutableLiveData<String?>()
    var dataRegist = MutableLiveData<Any?>()

    fun login(loginParams: LoginParams, callBackIml: CallBackIml) {
        // Only non-empty fields go into the request map, and an empty type sends an empty map. For
        // example, type "2" with an empty password and a filled code and mobile sends type, code
        // and mobile.
        val data = HashMap<String, String>()
        if (loginParams.type != "") {
            data["type"] = loginParams.type
            // Type "3" logs in with a login token instead of credentials
            if (loginParams.type.equals("3")) {
                if (loginParams.loginToken != "") {
                    data["loginToken"] = loginParams.loginToken
                }
            } else {

                if (loginParams.password != "") {
                    data["password"] = loginParams.password
                }
                if (loginParams.code != "") {
                    data["code"] = loginParams.code
                }
                if (loginParams.mobile != "") {
                    data["mobile"] = loginParams.mobile
                }

            }


        }


        launch({
            // This data is the server result; it shadows the request map named data above.
            var loginToken = loginRepository.login(data)
            var gson = Gson()
            // Round-trips the result through Gson so whatever the repository returns is mapped
            // onto LoginToken's fields.
            var data = gson.fromJson(gson.toJson(loginToken), LoginToken::class.java)
            SpUtils.put("expires_in", data.expires_in)
            SpUtils.put("access_token", data.access_token)
            SpUtils.put("token_type", data.token_type)
            SpUtils.put("firstRegister", data.user_info.first)
            SpUtils.put("nickname", data.user_info.nickname)
            SpUtils.putInt("user_id", data!!.user_info.user_id)
            // clear_question and avatar are written only when non-empty, so an empty value leaves
            // any earlier saved value in place.
            if (data!!.user_info.clear_question.length > 0) {
                SpUtils.putString("clear_question", data!!.user_info.clear_question)
            }
            // An exception here is swallowed and not sent to callBackIml. Fields saved before the
            // failing one stay stored, and the later ones are skipped.
            try {
                SpUtils.putString("utype", data!!.user_info.utype)
                SpUtils.putString("sId", data!!.user_info.sId)
                SpUtils.putString("major_id", data!!.user_info.major_id)
                SpUtils.putString("hospital_id", data!!.user_info.hospital_id)
                SpUtils.putString("department_id", data!!.user_info.department_id)
                if (data!!.user_info.avatar.length > 0) {
                    SpUtils.putString("avatar", data!!.user_info.avatar)
                }

            } catch (e: Exception) {

            }


        }, { code, msg ->

            callBackIml.callMessage(code, msg)

        })

    }

    fun destroyUser(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            loginRepository.destroyUser(params)

        }, { code, msg ->
            callBackIml.callMessage(code, msg)
        })
    }

    fun mobileRelation(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            var data = loginRepository.mobileRelation(params)
            // postValue queues delivery to observers, so it can be called off the main thread.
            dataRegist.postValue(data)
        }, { code, msg ->
            callBackIml.callMessage(code, msg)
        })
    }

    fun modifyPhoneOrEmail(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({

            loginRepository.modifyPhoneOrEmail(params)

        }, { code, msg ->
            callBackIml.callMessage(code, msg)
        })
    }


    fun receiveFreeVip(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            loginRepository.receiveFreeVip(params)

        }, { code, msg ->
            callBackIml.callMessage(code, msg)
        })
    }

    fun sendCode(phone: String, type: String, callBackIml: CallBackIml) {
        launch({

            var gson = Gson()
            var data = loginRepository.sendCode(phone, type)
            // Uses the same Gson round trip as login to read ctokent from an untyped result.
            var datas = gson.fromJson(gson.toJson(data), CodeToken::class.java)
            // Unlike dataRegist, this assigns value, which LiveData accepts only on the main
            // thread.
            codeToken.value = datas.ctokent

        }, { code, msg ->
            callBackIml.callMessage(code, msg)
        })
    }

    fun sendEmailCode(email: String, type: String, callBackIml: CallBackIml) {
        launch({

            var data = loginRepository.sendEmailCode(email, type)
            // The email result is read directly, without the Gson conversion that sendCode uses.
            codeToken.value = data.ctokent

        }, { code, msg ->
            callBackIml.callMessage(code, msg)
        })
    }

    /**
     * Sends the caller's map unchanged; success reports nothing back.
     */
    fun setOrmodifyPwd(params: HashMap<String, String>, callBackIml: CallBackIml) {


        launch({
            loginRepository.setOrmodifyPwd(params)

        }, { code, msg ->
            callBackIml.callMessage(code, msg)
        })
    }


    /**
     * Passes the typed params object straight to the repository; only failures reach callBackIml.
     */
    fun setPassword(settingPasswordParams: SettingPasswordParams, callBackIml: CallBackIml) {
        launch({


            loginRepository.setPassword(settingPasswordParams)

        }, { code, msg ->
            callBackIml.callMessage(code, msg)
        })
    }


}
