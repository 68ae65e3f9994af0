package schema.shangkao.net.service;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;

/**
 * Neither callback keeps its argument, so tokens and message contents stop here.
 */
public class MyHonorMsgService extends HonorMessageService {
    // 当获取Token时回调该接口。
    @Override
    public void onNewToken(String token) {

    }

    @Override
    public void onMessageReceived(HonorPushDataMsg honorPushDataMsg) {
        honorPushDataMsg.getType();
    }
}
