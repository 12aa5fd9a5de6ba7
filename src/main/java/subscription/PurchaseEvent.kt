/*
 * Carries a purchase outcome as text over EventBus; PurchaseCallbacks posts it with "subscribed".
 */
package subscription

data class PurchaseEvent(val action: String)
