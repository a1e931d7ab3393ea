/*
 * Returns MainActivity.getUnit() as the result of its no-argument invoke.
 */
package co.garrebex.remote.samsungtv.activity;

public final class MainActivityFactory implements Uc.a_2 {
    @Override
    public final Object invoke() {
        return MainActivity.getUnit();
    }
}
