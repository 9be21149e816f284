/*
 * Lists three showcase cases, with no stored value beyond each constant's name and ordinal.
 */
package com.lanlatix.alrivio.couple.data

enum class CoupleShowcaseEmptyType {
    Self, LookCouple, LookOther
}
