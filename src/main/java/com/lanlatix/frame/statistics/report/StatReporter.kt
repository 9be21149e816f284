package com.lanlatix.frame.statistics.report

import com.lanlatix.frame.statistics.ReportSender

/**
 * Marker type for stat reporters; adds nothing to ReportSender.
 */
interface StatReporter : ReportSender
