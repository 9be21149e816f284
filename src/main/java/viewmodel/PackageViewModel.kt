package viewmodel

/**
 * View model of the backpack stock, handed out by BackpackModule.createPackageViewModel.
 */
interface PackageViewModel
