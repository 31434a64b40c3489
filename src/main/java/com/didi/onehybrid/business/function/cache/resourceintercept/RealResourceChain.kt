/*
 * Runs a request through an ordered list of interceptors, one chain object per position. Each
 * proceed call builds the chain for the next position and hands it to the current interceptor,
 * which decides whether to go further by calling proceed on it. The time each interceptor takes,
 * including everything after it in the list, is logged and reported.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import bc.HybridLogger
import cb.Interceptor
import db.ChainRequest
import db.ChainResponse
import java.io.IOException
import zb.CostReporter

class RealResourceChain(
    val interceptors: List<Interceptor>,
    val index: Int,
    private val request: ChainRequest
) : Interceptor.Chain {
    private val TAG: String = "RealResourceChain"

    override fun request(): ChainRequest {
        return request
    }

    @Throws(IOException::class)
    override fun proceed(request: ChainRequest): ChainResponse? {
        // Past the last interceptor there is nothing to run, so an interceptor that proceeds from
        // the end of the list gets null.
        if (index >= interceptors.size) {
            return null
        }
        val t0 = System.currentTimeMillis()


        // The next chain gets the request passed to proceed, not the one this chain was built
        // with.
        val next =
            RealResourceChain(
                interceptors, index + 1,  request
            )


        val currentInterceptor: Interceptor = interceptors[index]

        HybridLogger.d(
            TAG,
            "Chain--- " + currentInterceptor.javaClass.name + " proceed start ..."
        )
        val intercept = currentInterceptor.intercept(next)
        val reqUrl = request.getUrl()
        if (null != reqUrl) {
            // Reporting failures are swallowed so they cannot change the response that is
            // returned.
            runCatching {
                val cost = System.currentTimeMillis() - t0
                CostReporter.report(
                    url = reqUrl.toString(),
                    interceptor = currentInterceptor.javaClass.name,
                    costMs = cost
                )
            }
        }
        HybridLogger.d(
            TAG,
            "Chain--- " + currentInterceptor.javaClass.name + " proceed end ,response is null " + (intercept == null) + " ..."
        )
        return intercept
    }
}
