/*
 * Adds elapsed-time tracking and an online highscore list to the game coordinator. Each new graph,
 * repeated task or loaded graph cancels the previous java.util.Timer and schedules a Clock. The
 * Clock posts showTime to the Swing event thread, which recomputes seconds from startZeit; the
 * "check" command hands those seconds to the game. showHighscores replaces the running Highscores
 * thread with a new one unless offline, and network failures call setOffline, which blocks further
 * queries until "internet.connect" clears the flag. highscorePossible is set only in newGraph and
 * decides whether highscoreEintrag asks for a name and submits the result.
 */
package highscore;

import common.Coordinator;
import common.Settings;

import graphen.DisplayGraph;

import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.Timer;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Spiel mit Highscore.
 * 
 */
public abstract class HighscoreCoordinator extends Coordinator {
	private String lastName = "";
	protected HighscorePanel highscorePanel;
	protected boolean highscorePossible;
	protected boolean bewertet;
	protected boolean offline = false;
	private Highscores highscores;

	private Timer timer;
	private Date startZeit;
	protected long seconds;

	public HighscoreCoordinator() {
		newGraph();
		// The panel starts in the no-connection look; the thread started by newGraph shows the
		// list if the server answers.
		highscorePanel.showOffline();
	}

	/**
	 * Steuerung der Buttons.
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		super.actionPerformed(e);
		final String actionCommand = e.getActionCommand();
		// Panel rows send "highscore.try0" to "highscore.try9", so the last character is the
		// place; "highscore.try3" gives place 3.
		if (actionCommand.startsWith("highscore.try")) {
			// Null while no query thread was ever created, for example when offline from the
			// start.
			if (highscores == null) {
				return;
			}
			final int platz = Integer.parseInt(actionCommand
					.substring(actionCommand.length() - 1));
			try {
				highscores.fromHighscore(platz);
			} catch (final Exception ee) {
				setOffline();
			}
		} else if (actionCommand.startsWith("internet.connect")) {
			// Clearing the flag first is required, since showHighscores returns at once while
			// offline.
			offline = false;
			showHighscores();
		} else if (actionCommand.startsWith("highscore.load")) {
			showHighscores();
		} else if ("check".equals(actionCommand)) {
			((HighscoreGame) game).checkResponseWithTime(seconds);
		} else if ("extra.adjacent".equals(actionCommand)) {
			final boolean b = game.toggleShowAdjazenteKanten();
			graphPanel
					.setMarkierung(game.firstElement(graphPanel.getMarkierung(),
							b));
		}
	}

	/**
	 * Erzeugt den Graph.
	 * Startet Clock und sendet eine Anfrage an den Highscore-Server, ob es einen Highscore gibt.
	 */
	@Override
	protected void newGraph() {
		super.newGraph();
		highscorePossible = true;
		bewertet = false;

		// Without cancelling, the old timer thread would keep ticking alongside the new Clock.
		if (timer != null) {
			timer.cancel();
		}
		startZeit = new Date();
		timer = new Timer();
		// First tick after 100 ms, then every 200 ms.
		timer.schedule(new Clock(this), 100, 200);

		showHighscores();
	}

	/**
	 * Erzeugt eine neue Aufgabe (gleicher Graph).
	 */
	@Override
	protected void again() {
		super.again();
		bewertet = false;

		if (timer != null) {
			timer.cancel();
		}
		startZeit = new Date();
		timer = new Timer();
		timer.schedule(new Clock(this), 100, 200);
	}

	/**
	 * Lädt einen Graph aus einer Datei und erstellt diesen im Game.
	 */
	@Override
	public void loadGraph(final DisplayGraph data, final String description) {
		super.loadGraph(data, description);

		if (timer != null) {
			timer.cancel();
		}
		startZeit = new Date();
		timer = new Timer();
		timer.schedule(new Clock(this), 100, 200);

		// Graphs loaded from a file or from the highscore list cannot earn an entry.
		highscorePossible = false;
		bewertet = false;
	}

	/**
	 * Wechselt die Sprache.
	 */
	@Override
	protected void switchLanguage() {
		super.switchLanguage();
		highscorePanel.switchLanguage();
	}

	/**
	 * Zeigt die Lösung des Graphen.
	 */
	@Override
	protected void showSolution() {
		// Without a computed solution only a message appears and neither flag changes.
		if (!game.isSolutionComputed()) {
			showInfoMessage(Settings.props.getProperty("solution", "Solution"),
					Settings.props.getProperty("solution_not_ready", "Not Ready"));
			return;
		}
		// Once the solution has been shown, the result is neither submitted nor scored again.
		highscorePossible = false;
		bewertet = true;
		graphPanel.setMarkierung(null);
		game.showSolution();
	}

	/**
	 * Liefert das rechte Panel.
	 */
	@Override
	protected JPanel getRightPanel() {
		final RightPanelWithHighscore p = new RightPanelWithHighscore(this, true);
		highscorePanel = p.getHighscorePanel();
		descriptionPanel = p.getDescriptionPanel();
		interactionPanel = p.getInteractionPanel();
		return p;
	}

	/**
	 * Anfrage an den Highscore-Server nach Highscores.
	 */
	public void showHighscores() {
		// The interrupted thread's run ends quietly on InterruptedException instead of switching
		// to offline mode.
		if (offline) return;
		if (highscores != null) {
			highscores.interrupt();
		}
		// The level for the query comes from the interaction panel's number field.
		highscores = new Highscores(game, this, highscorePanel, interactionPanel
				.getNumber());
		highscores.start();
	}

	/**
	 * Setzt einen Graph, der von der Highscoreliste geholt wurde.
	 */
	public void loadGraphHighscore(final DisplayGraph data,
			final String description) {
		loadGraph(data, description);
	}

	/**
	 * Hilfen werden benutzt. Keine Ergebnisse in die Highscores übertragen.
	 */
	public void hilfenBenutzt() {
		highscorePossible = false;
	}

	/**
	 * Neuen Highscore-Eintrag.
	 */
	public void highscoreEintrag(final int guete, final String text) {
		if (timer != null) {
			timer.cancel();
			
			// The icon swap marks the stopped clock; showTime sets the running icon again on the
			// next tick.
			interactionPanel.getLabelTime().setIcon(Settings.getMenuIcon("time.stop"));
		}
		// A name is asked only if the score beats the tenth stored value; with a tenth value of
		// 40, a score of 55 qualifies. Without a fetched list getKleinstenWert returns
		// Integer.MAX_VALUE, so nothing qualifies.
		if (highscorePossible && !offline
				&& highscores.getKleinstenWert() < guete) {
			final String name = (String) JOptionPane.showInputDialog(null,
					text + Settings.props.getProperty("highscore.your_name", "Your name"),
					Settings.props.getProperty("highscore.entry", "Highscore"),
					JOptionPane.INFORMATION_MESSAGE, null, null, lastName);
			// Cancel returns null and an empty name skips submission.
			if (name != null && name.length() > 0) {
				// Offered as the default in the next dialog.
				lastName = name;
				try {
					highscores.toHighscore(guete, name, game.getGraph().getN());
					// Reloads the list so the new entry appears.
					showHighscores();
				} catch (final Exception ee) {
					setOffline();
				}
			}
		} else {
			showInfoMessage(Settings.props.getProperty("result"), text);
		}
		// Allows at most one entry per task.
		highscorePossible = false;
	}

	/**
	 * Setzt Offline-Modus.
	 */
	public void setOffline() {
		offline = true;
		highscorePanel.showOffline();
	}

	/**
	 * Zeigt die vergangene Zeit an.
	 */
	protected void showTime() {
		if (startZeit != null) {
			// Truncated to whole seconds: 2500 ms gives 2. While startZeit is null the last value
			// is kept.
			seconds = (new Date().getTime() - startZeit.getTime()) / 1000;
		}
		interactionPanel.getLabelTime().setText(
				Settings.props.getProperty("time", "time") + ": " + seconds + "s");
		interactionPanel.getLabelTime().setIcon(Settings.getMenuIcon("time"));
	}
}
