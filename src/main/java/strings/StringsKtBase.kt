/*
 * Open class with no members, available for subclassing.
 */
package strings

open class StringsKtBase {
}
