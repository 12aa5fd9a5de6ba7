/*
 * Holds createMfxBidRequest as a function value visible only within this module.
 */
package com.renlarix.sdk.internal.repository

import com.renlarix.sdk.mfx.createMfxBidRequest

/**
 * A callable reference, invoked with the same arguments as createMfxBidRequest.
 */
internal val mfxBidRequestFactory = ::createMfxBidRequest
