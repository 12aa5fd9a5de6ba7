// Part of the Adapty stand-in (see stubs/com/adapty/Adapty.kt): paywalls, their products and promos.
package com.adapty.api.entity.paywalls

import java.math.BigDecimal

class ProductModel(
    val localizedPrice: String?,
    val price: BigDecimal?,
    val subscriptionPeriod: ProductSubscriptionPeriodModel? = null,
    val freeTrialPeriod: ProductSubscriptionPeriodModel? = null,
) {
    enum class PeriodUnit { D, W, M, Y }
}

class ProductSubscriptionPeriodModel(val unit: ProductModel.PeriodUnit?, val numberOfUnits: Int?)

class PaywallModel(val developerId: String, val products: List<ProductModel>?)

class PromoModel(val variationId: String?, val paywall: PaywallModel?)
