/*
 * Lets the DI container build objects that need both the resolving DiConstructor and a specific
 * CoreModuleInterface instance. Each factory is bound to one module and an index, and get passes
 * both to one of three static CoreModuleInterface methods.
 */
package di.wiring;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

// Resolves one core module dependency that needs the module instance, chosen by index.
public final class CoreModuleArgFactory implements ClassFactory {

    public final int index;
    public final CoreModuleInterface coreModule;

    public CoreModuleArgFactory(CoreModuleInterface coreModule, int index) {
        this.index = index;
        this.coreModule = coreModule;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (index) {
            case 0:
                return CoreModuleInterface.o(coreModule, diConstructor);
            case 1:
                return CoreModuleInterface.p(coreModule, diConstructor);
            // Index 2 and every value other than 0 and 1 take this branch.
            default:
                return CoreModuleInterface.O(coreModule, diConstructor);
        }
    }
}
