/*
 * Holds six lambda fields, each an empty body that only runs the composer skip check and returns
 * D_2.a. The bodies are identical and differ only in the integer key passed to e0.b_2. Each field
 * is built once, at object initialization, and shared by every caller.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget.compose

import Gc.D_2
import Uc.n_2
import W.o_2
import W.s_2

/**
 * None of these fields refers to another, so, unlike the paired fields elsewhere, their order here
 * carries no initialization constraint.
 */
object ComposableSingletonsWidgetDirectionButtonKt {

    // Empty content: only skips the group when the composer allows it
    internal var lambda_1: n_2<o_2, Int, D_2> = e0.b_2(-1277036571, object : n_2<o_2, Int, D_2> {
        override fun invoke(composer: o_2, changed: Int): D_2 {
            // The cast to s_2 happens only when the low two bits of changed equal 2. Otherwise no
            // composer call is made at all.
            if ((changed and 3) == 2) {
                val composerImpl = composer as s_2
                if (composerImpl.E()) {
                    composerImpl.T()
                }
            }
            // Every path ends here with D_2.a.
            return D_2.a
        }
    }, false)
        private set

    /**
     * Same body as lambda_1. Only the key passed to e0.b_2 differs.
     */
    internal var lambda_2: n_2<o_2, Int, D_2> = e0.b_2(-1824578226, object : n_2<o_2, Int, D_2> {
        override fun invoke(composer: o_2, changed: Int): D_2 {
            if ((changed and 3) == 2) {
                val composerImpl = composer as s_2
                if (composerImpl.E()) {
                    composerImpl.T()
                }
            }
            return D_2.a
        }
    }, false)
        private set

    /**
     * Same empty body under a third key.
     */
    internal var lambda_3: n_2<o_2, Int, D_2> = e0.b_2(1090603757, object : n_2<o_2, Int, D_2> {
        override fun invoke(composer: o_2, changed: Int): D_2 {
            if ((changed and 3) == 2) {
                val composerImpl = composer as s_2
                if (composerImpl.E()) {
                    composerImpl.T()
                }
            }
            return D_2.a
        }
    }, false)
        private set

    /**
     * Same empty body under a fourth key.
     */
    internal var lambda_4: n_2<o_2, Int, D_2> = e0.b_2(-515826505, object : n_2<o_2, Int, D_2> {
        override fun invoke(composer: o_2, changed: Int): D_2 {
            if ((changed and 3) == 2) {
                val composerImpl = composer as s_2
                if (composerImpl.E()) {
                    composerImpl.T()
                }
            }
            return D_2.a
        }
    }, false)
        private set

    /**
     * Same empty body under a fifth key.
     */
    internal var lambda_5: n_2<o_2, Int, D_2> = e0.b_2(-1547514656, object : n_2<o_2, Int, D_2> {
        override fun invoke(composer: o_2, changed: Int): D_2 {
            if ((changed and 3) == 2) {
                val composerImpl = composer as s_2
                if (composerImpl.E()) {
                    composerImpl.T()
                }
            }
            return D_2.a
        }
    }, false)
        private set

    /**
     * Sixth and last empty body. Its private setter, like the others, keeps reassignment inside
     * this object.
     */
    internal var lambda_6: n_2<o_2, Int, D_2> = e0.b_2(1090344383, object : n_2<o_2, Int, D_2> {
        override fun invoke(composer: o_2, changed: Int): D_2 {
            if ((changed and 3) == 2) {
                val composerImpl = composer as s_2
                if (composerImpl.E()) {
                    composerImpl.T()
                }
            }
            return D_2.a
        }
    }, false)
        private set
}
