package equipped

/**
 * The placeholder of the worn medals' grid while none is worn.
 */
class EmptyEquippedMedal
