/*
 * Puts a String into a string-keyed map of Any values, overwriting an existing key.
 */
package helpers

fun MutableMap<String, Any>.putString(key: String, value: String) {
    this[key] = value
}
