package telvafen;

/**
 * Ein Spiel, das der AnimationCoordinator mit Animationen anbietet.
 */
public interface AnimationGame {

	/**
	 * @return die Namen der Animationen, zugleich Klassennamen im Paket animationen
	 */
	String[] getAnimationsStrings();

	/**
	 * @return die Bewertung der Lösung des Spielers
	 */
	String getResponse();
}
