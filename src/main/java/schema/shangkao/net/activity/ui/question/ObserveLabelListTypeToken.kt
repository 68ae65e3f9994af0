/*
 * Gson TypeToken of the same shape as LabelListTypeToken, keeping ArrayList<QuestionLabelData>
 * past erasure.
 */
package schema.shangkao.net.activity.ui.question

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

import schema.shangkao.net.activity.ui.question.data.QuestionLabelData

class ObserveLabelListTypeToken : TypeToken<ArrayList<QuestionLabelData>>() {
}
