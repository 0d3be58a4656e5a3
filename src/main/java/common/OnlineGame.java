package common;

import highscore.Highscores;

/**
 * Diese abstrakte Klasse enthält allgemeine Spielfunktionen, die unter anderem
 * zur Online-Verwaltung von Nutzen sind.
 * 
 * 
 */

public abstract class OnlineGame extends GeneralGame {

	/**
	 * Der Highscore Verwalter des Spiels
	 */
	protected Highscores onlineThread;
	
	/**
	 * Instanziiert Spiel und fügt den Controller hinzu
	 * 
	 * @param coordinator
	 *                der Controller
	 */
	public OnlineGame(Coordinator coordinator) {
		super(coordinator);
	}

	/**
	 * Stoppt den Computing-Thread.
	 */
	public void close() {
		// Only delegates to GeneralGame; onlineThread is not touched here.
		super.close();
	}
	
}
