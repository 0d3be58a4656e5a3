package highscore;

import java.util.TimerTask;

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
	 * Methode wird zyklisch vom Timer aufgerufen.
	 */
	@Override
	public void run() {
		coordinator.showTime();
	}
}
