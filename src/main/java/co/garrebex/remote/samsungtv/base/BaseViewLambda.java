/*
 * No-argument callback that just returns BaseViewKt$BaseView$2.doNothing().
 */
package co.garrebex.remote.samsungtv.base;

public final class BaseViewLambda implements Uc.a_2 {
    @Override
    public final Object invoke() {
        return BaseViewKt$BaseView$2.doNothing();
    }
}
