/*
 * Adds the fragment the router resolves for /headline/fragment into the headline_fragment
 * container once, when the component is created.
 */
package com.lanlatix.alrivio.room.headline

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.room.R

class HeadlineComp(
    lifecycleOwner: LifecycleOwner
) : ViewComponent(lifecycleOwner) {

    override fun onCreate() {
        super.onCreate()
        // If the router returns null, nothing is added and no error is raised.
        Router.injector.getFragment<Fragment>("/headline/fragment")?.run {
            this@HeadlineComp.fragmentManager.beginTransaction().add(
                R.id.headline_fragment,
                this
            ).commit()
        }
    }
}
