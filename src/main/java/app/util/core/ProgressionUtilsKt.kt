package app.util.core

/**
 * Calculates the final element of given progression.
 *
 * @param start first element of progression.
 * @param end ending bound for progression.
 * @param step increment, or difference of successive elements in progression.
 * @return the final element of progression.
 */
fun progressionLastElement(start: Int, end: Int, step: Int): Int {
    // Starts at the bound and moves back toward start by the leftover distance that is not a whole
    // number of steps.
    var progressionLastElement = end
    if (step > 0) {
        // Example: start 1, end 10, step 3 gives (10 - 1) mod 3 = 0, so 10 is returned; with end 9
        // it gives 2, so 7 is returned.
        if (start < end) progressionLastElement -= differenceModulo(end, start, step)
    } else if (step < 0) {
        // For a negative step the operands swap and the step is negated so the modulus stays
        // positive; start 10, end 1, step -4 gives 9 mod 4 = 1, so 2 is returned.
        if (start > end) progressionLastElement += differenceModulo(start, end, -step)
    } else throw IllegalArgumentException("Step is zero.")
    return progressionLastElement
}

fun progressionLastElementLong(start: Long, end: Long, step: Long): Long {
    var progressionLastElement = end
    if (step > 0) {
        if (start < end) progressionLastElement -= differenceModuloLong(end, start, step)
    } else if (step < 0) {
        if (start > end) progressionLastElement += differenceModuloLong(start, end, -step)
    } else throw IllegalArgumentException("Step is zero.")
    return progressionLastElement
}

/**
 * Calculates modulo or remainder difference of two values.
 * @param a left operand.
 * @param b right operand.
 * @param c modulus (divisor).
 * @return the difference between the remainders of a and b.
 */
internal fun differenceModulo(a: Int, b: Int, c: Int): Int {
    // Each operand is reduced first so the subtraction stays small; the outer reduction folds a
    // negative difference into the range 0 to c - 1.
    return positiveMod(positiveMod(a, c) - positiveMod(b, c), c)
}

internal fun differenceModuloLong(a: Long, b: Long, c: Long): Long {
    return positiveModLong(positiveModLong(a, c) - positiveModLong(b, c), c)
}

fun positiveMod(a: Int, b: Int): Int {
    val mod = a % b
    // Kotlin's % keeps the sign of the dividend, so -1 % 3 is -1; adding b turns that into 2.
    return if (mod < 0) mod + b else mod
}

fun positiveModLong(a: Long, b: Long): Long {
    val mod = a % b
    return if (mod < 0) mod + b else mod
}
