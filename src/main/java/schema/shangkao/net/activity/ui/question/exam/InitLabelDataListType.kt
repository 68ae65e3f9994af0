/*
 * A Gson type token for ArrayList of QuestionLabelData, keeping the element type at runtime.
 */
package schema.shangkao.net.activity.ui.question.exam

import com.google.gson.reflect.TypeToken
import schema.shangkao.net.activity.ui.question.data.QuestionLabelData

class InitLabelDataListType : TypeToken<ArrayList<QuestionLabelData>>()
