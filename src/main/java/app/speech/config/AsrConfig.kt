package app.speech.config

import app.log2.Logger

interface AsrConfig {
    val logger: Logger

    /**
     * Cloud project that holds the recognizers.
     */
    val projectId: String
}
