/*
 * A dot node named "SignInDot" that holds child dots. When it is created, it launches a coroutine
 * that shows NormalDot(false).
 */
package com.lanlatix.alrivio.operation.signinreward.dot

import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.NormalDot
import kotlinx.coroutines.launch

class SignInDot(
    children: ArrayList<Dot> = arrayListOf()
) : Dot(children, "SignInDot") {

    init {
        launch { show(NormalDot(false)) }
    }
}
