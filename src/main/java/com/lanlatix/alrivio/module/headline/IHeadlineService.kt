/*
 * Declares the headline service type, which adds nothing beyond being a ServiceProvider of itself.
 */
package com.lanlatix.alrivio.module.headline

import com.lanlatix.frame.base2.ServiceProvider

interface IHeadlineService : ServiceProvider<IHeadlineService>
