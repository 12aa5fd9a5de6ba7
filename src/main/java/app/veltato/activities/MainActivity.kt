package app.veltato.activities

import base.BaseActivity

// The launcher. Its own screen is not part of this code, so it shows nothing of its own.
class MainActivity : BaseActivity()
