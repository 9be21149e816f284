// Stand-in for the SVGA checker's result (file name, check report, pass/fail). The stand-in parser
// runs no checks, so no result is ever produced.
package ly

class MediaItem2(val svgaName: String?, val checkInfo: CharSequence?, private val valid: Boolean) {
    fun isValid(): Boolean = valid
}
