package com.prirotia.network.models.zendesk

/**
 * Gson serializes this as the body of the request's comment object.
 */
data class Comment(
        val body: String
)
