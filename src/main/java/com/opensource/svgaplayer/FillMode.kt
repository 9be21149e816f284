/*
 * Declares three fill modes as enum constants: Backward, Forward and Clear.
 */
package com.opensource.svgaplayer

enum class FillMode {
    Backward,

    Forward,

    Clear
}
