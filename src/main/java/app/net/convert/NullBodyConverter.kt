/*
 * Ignores every input and returns null; its factory hands out such a converter whatever type is
 * requested.
 */
package app.net.convert

import java.lang.reflect.Type

class NullBodyConverter<ResponseT : Any> : ResponseConverter<String, ResponseT> {

    override fun convert(input: String?): ResponseT? {
        return null
    }

    class NullConverterFactory : ResponseConverter.ConverterFactory {
        override fun <ResponseT : Any> createResponseConverter(responseType: Type): ResponseConverter<String, ResponseT> =
            NullBodyConverter()
    }
}
