package share

/**
 * View model of sharing, handed out by ShareModule.obtainShareViewModel.
 */
interface ShareViewModel
