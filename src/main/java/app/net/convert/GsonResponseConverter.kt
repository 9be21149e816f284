/*
 * Parses a JSON string into an object of a reflective type with Gson; the nested factory makes one
 * such converter for each requested type.
 */
package app.net.convert

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

class GsonResponseConverter<ResponseT : Any>(
    val gson: Gson,
    val responseType: Type
) : ResponseConverter<String, ResponseT> {

    override fun convert(input: String?): ResponseT? {
        return try {
            gson.fromJson<ResponseT>(input, responseType)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    class GsonConverterFactory(
        val gson: Gson
    ) : ResponseConverter.ConverterFactory {

        companion object {
            fun create(gson: Gson): GsonConverterFactory {
                return GsonConverterFactory(gson)
            }
        }

        override fun <ResponseT : Any> createResponseConverter(responseType: Type): ResponseConverter<String, ResponseT> {
            return GsonResponseConverter(gson, responseType)
        }
    }
}
