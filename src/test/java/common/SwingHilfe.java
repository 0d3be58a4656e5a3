package common;

import static org.junit.jupiter.api.Assertions.fail;

import components.InteractionPanel;
import components.MainFrame;

import graphen.DisplayGraph;
import graphen.GraphPanel;
import graphen.Knoten;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Bedient die Oberfläche in den Tests wie ein Benutzer: jede Aktion läuft auf dem Event-Thread,
 * modale Dialoge werden abgewartet und beantwortet.
 */
public class SwingHilfe {

	/**
	 * Führt die Aktion auf dem Event-Thread aus und wartet, bis sie fertig ist oder einen modalen
	 * Dialog geöffnet hat.
	 */
	public static void edt(Runnable aktion) {
		SwingUtilities.invokeLater(aktion);
		hole(() -> null);
	}

	/** Liefert einen Wert, der auf dem Event-Thread berechnet wird. */
	public static <T> T hole(Callable<T> aufgabe) {
		AtomicReference<T> ergebnis = new AtomicReference<>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					ergebnis.set(aufgabe.call());
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return ergebnis.get();
	}

	/** Wartet höchstens 30 Sekunden darauf, dass die Bedingung gilt. */
	public static void warte(BooleanSupplier bedingung) {
		long ende = System.currentTimeMillis() + 30000;
		while (!hole(bedingung::getAsBoolean)) {
			if (System.currentTimeMillis() > ende)
				fail("Zeit abgelaufen");
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Löst ein Menü- oder Knopfkommando aus, wie es MainFrame und die Panels weitergeben. */
	public static void kommando(Coordinator coordinator, String kommando) {
		edt(() -> coordinator.actionPerformed(new ActionEvent(coordinator, 0, kommando)));
	}

	public static GraphPanel panel(Coordinator coordinator) {
		return coordinator.graphPanel;
	}

	public static GeneralGame spiel(Coordinator coordinator) {
		return coordinator.game;
	}

	public static InteractionPanel bedienung(Coordinator coordinator) {
		return coordinator.interactionPanel;
	}

	public static MainFrame fenster(Coordinator coordinator) {
		return coordinator.mainFrame;
	}

	/** Übernimmt den Graphen als Spielfeld, wie nach dem Laden einer Datei. */
	public static void lade(Coordinator coordinator, DisplayGraph graph) {
		edt(() -> coordinator.loadGraph(graph, "test.graph"));
	}

	/** Ein Graph ohne Kanten mit Knoten an den Punkten (x0, y0, x1, y1, ...). */
	public static DisplayGraph graph(double... koordinaten) {
		DisplayGraph graph = new DisplayGraph(false, false, false);
		for (int i = 0; i < koordinaten.length; i += 2)
			graph.fuegeKnotenHinzu(new Point2D.Double(koordinaten[i], koordinaten[i + 1]), 0);
		return graph;
	}

	/** Wartet auf den sichtbaren Dialog. */
	public static JDialog dialog() {
		AtomicReference<JDialog> gefunden = new AtomicReference<>();
		warte(() -> {
			for (Window fenster : Window.getWindows())
				if (fenster instanceof JDialog && fenster.isShowing() && !(komponenten(fenster, JOptionPane.class).isEmpty()
						&& komponenten(fenster, JFileChooser.class).isEmpty()))
					gefunden.set((JDialog) fenster);
			return gefunden.get() != null;
		});
		return gefunden.get();
	}

	/** Liest die Meldung des Dialogs und schließt ihn mit dem ersten Knopf. */
	public static String meldung() {
		JDialog dialog = dialog();
		String text = hole(() -> String.valueOf(komponenten(dialog, JOptionPane.class).get(0).getMessage()));
		edt(() -> komponenten(dialog, JButton.class).get(0).doClick());
		return text;
	}

	/** Gibt in den Eingabedialog den Text ein und bestätigt ihn; liefert die Meldung. */
	public static String eingabe(String text) {
		JDialog dialog = dialog();
		String meldung = hole(() -> String.valueOf(komponenten(dialog, JOptionPane.class).get(0).getMessage()));
		edt(() -> {
			komponenten(dialog, JTextField.class).get(0).setText(text);
			komponenten(dialog, JButton.class).get(0).doClick();
		});
		return meldung;
	}

	/** Wählt im Dateidialog die Datei aus. */
	public static void datei(File datei) {
		JDialog dialog = dialog();
		edt(() -> {
			JFileChooser auswahl = komponenten(dialog, JFileChooser.class).get(0);
			auswahl.setSelectedFile(datei);
			auswahl.approveSelection();
		});
	}

	/** Alle Komponenten des Typs unter dem Container, in der Reihenfolge des Aufbaus. */
	public static <T> List<T> komponenten(Container container, Class<T> typ) {
		List<T> liste = new ArrayList<>();
		for (Component komponente : container.getComponents()) {
			if (typ.isInstance(komponente))
				liste.add(typ.cast(komponente));
			if (komponente instanceof Container)
				liste.addAll(komponenten((Container) komponente, typ));
		}
		return liste;
	}

	/** Drückt die Maus am relativen Punkt, zieht sie zu den weiteren Punkten und lässt sie dort los. */
	public static void maus(GraphPanel panel, Point2D... punkte) {
		edt(() -> {
			maus(panel, MouseEvent.MOUSE_PRESSED, punkte[0]);
			for (int i = 1; i < punkte.length; i++)
				maus(panel, MouseEvent.MOUSE_DRAGGED, punkte[i]);
		});
		edt(() -> maus(panel, MouseEvent.MOUSE_RELEASED, punkte[punkte.length - 1]));
	}

	/** Klickt nacheinander auf die Knoten mit den Nummern. */
	public static void klicke(GraphPanel panel, int... knoten) {
		for (int nr : knoten)
			maus(panel, panel.getGraph().getKnoten(nr).getPosition());
	}

	private static void maus(GraphPanel panel, int art, Point2D punkt) {
		double radius = Knoten.getRADIUS();
		int x = (int) Math.round((punkt.getX() + radius) * panel.getGroesse());
		int y = (int) Math.round((punkt.getY() + radius) * panel.getGroesse());
		panel.dispatchEvent(new MouseEvent(panel, art, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1,
				false, MouseEvent.BUTTON1));
	}
}
