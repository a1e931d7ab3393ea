/*
 * Pairs each genre with a display title and an integer code; None uses -1 as its code, which no
 * other entry shares, and can stand in where no genre applies.
 */
package co.garrebex.mlsearchkit.podcast.models

/**
 * Look-ups by code have to search the entries, because the enum keeps no map from code to genre.
 */
enum class Genres(val title: String, val code: Int) {
    Arts("Arts", 1301),
    Business("Business", 1321),
    Comedy("Comedy", 1303),
    Education("Education", 1304),
    Fiction("Fiction", 1483),
    Government("Government", 1511),
    HealthAndFitness("Health & Fitness", 1512),
    History("History", 1487),
    KidsAndFamily("Kids & Family", 1305),
    Leisure("Leisure", 1502),
    Music("Music", 1310),
    News("News", 1489),
    ReligionAndSpirituality("Religion & Spirituality", 1314),
    Science("Science", 1533),
    SocietyAndCulture("Society & Culture", 1324),
    Sports("Sports", 1545),
    TVAndFilm("TV & Film", 1309),
    Technology("Technology", 1318),
    TrueCrime("True Crime", 1488),
    None("", -1)
}
