/*
 * Declares an empty class whose empty companion object can carry extension members.
 */
package signup

class SignUpCompanionHolder {
    companion object
}
