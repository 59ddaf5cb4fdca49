/*
 * Builds PastDueViewModel from five scope lookups whose types Kotlin infers from the constructor
 * parameters, in declaration order.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pastdue.PastDueViewModel

object PastDueViewModelDef : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return PastDueViewModel(
            scope.get(), scope.get(), scope.get(), scope.get(),
            scope.get()
        )
    }
}
