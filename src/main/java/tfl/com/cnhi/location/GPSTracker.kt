/*
 * Takes a one-time location snapshot when constructed and reverse-geocodes coordinates on request.
 * The snapshot is the newest last-known fix from the GPS and network providers, and is taken only
 * if fine or coarse location permission is granted. latitude and longitude read that snapshot and
 * report 0.0 when no fix was found. getAddress turns coordinates into address lines with the
 * platform Geocoder and returns null on I/O errors or invalid coordinates.
 */
package tfl.com.cnhi.location

import android.Manifest
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.support.v4.app.FragmentActivity
import tfl.com.cnhi.utils.PermissionUtils

import java.io.IOException
import java.util.Locale

class GPSTracker(private val activity: FragmentActivity?) {

    /**
     * Must stay declared above location, because properties initialise in order and
     * lastKnownLocation reads this field; declared below, it would still be null and no fix would
     * be found.
     */
    private val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

    private val location: Location? = lastKnownLocation()

    /**
     * 0.0 also stands for "no fix", so callers cannot tell it apart from a real reading at 0, 0.
     */
    val latitude: Double
        get() = location?.latitude ?: 0.0

    val longitude: Double
        get() = location?.longitude ?: 0.0

    fun canGetLocation(): Boolean {
        return isEnabled(LocationManager.GPS_PROVIDER) || isEnabled(LocationManager.NETWORK_PROVIDER)
    }

    fun getAddress(activity: FragmentActivity?, lat: Double, lng: Double): GeoAddress? {
        if (activity == null || !Geocoder.isPresent()) {
            return null
        }
        return try {
            // Asks for at most one result; a null or empty list returns null.
            val address = Geocoder(activity, Locale.getDefault()).getFromLocation(lat, lng, 1)?.firstOrNull() ?: return null
            // maxAddressLineIndex is -1 when there are no lines, which gives an empty range and an
            // empty list; null lines are dropped.
            GeoAddress((0..address.maxAddressLineIndex).mapNotNull { address.getAddressLine(it) })
        } catch (e: IOException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private fun isEnabled(provider: String): Boolean {
        return try {
            // A null manager counts as disabled, and so does an unknown provider name, which
            // throws IllegalArgumentException.
            locationManager?.isProviderEnabled(provider) ?: false
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    private fun lastKnownLocation(): Location? {
        val context = activity ?: return null
        val manager = locationManager ?: return null
        // Either fine or coarse permission is enough to try.
        if (!PermissionUtils.Network.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
                !PermissionUtils.Network.isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return null
        }
        var best: Location? = null
        for (provider in arrayOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            if (!isEnabled(provider)) {
                continue
            }
            val found = try {
                manager.getLastKnownLocation(provider)
            } catch (e: SecurityException) {
                null
            }
            // Keeps the newer fix by timestamp. GPS at time 1000 and network at 5000 gives the
            // network fix; on a tie the GPS fix stays, because it is checked first.
            if (found != null && (best == null || found.time > best.time)) {
                best = found
            }
        }
        return best
    }

    class GeoAddress(val addressLines: List<String>) {

        /**
         * Joins the lines with ", "; an empty list gives an empty string.
         */
        val joinAddress: String
            get() = addressLines.joinToString(", ")
    }
}
