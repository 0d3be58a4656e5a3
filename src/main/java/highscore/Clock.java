package highscore;

import java.util.TimerTask;

import javax.swing.SwingUtilities;

/**
 * Der Timer für die aktuelle Zeit.
 * 
 */
class Clock extends TimerTask {
	private final HighscoreCoordinator coordinator;

	/**
	 * Erstellt einen neuen Timer für die aktuelle Zeit.
	 */
	public Clock(final HighscoreCoordinator coordinator) {
		this.coordinator = coordinator;
	}

	/**
	 * Methode wird zyklisch vom Timer aufgerufen; die Anzeige und seconds
	 * werden auf dem Event-Thread gesetzt, wo auch Prüfen sie liest.
	 */
	@Override
	public void run() {
		SwingUtilities.invokeLater(coordinator::showTime);
	}
}
