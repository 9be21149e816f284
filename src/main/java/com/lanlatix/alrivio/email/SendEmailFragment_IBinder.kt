/*
 * Copies five string arguments from the fragment's Bundle into the matching fields of
 * SendEmailFragment, each read by its extra_ key.
 */
package com.lanlatix.alrivio.email

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class SendEmailFragment_IBinder: ArgumentBinder {
    override fun bind(target: Any) {
        val host = target as SendEmailFragment
        // With no arguments Bundle, each field keeps its current value. With a Bundle that lacks a
        // key, getString gives null and the field becomes null.
        val arg1 = if (host.arguments == null) host.senderEmail else host.arguments?.getString("extra_sender_email")
        host.senderEmail = arg1
        val arg2 = if (host.arguments == null) host.senderPassword else host.arguments?.getString("extra_sender_password")
        host.senderPassword = arg2
        val arg3 = if (host.arguments == null) host.subject else host.arguments?.getString("extra_subject")
        host.subject = arg3
        val arg4 = if (host.arguments == null) host.description else host.arguments?.getString("extra_description")
        host.description = arg4
        val arg5 = if (host.arguments == null) host.filePath else host.arguments?.getString("extra_file_path")
        host.filePath = arg5
    }
}
