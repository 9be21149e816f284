/*
 * Checks the text that showResultToast and showErrorToast put on screen, read back through
 * Robolectric's ShadowToast after each call. A failure gives its message with the code in
 * parentheses, and a failure without a message gives "Failed" with the code. A success gives
 * "Success", and an AppError built with no arguments shows no toast.
 */
package ui.toast

import app.settings.Result2
import com.lanlatix.frame.util.AppUtil
import error.AppError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** How a failed request is shown to the user: the server's message with its code, else a fallback. */
@RunWith(RobolectricTestRunner::class)
class ErrorToastTest {
    @Before
    fun setUp() {
        AppUtil.setApplication(RuntimeEnvironment.getApplication())
    }

    @Test
    fun failureShowsTheServerMessageWithItsCode() {
        showResultToast(Result2.Failure(AppError("Too many requests", 1001)))
        assertEquals("Too many requests (1001)", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failureWithoutMessageFallsBackToFailedWithTheCode() {
        showResultToast(Result2.Failure(AppError(code = 1001)))
        assertEquals("Failed (1001)", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun successAndSilentErrors() {
        showResultToast(Result2.Success(1))
        assertEquals("Success", ShadowToast.getTextOfLatestToast())
        // Clears the success toast, so the assertNull below judges only the call to
        // showErrorToast.
        ShadowToast.reset()
        showErrorToast(AppError())
        assertNull(ShadowToast.getLatestToast())
    }
}
