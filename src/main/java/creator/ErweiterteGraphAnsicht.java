package creator;

import common.Farben;
import common.Settings;

import graphen.Bilder;
import graphen.DisplayGraph;
import graphen.GraphPanel;
import graphen.MarkierungsListener;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Panel around the graph view: file name and zoom buttons on top, the scrollable graph below, then
 * the action and color combos, then the marking label. It handles the events of its own buttons
 * and combos. initialize must run before setVeraenderungErlaubt, which uses both combos.
 */
public class ErweiterteGraphAnsicht extends JPanel implements ActionListener, MarkierungsListener{

	/**
	 * Serialisierungskonstante
	 */
	static final long serialVersionUID = 1L;
	
	//eigener Dateiname
	private JLabel dateiNamenLabel = null;
	
	//MarkierungsLabel
	private JLabel markierungsLabel = null;
	
	//ScrollPane
	private JScrollPane jScrollPane = null;

	//Einpassen Knopf
	private JButton jButton100 = null;
	
	/**
	 * Minus and plus are enabled only while the current size lies strictly between minGroesse and
	 * maxGroesse.
	 */
	private JButton jButtonMinus = null;

	private JButton jButtonPlus = null;
	
	//GraphAnsicht
	private GraphPanel graphAnsicht = null;
	
	//Maximale und minimale Groesse
	private static final int maxGroesse = 2000;
	/**
	 * These bounds are only checked before a zoom step, so the last 10% step may end just outside
	 * them.
	 */
	private static final int minGroesse = 100;
	
	//Standardgröße für Einpassen
	private static final int GRAPH_ANSICHT_GROESSE = 400;
	
	//IconComboBox Tools
	private IconComboBox aktionsComboBox = null;
	/**
	 * Both combos are IconComboBox, but their getters return them as JComboBox.
	 */
	private IconComboBox farbenComboBox = null;
	
	//Mögliche Aktionen, Texte
	private final String[] aktionsTexte = new String[]{"markieren", "positionieren",
			"fssrben", "Knoten hinzufssgen", "Knoten lssschen", "Kante hinzufssgen",
			"Kante lssschen"};
	
	//Mögliche Aktionen, Aktionsnummern
	private final int[] aktionsNummer = new int[]{GraphPanel.MARKIEREN, GraphPanel.VERSCHIEBEN | GraphPanel.BIEGEN,
			GraphPanel.FAERBEN, GraphPanel.KNOTEN_DAZU, GraphPanel.KNOTEN_WEG,
			GraphPanel.KANTE_DAZU, GraphPanel.KANTE_WEG};
	
	//Mögliche Aktionen, Icons string array
	private final String[] iconNamen = new String[]{"aktion_markieren", "aktion_positionieren",
			"aktion_faerben", "aktion_knotenDazu", "aktion_knotenWeg", "aktion_kanteDazu",
			"aktion_kanteWeg"};
	
	//Mögliche Aktionen, Aktions ImageIconArray
	private ImageIcon[] aktionsIcons = null;
	
	/**
	 * Konstruktor
	 */
	public ErweiterteGraphAnsicht() {
		
		//Komponenten initialisieren
		initialize();
		
		//alle Veränderungen erlauben
		setVeraenderungErlaubt(true);
		
	}
	
	/**
	 * setzt die GraphenAnsicht auf die √ºbergebene
	 * instanz
	 * @param neuerGraph
	 */
	public void setGraph(DisplayGraph neuerGraph) {
		
		//rufe Methode f√ºr Graphpanel auf
		graphAnsicht.setGraph(neuerGraph);
		
	}
	
	/**
	 * setzt den Text des Markierungslabels
	 */
	public void aendereMarkierungsText(String neuesLabel) {
		markierungsLabel.setText(neuesLabel);
	}
	
	/**
	 * konfiguriert dieses Panel so neu, dass nur markieren
	 * erlaubt ist, wenn keine Veränderung erlaubt ist
	 * @param veraenderungErlaubt
	 */
	public void setVeraenderungErlaubt(boolean veraenderungErlaubt) {
		
		//Anzahl der Aktionen (ohne Veränderung nur markieren)
		int anzahl = veraenderungErlaubt?aktionsTexte.length:1;
		
		//Aendere Texte f√ºr ComboBox
		if (veraenderungErlaubt)
			//alle Texte √ºbernehmen
			aktionsComboBox.setEintraege(aktionsTexte);
		else {
			//Nur markieren √ºbernehmen
			String[] nurMarkieren = new String[1];
			// Index 0 of the action arrays must stay the marking action, because restricted mode
			// keeps only the first entry.
			nurMarkieren[0] = aktionsTexte[0];
			aktionsComboBox.setEintraege(nurMarkieren);
		}
		
		//gebe Platz f√ºr icons
		aktionsIcons = new ImageIcon[anzahl];
		
		//Bitte Bilder aus der Kartei
		for (int icon=0;icon<anzahl;icon++) {
			
			// aktionsTexte, aktionsNummer and iconNamen are read by the same index, so they must
			// keep equal length and order. The selected combo index picks the action number.
			aktionsIcons[icon] =
				Settings.getMenuIcon(iconNamen[icon]);
				
		}
		
		//setze icons (Aktionscombobox)
		aktionsComboBox.setBilder(aktionsIcons);
		
		//Au√üerdem Farbwechseln, wenn ver√§ndern erlaubt
		farbenComboBox.setVisible(veraenderungErlaubt);
		
	}
	
	/**
	 * wird bei Betätigung der Knöpfe und ComboBoxen aufgerufen
	 */
	public void actionPerformed(ActionEvent e) {
		
		
		//WechselAKtionsCOmbobox?
		if (e.getSource() == aktionsComboBox) {
			
			//veraendere GraphenPanel durch auswahl der ComboBox
			graphAnsicht.setAktion(aktionsNummer[aktionsComboBox.getSelectedIndex()]);
	
			//fertig
			return;
		
		}
		
		//Aendere Farbnummer
		if (e.getSource() == farbenComboBox) {
			
			//setze neue Farbe
			graphAnsicht.setFarbNr(farbenComboBox.getSelectedIndex());
			
			//fertig f√ºr hier
			return;
			
		}
			
		//wurde Einpassen Knopf betätigt?
		if (e.getSource() == jButton100) {
			
			//Na dann Graph in Fenster einpassen
			graphAnsichtEinpassen();
			
			//und dann fertig
			return;
			
		}
		
		//Wurde plus oder Minus Knopf betätigt?
		if (e.getSource() == jButtonPlus) {
			
			//vergrößern um 10%
			graphAnsicht.setGroesseSkalierung(1.1);
			
		} else if (e.getSource() == jButtonMinus) {

			//verkleinere um 10%
			graphAnsicht.setGroesseSkalierung(0.9);
			
		}
		
		//neuzeichnen
		aktualisiereKomponenten();
		
	}
	
	/**
	 * Lässt den Graphen in das Fenster einpassen
	 */
	public void graphAnsichtEinpassen() {

		//ScrollPane holen
		JScrollPane scrollpane = getJScrollPane();
		
		//Maximale Fensterhöhe und Breite
		int maxBreite = scrollpane.getWidth()-scrollpane.getInsets().left-scrollpane.getInsets().right;
		// Insets are subtracted so only the usable area counts. The smaller side is passed: 480
		// wide and 300 high gives 300. Before the panel is laid out, both values are 0.
		int maxHoehe = scrollpane.getHeight()-scrollpane.getInsets().top-scrollpane.getInsets().bottom;
		
		//beide Maßstäbe einpassen, kleinere nehmen
		graphAnsicht.setGroesseEinpassen(Math.min(maxBreite, maxHoehe));
		
		//aktualisiere Komponenten
		aktualisiereKomponenten();
		
	}
	
	/**
	 * setzt den eigenen Dateinamen
	 * @param neuerDateiNamenText
	 */
	public void setDateinameText(String neuerDateiNamenText) {
		dateiNamenLabel.setText(neuerDateiNamenText);
	}
	
	/**
	 * setzt den Text des Markierungslabels
	 * @param neuerMarkierungsLabelText
	 */
	public void setMarkierungText(String neuerMarkierungsLabelText) {
		markierungsLabel.setText(neuerMarkierungsLabelText);
	}
	
	/**
	 * aktualisiert grau-farben der einzelnen Buttons und ruft
	 * revalidate() auf dem Graphpanel sowie repaint() auf
	 */
	private void aktualisiereKomponenten() {
		
		//Grauf√§rbungen
		boolean gF;
		
		//bekomme aktuelle Einstellungen
		int skalierung = graphAnsicht.getGroesse();
		
		//graufaerbung Minusknopf berechnen
		gF = skalierung > minGroesse;
		// Enabling is recomputed after every size change, so the buttons always match the current
		// size.
		jButtonMinus.setEnabled(gF);
		
		//graufaerbung Plusknopf
		gF = skalierung < maxGroesse;
		jButtonPlus.setEnabled(gF);
		
		//auffrischen
		graphAnsicht.revalidate();
		// revalidate makes the scroll pane lay out the resized graph view again; repaint redraws
		// the whole panel.
		repaint();
		
	}
	
	/**
	 * initialisiert das Gui
	 */
	private void initialize() {

		//Eigenschaften der Komponenten
		GridBagConstraints plusConstraints = new GridBagConstraints();
		GridBagConstraints minusConstraints = new GridBagConstraints();
		GridBagConstraints knopf100Constraints = new GridBagConstraints();
		GridBagConstraints graphConstraints = new GridBagConstraints();
		GridBagConstraints markierungsConstraints = new GridBagConstraints();
		GridBagConstraints dateiNamensConstraints = new GridBagConstraints();
		
		//Label f√ºr eigenen Namen erzeugen
		dateiNamenLabel = new JLabel();
		
		//Label f√ºr Markierungsanzeige erzeugen
		markierungsLabel = new JLabel();
		
		//GridbaglayoutManager
		setLayout(new GridBagLayout());
		//Groesse setzen
		setSize(298, 185);
		
		//Dateinamens Label
		dateiNamenLabel.setText("name.graph");
		
		markierungsLabel.setText("");
		
		dateiNamenLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		markierungsLabel.setName("markierungsLabel");
		
		markierungsLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		//Kanten start 0,0
		dateiNamensConstraints.gridx = 0;
		dateiNamensConstraints.gridy = 0;
		
		//linke Seite ein wenig abstand
		dateiNamensConstraints.insets  = new Insets(0, 5, 0, 5);
		
		//links
		dateiNamensConstraints.anchor  = GridBagConstraints.WEST;
		
		//volle Breite wachsen
		dateiNamensConstraints.weightx = 1D;

		//nur Horizontal Anpassen
		dateiNamensConstraints.fill = GridBagConstraints.HORIZONTAL;
		// The file name spans columns 0 and 1. The fit, plus and minus buttons sit in columns 2, 3
		// and 4 of row 0.
		dateiNamensConstraints.gridwidth = 2;
		
		//Constraints f√ºr Graphansicht
		
		//Kante bei 0,2
		graphConstraints.gridx = 0;
		graphConstraints.gridy = 2;
		
		//wachsen in h√∂he und Breite
		graphConstraints.weightx = 1D;
		graphConstraints.weighty = 1D;
		
		//Anpassen an Ansicht
		graphConstraints.fill = GridBagConstraints.BOTH;
		
		// Spanning 7 columns covers every column used by the other rows. Row 1 stays empty, so the
		// graph sits in row 2.
		graphConstraints.gridwidth = 7;
		
		//Markierungslabel
		markierungsConstraints.gridx = 0;
		markierungsConstraints.gridy = 4;
		markierungsConstraints.insets  = new Insets(0, 5, 0, 5);
		// The marking label is in the bottom row 4, below the combos in row 3.
		markierungsConstraints.gridwidth = 6;
		//links
		markierungsConstraints.anchor  = GridBagConstraints.WEST;
		
		//nicht wachsen
		markierungsConstraints.weighty = 0;
		markierungsConstraints.weightx = 0;
		
		markierungsConstraints.fill = GridBagConstraints.HORIZONTAL;
		
		//etwas Abstand zwischen Label un k√∂nopf
		knopf100Constraints.gridx = 2;
		knopf100Constraints.gridy = 0;
		knopf100Constraints.anchor  = GridBagConstraints.NORTHEAST;
		knopf100Constraints.insets  = new Insets(2, 0, 0, 0);
		
		// Minus is in column 4, to the right of plus in column 3. The order of the add calls does
		// not decide the position.
		minusConstraints.gridx = 4;
		minusConstraints.gridy = 0;
		minusConstraints.anchor  = GridBagConstraints.NORTHEAST;
		minusConstraints.insets  = new Insets(2, 0, 0, 2);
		
		plusConstraints.gridx = 3;
		plusConstraints.gridy = 0;
		plusConstraints.anchor  = GridBagConstraints.NORTHEAST;
		plusConstraints.insets  = new Insets(2, 0, 0, 0);
		
		//Mindestgr√∂sse
		setMinimumSize(new Dimension(350, 350));
		
		//Standartgr√∂sse
		setPreferredSize(new Dimension(350, 350));
		
		//Komponenten eintragen
		add(getJButtonPlus(), plusConstraints);
		add(getJButtonMinus(), minusConstraints);
		add(markierungsLabel, markierungsConstraints);
		add(getJButton100(), knopf100Constraints);
		add(dateiNamenLabel, dateiNamensConstraints);
		
		//Aktionscombo box
		GridBagConstraints aktionComboBoxConstraints = new GridBagConstraints();
		aktionComboBoxConstraints.gridx = 0;
		aktionComboBoxConstraints.gridy = 3;
		
		//nicht wachsen
		aktionComboBoxConstraints.weightx = 0;
		
		//nicht fuellen
		aktionComboBoxConstraints.fill = GridBagConstraints.NONE;
		
		//etwas Abstand f√ºr anliegenden Rand
		aktionComboBoxConstraints.insets  = new Insets(0, 2, 0, 0);
		
		aktionComboBoxConstraints.anchor  = GridBagConstraints.WEST;
		
		//Komponenten eintragen
		add(getAktionsComboBox(), aktionComboBoxConstraints);
		
		//Constraints fuer Farben ComboBox vorbereiten
		aktionComboBoxConstraints.gridx = 1;
		// This constraints object can be reused for the color combo because GridBagLayout keeps
		// its own copy of the constraints passed to add.
		aktionComboBoxConstraints.gridwidth = 2;
		
		//Graphansicht Scrollpane
		graphConstraints.insets  = new Insets(2, 5, 2, 5);
		
		// Creating the scroll pane also creates the graph view and gives it its initial size.
		add(getJScrollPane(), graphConstraints);
		
		//Farben ComboBox
		aktionComboBoxConstraints.insets  = new Insets(0, 5, 0, 0);
		add(getFarbenComboBox(), aktionComboBoxConstraints);

		// This must come after all components are added, because it reads the graph view and both
		// zoom buttons.
		aktualisiereKomponenten();
		
		//repaint
		repaint();
		
	}

	//**********Swing.GUI-Komponenten***************
	
	/**
	 * Gibt das ScrollPane zur√ºck
	 */
	private JScrollPane getJScrollPane() {
		// Built on the first request; later calls return the same instance.
		if (jScrollPane == null) {
			
			//neues Scrollpane
			jScrollPane = new JScrollPane();
			
			//f√ºge graphansicht ein
			jScrollPane.setViewportView(getGraphAnsicht());
			
			//kein Rand
			jScrollPane.setBorder(
					BorderFactory.createEmptyBorder(0,0,0,0));
			
			// Initial fit to a fixed 400, since the real scroll pane size is unknown until the
			// window is shown.
			graphAnsicht.setGroesseEinpassen(GRAPH_ANSICHT_GROESSE);
			
		}
		
		//zur√ºck
		return jScrollPane;
		
	}
	
	/**
	 * gibt den Einpassen-Knopf zur√ºck
	 */
	private JButton getJButton100() {
		if (jButton100 == null) {
			//Knopf erzeugen und Grafik setzen
			jButton100 = new JButton();
			jButton100.setIcon(Settings.getMenuIcon("lupe_100"));
			
			//kleine Groesse
			jButton100.setPreferredSize(new Dimension(24, 24));
			jButton100.setMaximumSize(new Dimension(24, 24));
			jButton100.setMinimumSize(new Dimension(24, 24));

			//Zuh√∂rer setzen
			jButton100.addActionListener(this);
		}
		//zur√ºck
		return jButton100;
	}

	/**
	 * gibt der Minusknopf zur√ºck
	 */
	private JButton getJButtonMinus() {
		if (jButtonMinus == null) {
			//erzeuge Knopf
			jButtonMinus = new JButton();

			jButtonMinus.setPreferredSize(new Dimension(24, 24));

			//Grafik
			jButtonMinus.setIcon(Settings.getMenuIcon("lupe_minus"));

			//kleine Groesse
			jButtonMinus.setMaximumSize(new Dimension(24, 24));
			jButtonMinus.setMinimumSize(new Dimension(24, 24));

			//Zuhoerer setzen
			jButtonMinus.addActionListener(this);

		}
		
		//zur√ºck
		return jButtonMinus;
		
	}

	/**
	 * gibt den Plusknopf zur√ºck
	 */
	private JButton getJButtonPlus() {
		if (jButtonPlus == null) {
			//erzeuge Knopf
			jButtonPlus = new JButton();
			
			//Icon
			jButtonPlus.setIcon(Settings.getMenuIcon("lupe_plus"));
			
			jButtonPlus.setPreferredSize(new Dimension(24, 24));
			jButtonPlus.setHorizontalAlignment(SwingConstants.CENTER);
	
			//kleine Groesse
			jButtonPlus.setMaximumSize(new Dimension(24, 24));
			jButtonPlus.setMinimumSize(new Dimension(24, 24));

			//Zuhoerer setzen
			jButtonPlus.addActionListener(this);
		}
		
		//zur√ºck
		return jButtonPlus;
		
	}

	/**
	 * gibt die Graphansicht zur√ºck
	 */
	public GraphPanel getGraphAnsicht() {
		// Created lazily on the first call; getJScrollPane relies on this so that graphAnsicht is
		// set before it is sized.
		if (graphAnsicht == null) {
			//erzeuge neue Graphansicht
			graphAnsicht = new GraphPanel();
			
			//Diese Ansicht informieren
			graphAnsicht.setParent(this);
			
		}
		
		//zur√ºck
		return graphAnsicht;
		
	}

	private JComboBox getAktionsComboBox() {

		if (aktionsComboBox == null) {
			
			//neue ComboBox
			aktionsComboBox = new IconComboBox();
			
			//lokaler Zuhoerer
			aktionsComboBox.addActionListener(this);
			
			//ComboBox nicht editierbar
			aktionsComboBox.setEditable(false);
			
			//normale Schriftart
			aktionsComboBox.setFont(new Font("Dialog", Font.PLAIN, 12));
			
			//einpassen
			aktionsComboBox.setPreferredSize(new Dimension(200,28));
			aktionsComboBox.setMinimumSize(new Dimension(170,28));
			aktionsComboBox.setMaximumSize(new Dimension(400,28));
			
		}
		
		//zur√ºck
		return aktionsComboBox;
		
	}
	
	/**
	 * Gibt die Farben ComboBox zur√ºck
	 */
	private JComboBox getFarbenComboBox() {
		if (farbenComboBox == null) {
			
			//NEUE Combobox
			farbenComboBox = new IconComboBox();

			//passe Groesse an
			farbenComboBox.setMaximumSize(new Dimension(180,28));
			farbenComboBox.setMinimumSize(new Dimension(100,28));
			farbenComboBox.setPreferredSize(new Dimension(120,28));
			farbenComboBox.addActionListener(this);
			
			// Names and icons are applied in the same order, and the selected index is passed on
			// unchanged as the color number.
			farbenComboBox.setEintraege(Farben.FARBEN_NAMEN);
			
			farbenComboBox.setBilder(Bilder.getKnotenIcons());
			
		}
		return farbenComboBox;
	}
	
}
