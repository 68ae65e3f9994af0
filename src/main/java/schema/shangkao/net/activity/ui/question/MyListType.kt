/*
 * Captures ArrayList<UserAnswerData?>? for Gson so the element type survives erasure.
 */
package schema.shangkao.net.activity.ui.question

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

import schema.shangkao.net.activity.ui.question.data.UserAnswerData

class MyListType: TypeToken<ArrayList<UserAnswerData?>?>()
