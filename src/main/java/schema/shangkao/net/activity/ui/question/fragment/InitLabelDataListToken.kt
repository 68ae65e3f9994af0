/*
 * Gson TypeToken that keeps the generic type ArrayList<QuestionLabelData> for deserializing JSON
 * lists.
 */
package schema.shangkao.net.activity.ui.question.fragment

import com.google.gson.reflect.TypeToken
import schema.shangkao.net.activity.ui.question.data.QuestionLabelData

class InitLabelDataListToken : TypeToken<ArrayList<QuestionLabelData>>()
