/*
 * Provides one shared BaseViewModel instance with nothing beyond the base behaviour.
 */
package presentation.base

object DefaultViewModel : BaseViewModel()
