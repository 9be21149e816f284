package com.lanlatix.alrivio.message.dot

import com.lanlatix.frame.dot.Dot

/**
 * The dot of the family join applications waiting for the owner's review; one per process.
 */
private val familyRequestDot: Lazy<Dot> = lazy { Dot(ArrayList(), "FamilyRequestDot") }

fun getFamilyRequestDot(): Dot = familyRequestDot.value
