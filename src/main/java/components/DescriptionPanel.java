package components;

import common.Settings;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

/**
 * Panel mit der Beschreibung des Spiels, in der gerade geladenen Sprache.
 */
public class DescriptionPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private final JTextArea textArea = new JTextArea();
	/** Schlüssel des angezeigten Textes */
	private String descriptionKey;

	public DescriptionPanel() {
		setLayout(new BorderLayout());
		textArea.setOpaque(false);
		textArea.setEditable(false);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setFont(Settings.PLAIN_FONT);
		JScrollPane scrollPane = new JScrollPane(textArea);
		scrollPane.setBorder(null);
		add(scrollPane, BorderLayout.CENTER);
		switchLanguage();
	}

	/**
	 * Zeigt den Text zum angegebenen Schlüssel an.
	 */
	public void setDescriptionKey(String descriptionKey) {
		this.descriptionKey = descriptionKey;
		switchLanguage();
	}

	/**
	 * Liest Überschrift und Text neu aus den Properties.
	 */
	public void switchLanguage() {
		setBorder(BorderFactory.createTitledBorder(null, Settings.props.getProperty("description", "description"),
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		textArea.setText(descriptionKey == null ? "" : Settings.props.getProperty(descriptionKey));
		textArea.setCaretPosition(0);
	}
}
