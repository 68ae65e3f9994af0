package schema.shangkao.net.service;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;

import schema.shangkao.lib_base.utils.Contants;
import schema.shangkao.lib_base.utils.SpUtils;

/**
 * onNewToken keeps the token, which MainActivity sends to the server with the device (setDevice);
 * message contents stop here.
 */
public class MyHonorMsgService extends HonorMessageService {
    // 当获取Token时回调该接口。
    @Override
    public void onNewToken(String token) {
        SpUtils.INSTANCE.putString(Contants.HWToken, token);
    }

    @Override
    public void onMessageReceived(HonorPushDataMsg honorPushDataMsg) {
        honorPushDataMsg.getType();
    }
}
