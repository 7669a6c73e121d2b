package com.app.wesports.network.response

import retrofit2.HttpException
import retrofit2.Response

/** A non-2xx answer of the API; code() is its HTTP status. */
class ResponseError(response: Response<*>) : HttpException(response)
