/*
 * Function-typed singleton; each invoke() returns a new HomeRepository.
 */
package schema.shangkao.net.activity.ui.home

internal object HomeRepositoryFactory: (() -> HomeRepository) {
    override fun invoke() = HomeRepository()
}
