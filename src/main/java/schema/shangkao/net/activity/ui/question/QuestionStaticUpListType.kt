/*
 * Gson type token for an ArrayList of QuestionStaticUpData, keeping the generic element type for
 * parsing.
 */
package schema.shangkao.net.activity.ui.question

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

import schema.shangkao.net.activity.ui.question.data.QuestionStaticUpData

class QuestionStaticUpListType: TypeToken<ArrayList<QuestionStaticUpData>>(){
}
