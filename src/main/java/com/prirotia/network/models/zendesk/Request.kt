package com.prirotia.network.models.zendesk

/**
 * The requester, subject and comment together form one support ticket.
 */
data class Request(
        val requester: Requester,
        val subject: String,
        val comment: Comment
)
