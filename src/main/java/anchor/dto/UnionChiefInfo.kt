package anchor.dto

import com.google.gson.annotations.SerializedName

/**
 * The agency a user manages, by its id.
 */
data class UnionChiefInfo(@SerializedName("id") var id: String)
