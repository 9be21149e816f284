package webconfig

/**
 * The remote web config (GLOBAL_WEB_CONFIG); only its presence is checked.
 */
class WebConfig
