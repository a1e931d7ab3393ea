package co.garrebex.remote.samsungtv.ui.screen.widget

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import bd.I_2
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.ui.theme.Color7FC
import com.facebook.appevents.m_2
import p0.K_2
import p0.t_2
import Hc.M_2
import Hc.r_2

@Composable
fun ConnectView() {
    val context = LocalContext.current
    r_2.a(
        r_2.o(
            i3.f_2.d(
                m_2.D(m_2.w(GlanceModifier), 360),
                l2.h_2(K_2.d(4294178559L))
            ),
            22
        ),
        g2.c_2.d
    ) {
        I_2.a(m_2.Y(GlanceModifier), 1, 1) {
            qf.h_2.b(
                "Please connect your TV in app before using this feature. This step needs to be performed only once.",
                m_2.Y(M_2.J(18)),
                k2.e_2(
                    l2.h_2(K_2.d(4283324523L)),
                    M_2.w(20),
                    k2.b_2()
                ),
                0
            )

            e6.f_2.b(m_2.D(GlanceModifier, 12))

            i4.l.a(
                "Connect",
                remember(context) { { gotoApp(context) } },
                m_2.Y(GlanceModifier),
                false,
                k2.e_2(
                    l2.h_2(t_2.d),
                    M_2.w(16)
                ),
                Z1.d_2(
                    l2.h_2(Color7FC),
                    l2.h_2(t_2.d)
                ),
                0
            )
        }
    }
}

@Composable
fun PremiumView(onClick: () -> Unit) {
    val context = LocalContext.current
    r_2.a(
        r_2.o(
            i3.f_2.d(
                m_2.D(m_2.w(GlanceModifier), 360),
                l2.h_2(K_2.d(4294178559L))
            ),
            22
        ),
        g2.c_2.d
    ) {
        I_2.a(m_2.Y(GlanceModifier), 1, 1) {
            jf.b_2.b(
                Z1.a_2(R.drawable.widget_premium),
                null,
                m_2.D(GlanceModifier, 210).then(g2.v_2(l2.f_2.a)),
                1
            )

            e6.f_2.b(m_2.D(GlanceModifier, 12))

            i4.l.a(
                "Upgrade",
                remember(context, onClick) {
                    {
                        // The app is opened before the caller's onClick runs.
                        gotoApp(context)
                        onClick()
                    }
                },
                m_2.Y(GlanceModifier),
                false,
                k2.e_2(
                    l2.h_2(t_2.d),
                    M_2.w(16)
                ),
                Z1.d_2(
                    l2.h_2(Color7FC),
                    l2.h_2(t_2.d)
                ),
                0
            )
        }
    }
}

/**
 * Duration is in milliseconds and goes straight to the one-shot effect, which throws for values of
 * zero or less on API 26 and up.
 */
fun vibrate(context: Context, duration: Long) {
    // Fetched on every API level but only used below API 31.
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    val vibratorManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
    } else null

    // On API 31 and up only the manager's default vibrator is used. If the manager is null,
    // nothing vibrates.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorCompat = vibratorManager?.defaultVibrator ?: return
        vibratorCompat.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // On API 26–30, skip silently when the service is missing or the device has no vibrator.
        if (vibrator == null || !vibrator.hasVibrator()) return
        vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        // VibrationEffect does not exist below API 26, so the deprecated duration overload is
        // used.
        if (vibrator == null || !vibrator.hasVibrator()) return
        @Suppress("DEPRECATION")
        vibrator.vibrate(duration)
    }
}
