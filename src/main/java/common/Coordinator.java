package common;

import components.DescriptionPanel;
import components.InfoDialog;
import components.InteractionPanel;
import components.MainFrame;
import components.MyMenuItem;

import graphen.DisplayGraph;
import graphen.GraphPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.geom.Point2D;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;

/**
 * Diese abstrakte Klasse koppelt Spiel und Benutzeroberfl&auml;che. Sie
 * leitet Ereignisse der Oberfläche an das Spiel weiter und aktualisiert
 * danach die Anzeige.
 * 
 */
public abstract class Coordinator implements ActionListener, WindowListener {

	/**
	 * Das Hauptfenster des Spiels/der Animation
	 */
	protected MainFrame mainFrame = null;

	/**
	 * Das Panel für die Beschreibung des Spiels/der Animation
	 */
	protected DescriptionPanel descriptionPanel = null;

	/**
	 * Das Panel für die Benutzerinteraktion mit dem Spiel/der Animation
	 */
	protected InteractionPanel interactionPanel = null;

	/**
	 * Das Panel für den Zeichnungsbereich des Spiels/der Animation
	 */
	protected GraphPanel graphPanel = null;

	/**
	 * Das Spiel, das mit diesem Controller verbunden ist
	 */
	protected GeneralGame game;

	/**
	 * Die Kürzel der unterstützten Sprachen
	 */
	protected String[] langString;
	
	/**
	 * Der Dateiname des verwendeten Graphen
	 */
	protected String filename;
	
	/**
	 * TRUE, wenn mit Zufallsgraph gespielt wird
	 */
	protected boolean randomInstance = true;
	
	/**
	 * Liefert das Panel das auf der rechten Seite dargestellt wird, d.h. mit dem
	 * Benutzer interagiert.
	 * 
	 * @return das Panel auf der rechten Seite
	 */
	protected abstract JPanel getRightPanel();

	/**
	 * Liefert das Spiel/die Animation die den Controller beschäftigt.
	 * 
	 * @return das Spiel, auf das der Controller reagiert.
	 */
	protected abstract GeneralGame getGame();
	
	/**
	 * Speichert die Menüeinträge des Spiels/der Animation.
	 * 
	 * @return alle Menüpunkte des Spiels/der Animation
	 */
	protected abstract MyMenuItem[][] getMyMenuItems();
	
	/**
	 * Liefert den Controller-Namen.
	 * 
	 * @return der Name des Controllers
	 */
	protected abstract String getControllerName();
	
	/**
	 * Erzeugt einen Controller und verbindet ihn mit seinem Spiel.
	 */
	public Coordinator() {

		langString = Settings.getLangStrings();

		// getGame, getRightPanel and getMyMenuItems run inside this constructor, before the
		// subclass's field initializers, so they must not rely on those fields.
		game = getGame();
		graphPanel = new GraphPanel();
		graphPanel.setGroesseEinpassen(400);
		graphPanel.setAktion(GraphPanel.SPIEL);
		graphPanel.setSpiel(this);
		
		mainFrame = new MainFrame(graphPanel, getRightPanel(), getMyMenuItems());
		
		mainFrame.setActionListener(this);
		mainFrame.addWindowListener(this);
		
		// descriptionPanel is null unless one of the calls above assigned it.
		descriptionPanel.setDescriptionKey(game.getKey() + ".desc");
		graphPanel.setParent(mainFrame);
		
		// The first entry of langString is the start language, so the array must not be empty.
		// This call also runs refresh, so interactionPanel must already be set.
		loadLanguage(langString[0]);
		
	}
	
	// Funktionen von Windowlistener

	public void windowClosed(WindowEvent e) {
		// Stops the game's compute thread once the window is gone.
		game.close();
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowClosing(WindowEvent e) {
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowOpened(WindowEvent e) {
	}

	/**
	 * Leitet ActionEvents an die entsprechende Funktion weiter. Dies gilt nur
	 * f&uuml;r Auswahlevents/-menus.
	 */
	public void actionPerformed(ActionEvent e) {

		String actionCommand = e.getActionCommand();

		if (actionCommand.equals("game.new"))
			newGraph();
		else if (actionCommand.equals("game.again"))
			again();
		else if (actionCommand.equals("game.exit")) {
			// The compute thread is interrupted before the frame is disposed and the VM exits.
			game.close();
			mainFrame.setVisible(false);
			mainFrame.dispose();
			System.exit(0);
		} else if (actionCommand.equals("extra.solution"))
			showSolution();
		else if (actionCommand.equals("extra.number")) {
			// The toggled global flag takes effect with the repaint below.
			Settings.SHOW_VERTEX_NR = !Settings.SHOW_VERTEX_NR;
		} else if (e.getSource() instanceof JRadioButtonMenuItem) {
			((JRadioButtonMenuItem) e.getSource()).setSelected(true);
		} else if (actionCommand.equals("info.info")) {
			
			InfoDialog infoDialog = new InfoDialog();
			infoDialog.setVisible(true);
			
		} else {
			// Wenn das Event von einem Menupunkt erzeugt wurde, so
			// ist seine Bedeutung eventuell ein Sprachwechsel
			for (int i = 0; i < langString.length; i++)
				if (actionCommand.equals(langString[i]))
					loadLanguage(langString[i]);
		}

		// Runs after every command, including one that matched nothing.
		refresh();
		mainFrame.repaint();
	}
	
	/**
	 * Spielt mit demselben Graphen noch einmal. Diese Funktion muss überschrieben werden,
	 * wenn ein Spiel noch Variablen besitzt, die zurückgesetzt werden müssen.
	 */
	protected void again() {
		// Clears the marking so the panel keeps no marks from the previous run.
		graphPanel.setMarkierung(null);
		game.sameInstance();
	}

	/**
	 * Zeigt den gewünschten Infotext an.
	 * 
	 * @param caption
	 *                 die Überschrift des Dialogs
	 * @param message
	 *                 die Nachricht, die angezeigt werden soll
	 */
	public void showInfoMessage(String caption, String message) {
		JOptionPane.showMessageDialog(mainFrame, message, caption, JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Liefert den DisplayGraph, der im Spiel verwendet wird.
	 * 
	 * @return der DisplayGraph
	 */
	public DisplayGraph getDisplayGraph() {
		return game.getGraph();
	}

	/**
	 * Übergibt die berechnete Lösung an das Spiel.
	 * 
	 * @param solution der Lösungsarray
	 */
	public void solutionReady(Object[] solution) {
		// useSolution marks the solution as computed and interrupts the compute thread.
		game.useSolution(solution);
		refresh();
	}

	/**
	 * Wenn im GraphPanel ein Klick geschehen ist, dann wird diese Aktion
	 * an das Spiel weitergeleitet.
	 * 
	 * @param oldMark die bisherige Markierung
	 * @param newMark die neue Markierung
	 * @param point die Klickposition
	 * @return die vom Spiel gelieferte Markierung
	 */
	public Vector clickOnGraphPanel(Vector oldMark, Vector newMark, Point2D point) {
		Vector vector = game.clickOnGraph(oldMark, newMark, point);
		refresh();
		return vector;
	}

	/**
	 * Aktualisiert den Infotext und den Zustand des Prüf-Buttons.
	 */
	public void refresh() {
		interactionPanel.getLabelLength().setText(game.getText());
		// Der Button wird vom Spiel gemanagt
		interactionPanel.getButtonCheck().setEnabled(game.isButtonEnabled());
	}
	
	/**
	 * Falls die Lösung für Spiel mit der angegebenen Nummer bereit ist, wird
	 * diese übernommen.
	 * 
	 * @param solutionString 
	 *                 die Lösung, codiert als String
	 * @param nr 
	 * 				        die Nummer des Spiels, für das für Lösung benutzt werden soll.
	 */
	public void uebernehmeLoesungVonOnline(String solutionString, int nr) {
		// A solution for any game number other than the current one is discarded.
		if (nr == game.getNr()) {
			game.useSolution(solutionString);
			refresh();
		}
	}
	
	/**
	 * Ändert die Anzeige der Strings auf die zuletzt geladene Sprache.
	 */
	protected void switchLanguage() {
		changeTitle();
		refresh();
		descriptionPanel.switchLanguage();
		interactionPanel.switchLanguage();
		mainFrame.switchLanguage();
		mainFrame.repaint();
	}

	/**
	 * Lässt das Spiel seine Lösung einzeichnen. Dies funktioniert nur, wenn
	 * die Lösung schon bestimmt wurde.
	 */
	protected void showSolution() {

		// Wenn die Lösung noch nicht errechnet wurde, kann man sie nicht
		// einzeichnen
		if (!game.isSolutionComputed()) {
			// Falls back to the given English texts if the keys are missing.
			showInfoMessage(Settings.props.getProperty("solution", "Solution"), Settings.props.getProperty(
					"solution_not_ready", "Not Ready"));
			return;
		}

		// Ansonsten wird die Markierung zurückgesetzt und die Lösung gezeigt
		graphPanel.setMarkierung(null);
		game.showSolution();
	}

	/**
	 * Erzeugt einen neuen Graph mit der Anzahl der angegebenen Knoten.
	 */
	protected void newGraph() {
		int n = interactionPanel.getNumber();

		// Set before changeTitle, so the title shows the random text instead of a file name.
		randomInstance = true;
		game.newInstance(n);
		// Read after newInstance, because that call may replace the game's graph.
		graphPanel.setGraph(game.getGraph());
		changeTitle();

		refresh();
	}

	/**
	 * Ändert die Sprache der GUI.
	 * 
	 * @param filename der Name der entsprechenden Sprachdatei
	 */
	private void loadLanguage(String filename) {

		try {
			// If loading fails, the previous strings stay and the display is not switched.
			Settings.loadLanguage(filename);
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}

		switchLanguage();
	}

	/**
	 * Übernimmt den angegebenen Graphen als Spielfeld.
	 * 
	 * @param graph 
	 *                der Graph, auf dem gespielt wird
	 * @param filename
	 *                der Dateiname, aus dem der Graph stammt
	 */
	protected void loadGraph(DisplayGraph graph, String filename) {

		// Stored before changeTitle, which shows it in the title.
		this.filename = filename;
		randomInstance = false;
		
		game.loadGraph(graph);
		graphPanel.setGraph(game.getGraph());
		changeTitle();

		refresh();
	}

	/**
	 * Ändert den Text des Titels
	 */
	protected void changeTitle() {
		String name = Settings.props.getProperty(game.getKey() + ".name");
		if (randomInstance)
			mainFrame.setTitle("Graphenspiele - " + name + " - " + Settings.props.getProperty("random"));
		else
			mainFrame.setTitle("Graphenspiele - " + name + " - " + filename);
	}
}
