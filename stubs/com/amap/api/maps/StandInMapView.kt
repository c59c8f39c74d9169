// Stand-in for AMap's renderer, which needs a device; tap() plays a touch.
package com.amap.api.maps

import android.content.Context
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.autonavi.amap.mapcore.interfaces.IAMap
import java.lang.reflect.Proxy

class StandInMapView(context: Context) : MapView(context) {
    val polylines = mutableListOf<Polyline>()
    private val listeners = mutableListOf<AMap.OnPolylineClickListener>()
    /**
     * Any other IAMap call does nothing and returns null, so nothing is drawn, unlike a real AMap.
     */
    private val standInMap = AMap(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IAMap::class.java)) { _, method, args ->
        when (method.name) {
            "addPolyline" -> object : Polyline(null, args[0] as PolylineOptions, "polyline${polylines.size}") {
                override fun remove() { polylines -= this }
            }.also { polylines += it }
            "addOnPolylineClickListener" -> listeners.add(args[0] as AMap.OnPolylineClickListener)
            else -> null
        }
    } as IAMap)

    override fun getMap() = standInMap

    fun tap(polyline: Polyline) = listeners.forEach { it.onPolylineClick(polyline) }
}
