package com.lanlatix.frame.mvvm.livedata

/**
 * Makes the event live data through which a view model sends one-off results, e.g.
 * `LaunchParams.Builder<Int>().create()`.
 */
class LaunchParams {

    class Builder<T> {
        fun create(): EventLiveData<T> = EventLiveDataImpl()
    }
}
