package model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * A user's guardian list as the server answers it.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class GuardianListItem
