/*
 * Turns accelerometer samples into shake callbacks. start registers at UI rate, and each sample is
 * reduced to its magnitude in g. A timestamp then debounces repeated shakes. With no sensor
 * service or accelerometer, onShake never fires.
 */
package co.garrebex.remote.samsungtv.base

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * Calls onShake when the acceleration passes SHAKE_THRESHOLD g, at most once per SHAKE_INTERVAL_MS.
 * Listens only between start and stop.
 */
class ShakeDetector(context: Context, private val onShake: () -> Unit) : SensorEventListener {
    /**
     * as? yields null instead of throwing when the service is not a SensorManager.
     */
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    /**
     * A start value of zero lets the first strong enough sample fire at once.
     */
    private var lastShakeTime = 0L

    fun start() {
        val accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Dividing by earth gravity makes a device at rest read about 1 g; for example, (0, 0,
        // 9.81) gives 1.0.
        val x = event.values[0] / SensorManager.GRAVITY_EARTH
        val y = event.values[1] / SensorManager.GRAVITY_EARTH
        val z = event.values[2] / SensorManager.GRAVITY_EARTH
        // For example, 2 g on x and 1.9 g on z give sqrt(7.61), about 2.76, which passes 2.7.
        val gForce = sqrt(x * x + y * y + z * z)
        if (gForce < SHAKE_THRESHOLD) return
        val now = System.currentTimeMillis()
        // Samples within 500 ms of the last accepted shake are dropped, so one shaking motion
        // fires once.
        if (now - lastShakeTime < SHAKE_INTERVAL_MS) return
        lastShakeTime = now
        onShake()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        private const val SHAKE_THRESHOLD = 2.7f
        private const val SHAKE_INTERVAL_MS = 500L
    }
}
