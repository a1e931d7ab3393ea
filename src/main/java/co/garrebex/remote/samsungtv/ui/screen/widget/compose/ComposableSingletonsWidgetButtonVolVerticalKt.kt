/*
 * Holds sixteen lambda fields in pairs: each odd-numbered field is an empty body that only runs
 * the skip check, and the even-numbered field after it draws a spacer box through r_2.a with that
 * odd field as its content, plus one icon through b_2.b. Fields 1 to 8 and 9 to 16 build the same
 * four up and down layouts, each under its own integer key. Every even field reads its odd partner
 * from this object, so the declaration order is also the order the fields must be initialized in.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget.compose

import Gc.D_2
import Hc.r_2
import Uc.n_2
import Uc.o_2
import Z1.x_2
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.data.model.RemoteKey
import com.facebook.appevents.m_2
import jf.b_2
import p0.K_2

/**
 * Each field is assigned once, when the object is initialized, from e0.b_2 given a distinct
 * integer key, the lambda and false. Every caller then reads that same instance.
 */
object ComposableSingletonsWidgetButtonVolVerticalKt {

    // Empty content of the spacer box: only skips the group when the composer allows it
    internal var lambda_1: n_2<W.o_2, Int, D_2> = e0.b_2(-1933830925, object : n_2<W.o_2, Int, D_2> {
        override fun invoke(composer: W.o_2, changed: Int): D_2 {
            // Only when the low two bits of changed equal 2 is the composer cast to W.s_2 and E()
            // consulted before T(). Any other value falls straight through to the return.
            if ((changed and 3) == 2) {
                val composerImpl = composer as W.s_2
                if (composerImpl.E()) {
                    composerImpl.T()
                }
            }
            // Returned on every path, whether or not T() ran.
            return D_2.a
        }
    }, false)
        /**
         * The private setter keeps reassignment inside this object, so callers share the instance
         * built above.
         */
        private set

    // Spacer box followed by the volume-up icon
    internal var lambda_2: o_2<g2.h_2, W.o_2, Int, D_2> = e0.b_2(-342032239, object : o_2<g2.h_2, W.o_2, Int, D_2> {
        override fun invoke(scope: g2.h_2, composer: W.o_2, changed: Int): D_2 {
            // One base modifier feeds both m_2.D(modifier, 12) for the spacer box and
            // m_2.P(modifier, 20) for the icon.
            val modifier = Z1.s_2.b
            // lambda_1 is read here, so it must stay declared above lambda_2. Object properties
            // initialize in textual order, and moving lambda_2 first would read lambda_1 before it
            // is assigned.
            r_2.a(m_2.D(modifier, 12), null, ComposableSingletonsWidgetButtonVolVerticalKt.lambda_1, composer, 384, 2)
            // The icon comes from the RemoteKey entry's res, so it follows whatever resource that
            // key carries.
            val res = RemoteKey.VOL_UP.res
            val image = Z1.a_2(res)
            val size = m_2.P(modifier, 20)
            // The same color literal is repeated in every icon lambda, so changing one button's
            // color does not change the others.
            val color = K_2.d(4283324523L)
            val colorProvider = l2.h_2(color)
            b_2.b(image, "vol_up", size, 0, Z1.h_2(x_2(colorProvider)), composer, 32816, 8)
            return D_2.a
        }
    }, false)
        private set

    /**
     * Empty content for lambda_4's spacer box. It has the same body as lambda_1 under a different
     * key.
     */
    internal var lambda_3: n_2<W.o_2, Int, D_2> = e0.b_2(1560600988, object : n_2<W.o_2, Int, D_2> {
        override fun invoke(composer: W.o_2, changed: Int): D_2 {
            if ((changed and 3) == 2) {
                val composerImpl = composer as W.s_2
                if (composerImpl.E()) {
                    composerImpl.T()
                }
            }
            return D_2.a
        }
    }, false)
        private set

    // Volume-down icon followed by a spacer box
    internal var lambda_4: o_2<g2.h_2, W.o_2, Int, D_2> = e0.b_2(-2024186438, object : o_2<g2.h_2, W.o_2, Int, D_2> {
        override fun invoke(scope: g2.h_2, composer: W.o_2, changed: Int): D_2 {
            val res = RemoteKey.VOL_DOWN.res
            val image = Z1.a_2(res)
            val modifier = Z1.s_2.b
            val size = m_2.P(modifier, 20)
            val color = K_2.d(4283324523L)
            val colorProvider = l2.h_2(color)
            b_2.b(image, "vol_down", size, 0, Z1.h_2(x_2(colorProvider)), composer, 32816, 8)
            // The steps run in the reverse order of lambda_2: icon first, then the spacer box.
            // lambda_3 is declared above, so it is already assigned when it is read here.
            r_2.a(m_2.D(modifier, 12), null, ComposableSingletonsWidgetButtonVolVerticalKt.lambda_3, composer, 384, 2)
            return D_2.a
        }
    }, false)
        private set

    internal var lambda_5: n_2<W.o_2, Int, D_2> = e0.b_2(201901347, object : n_2<W.o_2, Int, D_2> {
        override fun invoke(composer: W.o_2, changed: Int): D_2 {
            if ((changed and 3) == 2) {
                val composerImpl = composer as W.s_2
                if (composerImpl.E()) {
                    composerImpl.T()
                }
            }
            return D_2.a
        }
    }, false)
        private set

    // Spacer box followed by the channel-up icon
    internal var lambda_6: o_2<g2.h_2, W.o_2, Int, D_2> = e0.b_2(-215043647, object : o_2<g2.h_2, W.o_2, Int, D_2> {
        override fun invoke(scope: g2.h_2, composer: W.o_2, changed: Int): D_2 {
            val modifier = Z1.s_2.b
            r_2.a(m_2.D(modifier, 12), null, ComposableSingletonsWidgetButtonVolVerticalKt.lambda_5, composer, 384, 2)
            // Unlike the volume lambdas, this takes a drawable resource directly rather than going
            // through RemoteKey.
            val icChUp = R.drawable.ic_ch_up
            val image = Z1.a_2(icChUp)
            val size = m_2.P(modifier, 20)
            val color = K_2.d(4283324523L)
            val colorProvider = l2.h_2(color)
            b_2.b(image, "ch_up", size, 0, Z1.h_2(x_2(colorProvider)), composer, 32816, 8)
            return D_2.a
        }
    }, false)
        private set

    internal var lambda_7: n_2<W.o_2, Int, D_2> = e0.b_2(-1135012532, object : n_2<W.o_2, Int, D_2> {
        override fun invoke(composer: W.o_2, changed: Int): D_2 {
            if ((changed and 3) == 2) {
                val composerImpl = composer as W.s_2
                if (composerImpl.E()) {
                    composerImpl.T()
                }
            }
            return D_2.a
        }
    }, false)
        private set

    // Channel-down icon followed by a spacer box
    internal var lambda_8: o_2<g2.h_2, W.o_2, Int, D_2> = e0.b_2(1907774058, object : o_2<g2.h_2, W.o_2, Int, D_2> {
        override fun invoke(scope: g2.h_2, composer: W.o_2, changed: Int): D_2 {
            val icChDown = R.drawable.ic_ch_down
            val image = Z1.a_2(icChDown)
            val modifier = Z1.s_2.b
            val size = m_2.P(modifier, 20)
            val color = K_2.d(4283324523L)
            val colorProvider = l2.h_2(color)
            b_2.b(image, "vol_down", size, 0, Z1.h_2(x_2(colorProvider)), composer, 32816, 8)
            r_2.a(m_2.D(modifier, 12), null, ComposableSingletonsWidgetButtonVolVerticalKt.lambda_7, composer, 384, 2)
            return D_2.a
        }
    }, false)
        private set

    internal var lambda_9: n_2<W.o_2, Int, D_2> = e0.b_2(-1461176734, object : n_2<W.o_2, Int, D_2> {
        override fun invoke(composer: W.o_2, changed: Int): D_2 {
            if ((changed and 3) == 2) {
                val composerImpl = composer as W.s_2
                if (composerImpl.E()) {
                    composerImpl.T()
                }
            }
            return D_2.a
        }
    }, false)
        private set

    /**
     * Repeats lambda_2's steps under its own key, with lambda_9 as the spacer content, so the two
     * groups never share an instance.
     */
    internal var lambda_10: o_2<g2.h_2, W.o_2, Int, D_2> = e0.b_2(-1878121728, object : o_2<g2.h_2, W.o_2, Int, D_2> {
        override fun invoke(scope: g2.h_2, composer: W.o_2, changed: Int): D_2 {
            val modifier = Z1.s_2.b
            r_2.a(m_2.D(modifier, 12), null, ComposableSingletonsWidgetButtonVolVerticalKt.lambda_9, composer, 384, 2)
            val res = RemoteKey.VOL_UP.res
            val image = Z1.a_2(res)
            val size = m_2.P(modifier, 20)
            val color = K_2.d(4283324523L)
            val colorProvider = l2.h_2(color)
            b_2.b(image, "vol_up", size, 0, Z1.h_2(x_2(colorProvider)), composer, 32816, 8)
            return D_2.a
        }
    }, false)
        private set

    internal var lambda_11: n_2<W.o_2, Int, D_2> = e0.b_2(1496876683, object : n_2<W.o_2, Int, D_2> {
        override fun invoke(composer: W.o_2, changed: Int): D_2 {
            if ((changed and 3) == 2) {
                val composerImpl = composer as W.s_2
                if (composerImpl.E()) {
                    composerImpl.T()
                }
            }
            return D_2.a
        }
    }, false)
        private set

    /**
     * Repeats lambda_4's icon-then-spacer order, with lambda_11 as the spacer content.
     */
    internal var lambda_12: o_2<g2.h_2, W.o_2, Int, D_2> = e0.b_2(244695977, object : o_2<g2.h_2, W.o_2, Int, D_2> {
        override fun invoke(scope: g2.h_2, composer: W.o_2, changed: Int): D_2 {
            val res = RemoteKey.VOL_DOWN.res
            val image = Z1.a_2(res)
            val modifier = Z1.s_2.b
            val size = m_2.P(modifier, 20)
            val color = K_2.d(4283324523L)
            val colorProvider = l2.h_2(color)
            b_2.b(image, "vol_down", size, 0, Z1.h_2(x_2(colorProvider)), composer, 32816, 8)
            r_2.a(m_2.D(modifier, 12), null, ComposableSingletonsWidgetButtonVolVerticalKt.lambda_11, composer, 384, 2)
            return D_2.a
        }
    }, false)
        private set

    internal var lambda_13: n_2<W.o_2, Int, D_2> = e0.b_2(1426149010, object : n_2<W.o_2, Int, D_2> {
        override fun invoke(composer: W.o_2, changed: Int): D_2 {
            if ((changed and 3) == 2) {
                val composerImpl = composer as W.s_2
                if (composerImpl.E()) {
                    composerImpl.T()
                }
            }
            return D_2.a
        }
    }, false)
        private set

    /**
     * Repeats lambda_6's spacer-then-icon order with the ic_ch_up drawable, reading lambda_13.
     */
    internal var lambda_14: o_2<g2.h_2, W.o_2, Int, D_2> = e0.b_2(671333424, object : o_2<g2.h_2, W.o_2, Int, D_2> {
        override fun invoke(scope: g2.h_2, composer: W.o_2, changed: Int): D_2 {
            val modifier = Z1.s_2.b
            r_2.a(m_2.D(modifier, 12), null, ComposableSingletonsWidgetButtonVolVerticalKt.lambda_13, composer, 384, 2)
            val icChUp = R.drawable.ic_ch_up
            val image = Z1.a_2(icChUp)
            val size = m_2.P(modifier, 20)
            val color = K_2.d(4283324523L)
            val colorProvider = l2.h_2(color)
            b_2.b(image, "vol_up", size, 0, Z1.h_2(x_2(colorProvider)), composer, 32816, 8)
            return D_2.a
        }
    }, false)
        private set

    internal var lambda_15: n_2<W.o_2, Int, D_2> = e0.b_2(-957652421, object : n_2<W.o_2, Int, D_2> {
        override fun invoke(composer: W.o_2, changed: Int): D_2 {
            if ((changed and 3) == 2) {
                val composerImpl = composer as W.s_2
                if (composerImpl.E()) {
                    composerImpl.T()
                }
            }
            return D_2.a
        }
    }, false)
        private set

    /**
     * Last pair of the second group: the ic_ch_down icon, then a spacer box whose content is
     * lambda_15.
     */
    internal var lambda_16: o_2<g2.h_2, W.o_2, Int, D_2> = e0.b_2(-485957543, object : o_2<g2.h_2, W.o_2, Int, D_2> {
        override fun invoke(scope: g2.h_2, composer: W.o_2, changed: Int): D_2 {
            val icChDown = R.drawable.ic_ch_down
            val image = Z1.a_2(icChDown)
            val modifier = Z1.s_2.b
            val size = m_2.P(modifier, 20)
            val color = K_2.d(4283324523L)
            val colorProvider = l2.h_2(color)
            b_2.b(image, "vol_down", size, 0, Z1.h_2(x_2(colorProvider)), composer, 32816, 8)
            r_2.a(m_2.D(modifier, 12), null, ComposableSingletonsWidgetButtonVolVerticalKt.lambda_15, composer, 384, 2)
            return D_2.a
        }
    }, false)
        private set
}
