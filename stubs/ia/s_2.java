/*
 * Stand-in for the Samsung Smart View SDK (com.samsung.multiscreen, which no registry here serves),
 * under the mangled names SamsungMediaPlayer uses; the real member names are not known.
 * s_2 is the SDK's Result callback.
 */
package ia;

public interface s_2<T> {
    void onSuccess(T result);

    void onError(g_2 error);
}
