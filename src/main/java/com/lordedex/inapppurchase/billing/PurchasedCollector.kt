package com.lordedex.inapppurchase.billing

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the purchased SKUs for [owner] and hands on whether any SKU is purchased.
 */
class PurchasedCollector(
    private val collector: FlowCollector<Boolean>,
    val owner: PurchasedFlow
) : FlowCollector<List<String>?> {

    /**
     * Null and an empty list both mean nothing is purchased, so false goes on.
     */
    override suspend fun emit(value: List<String>?) {
        collector.emit(!value.isNullOrEmpty())
    }
}
