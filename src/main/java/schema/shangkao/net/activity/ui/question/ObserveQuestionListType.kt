/*
 * Gson type token for an ArrayList of AigcQuestionRecordData, preserving the element type at
 * runtime.
 */
package schema.shangkao.net.activity.ui.question

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

import schema.shangkao.net.activity.ui.aigc.data.AigcQuestionRecordData

class ObserveQuestionListType : TypeToken<ArrayList<AigcQuestionRecordData>>() {
}
