/*
 * Singleton function object that creates a new PersonalizedRepository every time it is invoked.
 */
package schema.shangkao.net.activity.ui.usersteams

import schema.shangkao.net.activity.ui.question.personalized.PersonalizedRepository

object TeamsViewModelPersonalizedRepository2 : () -> PersonalizedRepository {
    override fun invoke() = PersonalizedRepository()
}
