package themeconfig

import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.theme.data.AddThemeTimeLimitError
import error.AppError

/**
 * Gives the theme screens' own error for a server refusal they explain; any other error is kept.
 */
object ThemeErrorMapper {
    fun toThemeError(error: AppError): AppError {
        return when (error.serverCode) {
            ServerCode.ADD_THEME_TIME_LIMIT.code -> AddThemeTimeLimitError()
            else -> error
        }
    }
}
