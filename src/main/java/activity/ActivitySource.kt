package activity

import roomdata.RoomDataSource

/**
 * View model of the operation activities, handed out by OperationModule.getActivityViewModel.
 */
interface ActivitySource : RoomDataSource
