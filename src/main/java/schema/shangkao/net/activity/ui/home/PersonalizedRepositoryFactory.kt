/*
 * Function-typed singleton; each invoke() returns a new PersonalizedRepository from the question
 * package.
 */
package schema.shangkao.net.activity.ui.home

import schema.shangkao.net.activity.ui.question.personalized.PersonalizedRepository

internal object PersonalizedRepositoryFactory: (() -> PersonalizedRepository) {
    override fun invoke() = PersonalizedRepository()
}
