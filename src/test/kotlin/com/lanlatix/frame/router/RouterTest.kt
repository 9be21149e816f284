/*
 * Checks that Router starts the activity registered for a path with the extras given, and that an
 * unknown path starts nothing. TestRouterInit supplies the table, and the tests read what
 * Robolectric recorded as started from the application.
 */
package com.lanlatix.frame.router

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Only a route target: the tests inspect the intent that would start it and never create the
 * activity.
 */
class RoutedActivity : Activity()

/** A route table found the way the app finds its own (META-INF/services), for the router's rules. */
class TestRouterInit : IRouterInit {
    override fun getRoutes(): Map<String, Class<*>> = mapOf("/test/routed" to RoutedActivity::class.java)
}

@RunWith(RobolectricTestRunner::class)
class RouterTest {
    @Test
    fun aRegisteredPathStartsItsActivityWithTheExtras() {
        val app = RuntimeEnvironment.getApplication()
        Router.build(app, "/test/routed").withString("from", "launcher").start()
        // Takes the intent recorded by the application's startActivity, or null when nothing was
        // started.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(RoutedActivity::class.java.name, started.component!!.className)
        assertEquals("launcher", started.getStringExtra("from"))
    }

    @Test
    fun anUnknownPathOpensNothing() {
        val app = RuntimeEnvironment.getApplication()
        Router.build(app, "/test/nowhere").start()
        assertNull(shadowOf(app).nextStartedActivity)
        // An unregistered path also has no class in the table.
        assertNull(Router.getRouteClass("/test/nowhere"))
    }
}
