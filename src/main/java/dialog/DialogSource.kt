package dialog

/**
 * View model of the operation dialogs, handed out by OperationModule.getDialogViewModel.
 */
interface DialogSource
