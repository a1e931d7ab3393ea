/*
 * Lists ad partners, each tagged with an integer priority. Several partners share a value, so a
 * priority does not identify a partner.
 */
package app.ads;

public enum AdPartner {

    GOOGLE_AD_MANAGER(1),
    ADMOB(2),
    AD_GENERATION(1),
    UNITY_LEVELPLAY(2),
    MAX(2),
    NIMBUS(1),
    OTHER(3),
    CUSTOM_MEDIATION(2),
    UNKNOWN(4);

    public final int priority;

    AdPartner(int priority) {
        this.priority = priority;
    }
}
