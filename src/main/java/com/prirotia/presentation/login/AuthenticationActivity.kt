/*
 * Builds the sign-in form: a notice with two clickable legal links, a sign-in button whose enabled
 * state follows the form inputs, and a click that sends the e-mail and password through the
 * inherited login. The answer or error goes to LoginResponseConsumer or LoginErrorConsumer, each
 * given this activity. saveAccessToken and proceed make the inherited saveToken and
 * fetchUserProfile callable from outside. Every subscription is added to disposables.
 */
package com.prirotia.presentation.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import api.mapping.ioToMain
import app.auth.AuthActivity
import app.auth.LoginErrorConsumer
import app.auth.LoginFormValidator
import app.auth.LoginResponseConsumer
import app.legal.LegalText
import app.legal.SpanLinkHelper
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import com.prirotia.R
import com.prirotia.network.models.v3.request.oauth.PasswordLoginRequestParams
import e.a.a.ui.validation.EmailValidator
import e.a.a.ui.validation.MinLengthValidator
import io.reactivex.Observable
import java.util.Locale

/**
 * Sign-in with e-mail and password. The button is enabled while both fields are valid and the
 * terms are agreed to.
 */
open class AuthenticationActivity : AuthActivity() {

    /**
     * Public fields with no getter, so code handed this activity can read the validators directly.
     */
    @JvmField
    val emailValidator = EmailValidator()

    @JvmField
    val passwordValidator = MinLengthValidator(4, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)

        val email = findViewById<TextInputEditText>(R.id.auth_email)
        val password = findViewById<TextInputEditText>(R.id.auth_password)
        val signIn = findViewById<Button>(R.id.auth_sign_in)

        SpanLinkHelper.applyDualClickSpans(
            findViewById<TextView>(R.id.auth_warning),
            getString(LegalText.PRIVACY_POLICY.textRes),
            LegalText.PRIVACY_POLICY,
            LegalText.TERMS_OF_SERVICE,
            Locale.getDefault().language,
            { openPage(R.string.gdpr) },
            { openPage(R.string.terms) }
        )

        // combineLatest waits until each of the three sources has emitted once; LoginFormValidator
        // combines the latest e-mail, password and checkbox values into the Boolean that sets the
        // button. rxbinding emits each view's current value on subscribe, so the button state is
        // set at once.
        disposables.add(
            Observable.combineLatest(
                email.textChanges().map { it.toString() },
                password.textChanges().map { it.toString() },
                findViewById<CompoundButton>(R.id.auth_agree).checkedChanges(),
                LoginFormValidator<Any, Any, Any, Any>(this)
            ).subscribe { signIn.isEnabled = it }
        )

        // A previous error is hidden and the overlay and progress are shown before the request
        // starts; nothing in this method hides them again.
        signIn.setOnClickListener {
            findViewById<View>(R.id.auth_error).visibility = View.GONE
            findViewById<View>(R.id.auth_overlay).visibility = View.VISIBLE
            findViewById<View>(R.id.auth_progress).visibility = View.VISIBLE
            disposables.add(
                login(PasswordLoginRequestParams(email.text.toString(), password.text.toString()))
                    .ioToMain()
                    .subscribe(LoginResponseConsumer<Any>(this), LoginErrorConsumer<Any>(this))
            )
        }
    }

    /**
     * The resource holds the page address; ACTION_VIEW lets the system pick an app to open it.
     */
    private fun openPage(urlRes: Int) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlRes))))
    }

    fun saveAccessToken(token: String) = saveToken(token)

    fun proceed() = fetchUserProfile()
}
