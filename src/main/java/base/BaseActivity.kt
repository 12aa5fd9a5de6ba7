package base

import androidx.activity.ComponentActivity

// Common parent of the app's screens.
open class BaseActivity : ComponentActivity()
