/*
 * Declares a class whose companion object has no members.
 */
package dialogs

class LoadingDialogs {

    companion object
}
