package schema.shangkao.net.activity.ui.question.fragment

import com.google.gson.reflect.TypeToken
import schema.shangkao.net.activity.ui.aigc.data.AigcQuestionRecordData

/**
 * 类型
 */
class ObserveQListType : TypeToken<ArrayList<AigcQuestionRecordData>>() {
}
