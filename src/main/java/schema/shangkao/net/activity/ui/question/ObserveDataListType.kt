/*
 * Gson type token for an ArrayList of QuestionLabelData, so the element type survives erasure.
 */
package schema.shangkao.net.activity.ui.question

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

import schema.shangkao.net.activity.ui.question.data.QuestionLabelData

class ObserveDataListType : TypeToken<ArrayList<QuestionLabelData>>() {
}
