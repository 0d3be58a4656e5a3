package graphen;

/**
 * Wird vom GraphPanel über jede Änderung der Markierung informiert.
 */
public interface MarkierungsListener {

	/**
	 * @param neuesLabel Beschreibung der Markierung, etwa "Knoten 3", oder ein leerer Text
	 */
	void aendereMarkierungsText(String neuesLabel);
}
