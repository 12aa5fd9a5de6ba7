// Part of the Adapty stand-in (see stubs/com/adapty/Adapty.kt): the SDK's error.
package com.adapty.errors

class AdaptyError(message: String) : Exception(message)
