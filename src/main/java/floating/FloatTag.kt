/*
 * Empty marker interface that declares no members.
 */
package floating

interface FloatTag
