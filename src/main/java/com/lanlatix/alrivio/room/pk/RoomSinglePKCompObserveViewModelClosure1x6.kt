package com.lanlatix.alrivio.room.pk

import com.lanlatix.alrivio.pk.viewmodel.ISinglePKViewModel

/**
 * Called from RoomSinglePKComp.observeViewModel(): starts observing the view model's
 * status LiveData with the component's lifecycle owner.
 */
internal class RoomSinglePKCompObserveViewModelClosure1x6(
    private val viewModel: ISinglePKViewModel,
    private val comp: RoomSinglePKComp,
) : (String) -> Unit {
    /**
     * The String argument is ignored; each call registers a new observer, so repeated invocations
     * deliver every status change to the callback more than once.
     */
    override fun invoke(s: String) {
        val function = RoomSinglePKCompObserveViewModelClosure1x6x1(comp)
        // Status is always requested with key 0L here, whatever value was passed in.
        viewModel.getStatusLiveData(0L)
            .observe(comp.lifecycleOwner) { info ->
                function(info)
            }
    }
}
