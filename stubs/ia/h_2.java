/*
 * Stand-in for the Samsung Smart View SDK (com.samsung.multiscreen, which no registry here serves),
 * under the mangled names SamsungMediaPlayer uses; the real member names are not known.
 * h_2 is a player error: a is its code, b() its name.
 */
package ia;

public class h_2 {
    public final long a = -1;
    private final String name;

    public h_2(String name) {
        this.name = name;
    }

    public String b() {
        return name;
    }
}
