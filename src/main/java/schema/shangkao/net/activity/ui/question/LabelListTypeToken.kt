/*
 * Gson TypeToken that keeps the element type of ArrayList<QuestionLabelData> past erasure for
 * deserialization.
 */
package schema.shangkao.net.activity.ui.question

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

import schema.shangkao.net.activity.ui.question.data.QuestionLabelData

class LabelListTypeToken : TypeToken<ArrayList<QuestionLabelData>>() {
}
