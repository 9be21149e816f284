// Stand-in for the outside device-vision SDK, which tells installs brought by ads (inorganic) from
// organic ones; no such SDK is served here, so every install counts as organic.
package vision

object VisionService {
    fun check(): Boolean = false
}
