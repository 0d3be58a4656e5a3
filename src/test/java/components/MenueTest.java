/*
 * Drives a TSP game window through its buttons and menu on the event thread and checks the
 * resulting graph, title, vertex numbering, language texts and info dialog. A second test checks
 * the vertex-count bounds of a bare interaction panel.
 */
package components;

import static common.SwingHilfe.*;
import static org.junit.jupiter.api.Assertions.*;

import common.Settings;

import java.awt.Window;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

import tsp.TspCoordinator;

class MenueTest {

	/** Wählt den Menüeintrag mit dem Kommando, wie ein Klick des Benutzers. */
	private static void menue(MainFrame fenster, String kommando) {
		JMenuBar leiste = fenster.getJMenuBar();
		// zwischen den Menüs steht der Zwischenraum vor dem Sprachmenü, er ist kein Menü
		for (int i = 0; i < leiste.getMenuCount(); i++)
			for (int j = 0; leiste.getMenu(i) != null && j < leiste.getMenu(i).getItemCount(); j++) {
				JMenuItem eintrag = leiste.getMenu(i).getItem(j);
				if (eintrag.getActionCommand().equals(kommando)) {
					edt(eintrag::doClick);
					return;
				}
			}
		// Reached only when no item carries the command, failing with the command as the message.
		fail(kommando);
	}

	@Test
	void neuNochmalNummernSpracheUndInfo() {
		TspCoordinator tsp = hole(TspCoordinator::new);
		MainFrame fenster = fenster(tsp);
		try {
			// weniger, mehr, Neues Spiel, Prüfen
			List<JButton> knoepfe = komponenten(bedienung(tsp), JButton.class);
			// One click on the second button gives the 11 vertices that the new game is expected
			// to have.
			edt(() -> knoepfe.get(1).doClick());
			menue(fenster, "game.new");
			assertEquals(11, tsp.getDisplayGraph().getN());
			assertEquals("Graphenspiele - Travelling Salesman - Zufallsgraph", fenster.getTitle());

			// Clicking vertex 0 and then vertex 1 adds one edge; game.again must take it away
			// again and leave no marking.
			klicke(panel(tsp), 0, 1);
			assertEquals(1, tsp.getDisplayGraph().getM());
			menue(fenster, "game.again");
			assertEquals(0, tsp.getDisplayGraph().getM());
			assertNull(panel(tsp).getMarkierung());

			// Two toggles of extra.number must restore SHOW_VERTEX_NR, which the asserts show goes
			// from true to false and back.
			menue(fenster, "extra.number");
			assertFalse(Settings.SHOW_VERTEX_NR);
			menue(fenster, "extra.number");
			assertTrue(Settings.SHOW_VERTEX_NR);

			menue(fenster, "en");
			assertEquals("Game", fenster.getJMenuBar().getMenu(0).getText());
			assertEquals("Show solution", fenster.getJMenuBar().getMenu(1).getItem(0).getText());
			assertEquals("Check", bedienung(tsp).getButtonCheck().getText());
			assertEquals("Graphenspiele - Travelling Salesman - random graph", fenster.getTitle());
			// The first JTextArea in the frame is expected to hold the description, which has to
			// follow the language switch too.
			assertTrue(komponenten(fenster, JTextArea.class).get(0).getText().startsWith("Find a shortest round trip"));
			menue(fenster, "de");
			assertEquals("Spiel", fenster.getJMenuBar().getMenu(0).getText());
			assertTrue(komponenten(fenster, JTextArea.class).get(0).getText().startsWith("Finde eine"));

			menue(fenster, "info.info");
			Window info = Arrays.stream(Window.getWindows()).filter(w -> w instanceof InfoDialog && w.isShowing()).findFirst()
					.get();
			assertEquals("Über Graphenspiele", ((InfoDialog) info).getTitle());
			edt(info::dispose);
		} finally {
			// The frame is disposed in finally, so it does not stay open after a failed assertion.
			edt(fenster::dispose);
		}
	}

	@Test
	void knotenzahlBleibtZwischenSechsUndVierzig() {
		InteractionPanel bedienung = hole(() -> new InteractionPanel(e -> {}, false, false));
		List<JButton> knoepfe = komponenten(bedienung, JButton.class);
		// Five clicks of the first button stop at the lower bound 6 and disable it; forty clicks
		// of the second stop at 40 and disable that one.
		for (int i = 0; i < 5; i++)
			edt(() -> knoepfe.get(0).doClick());
		assertEquals(6, bedienung.getNumber());
		assertFalse(knoepfe.get(0).isEnabled());
		for (int i = 0; i < 40; i++)
			edt(() -> knoepfe.get(1).doClick());
		assertEquals(40, bedienung.getNumber());
		assertFalse(knoepfe.get(1).isEnabled());
	}
}
