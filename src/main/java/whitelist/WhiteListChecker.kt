package whitelist

/**
 * Decides which web pages may use the JS bridge.
 */
interface WhiteListChecker {

    fun isWhiteUrl(url: String): Boolean

    fun isWhiteHost(url: String): Boolean

    fun addWhiteHosts(hosts: List<String>)
}
