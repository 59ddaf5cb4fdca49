/*
 * Supplies a DeviceTypeProvider as a TabletChecker built on the scope's Application; callers
 * receive the interface type, not TabletChecker itself.
 */
package app.di

import android.app.Application
import app.deeplink.DeviceTypeProvider
import app.deeplink.TabletChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApplicationSingleton : (Scope, ParametersHolder) -> DeviceTypeProvider {
    override fun invoke(scope: Scope, params: ParametersHolder): DeviceTypeProvider {
        return TabletChecker(scope.get<Application>())
    }
}
