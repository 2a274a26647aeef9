package com.prirotia.network.models.zendesk

/**
 * Wraps the ticket under a top-level "request" key for serialization.
 */
data class SupportRequest(

        val request: Request
)
