/*
 * Adds a header without throwing. A pair that the strict add rejects is retried with
 * addUnsafeNonAscii, and a second failure is only logged.
 */
package app.http.header

import app.log2.Logger2
import okhttp3.Headers

/**
 * 添加 header，add 失败时改用 addUnsafeNonAscii
 */
fun Headers.Builder.addHeaderSafely(name: String, value: String) = apply {
    try {
        //如果有异常，进入下面catch
        add(name, value)
    } catch (e: Throwable) {
        Logger2.d("tag_http_header", "add, e:$e")
        try {
            addUnsafeNonAscii(name, value)
        } catch (e: Throwable) {
            Logger2.d("tag_http_header", "addUnsafeNonAscii, e:$e")
        }
    }
}
