/*
 * Wraps the invite, withdrawal and payment-method endpoints of InviteServerApi as suspend calls.
 * Each method takes a string map of request fields and asks createService for an InviteServerApi.
 * It then makes the matching call inside BaseRepository's request block and returns whatever
 * request yields. The repository holds no fields, so calls share no state and need no order.
 */
package schema.shangkao.net.activity.ui.invite

import java.util.HashMap

import schema.shangkao.lib_base.mvvm.m.BaseRepository

class InviteRepository : BaseRepository() {
    // 添加邀请码
    suspend fun addInviteCode(
        params: HashMap<String, String>
    ) = request {
        // The service is obtained again on every call, and the map goes to the endpoint unchanged.
        // The parameter is typed as java.util.HashMap, so callers must pass a HashMap rather than
        // any Map.
        createService(InviteServerApi::class.java).addInviteCode(params)
    }

    // 我的提现记录
    suspend fun cashoutList(
        params: HashMap<String, String>
    ) = request {
        createService(InviteServerApi::class.java).cashoutList(params)
    }

    // 提现保存
    suspend fun createCashout(
        params: HashMap<String, String>
    ) = request {
        // Which fields a withdrawal needs is decided by the caller's map; nothing is checked here.
        createService(InviteServerApi::class.java).createCashout(params)
    }

    // 删除支付方式
    suspend fun delPaymentWay(
        params: HashMap<String, String>
    ) = request {
        createService(InviteServerApi::class.java).delPaymentWay(params)
    }

    // 获取支付方式详细信息
    suspend fun getPaymentWayInfo(
        params: HashMap<String, String>
    ) = request {
        createService(InviteServerApi::class.java).getPaymentWayInfo(params)
    }

    // 我的邀请列表
    suspend fun inviteList(
        params: HashMap<String, String>
    ) = request {
        createService(InviteServerApi::class.java).inviteList(params)
    }

    // 邀请订单列表
    suspend fun inviteOrderList(
        params: HashMap<String, String>
    ) = request {
        createService(InviteServerApi::class.java).inviteOrderList(params)
    }

    // 请求 muSuperior 接口
    suspend fun muSuperior(
        params: HashMap<String, String>
    ) = request {
        // Passes the map straight to the muSuperior endpoint, just as the other methods do.
        createService(InviteServerApi::class.java).muSuperior(params)
    }

    // 支付方式列表
    suspend fun paymentWayList(
        params: HashMap<String, String>
    ) = request {
        createService(InviteServerApi::class.java).paymentWayList(params)
    }

    // 保存支付方式
    suspend fun savePaymentWay(
        params: HashMap<String, String>
    ) = request {
        // Saving uses the same pattern, and the map alone carries what is stored.
        createService(InviteServerApi::class.java).savePaymentWay(params)
    }
}
