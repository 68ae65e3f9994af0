/*
 * A Gson type token for ArrayList of QuestionLabelData, used when parsing that list.
 */
package schema.shangkao.net.activity.ui.question.exam

import com.google.gson.reflect.TypeToken
import schema.shangkao.net.activity.ui.question.data.QuestionLabelData

class InitObseveDataListType : TypeToken<ArrayList<QuestionLabelData>>()
