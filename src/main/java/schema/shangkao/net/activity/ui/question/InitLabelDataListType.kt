/*
 * Gson type token describing an ArrayList of QuestionLabelData, keeping the generic type for
 * deserialization.
 */
package schema.shangkao.net.activity.ui.question

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

import schema.shangkao.net.activity.ui.question.data.QuestionLabelData

class InitLabelDataListType : TypeToken<ArrayList<QuestionLabelData>>() {
}
