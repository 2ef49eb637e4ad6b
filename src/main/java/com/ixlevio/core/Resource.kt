/*
 * Build instances only through success or error. Success always has a null message, and error can
 * carry data as well as the message.
 */
package com.ixlevio.core

/**
 * The outcome of a load: its data on success, the error message otherwise.
 */
class Resource<T>(val status: Status, val data: T?, val message: String?) {
    enum class Status { SUCCESS, ERROR }

    companion object {
        fun <T> success(data: T?) = Resource(Status.SUCCESS, data, null)
        fun <T> error(message: String?, data: T?) = Resource(Status.ERROR, data, message)
    }
}
