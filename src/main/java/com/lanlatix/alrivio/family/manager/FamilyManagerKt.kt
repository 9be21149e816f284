/*
 * Exposes one lazily created, shared FamilyManager as the IFamilyManager instance.
 */
@file:JvmName("FamilyManagerKt")

package com.lanlatix.alrivio.family.manager

val familyManager: IFamilyManager by lazy { FamilyManager() }
