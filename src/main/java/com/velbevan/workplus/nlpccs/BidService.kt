package com.velbevan.workplus.nlpccs

import retrofit2.Call
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/** The CTID service's bid request: the common headers and the ticket in, the bid text out. */
interface BidService {
    @POST("ctid/bid")
    fun requestBid(@HeaderMap params: Map<String, String>): Call<String>
}
