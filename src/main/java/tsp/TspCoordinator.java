/*
 * Controller and entry point for the highscore version of the game. It defines the menu table,
 * appending a language menu when the menus are requested. It creates `HighscoreTsp` games with the
 * adjacent-edges setting applied. After the inherited action handling, the "extra.solution"
 * command marks every edge of the optimal tour. `main` reads an optional highscore name and builds
 * the coordinator on the Swing event thread.
 */
package tsp;

import common.GeneralGame;
import common.Settings;

import components.MyMenuItem;

import highscore.HighscoreCoordinator;
import highscore.Highscores;

import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Koordiniert die Eingabe in den optischen Teil und in den algorithmischen Teil des viehischen
 * Travelling-Salesman-Problems.
 * 
 */
public class TspCoordinator extends HighscoreCoordinator {
	/**
	 * Initial state of the "extra.adjacent" checkbox, which is also passed to each new game.
	 */
	public static boolean SHOW_ADJACENT = false;

	/**
	 * The last row is an empty placeholder that `getMyMenuItems` fills with the language menu.
	 */
	private static MyMenuItem[][] MENU_ITEMS = {
			new MyMenuItem[] { new MyMenuItem("game"), new MyMenuItem("game.new", KeyStroke.getKeyStroke(KeyEvent.VK_N, Event.CTRL_MASK, false)),
					new MyMenuItem("game.again", KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK, false)),
					new MyMenuItem("game.exit", KeyStroke.getKeyStroke(KeyEvent.VK_F4, Event.ALT_MASK, false)) },
			new MyMenuItem[] { new MyMenuItem("extra"), new MyMenuItem("extra.solution"), new MyMenuItem("extra.number", JCheckBoxMenuItem.class),
					new MyMenuItem("extra.adjacent", JCheckBoxMenuItem.class, SHOW_ADJACENT) },
			new MyMenuItem[] { new MyMenuItem("info"), new MyMenuItem("info.info") }, new MyMenuItem[0] };

	protected MyMenuItem[][] getMyMenuItems() {
		int index = MENU_ITEMS.length - 1;
		// The row is rebuilt on each call from `langString`: a "lang" header plus one item per
		// entry, so three languages give four items. The static table is changed in place.
		MENU_ITEMS[index] = new MyMenuItem[langString.length + 1];
		MENU_ITEMS[index][0] = new MyMenuItem("lang");
		for (int i = 0; i < langString.length; i++)
			MENU_ITEMS[index][i + 1] = new MyMenuItem(langString[i]);
		return MENU_ITEMS;
	}

	protected String getControllerName() {
		return Settings.props.getProperty("tsp.name", "Travelling Salesman");
	}

	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		// Runs after the superclass has handled the command. It collects the edge between each
		// tour node and the next, with the modulo wrapping the last node back to the first: for
		// n=4, i=3 pairs `solution[3]` with `solution[0]`.
		if (e.getActionCommand().equals("extra.solution")) {
			Vector markierung = new Vector();
			Integer[] solution = (Integer[]) game.getSolution();
			for (int i = 0; i < solution.length; i++) {
				markierung.add(game.getGraph().getKanteZwischen(solution[i].intValue(),
						solution[(i + 1) % game.getGraph().getN()].intValue()));
			}
			graphPanel.setMarkierung(markierung);
		}
	}

	protected GeneralGame getGame() {
		HighscoreTsp tsp = new HighscoreTsp(this);
		tsp.setShowAdjazenteKanten(SHOW_ADJACENT);
		return tsp;
	}

	/**
	 * Startet das viehische Travelling-Salesman-Problem.
	 */
	public static void main(String[] args) {
		// Only the exact form "-highscore <name>" sets the highscore name; any other argument
		// count is ignored.
		if (args != null && args.length == 2 && args[0].startsWith("-highscore"))
			Highscores.HIGHSCORE_NAME = args[1];

		// The `Thread` object is only used as a `Runnable` and is never started itself;
		// `invokeLater` runs its `run` method on the Swing event dispatch thread.
		Thread mainThread = new Thread() {
			public void run() {
				new TspCoordinator();
			}
		};
		SwingUtilities.invokeLater(mainThread);
	}

}
