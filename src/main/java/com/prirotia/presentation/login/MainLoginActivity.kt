package com.prirotia.presentation.login

/**
 * The sign-in screen as opened under Screen.MAIN_LOGIN.
 */
class MainLoginActivity : AuthenticationActivity()
