/*
 * Acts as a no-argument factory that builds a new PersonalizedRepository on every call.
 */
package schema.shangkao.net.activity.ui.question

import kotlin.jvm.functions.Function0
import schema.shangkao.net.activity.ui.question.personalized.PersonalizedRepository

internal object QuestionSheetViewModelHomeRepository2 : Function0<PersonalizedRepository>{
    override fun invoke(): PersonalizedRepository {
        // Nothing is cached, so each call returns a separate instance.
        return PersonalizedRepository()
    }
}
