// Stand-in for the SVGAPlayer renderer's per-sprite child entity; the stand-in renderer draws no
// sprites, so it carries nothing.
package com.opensource.svgaplayer

class SvgaChildEntity
