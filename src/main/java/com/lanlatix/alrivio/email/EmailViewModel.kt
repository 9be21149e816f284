/*
 * Sends one email over SMTP on a background dispatcher and reports the outcome through LiveData.
 * sendEmail returns its LiveData at once. A coroutine on the view model's scope then builds a
 * JavaMail session whose authenticator supplies the sender's credentials. It assembles a multipart
 * message from a text part and an optional file attachment, sends it, and posts Success or Failure
 * to that LiveData.
 */
package com.lanlatix.alrivio.email

import androidx.lifecycle.LiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.FileUtils
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource
import app.log2.Logger2 as Logger
import javax.mail.Authenticator
import javax.mail.MessagingException
import javax.mail.PasswordAuthentication
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimeMultipart
import java.util.Date
import java.util.Properties
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmailViewModel : BaseViewModel() {

    companion object

    /**
     * Gives JavaMail the sender's address and password when the SMTP server asks for
     * authentication.
     */
    class SmtpAuthenticator(
        private val senderEmail: String, private val senderPassword: String
    ) :
        Authenticator() {
        override fun getPasswordAuthentication(): PasswordAuthentication {
            return PasswordAuthentication(senderEmail, senderPassword)
        }
    }

    private fun newAuthenticator(senderEmail: String, senderPassword: String): Authenticator {
        return SmtpAuthenticator(senderEmail, senderPassword)
    }

    /**
     * The returned LiveData stays empty until the background send finishes or throws a
     * MessagingException, so callers must observe it.
     */
    fun sendEmail(
        senderEmail: String,
        senderPassword: String,
        toEmail: String,
        subject: String,
        content: String,
        filePath: String?
    ): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        scope().launch {
            // Runs on the IO dispatcher because connecting to the server and Transport.send block
            // the thread.
            withContext(Dispatcher.io()) {
                try {
                    // SMTP over implicit SSL on port 465
                    val props: Properties = System.getProperties()
                    props["mail.smtp.host"] = "smtp.gmail.com"
                    props["mail.smtp.auth"] = "true"
                    props["mail.smtp.port"] = "465"
                    // The socket factory port matches the SMTP port, so the SSL socket opens
                    // directly on 465. With fallback set to false, JavaMail does not retry on a
                    // plain socket when SSL fails.
                    props["mail.smtp.socketFactory.port"] = "465"
                    props["mail.smtp.socketFactory.class"] = "javax.net.ssl.SSLSocketFactory"
                    props["mail.smtp.socketFactory.fallback"] = "false"
                    // Each call creates a new session, so every send authenticates with the
                    // credentials passed to that call.
                    val session =
                        Session.getInstance(props, newAuthenticator(senderEmail, senderPassword))
                    val message = MimeMessage(session)
                    message.setFrom(InternetAddress(senderEmail))
                    message.setRecipients(
                        javax.mail.Message.RecipientType.TO, arrayOf(InternetAddress(toEmail))
                    )
                    message.subject = subject
                    val messageBodyPart = MimeBodyPart()
                    messageBodyPart.setText(content)
                    val multipart = MimeMultipart()
                    multipart.addBodyPart(messageBodyPart)
                    // Attaches the file only when the path is non-null, non-empty and the file
                    // exists. Otherwise the message carries only the text part, and a missing file
                    // is not reported.
                    if (!filePath.isNullOrEmpty() && FileUtils.isFileExists(filePath)) {
                        val attachmentPart = MimeBodyPart()
                        attachmentPart.attachFile(filePath)
                        multipart.addBodyPart(attachmentPart)
                    }
                    message.setContent(multipart)
                    message.sentDate = Date()
                    Transport.send(message)
                    postValue(liveData, Resource.Success(Any()))
                } catch (e: MessagingException) {
                    Logger.d("tag_email", "sendEmail, e:$e")
                    postValue(liveData, Resource.Failure(ErrorInfo()))
                }
            }

        }
        return liveData
    }
}
