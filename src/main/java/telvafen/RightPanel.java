package telvafen;

import components.DescriptionPanel;
import components.InteractionPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Die rechte Seite des Fensters: oben die Bedienung, darunter die Beschreibung,
 * die die restliche Höhe einnimmt.
 */
public class RightPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private final InteractionPanel interactionPanel;
	private final DescriptionPanel descriptionPanel = new DescriptionPanel();

	public RightPanel(ActionListener listener, boolean showButton) {
		this(listener, showButton, false);
	}

	/**
	 * Zwischen Bedienung (Zeile 0) und Beschreibung (Zeile 2) bleibt Zeile 1 für Unterklassen frei.
	 */
	protected RightPanel(ActionListener listener, boolean showButton, boolean showTime) {
		setLayout(new GridBagLayout());
		interactionPanel = new InteractionPanel(listener, showButton, showTime);
		fuegeEin(interactionPanel, 0, 0);
		fuegeEin(descriptionPanel, 2, 1);
	}

	/**
	 * Fügt die Komponente über die ganze Breite in die Zeile ein; das Gewicht verteilt die übrige Höhe.
	 */
	protected void fuegeEin(JComponent komponente, int zeile, double gewicht) {
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = zeile;
		gc.weightx = 1.0;
		gc.weighty = gewicht;
		gc.fill = GridBagConstraints.BOTH;
		add(komponente, gc);
	}

	public InteractionPanel getInteractionPanel() {
		return interactionPanel;
	}

	public DescriptionPanel getDescriptionPanel() {
		return descriptionPanel;
	}
}
