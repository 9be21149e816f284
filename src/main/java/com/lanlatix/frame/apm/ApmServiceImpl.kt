package com.lanlatix.frame.apm

/**
 * Starts monitoring once, and only when the config given to init is enabled.
 */
class ApmServiceImpl : ApmService {

    @Volatile
    private var started = false

    override fun start() {
        if (started || config?.isEnabled() != true) {
            return
        }
        started = true
    }

    override fun onActivityCreated() {
        start()
    }

    companion object {
        private var config: ApmConfig? = null

        fun init(config: ApmConfig) {
            this.config = config
            apmService.start()
        }
    }
}
