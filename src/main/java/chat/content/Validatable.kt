/*
 * Contract for objects that can report whether they hold valid data.
 */
package chat.content

interface Validatable {
    fun isValid(): Boolean
}
