/*
 * Wraps Google Play Billing to track whether the user owns any premium product. initialize creates
 * one BillingClient, and once setup succeeds a background coroutine loads details for three
 * products into a shared set and then replays the user's owned subscriptions and in-app purchases.
 * Purchases from that query and from the update listener both pass through handlePurchase, which
 * acknowledges new ones and then lets checkPremium raise the premium flag. buy only works after
 * initialize and after the wanted product's details have been loaded.
 */
package app.veltato.utils

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

class Billing(
    private val appContext: Context
) {

    //states
    private val _productDetailsSetFlow = MutableStateFlow(mutableSetOf<ProductDetails>())
    /**
     * Holds every ProductDetails fetched so far; buy looks products up here by id, so a product
     * missing from this set cannot be bought.
     */
    val productDetailsSetFlow: StateFlow<Set<ProductDetails>> = _productDetailsSetFlow
    /**
     * Starts false and is only ever set to true, by checkPremium or setPremium; nothing in this
     * class resets it.
     */
    private val _premiumFlow = MutableStateFlow(false)
    val premiumFlow = _premiumFlow.asStateFlow()


    /**
     * Sets premium if any product id on the purchase matches one of the fifteen ids below; unknown
     * ids are ignored and never clear the flag.
     */
    private fun checkPremium(purchase: Purchase) {
        for (product in purchase.products) {
            when (product) {
                VELTATO_SUBSCRIPTION,
                VELTATO_SUBSCRIPTION_YEAR,
                VELTATO_MONTH_2,
                VELTATO_YEAR_2,
                VELTATO_MONTH_3,
                VELTATO_YEAR_3,
                VELTATO_ALL_INCLUSIVE,
                VELTATO_MONTH_4,
                VELTATO_YEAR_4,
                VELTATO_MONTH_5,
                VELTATO_YEAR_5,
                VELTATO_ALL_INCLUSIVE_2,
                VELTATO_ALL_INCLUSIVE_3,
                VELTATO_ALL_INCLUSIVE_4,
                VELTATO_ALL_INCLUSIVE_5 -> {
                    _premiumFlow.value = true
                }
            }
        }
    }

    /**
     * Receives results of flows started by launchBilling. Non-OK results or a null list are
     * dropped, and handling moves to an IO coroutine because handlePurchase suspends while
     * acknowledging.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
                && purchases != null
            ) {
                CoroutineScope(Dispatchers.IO).launch {
                    for (purchase in purchases)
                        handlePurchase(purchase)
                }
            }
        }

    /**
     * Only PURCHASED counts, so pending purchases grant nothing. An unacknowledged purchase grants
     * premium only if acknowledgement returns OK; if billingClient is null, nothing happens.
     */
    private suspend fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgeParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                billingClient?.acknowledgePurchase(acknowledgeParams.build())?.apply {
                    if (responseCode == BillingClient.BillingResponseCode.OK)
                        checkPremium(purchase)
                }
            } else
                checkPremium(purchase)
        }
    }

    /**
     * Starts the Play purchase screen for one product; the offer token is attached when given, as
     * subscriptions need, and left out for one-time products.
     */
    private fun launchBilling(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String? = null
    ) {
        val product = if (offerToken != null)
            ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offerToken)
                .build()
        else
            ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        val productDetailsParamsList = listOf(product)
        val billingFlowParams =
            BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList)
                .setIsOfferPersonalized(false).build()
        billingClient?.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Requests details for a single product; on OK the returned details are added to the shared
     * set, and on failure the set stays as it was.
     */
    private suspend fun queryProductDetails(productId: String, productType: String) {
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(productType)
            .build()
        productList += product
        queryProductDetailsParams.setProductList(productList)
        billingClient?.queryProductDetails(queryProductDetailsParams.build())?.apply {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                productDetailsList?.let {
                    _productDetailsSetFlow.value = _productDetailsSetFlow.first().apply {
                        addAll(it)
                    }
                }
        }
    }

    /**
     * Runs handlePurchase for every purchase the user already owns of this type, so earlier
     * purchases restore premium at startup.
     */
    private suspend fun queryPurchasesAsync(productType: String) {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(productType)
        billingClient?.queryPurchasesAsync(queryPurchasesParams.build())?.apply {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (purchase in purchasesList) {
                    handlePurchase(purchase)
                }
            }
        }
    }

    /**
     * Stays null until startConnection; every call through ?. is skipped while it is null.
     */
    private var billingClient: BillingClient? = null
    private fun startConnection() {
        // Makes repeated initialize calls no-ops, so only one client and one listener ever exist.
        if (billingClient != null)
            return
        val client = BillingClient.newBuilder(appContext)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        billingClient = client

        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Steps run one after another in one coroutine: details for three ids first,
                    // then owned subscriptions, then owned in-app purchases.
                    CoroutineScope(Dispatchers.IO).launch {
                        queryProductDetails(VELTATO_SUBSCRIPTION, BillingClient.ProductType.SUBS)
                        queryProductDetails(VELTATO_SUBSCRIPTION_YEAR, BillingClient.ProductType.SUBS)
                        queryProductDetails(VELTATO_ALL_INCLUSIVE, BillingClient.ProductType.INAPP)
                        queryPurchasesAsync(BillingClient.ProductType.SUBS)
                        queryPurchasesAsync(BillingClient.ProductType.INAPP)
                    }
                }
            }


            override fun onBillingServiceDisconnected() {
            }


        })
    }

    /**
     * Returns without doing anything if details for productId were never loaded, which holds for
     * every id except the three queried at setup.
     */
    suspend fun buy(activity: Activity, productId: String) {
        val productDetails =
            _productDetailsSetFlow.first().find { it.productId == productId } ?: return
        // Subscriptions carry offer details and use the first offer's token; one-time products
        // have none and fall through to a purchase without a token.
        productDetails.subscriptionOfferDetails?.apply {
            launchBilling(activity, productDetails, first().offerToken)
            return
        }
        launchBilling(activity, productDetails)
    }

    /**
     * Grants premium directly, without any purchase or Play check.
     */
    fun setPremium() {
        _premiumFlow.value = true
    }

    fun initialize() {
        startConnection()
    }

    /**
     * All fifteen ids unlock premium in checkPremium, but setup only loads details for
     * VELTATO_SUBSCRIPTION, VELTATO_SUBSCRIPTION_YEAR and VELTATO_ALL_INCLUSIVE.
     */
    companion object {
        const val VELTATO_MONTH_2 = "veltato_month_2"
        const val VELTATO_YEAR_2 = "veltato_year_2"
        const val VELTATO_MONTH_3 = "veltato_month_3"
        const val VELTATO_YEAR_3 = "veltato_year_3"
        const val VELTATO_MONTH_4 = "veltato_month_4"
        const val VELTATO_YEAR_4 = "veltato_year_4"
        const val VELTATO_MONTH_5 = "veltato_month_5"
        const val VELTATO_YEAR_5 = "veltato_year_5"
        const val VELTATO_ALL_INCLUSIVE = "veltato_all_inclusive"
        const val VELTATO_ALL_INCLUSIVE_2 = "veltato_all_inclusive_2"
        const val VELTATO_ALL_INCLUSIVE_3 = "veltato_all_inclusive_3"
        const val VELTATO_ALL_INCLUSIVE_4 = "veltato_all_inclusive_4"
        const val VELTATO_ALL_INCLUSIVE_5 = "veltato_all_inclusive_5"
        const val VELTATO_SUBSCRIPTION = "veltato_subscription"
        const val VELTATO_SUBSCRIPTION_YEAR = "veltato_subscription_year"
    }
}
