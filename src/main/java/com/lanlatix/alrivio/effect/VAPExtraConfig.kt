/*
 * Declares a field-less class used as the VAP slot of AnimExtraConfig.
 */
package com.lanlatix.alrivio.effect

class VAPExtraConfig
