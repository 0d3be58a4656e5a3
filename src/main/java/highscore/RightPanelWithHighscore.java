package highscore;

import java.awt.event.ActionListener;

import telvafen.RightPanel;

/**
 * Die rechte Seite mit Zeitanzeige und der Highscore-Liste zwischen Bedienung und Beschreibung.
 */
public class RightPanelWithHighscore extends RightPanel {

	private static final long serialVersionUID = 1L;
	private final HighscorePanel highscorePanel;

	public RightPanelWithHighscore(ActionListener listener, boolean showButton) {
		super(listener, showButton, true);
		highscorePanel = new HighscorePanel(0, listener);
		fuegeEin(highscorePanel, 1, 0);
	}

	public HighscorePanel getHighscorePanel() {
		return highscorePanel;
	}
}
