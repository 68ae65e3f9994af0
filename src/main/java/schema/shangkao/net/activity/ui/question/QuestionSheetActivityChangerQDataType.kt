/*
 * Captures List<AnswerSheetData> for Gson, the same type that QListType captures.
 */
package schema.shangkao.net.activity.ui.question

import com.google.gson.reflect.TypeToken

import schema.shangkao.net.activity.ui.question.data.AnswerSheetData

class QuestionSheetActivityChangerQDataType : TypeToken<List<AnswerSheetData>>()
