/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package com.lanlatix.frame.crash.report;

public final class CrashReportFacade {
}
