/*
 * Copies a dialog's argument bundle into its public fields: the reward list and the message id.
 */
package com.lanlatix.alrivio.operation.supersupporter

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class BecomeSuperSupporterDialog_IBinder : ArgumentBinder {

    override fun bindArguments(obj: Any) {
        val fragment = obj as BecomeSuperSupporterDialog
        val args = fragment.arguments;
        fragment.rewardsInfoList = args?.getParcelableArrayList("extra_reward_info");
        // With no arguments, `msgId` is kept. Otherwise a Long value is used directly. A String
        // such as "42" becomes 42 through the default branch. A non-numeric String makes `toLong`
        // throw.
        fragment.msgId = if (fragment.arguments == null) fragment.msgId else fragment.arguments?.getLong("extra_message_id", (fragment.arguments?.getString("extra_message_id")?.toLong() ?: fragment.msgId)) ?: 0L;
    }

}
