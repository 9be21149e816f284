/*
 * Contract for the email feature's service provider, adding nothing beyond ServiceProvider.
 */
package com.lanlatix.alrivio.module.email

import com.lanlatix.frame.base2.ServiceProvider

interface IEmailService: ServiceProvider<IEmailService> {
}
