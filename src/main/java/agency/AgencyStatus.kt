package agency

/**
 * What a user is in an agency: an agent, the agency's customer service, and the agency's name.
 */
data class AgencyStatus(
    val isAgent: Boolean = false,
    val isCustomerService: Boolean = false,
    val agencyName: String = ""
)
