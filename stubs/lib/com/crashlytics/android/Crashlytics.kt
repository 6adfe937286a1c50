// Stand-in for Crashlytics (crash reporting, library not served): a Fabric kit that reports nothing.
package com.crashlytics.android

import io.fabric.sdk.android.Kit

class Crashlytics : Kit()
