/*
 * Contract for converting nullable input to nullable output, plus a factory building String-input
 * converters per type.
 */
package app.net.convert

import java.io.IOException
import java.lang.reflect.Type

interface ResponseConverter<I : Any, O : Any> {
    @Throws(IOException::class)
    fun convert(input: I?): O?

    interface ConverterFactory {
        fun <ResponseT : Any> createResponseConverter(type: Type): ResponseConverter<String, ResponseT>
    }

}
