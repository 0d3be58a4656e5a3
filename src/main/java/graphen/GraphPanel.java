package graphen;

import common.Coordinator;
import common.Farben;
import common.Settings;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Zeichnet einen Graphen und nimmt die Mausaktionen auf ihm entgegen.
 * Die Positionen im Graphen sind relativ zum Einheitsquadrat, groesse ist der Maßstab in Pixeln.
 */
public class GraphPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Aktionen als Bitflags, siehe setAktion */
	public static final int MARKIEREN = 1, BIEGEN = 2, FAERBEN = 4, KNOTEN_DAZU = 8, KNOTEN_WEG = 16,
			KANTE_DAZU = 32, KANTE_WEG = 64, SPIEL = 128, VERSCHIEBEN = 256;

	private DisplayGraph graph = new DisplayGraph();
	private Vector markierung;
	private int aktion;
	private int farbNr;
	private int groesse;
	private Coordinator spiel;
	private Component eltern;

	/** Die Kante, die gerade gebogen wird */
	private BezierKante gebogeneKante;
	/** Der Knoten, der gerade verschoben wird, sein Abstand zum Mauszeiger und seine Startposition */
	private Knoten gezogenerKnoten;
	private double versatzX, versatzY;
	private Point2D startPosition;

	public GraphPanel() {
		setBackground(Color.WHITE);
		setGroesseEinpassen(400);
		MouseAdapter maus = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				drueckeMaus(relativerPunkt(e));
			}

			public void mouseDragged(MouseEvent e) {
				ziehe(relativerPunkt(e), true);
			}

			public void mouseReleased(MouseEvent e) {
				ziehe(relativerPunkt(e), false);
				gezogenerKnoten = null;
				gebogeneKante = null;
			}
		};
		addMouseListener(maus);
		addMouseMotionListener(maus);
	}

	public DisplayGraph getGraph() {
		return graph;
	}

	/**
	 * Setzt den Graphen; ein neuer Graph beginnt ohne Markierung.
	 */
	public void setGraph(DisplayGraph graph) {
		this.graph = graph;
		setMarkierung(null);
	}

	public Vector getMarkierung() {
		return markierung;
	}

	/**
	 * Setzt die Markierung und teilt sie einem MarkierungsListener als Elternkomponente mit.
	 */
	public void setMarkierung(Vector markierung) {
		this.markierung = markierung;
		if (eltern instanceof MarkierungsListener)
			((MarkierungsListener) eltern).aendereMarkierungsText(getMarkierungsText());
		repaint();
	}

	public void setAktion(int aktion) {
		this.aktion = aktion;
	}

	public void setFarbNr(int farbNr) {
		this.farbNr = farbNr;
	}

	public void setSpiel(Coordinator spiel) {
		this.spiel = spiel;
	}

	public void setParent(Component eltern) {
		this.eltern = eltern;
	}

	public int getGroesse() {
		return groesse;
	}

	/**
	 * Passt das Einheitsquadrat samt einem Knotendurchmesser in die angegebene Pixelzahl ein.
	 */
	public void setGroesseEinpassen(int pixel) {
		setGroesse((int) (pixel / (1 + 2 * Knoten.getRADIUS())));
	}

	/**
	 * Vergrößert oder verkleinert die Darstellung um den Faktor.
	 */
	public void setGroesseSkalierung(double faktor) {
		setGroesse((int) (groesse * faktor));
	}

	private void setGroesse(int groesse) {
		this.groesse = groesse;
		Knoten.setRADIUS(Knoten.getRADIUS(), groesse);
		BezierKante.setGROESSE(groesse);
		for (int i = 0; i < graph.getM(); i++)
			graph.getKante(i).berechneKurveInOriginalgroesse();
		int pixel = (int) ((1 + 2 * Knoten.getRADIUS()) * groesse);
		setPreferredSize(new Dimension(pixel, pixel));
		revalidate();
		repaint();
	}

	/**
	 * Der Mauspunkt relativ zum Einheitsquadrat; ein Knoten an diesem Punkt liegt mittig unter dem Zeiger.
	 */
	private Point2D relativerPunkt(MouseEvent e) {
		return new Point2D.Double((double) e.getX() / groesse - Knoten.getRADIUS(),
				(double) e.getY() / groesse - Knoten.getRADIUS());
	}

	private void drueckeMaus(Point2D punkt) {
		Vector knoten = graph.getKnotenAn(punkt);
		Vector kanten = graph.getKantenAn(punkt);
		Vector kandidat = knoten != null ? knoten : kanten;
		if ((aktion & SPIEL) != 0)
			setMarkierung(spiel.clickOnGraphPanel(markierung, kandidat, punkt));
		if ((aktion & MARKIEREN) != 0)
			setMarkierung(kandidat);
		if ((aktion & FAERBEN) != 0 && knoten != null)
			((Knoten) knoten.get(0)).setFarbNr(farbNr);
		else if ((aktion & FAERBEN) != 0 && kanten != null)
			((BezierKante) kanten.get(0)).setFarbNr(farbNr);
		if ((aktion & KNOTEN_DAZU) != 0 && kandidat == null)
			graph.fuegeKnotenHinzu(punkt, farbNr);
		if ((aktion & KNOTEN_WEG) != 0 && knoten != null) {
			graph.loescheKnoten((Knoten) knoten.get(0));
			setMarkierung(null);
		}
		if ((aktion & KANTE_WEG) != 0 && kanten != null && knoten == null) {
			graph.loescheKante((Kante) kanten.get(0));
			setMarkierung(null);
		}
		if ((aktion & KANTE_DAZU) != 0 && knoten != null) {
			if (markierung != null && markierung.get(0) instanceof Knoten) {
				graph.fuegeKanteHinzu(((Knoten) markierung.get(0)).getNrImGraph(),
						((Knoten) knoten.get(0)).getNrImGraph(), farbNr);
				setMarkierung(null);
			} else
				setMarkierung(knoten);
		}
		if ((aktion & VERSCHIEBEN) != 0 && knoten != null) {
			gezogenerKnoten = (Knoten) knoten.get(0);
			startPosition = gezogenerKnoten.getPosition();
			versatzX = startPosition.getX() - punkt.getX();
			versatzY = startPosition.getY() - punkt.getY();
		} else if ((aktion & BIEGEN) != 0 && kanten != null) {
			gebogeneKante = (BezierKante) kanten.get(0);
			gebogeneKante.starteBiegen(punkt);
		}
		repaint();
	}

	/**
	 * Verschiebt den gegriffenen Knoten oder biegt die gegriffene Kante; beim Loslassen wird
	 * der Knoten endgültig gesetzt oder, wenn das nicht geht, an seinen Startpunkt zurückgelegt.
	 */
	private void ziehe(Point2D punkt, boolean vorlaeufig) {
		if (gezogenerKnoten != null) {
			int nr = gezogenerKnoten.getNrImGraph();
			Point2D ziel = new Point2D.Double(punkt.getX() + versatzX, punkt.getY() + versatzY);
			if (!graph.verschiebeKnoten(nr, ziel, vorlaeufig) && !vorlaeufig)
				graph.verschiebeKnoten(nr, startPosition, true);
		} else if (gebogeneKante != null && vorlaeufig)
			gebogeneKante.biege(punkt);
		repaint();
	}

	private String getMarkierungsText() {
		Object erstes = markierung == null || markierung.isEmpty() ? null : markierung.get(0);
		if (erstes instanceof Knoten)
			return "Knoten " + (((Knoten) erstes).getNrImGraph() + Settings.FIRST_VERTEX);
		if (erstes instanceof Kante)
			return "Kante " + (((Kante) erstes).getStartKnotenNr() + Settings.FIRST_VERTEX) + " - "
					+ (((Kante) erstes).getEndKnotenNr() + Settings.FIRST_VERTEX);
		return "";
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Kanten verlaufen zwischen den Knotenpositionen, die Knotenmitten liegen um RADIUS versetzt
		int versatz = (int) (Knoten.getRADIUS() * groesse);
		g2.translate(versatz, versatz);
		g2.setStroke(new BasicStroke(2));
		for (int i = 0; i < graph.getM(); i++)
			graph.getKante(i).maleKante(g2);
		g2.setPaint(Farben.MARKIERUNG);
		g2.setStroke(new BasicStroke(8, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		maleMarkierung(g2, markierung, true);
		g2.translate(-versatz, -versatz);
		maleMarkierung(g2, markierung, false);
		g2.setColor(Color.BLACK);
		g2.setFont(Settings.BOLD_FONT);
		for (int i = 0; i < graph.getN(); i++)
			graph.getKnoten(i).maleKnoten(g2, groesse, g2.getFontMetrics());
	}

	/**
	 * Zeichnet die markierten Kanten oder Knoten, auch aus verschachtelten Vectoren; null wird übergangen.
	 */
	private void maleMarkierung(Graphics2D g2, Vector elemente, boolean kanten) {
		if (elemente == null)
			return;
		for (Object element : elemente) {
			if (element instanceof Vector)
				maleMarkierung(g2, (Vector) element, kanten);
			else if (kanten && element instanceof BezierKante)
				((BezierKante) element).maleMarkierung(g2);
			else if (!kanten && element instanceof Knoten)
				((Knoten) element).maleKnotenMarkierungPositioniert(g2, groesse);
		}
	}
}
