/*
 * Gson TypeToken that keeps the element type of ArrayList<AigcQuestionRecordData> past erasure for
 * deserialization.
 */
package schema.shangkao.net.activity.ui.question

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

import schema.shangkao.net.activity.ui.aigc.data.AigcQuestionRecordData

class QuestionRecordListTypeToken : TypeToken<ArrayList<AigcQuestionRecordData>>() {
}
