package com.app.wesports.ui

import app.di.ActivityComponentBase
import base.BaseActivity

/** The launcher activity. */
class MainActivity : BaseActivity() {

    override fun inject() {
        (generatedComponent() as ActivityComponentBase).injectMainActivity(this)
    }
}
