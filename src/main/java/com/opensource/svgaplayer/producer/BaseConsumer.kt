package com.opensource.svgaplayer.producer

abstract class BaseConsumer<I : Any, O : Any>(
    private val imp: Consumer<O>
) : Consumer<I> {

    override fun onFailure(t: Throwable) {
        imp.onFailure(t)
    }

    override fun onCompletion() {
        imp.onCompletion()
    }

    override fun onProgressUpdate(progress: Int) {
        imp.onProgressUpdate(progress)
    }

    val consumerOutput: Consumer<O>
        get() = imp

}
