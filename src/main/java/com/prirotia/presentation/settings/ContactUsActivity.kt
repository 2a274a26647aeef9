/*
 * Sends the typed message to a help-desk service as a support request and reports the outcome on
 * screen. The send button is enabled only while messageChanges emits true. A click calls
 * sendMessage, which shows a blocking overlay, posts the request with basic authorization and the
 * stored email, and passes the response through the body and exception mappers. The subscription
 * is kept in disposables, and both the success path and the error path hide the overlay again.
 * Network errors are routed to dedicated stub screens; any other error is shown as a snackbar.
 */
package com.prirotia.presentation.settings

import android.os.Bundle
import android.view.View

import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.widget.textChanges
import com.prirotia.R
import com.prirotia.network.models.v3.NetworkException
import com.prirotia.network.models.zendesk.Comment
import com.prirotia.network.models.zendesk.Request
import com.prirotia.network.models.zendesk.Requester
import com.prirotia.network.models.zendesk.SupportRequest
import com.prirotia.presentation.base.BaseActivity

import app.data.contract.ContactRequest
import app.settings.NonBlankFilter
import api.mapping.NonNullBodyMapper
import api.mapping.SystemExceptionMapper
import api.mapping.ioToMain
import app.navigation.Navigator
import app.navigation.Screen
import api.client.SupportRequestApi
import app.network.body.RequestBodyFactory
import api.client.RetrofitProvider
import notification.NotificationType
import app.secure.SecurePrefs
import e.d.c.a.c0.AppHelpers.errorMessage

import io.reactivex.Observable
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import kotlinx.android.synthetic.main.activity_contact_us.*
import okhttp3.Credentials
import retrofit2.Response

/**
 * Allows to send a message to support.
 */
class ContactUsActivity : BaseActivity() {

    /**
     * Emits whether the current text of the message input field can be sent.
     */
    private val messageChanges: Observable<Boolean> by lazy {
        // The lazy delegate defers creating the observable until its first use in onCreate, which
        // happens after setContentView, so the input view already exists.
        contactUsUserMessage.textChanges().map(NonBlankFilter.INSTANCE)
    }

    private fun sendMessage() {
        // A new client and ContactRequest are built on every send.
        val contactRequest = ContactRequest(
            RetrofitProvider.getZendeskClient("https://helpdesk.example").create(SupportRequestApi::class.java)
        )
        // Shown before the request is built, and hidden again in both the success and the error
        // callback below.
        setOverlayVisible(true)
        val message = contactUsUserMessage.text.toString()
        // With no stored email, the requester is sent with an empty string.
        val email = SecurePrefs.getString(applicationContext, "email", "")
        // The help desk agent's sign-in comes from the settings helpdesk.agent and helpdesk.token.
        val authorization = Credentials.basic(
            System.getProperty("helpdesk.agent", "support.agent@mail.example"),
            System.getProperty("helpdesk.token", "token:YOUR_API_TOKEN")
        )
        // The nested request carries the requester email, the fixed subject "Support request" and
        // the message as its comment.
        val body = RequestBodyFactory.create(
            SupportRequest(Request(Requester(email), "Support request", Comment(message)))
        )
        // The casts only adapt the mapper objects to the generic Function types that flatMap and
        // onErrorResumeNext expect. Errors that reach the subscriber are matched against
        // NetworkException types below.
        val request = contactRequest.api.submitRequest(authorization, body)
            .flatMap(NonNullBodyMapper.INSTANCE as Function<Response<Any>, SingleSource<Any>>)
            .onErrorResumeNext(SystemExceptionMapper.INSTANCE as Function<Throwable, SingleSource<Any>>)

        disposables.add(
            request.ioToMain().subscribe({
                contactUsUserMessage.showSnackbar(
                    type = NotificationType.MESSAGE,
                    text = getString(R.string.contact_us_sent_successfully),
                    action = DismissAction
                )
                setOverlayVisible(false)
            }, {
                // Connection errors and server-side failures each open their own stub screen;
                // every other error is shown in a snackbar.
                when (it) {
                    is NetworkException.ConnectionErrorException -> {
                        // Show the "No network connection" screen
                        Navigator.startScreen(Screen.NO_NETWORK_CONNECTION_STUB, this)
                    }

                    is NetworkException.InternalServerErrorException,
                    is NetworkException.ServiceNotAvailableException,
                    is NetworkException.UnknownNetworkException -> {
                        // Show the "Internal server error" screen
                        Navigator.startScreen(Screen.INTERNAL_SERVER_ERROR_STUB, this)
                    }

                    else -> {
                        Snackbar.make(view, errorMessage(it), Snackbar.LENGTH_SHORT).show()
                    }
                }
                // The overlay is hidden even after a stub screen is started, so the form is usable
                // again when the user returns.
                setOverlayVisible(false)
            })
        )
    }

    /**
     * The overlay and the progress indicator are always switched together.
     */
    private fun setOverlayVisible(isOverlayVisible: Boolean) {
        contactUsOverlay.visibility = if (isOverlayVisible) View.VISIBLE else View.GONE
        contactUsProgress.visibility = if (isOverlayVisible) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setWindowBackground(R.drawable.bg_main_dark_gradient)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)

        setSupportActionBar(toolbar)

        contactUsOverlay.setOnClickListener(OverlayClickListener)

        disposables.add(
            messageChanges
                .startWith(false)
                .subscribe {
                    sendMessage.isEnabled = it
                }
        )

        sendMessage.setOnClickListener { sendMessage() }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * A single stateless instance is shared, since the listener only swallows clicks.
     */
    private object OverlayClickListener : View.OnClickListener {

        /**
         * Does nothing but consumes the touch event,
         * so that views under the overlay are not clicked while a request is running.
         */
        override fun onClick(view: View?) = Unit
    }

    /**
     * Passed as the snackbar action; invoking it does nothing beyond what the snackbar itself
     * does.
     */
    private object DismissAction : () -> Unit {
        override fun invoke() = Unit
    }
}
