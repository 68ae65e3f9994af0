package schema.shangkao.net.activity.ui.usersteams

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Nothing is read at construction; the producer or the activity defaults are consulted on every
 * invoke.
 */
public class UsersTeamsHomeCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras
{
    // Falls back to the activity's default extras when no producer is given or it yields none.
    public override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: activity.defaultViewModelCreationExtras
}
