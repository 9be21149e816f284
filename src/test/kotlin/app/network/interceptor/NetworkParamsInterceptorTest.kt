/*
 * Checks that NetworkParamsInterceptor adds the version_code header. A real OkHttpClient call
 * runs, and its last interceptor records the request and answers 200 itself, so nothing reaches
 * the network. The default time zone is switched during the check.
 */
package app.network.interceptor

import com.lanlatix.frame.util.AppConfig
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class NetworkParamsInterceptorTest {

    /** Every request carries the app's version code, whatever the phone's time zone. */
    @Test
    fun aRequestCarriesTheAppsVersionCode() {
        val zone = TimeZone.getDefault()
        // Switches to a zone with a half-hour offset. The old default goes back in finally, so
        // later tests in the same process keep their zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            var sent: Request? = null
            // The recording interceptor is added after NetworkParamsInterceptor, so it sees the
            // request with the header already added.
            OkHttpClient.Builder().addInterceptor(NetworkParamsInterceptor()).addInterceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("".toResponseBody()).build()
            }.build().newCall(Request.Builder().url("http://localhost/").build()).execute()
            assertEquals(AppConfig.getVersionCode().toString(), sent?.header("version_code"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
