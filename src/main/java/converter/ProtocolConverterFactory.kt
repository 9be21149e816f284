/*
 * Plugs Gson into Retrofit in both directions. requestBodyConverter serialises any body, using the
 * Gson adapter for its declared type, into a UTF-8 JSON body. responseBodyConverter checks whether
 * the method returns Result2 of some type X. If so, it parses X and maps a Response with a non-200
 * code to Failure. Otherwise it parses the declared type directly, and any parse error is thrown
 * to the caller.
 */
package converter

import app.settings.Result2
import app.socket.Response
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.lanlatix.frame.network.NetworkService
import com.lanlatix.frame.util.TypeUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Sends request bodies as JSON and reads JSON replies; a reply read into Result2 becomes a Success
 * when its Response code is 200 and a Failure with the error for the server code otherwise.
 */
class ProtocolConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        @Suppress("UNCHECKED_CAST")
        val adapter = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any?>
        return Converter<Any?, RequestBody> { value ->
            adapter.toJson(value).toRequestBody(JSON_TYPE.toMediaType())
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // Only a parameterised Result2 takes this path. For example, Result2<Response<User>>
        // parses a Response<User>: code 200 gives Success, and code 401 gives Failure.
        if (TypeUtils.getRawType(type) == Result2::class.java && type is ParameterizedType) {
            val dataAdapter = gson.getAdapter(TypeToken.get(TypeUtils.getParameterUpperBound(0, type)))
            return Converter<ResponseBody, Result2<Any?>> { body ->
                val data = body.use { dataAdapter.fromJson(it.charStream()) }
                if (data is Response<*> && data.code != 200) {
                    // A null message is passed on as an empty string. NetworkService turns the
                    // server code, message and data into the error.
                    Result2.Failure(NetworkService.innerService.getErrorByServerCode(data.code, data.message ?: "", data.data))
                } else {
                    // Any parsed value that is not a Response, including null parsed from a JSON
                    // null, is wrapped as Success.
                    Result2.Success(data)
                }
            }
        }
        val adapter = gson.getAdapter(TypeToken.get(type))
        return Converter<ResponseBody, Any?> { body ->
            body.use { adapter.fromJson(it.charStream()) }
        }
    }

    companion object {
        private const val JSON_TYPE = "application/json; charset=utf-8"

        fun create(gson: Gson): ProtocolConverterFactory {
            return ProtocolConverterFactory(gson)
        }
    }
}
