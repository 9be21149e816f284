/*
 * Declares an empty final class in the crop package, with no members.
 */
package com.lanlatix.alrivio.imageselect.clip;

public final class ClipImageConstants {
}
