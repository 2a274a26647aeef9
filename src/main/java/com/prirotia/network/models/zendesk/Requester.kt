package com.prirotia.network.models.zendesk

/**
 * Only the requester's name is sent.
 */
data class Requester(
        val name: String
)
