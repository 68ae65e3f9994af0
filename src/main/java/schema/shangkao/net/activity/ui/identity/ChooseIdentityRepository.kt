/*
 * Fetches the identity data by calling ChooseIdentityApi.getIdentity inside the base repository's
 * request wrapper.
 */
package schema.shangkao.net.activity.ui.identity

import schema.shangkao.lib_base.mvvm.m.BaseRepository

class ChooseIdentityRepository : BaseRepository() {

    suspend fun getIdentity() = request {
        (createService(ChooseIdentityApi::class.java).getIdentity())
    }
}
