package schema.shangkao.net.activity.ui.question.fragment

import com.google.gson.reflect.TypeToken
import schema.shangkao.net.activity.ui.question.data.QuestionLabelData

/**
 * 类型
 */
class InitLabelDataListType : TypeToken<ArrayList<QuestionLabelData>>() {
}
