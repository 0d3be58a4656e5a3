package highscore;

import java.awt.GridBagConstraints;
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
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 1;
		gc.weightx = 1.0;
		gc.fill = GridBagConstraints.HORIZONTAL;
		add(highscorePanel, gc);
	}

	public HighscorePanel getHighscorePanel() {
		return highscorePanel;
	}
}
