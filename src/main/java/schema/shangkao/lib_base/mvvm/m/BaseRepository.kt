/*
 * Base for repositories: createService builds API interfaces from the shared Retrofit instance,
 * and request runs a suspending call and unwraps it. Any code other than 200 becomes a
 * MsgException, with 401 carrying a fixed re-login message, and a 200 with null data becomes a
 * plain Exception, so callers only ever get a non-null payload.
 */
package schema.shangkao.lib_base.mvvm.m

import schema.shangkao.lib_base.utils.AppClientUtil
import schema.shangkao.lib_base.utils.MsgException

abstract class BaseRepository {

    protected suspend fun <T> request(block: suspend () -> BaseData<T>): T {

        var baseData = block.invoke()
        if (baseData.code != 200) {
            if (baseData.code == 401) {
                throw MsgException(baseData.code, "请重新登录")
            } else {
                throw MsgException(baseData.code, baseData.message)
            }
        }

        if (baseData.data == null) {
            throw Exception("baseData.data is null!")
        }

        return baseData.data
    }

    protected fun <T> createService(cls: Class<T>): T {

        return AppClientUtil.retrofit.create(cls)

    }


}
