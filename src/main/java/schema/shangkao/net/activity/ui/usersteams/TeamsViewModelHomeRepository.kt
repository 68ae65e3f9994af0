/*
 * A no-argument function object that returns a new TeamsRepository on every call.
 */
package schema.shangkao.net.activity.ui.usersteams

internal object TeamsViewModelHomeRepository : () -> TeamsRepository {

    override fun invoke(): TeamsRepository {
        return TeamsRepository()
    }

}
