package activity

/**
 * View model of the operation activities, handed out by OperationModule.getActivityViewModel.
 */
interface ActivitySource {

    /**
     * Joins the self user to the room activity [activityId] (the play center's CP activity timer).
     */
    fun joinActivity(activityId: Long)
}
