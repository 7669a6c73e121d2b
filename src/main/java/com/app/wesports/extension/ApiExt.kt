package com.app.wesports.extension

import com.app.wesports.network.response.ResponseError
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

/** A Flow of one API answer's body; a non-2xx answer fails the Flow with ResponseError. */
fun <T> apiCall(call: suspend () -> T): Flow<T> = flow {
    val body = try {
        call()
    } catch (e: HttpException) {
        // Only HTTP errors are mapped. Network and parsing failures pass through unchanged.
        throw ResponseError(e.response()!!)
    }
    // emit sits outside the try, so an HttpException thrown downstream is not rewrapped.
    emit(body)
}

fun toJsonString(value: Any): String = Gson().toJson(value)

fun <T> String.parse(type: Class<T>): T = Gson().fromJson(this, type)
