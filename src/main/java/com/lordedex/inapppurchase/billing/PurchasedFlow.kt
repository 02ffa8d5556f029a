/*
 * Turns an upstream flow of nullable SKU lists into a Boolean flow by collecting it through a
 * PurchasedCollector.
 */
package com.lordedex.inapppurchase.billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PurchasedFlow(private val upstream: Flow<List<String>?>) : Flow<Boolean> {

    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        upstream.collect(PurchasedCollector(collector, this))
    }
}
