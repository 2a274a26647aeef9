package app.data.contract

import api.client.SupportRequestApi

/**
 * The help-desk client a support request is sent through.
 */
class ContactRequest(val api: SupportRequestApi)
