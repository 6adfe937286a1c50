package com.valbelix.caseconstruction

import android.widget.Filter
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/** Android's own Filter, as on a device: performFiltering on the filter's worker thread, publishResults on the main thread (Robolectric's runs both at once). */
@Implements(Filter::class)
class DeviceFilter {
    @RealObject
    lateinit var real: Filter

    @Implementation
    protected fun filter(constraint: CharSequence?, listener: Filter.FilterListener?) =
        reflector(Device::class.java, real).filter(constraint, listener)

    @ForType(Filter::class)
    interface Device {
        @Direct
        fun filter(constraint: CharSequence?, listener: Filter.FilterListener?)
    }
}
