/*
 * Gson TypeToken keeping ArrayList<AigcQuestionRecordData> so JSON lists deserialize with the
 * right element type.
 */
package schema.shangkao.net.activity.ui.question.fragment

import com.google.gson.reflect.TypeToken
import schema.shangkao.net.activity.ui.aigc.data.AigcQuestionRecordData

class InitObseveQListToken : TypeToken<ArrayList<AigcQuestionRecordData>>()
