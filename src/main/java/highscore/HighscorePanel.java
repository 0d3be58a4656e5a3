/*
 * Shows up to ten highscore rows, each a clickable name label with a right-aligned score label,
 * placed by hand at 16-pixel steps. Every row label sends "highscore.try" plus its row index to
 * the listener. showHighScore and showOffline switch between the list, an "empty" notice and a
 * no-connection notice with a connect link. Both store n, which refreshBorder uses for the title.
 * componentResized keeps the score column against the right edge when the width changes.
 */
package highscore;

import common.Settings;

import components.ClickLabel;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.text.MessageFormat;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Panel mit der Highscore-Liste.
 * 
 */
public class HighscorePanel extends JPanel implements ComponentListener {
	/**
	 * Row height; it gives PANEL_HEIGHT = 10 * 16 + 26 = 186.
	 */
	private static final int LABEL_HEIGHT = 16;
	private static final int RATIO_WIDTH = 50;
	private static final int OFFSET = 10;
	private static final int PANEL_HEIGHT = 10 * LABEL_HEIGHT + 26;
	private static final long serialVersionUID = 1;
	private ClickLabel[] nameLabel = null;
	private ClickLabel[] ratioLabel = null;
	private ClickLabel connectLabel = null;
	private JLabel noConnectionLabel = null;
	private JLabel emptyLabel = null;
	private final NumberFormat nf = NumberFormat.getInstance();
	/**
	 * Level shown in the title; showOffline sets -1 so that the generic caption is used.
	 */
	private int n;

	/**
	 * Erstellt das Panel mit den Highscore-Daten.
	 */
	public HighscorePanel(final int nachkommaStellen,
			final ActionListener listener) {
		// Equal minimum and maximum give every score the same number of decimals; with 2, the int
		// 42 shows as 42.00 or 42,00, depending on the default locale.
		nf.setMinimumFractionDigits(nachkommaStellen);
		nf.setMaximumFractionDigits(nachkommaStellen);

		// With the null layout all positions come from setBounds, setLocation and
		// componentResized.
		setLayout(null);
		setMinimumSize(new Dimension(100, PANEL_HEIGHT));
		setMaximumSize(new Dimension(400, PANEL_HEIGHT));
		setPreferredSize(new Dimension(250, PANEL_HEIGHT));
		// Gives the panel a width before the first resize event positions the score labels.
		setSize(new Dimension(250, PANEL_HEIGHT));

		createNameLabel(listener);
		createRatioLabel(listener);
		
		// The label arrays must be created before they are added here.
		for (int i=0; i < 10; i++) {
			add(nameLabel[i]);
			add(ratioLabel[i]);
		}
		
		emptyLabel = new JLabel();
		emptyLabel.setFont(Settings.PLAIN_FONT);
		// emptyLabel and noConnectionLabel share the same slot on the second row; showHighScore
		// and showOffline each leave at most one of them visible.
		emptyLabel.setBounds(OFFSET*2, 2*LABEL_HEIGHT, 200, LABEL_HEIGHT);
		add(emptyLabel);

		noConnectionLabel = new JLabel();
		noConnectionLabel.setFont(Settings.PLAIN_FONT);
		noConnectionLabel.setBounds(OFFSET*2, 2*LABEL_HEIGHT, 200, LABEL_HEIGHT);
		add(noConnectionLabel);
		
		// Its command "internet.connect" makes the coordinator clear offline mode and query again.
		connectLabel = new ClickLabel("", "internet.connect");
		connectLabel.setFont(Settings.PLAIN_FONT);
		connectLabel.setActionListener(listener);
		connectLabel.setIcon(Settings.getMenuIcon("internet.connect"));
		connectLabel.setBounds(OFFSET*2, 3*LABEL_HEIGHT, 200, LABEL_HEIGHT);
		add(connectLabel);
		
		// Registers itself so that componentResized runs when the width changes.
		addComponentListener(this);
	}

	@Override
	public void componentHidden(final ComponentEvent e) {
	}

	@Override
	public void componentMoved(final ComponentEvent e) {
	}

	@Override
	public void componentShown(final ComponentEvent e) {
	}

	@Override
	public void componentResized(final ComponentEvent e) {
		// Score labels start RATIO_WIDTH + OFFSET pixels from the right edge: a 250-pixel panel
		// gives x = 190. Row i sits at y = 16 * (i + 1), so from 16 to 160.
		final int x = getWidth() - (RATIO_WIDTH + OFFSET);
		for (int i=0; i < 10; i++) {
			ratioLabel[i].setLocation(x, LABEL_HEIGHT*(i+1));
			nameLabel[i].setSize(x, LABEL_HEIGHT);
		}
	}

	/**
	 * Wechselt die Sprache.
	 */
	public void switchLanguage() {
		for (int i=0; i < 10; i++) {
			nameLabel[i].setToolTipText(Settings.props.getProperty("highscore.try", "Try"));
			ratioLabel[i].setToolTipText(Settings.props.getProperty("highscore.try", "Try"));
			connectLabel.setText(Settings.props.getProperty("internet.connect", "Connect"));
			noConnectionLabel.setText(Settings.props.getProperty("internet.noconnection", "No connection"));
			emptyLabel.setText(Settings.props.getProperty("highscore.empty"));
		}
		refreshBorder();
	}
	
	/**
	 * Zeigt die Highscore-Daten an.
	 */
	public void showHighScore(final int n, final int anzahl,
			final String[] namen, final int[] gueten) {
		// Stored before refreshBorder, which reads it for the title.
		this.n = n;
		
		// anzahl must not exceed 10 or the array lengths; Highscores passes at most 10.
		for (int i=0; i < anzahl; i++) {
			nameLabel[i].setVisible(true);
			nameLabel[i].setText(namen[i]);
			nameLabel[i].setFont(Settings.PLAIN_FONT);
			
			ratioLabel[i].setVisible(true);
			ratioLabel[i].setText(nf.format(gueten[i]));
			ratioLabel[i].setFont(Settings.PLAIN_FONT);
		}
		
		// hide unused labels
		for (int i = anzahl; i < 10; i++) {
			nameLabel[i].setVisible(false);
			ratioLabel[i].setVisible(false);
		}
	
		// The empty notice appears only when there are no entries.
		emptyLabel.setVisible(anzahl < 1);
		
		noConnectionLabel.setVisible(false);
		connectLabel.setVisible(false);
		refreshBorder();
	}

	/**
	 * Zeigt den Offline-Zustand an.
	 */
	public void showOffline() {
		n = -1;
		for (int i = 0; i < 10; i++) {
			nameLabel[i].setVisible(false);
			ratioLabel[i].setVisible(false);
		}
		emptyLabel.setVisible(false);
		noConnectionLabel.setVisible(true);
		connectLabel.setVisible(true);
		refreshBorder();
	}

	/**
	 * Zeichnet den Rand des Panels neu.
	 */
	private void refreshBorder() {
		// Example: n = 5 with the default pattern gives "Highscores for 5"; n of 0 or below gives
		// plain "Highscores".
		if (n > 0) {
			final Object[] params = { "" + n };
			final String caption = MessageFormat.format(Settings.props
					.getProperty("highscore.number", "Highscores for {0}"), params);
			setBorder(BorderFactory.createTitledBorder(null, caption,
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null));
		} else {
			setBorder(BorderFactory.createTitledBorder(null, Settings.props.getProperty("highscore", "Highscores"),
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null));
		}
	}

	/**
	 * Erzeugen der Punktelabel.
	 */
	private void createRatioLabel(final ActionListener listener) {
		// The null check makes creation happen once even if called again.
		if (ratioLabel == null) {
			ratioLabel = new ClickLabel[10];
			for (int i=0; i < 10; i++) {
				// The single-digit index at the end of the command is what the coordinator parses
				// as the place.
				ratioLabel[i] = new ClickLabel("", "highscore.try" + i);
				ratioLabel[i].setFont(Settings.PLAIN_FONT);
				ratioLabel[i].setHorizontalAlignment(SwingConstants.RIGHT);
				ratioLabel[i].setSize(RATIO_WIDTH, LABEL_HEIGHT);
				ratioLabel[i].setActionListener(listener);
			}
		}
	}

	/**
	 * Erzeugen der Namenslabel.
	 */
	private void createNameLabel(final ActionListener listener) {
		if (nameLabel == null) {
			nameLabel = new ClickLabel[10];
			for (int i=0; i < 10; i++) {
				nameLabel[i] = new ClickLabel("", "highscore.try" + i);
				// Names come from the server, so Swing HTML rendering is switched off and they
				// show as plain text.
				nameLabel[i].putClientProperty("html.disable", Boolean.TRUE);
				nameLabel[i].setFont(Settings.PLAIN_FONT);
				nameLabel[i].setLocation(OFFSET, LABEL_HEIGHT*(i+1));
				nameLabel[i].setActionListener(listener);
				nameLabel[i].setIcon(Settings.getMenuIcon("medal"));
			}
			// The first three rows replace the default medal icon.
			nameLabel[0].setIcon(Settings.getMenuIcon("medal_gold"));
			nameLabel[1].setIcon(Settings.getMenuIcon("medal_silver"));
			nameLabel[2].setIcon(Settings.getMenuIcon("medal_bronze"));
		}
	}
}
