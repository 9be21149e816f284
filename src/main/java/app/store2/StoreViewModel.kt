package app.store2

/**
 * View model of the store goods, handed out by StoreModule.getStoreViewModel.
 */
interface StoreViewModel
