package telvafen;

import components.DescriptionPanel;
import components.InteractionPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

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
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		gc.weightx = 1.0;
		gc.fill = GridBagConstraints.BOTH;
		add(interactionPanel, gc);
		gc.gridy = 2;
		gc.weighty = 1.0;
		add(descriptionPanel, gc);
	}

	public InteractionPanel getInteractionPanel() {
		return interactionPanel;
	}

	public DescriptionPanel getDescriptionPanel() {
		return descriptionPanel;
	}
}
