// Stand-in for Fabric (crash reporting, library not served): keeps the kits it is started with and does nothing else.
package io.fabric.sdk.android

import android.content.Context

class Fabric private constructor(val context: Context, val kits: List<Kit>) {

    companion object {

        @Volatile
        private var singleton: Fabric? = null

        @JvmStatic
        fun with(context: Context, vararg kits: Kit): Fabric {
            val fabric = Fabric(context.applicationContext ?: context, kits.toList())
            singleton = fabric
            return fabric
        }
    }
}
