/*
 * Provides a ClassFactory for each core dependency without needing a class for each one. An
 * instance keeps only an index, and get forwards the DiConstructor to the matching static
 * CoreModuleInterface method and returns its result unchanged.
 */
package di.wiring;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

// Resolves one core module dependency, chosen by index.
public final class CoreModuleFactory implements ClassFactory {

    /**
     * Fixed at construction, so one instance always resolves the same dependency. Indexes 0 to 28
     * have explicit cases.
     */
    public final int index;

    public CoreModuleFactory(int index) {
        this.index = index;
    }

    /**
     * Holds no state beyond index and keeps no cached result, so each call repeats the static
     * call. Whether the result is shared or rebuilt is up to the called method.
     */
    @Override
    public final Object get(DiConstructor diConstructor) {
        // No cast or null check happens here; the DiConstructor goes straight through to the
        // chosen method.
        switch (index) {
            case 0:
                return CoreModuleInterface.q(diConstructor);
            case 1:
                return CoreModuleInterface.d(diConstructor);
            case 2:
                return CoreModuleInterface.l(diConstructor);
            case 3:
                return CoreModuleInterface.b(diConstructor);
            case 4:
                return CoreModuleInterface.C(diConstructor);
            case 5:
                return CoreModuleInterface.j(diConstructor);
            case 6:
                return CoreModuleInterface.G(diConstructor);
            case 7:
                return CoreModuleInterface.g(diConstructor);
            case 8:
                return CoreModuleInterface.x(diConstructor);
            case 9:
                return CoreModuleInterface.z(diConstructor);
            case 10:
                return CoreModuleInterface.I(diConstructor);
            case 11:
                return CoreModuleInterface.m(diConstructor);
            case 12:
                return CoreModuleInterface.t(diConstructor);
            case 13:
                return CoreModuleInterface.P(diConstructor);
            case 14:
                return CoreModuleInterface.H(diConstructor);
            case 15:
                return CoreModuleInterface.K(diConstructor);
            case 16:
                return CoreModuleInterface.e(diConstructor);
            case 17:
                return CoreModuleInterface.i(diConstructor);
            case 18:
                return CoreModuleInterface.v(diConstructor);
            case 19:
                return CoreModuleInterface.E(diConstructor);
            case 20:
                return CoreModuleInterface.u(diConstructor);
            case 21:
                return CoreModuleInterface.c(diConstructor);
            case 22:
                return CoreModuleInterface.a(diConstructor);
            case 23:
                return CoreModuleInterface.k(diConstructor);
            case 24:
                return CoreModuleInterface.n(diConstructor);
            case 25:
                return CoreModuleInterface.r(diConstructor);
            case 26:
                return CoreModuleInterface.D(diConstructor);
            case 27:
                return CoreModuleInterface.s(diConstructor);
            case 28:
                return CoreModuleInterface.N(diConstructor);
            // Index 29 and any unmatched value, negative or above 29, resolve through J.
            default:
                return CoreModuleInterface.J(diConstructor);
        }
    }
}
