/*
 * Stand-in for the Samsung Smart View SDK (com.samsung.multiscreen, which no registry here serves),
 * under the mangled names SamsungMediaPlayer uses; the real member names are not known.
 * g_2 is the SDK's Error; a(code, name, message) creates one.
 */
package ia;

public class g_2 {
    public final long code;
    public final String name;
    public final String message;

    private g_2(long code, String name, String message) {
        this.code = code;
        this.name = name;
        this.message = message;
    }

    public static g_2 a(long code, String name, String message) {
        return new g_2(code, name, message);
    }

    @Override
    public String toString() {
        return "Error{code=" + code + ", name=" + name + ", message=" + message + "}";
    }
}
