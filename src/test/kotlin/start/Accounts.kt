package start

import com.lanlatix.frame.storage.sp.AppPref

/** Registers [number] through the phone screens up to the home shell; answers the new uid. */
fun Device.registerByPhone(number: String, gender: String): Long {
    start()
    run(
        "tap Log in with phone number; type search_input=States; pick United States; " +
            "type phone_edit_text=$number; tap Next; tap Confirm"
    )
    run("type pin_field={sms}; type password_et=secret12; tap submit_button; tap $gender; tap Next; tap Finish")
    closeSignInOffer()
    return AppPref.instance.uid
}

/** Closes the daily sign-in dialog that the room list offers a user who has not signed in today, as the user does. */
fun Device.closeSignInOffer() {
    waitFor { "Sign in" in texts() }
    if ("Sign in" in texts()) run("tap Close")
}
