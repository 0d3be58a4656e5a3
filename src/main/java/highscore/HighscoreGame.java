package highscore;

/**
 * Ein Spiel, dessen Ergebnisse in die Highscores eingetragen werden.
 */
public interface HighscoreGame {

	/**
	 * Bewertet die Lösung des Spielers, der dafür sec Sekunden gebraucht hat.
	 */
	void checkResponseWithTime(long sec);

	/**
	 * Hängt die Instanz an die Anfrage an den Highscore-Server an.
	 */
	void appendInstanzString(StringBuffer query);

	/**
	 * Hängt die Lösung an die Anfrage an den Highscore-Server an.
	 */
	void appendLoesungString(StringBuffer query);
}
