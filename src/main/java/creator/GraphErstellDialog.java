/*
 * A modal-capable Swing dialog that collects settings for a randomly generated graph and builds it
 * when the create button is pressed. The node count comes from a spinner and the edge count from a
 * slider giving a percentage of all n(n-1)/2 possible edges. Radio buttons choose the node
 * placement and whether a spanning tree is inserted first. Every constructor runs initialize,
 * which lazily assembles the components and registers the dialog as their listener. After the
 * dialog hides itself, callers read the result through getGraph.
 */
package creator;

import graphen.DisplayGraph;
import graphen.GraphWerkzeuge;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Dialogbox, um einen Graphen automatisch zu generieren.
 * Es lassen sich verschiedene Parameter einstellen und ein fertiger Graph abrufen
 */
public class GraphErstellDialog extends JDialog implements ActionListener,
		ChangeListener {

	static final long serialVersionUID = 1L;

	/** Referenz auf den vom Dialog erzeugten Graphen */
	private DisplayGraph graph = null;
	private JPanel jContentPane = null;
	private JLabel knotenzahlLabel = null;
	private JSpinner jSpinner = null;
	private JSlider jSlider = null;
	private JButton erstellButton = null;
	private JButton abbrechenButton = null;
	private JLabel eigenschaftenLabel = null;
	private JPanel jPanel = null;
	private JRadioButton radioKnotenImKreis = null;
	private JRadioButton radioKnotenZufaellig = null;
	private JLabel kantenzahlLabel = null;
	private JPanel jPanel1 = null;
	private JRadioButton radioZusammenhaengend = null;
	private JRadioButton radioZusammenEgal = null;
	/**
	 * Caption shown at the left end of the slider row; jLabel1 is the caption at the right end.
	 */
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	/**
	 * This is the default constructor
	 */
	public GraphErstellDialog() throws HeadlessException {
		// Each constructor ends in initialize, so the content pane is built exactly once per
		// instance.
		super();
		initialize();
	}

	public GraphErstellDialog(Frame owner) throws HeadlessException {
		super(owner);
		initialize();
	}

	public GraphErstellDialog(Frame owner, boolean modal)
			throws HeadlessException {
		super(owner, modal);
		initialize();
	}

	public GraphErstellDialog(Frame owner, String title)
			throws HeadlessException {
		super(owner, title);
		initialize();
	}

	public GraphErstellDialog(Frame owner, String title, boolean modal)
			throws HeadlessException {
		super(owner, title, modal);
		initialize();
	}

	public GraphErstellDialog(Frame owner, String title, boolean modal,
			GraphicsConfiguration gc) {
		super(owner, title, modal, gc);
		initialize();
	}

	public GraphErstellDialog(Dialog owner) throws HeadlessException {
		super(owner);
		initialize();
	}

	public GraphErstellDialog(Dialog owner, boolean modal)
			throws HeadlessException {
		super(owner, modal);
		initialize();
	}

	public GraphErstellDialog(Dialog owner, String title)
			throws HeadlessException {
		super(owner, title);
		initialize();
	}

	public GraphErstellDialog(Dialog owner, String title, boolean modal)
			throws HeadlessException {
		super(owner, title, modal);
		initialize();
	}

	public GraphErstellDialog(Dialog owner, String title, boolean modal,
			GraphicsConfiguration gc) throws HeadlessException {
		super(owner, title, modal, gc);
		initialize();
	}

	/**
	 * Reagiert auf Klicks auf die Buttons
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// falls der Erstellen-Button geklickt wurde...
		if (e.getSource() == getErstellButton()) {

			// Knoten erstellen
			boolean knotenBeliebig = radioKnotenZufaellig.isSelected();
			// The spinner's SpinnerNumberModel holds Integer values, so the cast holds; the model
			// limits n to 2..100.
			int n = ((Integer) jSpinner.getValue()).intValue();
			if (knotenBeliebig)
				graph = GraphWerkzeuge.erstelleKnotenZufaellig(n);
			else
				graph = GraphWerkzeuge.erstelleKnotenImKreis(n, GraphWerkzeuge.STANDARD_RADIUS, true);
			// Kanten erstellen
			boolean zusammenhaengend = radioZusammenhaengend.isSelected();
			// The pair count n(n-1)/2 is computed in int and then scaled by the slider percentage
			// and truncated. With n = 10 and the slider at its default 50, 45 * 50 / 100.0 = 22.5,
			// so m = 22.
			int m = (int) (n * (n - 1) / 2 * jSlider.getValue() / 100.0);
			// ein Baum benötigt n - 1 Kanten, die von m abgezogen werden
			if (zusammenhaengend && (m >= (n - 1))) {
				GraphWerkzeuge.fuegeBaumEin(graph);
				// For n = 10 and m = 22 the tree takes 9 edges and 13 are left for fuegeKantenEin,
				// so the total stays 22.
				m -= n - 1;
			}
			GraphWerkzeuge.fuegeKantenEin(graph, m);

		} else
			graph = null;
		// Dialog schließen
		setVisible(false);
	}

	/**
	 * Reagiert auf Änderungen in dem Spinner-Component, dem
	 * Slider-Component und den Radiobuttons
	 */
	@Override
	public void stateChanged(ChangeEvent e) {
		int n = ((Integer) jSpinner.getValue()).intValue();
		// Uses the same arithmetic as actionPerformed, so the enabled state matches the later
		// check. With n = 10 and the slider at 10, m = 4 < 9, which disables the option.
		int m = (int) (jSlider.getValue() * (n * (n - 1) / 2) / 100.0);

		// Only enables or disables the option without changing its selection. The method
		// recomputes everything from current values, so repeated notifications for one change give
		// the same result.
		radioZusammenhaengend.setEnabled(m >= n - 1);
	}

	/**
	 * Liefert den vom Dialog zurückgegebenen Graphen oder null, wenn der
	 * Dialog mit Abbrechen beendet wurde.
	 *
	 * @return der generierte Graph oder
	 *         null, wenn der Dialog mit Abbrechen beendet wurde
	 */
	public DisplayGraph getGraph() {
		// If the dialog was created modal, setVisible(true) blocks until actionPerformed hides it.
		// The caller can therefore read the graph directly after that call returns.
		return graph;
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setResizable(false);
		this.setTitle("Graph erstellen");
		// The size is fixed and the dialog cannot be resized, so the GridBag insets below are
		// chosen for exactly this area.
		this.setSize(326, 270);
		this.setContentPane(getJContentPane());
	}

	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// The rows are laid out as follows: 0 is the node label, 1 the spinner, 3 the edge label,
		// 4 the slider, 5 the two slider captions, 6 the properties heading, 7 the placement
		// radios, 8 the connectivity radios and 9 the two buttons.
		if (jContentPane == null) {

			jLabel1 = new JLabel();
			jLabel = new JLabel();
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			kantenzahlLabel = new JLabel();
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			eigenschaftenLabel = new JLabel();
			knotenzahlLabel = new JLabel();
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();

			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.weightx = 1.0;
			// A width of two columns lets full-width rows span both the left and right cells used
			// by the captions and buttons in rows 5 and 9.
			gridBagConstraints1.gridwidth = 2;
			gridBagConstraints1.insets = new Insets(0, 5, 0, 5);
			knotenzahlLabel.setText("Knotenanzahl");
			gridBagConstraints2.insets = new Insets(5, 20, 5, 0);
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.gridwidth = 2;
			gridBagConstraints7.insets = new Insets(10, 5, 0, 5);
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.gridy = 4;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridwidth = 2;
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.gridy = 9;

			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.gridy = 9;
			gridBagConstraints6.gridheight = 2;
			gridBagConstraints6.anchor = GridBagConstraints.EAST;

			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.gridy = 6;
			gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints7.gridwidth = 2;
			eigenschaftenLabel.setText("Eigenschaften des Graphen");
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.gridy = 7;
			gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints8.gridwidth = 2;
			// Pressing Enter anywhere in the dialog triggers the create button and thus builds a
			// graph with the current settings.
			getRootPane().setDefaultButton(getErstellButton());
			gridBagConstraints5.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			// GridBagLayout copies the constraints when a component is added, so every field of a
			// constraints object must be set before its add call. Later changes to it have no
			// effect.
			jContentPane.add(getJSpinner(), gridBagConstraints2);
			gridBagConstraints4.insets = new Insets(5, 0, 5, 0);
			gridBagConstraints5.insets = new Insets(5, 50, 0, 0);
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.gridy = 3;
			gridBagConstraints11.anchor = GridBagConstraints.WEST;
			gridBagConstraints11.insets = new Insets(0, 5, 0, 5);
			gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints11.gridwidth = 2;
			kantenzahlLabel.setText("Kantenanzahl");
			gridBagConstraints21.gridx = 0;
			gridBagConstraints21.gridy = 8;
			gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints21.gridwidth = 2;
			gridBagConstraints6.insets = new Insets(5, 0, 0, 20);
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.gridy = 5;
			gridBagConstraints12.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.insets = new Insets(0, 10, 0, 0);
			jLabel.setText("keine Kanten");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
			gridBagConstraints22.gridx = 1;
			gridBagConstraints22.gridy = 5;
			gridBagConstraints22.anchor = GridBagConstraints.EAST;
			gridBagConstraints22.insets = new Insets(0, 0, 0, 10);
			jLabel1.setText("alle Kanten");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 10));
			jContentPane.add(knotenzahlLabel, gridBagConstraints1);
			jContentPane.add(getErstellButton(), gridBagConstraints5);
			jContentPane.add(getAbbrechenButton(), gridBagConstraints6);
			jContentPane.add(eigenschaftenLabel, gridBagConstraints7);
			jContentPane.add(getJSlider(), gridBagConstraints4);
			jContentPane.add(getJPanel(), gridBagConstraints8);
			jContentPane.add(kantenzahlLabel, gridBagConstraints11);
			jContentPane.add(getJPanel1(), gridBagConstraints21);
			jContentPane.add(jLabel, gridBagConstraints12);
			jContentPane.add(jLabel1, gridBagConstraints22);

			// These calls use the fields directly, so they must follow the getter calls above that
			// create the components; otherwise the fields would still be null.
			jSpinner.addChangeListener(this);
			jSlider.addChangeListener(this);
			// Placement radios do not affect the enabled state, but their changes still trigger
			// the same recomputation.
			radioKnotenImKreis.addChangeListener(this);
			radioKnotenZufaellig.addChangeListener(this);
			radioZusammenEgal.addChangeListener(this);
			radioZusammenhaengend.addChangeListener(this);
			erstellButton.addActionListener(this);
			abbrechenButton.addActionListener(this);

			// Grouping makes each pair mutually exclusive; the getters preselect random placement
			// and the indifferent connectivity option.
			ButtonGroup g = new ButtonGroup();
			g.add(radioKnotenImKreis);
			g.add(radioKnotenZufaellig);

			ButtonGroup g2 = new ButtonGroup();
			g2.add(radioZusammenEgal);
			g2.add(radioZusammenhaengend);

		}
		return jContentPane;
	}

	/**
	 * This method initializes jSpinner
	 *
	 * @return javax.swing.JSpinner
	 */
	private JSpinner getJSpinner() {
		if (jSpinner == null) {

			// The model starts at 10, allows 2 to 100 in steps of 1 and also notifies this dialog
			// directly. The minimum of 2 keeps n - 1 at least 1; at 100 the pair count is 4950,
			// and times 100 it stays well within int.
			SpinnerNumberModel model = new SpinnerNumberModel(10, 2, 100, 1);
			model.addChangeListener(this);
			jSpinner = new JSpinner(model);
			jSpinner.setMaximumSize(new Dimension(50, 24));
			jSpinner.setMinimumSize(new Dimension(50, 24));
			jSpinner.setPreferredSize(new Dimension(50, 24));
		}
		return jSpinner;
	}

	/**
	 * This method initializes jSlider
	 *
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSlider() {
		if (jSlider == null) {
			// A default JSlider ranges from 0 to 100 and starts at 50, which is why its value is
			// treated as a percentage of possible edges.
			jSlider = new JSlider();
		}
		return jSlider;
	}

	/**
	 * This method initializes erstellButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getErstellButton() {
		if (erstellButton == null) {
			erstellButton = new JButton();
			erstellButton.setText("Erstellen");
			erstellButton
					.setToolTipText("Erstellt einen Graphen mit den angegebenen Eigenschaften");
		}
		return erstellButton;
	}

	/**
	 * This method initializes abbrechenButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getAbbrechenButton() {
		if (abbrechenButton == null) {
			abbrechenButton = new JButton();
			abbrechenButton.setText("Abbrechen");
		}
		return abbrechenButton;
	}

	/**
	 * This method initializes jPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			FlowLayout flowLayout9 = new FlowLayout();
			jPanel = new JPanel();
			jPanel.setLayout(flowLayout9);
			// Left alignment keeps both radio buttons flush with the labels above them.
			flowLayout9.setAlignment(FlowLayout.LEFT);
			jPanel.add(getRadioKnotenImKreis(), null);
			jPanel.add(getRadioKnotenZufaellig(), null);
		}
		return jPanel;
	}

	/**
	 * This method initializes radioKnotenImKreis
	 *
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getRadioKnotenImKreis() {
		if (radioKnotenImKreis == null) {
			radioKnotenImKreis = new JRadioButton();
			radioKnotenImKreis.setText("Knoten im Kreis");
			radioKnotenImKreis.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return radioKnotenImKreis;
	}

	/**
	 * This method initializes radioKnotenZufaellig
	 *
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getRadioKnotenZufaellig() {
		if (radioKnotenZufaellig == null) {
			radioKnotenZufaellig = new JRadioButton();
			radioKnotenZufaellig.setFont(new Font("Dialog", Font.PLAIN, 12));
			radioKnotenZufaellig.setText("zufssllig");
			// Preselecting this button matters because actionPerformed only checks this button;
			// any other state falls through to circular placement.
			radioKnotenZufaellig.setSelected(true);
		}
		return radioKnotenZufaellig;
	}

	/**
	 * This method initializes jPanel1
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			FlowLayout flowLayout3 = new FlowLayout();
			jPanel1 = new JPanel();
			jPanel1.setLayout(flowLayout3);
			flowLayout3.setAlignment(FlowLayout.LEFT);
			jPanel1.add(getRadioZusammenhaengend(), null);
			jPanel1.add(getRadioZusammenEgal(), null);
		}
		return jPanel1;
	}

	/**
	 * This method initializes radioZusammenhaengend
	 *
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getRadioZusammenhaengend() {
		if (radioZusammenhaengend == null) {
			radioZusammenhaengend = new JRadioButton();
			radioZusammenhaengend.setText("zusammenhssngend");
			radioZusammenhaengend.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return radioZusammenhaengend;
	}

	/**
	 * This method initializes radioZusammenEgal
	 *
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getRadioZusammenEgal() {
		if (radioZusammenEgal == null) {
			radioZusammenEgal = new JRadioButton();
			radioZusammenEgal.setFont(new Font("Dialog", Font.PLAIN, 12));
			radioZusammenEgal.setText("egal");
			// With this preselected, no tree is inserted unless the user actively chooses the
			// connected option.
			radioZusammenEgal.setSelected(true);
		}
		return radioZusammenEgal;
	}

}
