package graphen;

import common.Farben;

import java.awt.Graphics2D;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.Point2D;

/**
 * Klasse BezierKante. Hat für grafische Darstellung zusätzlich zu Knotennummern zwei Kontrollpunkte
 */
public class BezierKante extends Kante {
	/**
	 * Measured in the same relative coordinates as relativePunkte, not in scaled drawing
	 * coordinates. The value is shared by all edges.
	 */
	public static double KLICK_ENTFERNUNG_VON_KANTE = 0.01;
	/**
	 * Scale factor from relative to drawing coordinates, shared by all edges. A change reaches
	 * bezierKurve only when berechneKurveInOriginalgroesse runs again on each edge.
	 */
	private static int GROESSE = 1;

	private int farbNr;
	private int nrImGraph;
	private int veraendert;

	/**
	 * Set by berechneBezierParameter. It keeps its previous value when no root in [0,1] lies
	 * within 1000 of the point. biege needs it strictly between 0 and 1.
	 */
	private double bezierParameter;  // falls der Punkt auf der Kante ist
	// Koeffizienten des Bezierpolynoms in x und y
	private final double[] X;
	private final double[] Y;

	private Point2D alterPunkt;
	/**
	 * Always four points: the endpoints at 0 and 3, the control points at 1 and 2.
	 */
	private Point2D[] relativePunkte;
	private CubicCurve2D bezierKurve;


	/**
	 * Erzeugt eine Kante mit den Daten.
	 * Das Argument bezierPunkte sollte zwei oder vier Punkte enthalten, die erzeugte Kante enthält aber zwingend vier.
	 * Falls nur zwei Punkte übergeben werden, wird die Kante gerade gelegt mit den beiden Punkten als Endpunkte.
	 */
	public BezierKante(int startKnotenNr, int endKnotenNr, Point2D[] bezierPunkte, int farbNr) {
		super(startKnotenNr, endKnotenNr);

		this.farbNr = farbNr;
		X = new double[4];
		Y = new double[4];

		// With two points, slots 1 and 2 stay null until flacheKurve fills them, so flacheKurve
		// must run before the length and the curve are computed.
		if (bezierPunkte.length == 2) {
			// Kante soll gerade sein
			relativePunkte = new Point2D[4];
			relativePunkte[0] = bezierPunkte[0];
			relativePunkte[3] = bezierPunkte[1];
			flacheKurve();
		}
		else {
			// The given array itself is kept, so later changes by the caller also move this edge.
			relativePunkte = bezierPunkte;
		}

		laenge = relativePunkte[0].distance(relativePunkte[3]);

		berechneKurveInOriginalgroesse();
	}


	@Override
	public Object clone() {
		// Each point is cloned so that bending the copy leaves this edge unchanged.
		Point2D[] neuePunkte = new Point2D[4];
		for (int i = 0; i < 4; i++) {
			neuePunkte[i] = (Point2D) relativePunkte[i].clone();
		}
		BezierKante kopie = new BezierKante(this.getStartKnotenNr(), this.getEndKnotenNr(), neuePunkte, farbNr);
		kopie.setLaenge(laenge);
		kopie.setNrImGraph(nrImGraph);
		return kopie;
	}

	@Override
	public boolean equals(Object e) {
		if (!(e instanceof BezierKante )) {
			return false;
		}

		BezierKante kante = (BezierKante) e;
		// Doubles are compared exactly, so edges that differ only by rounding are unequal.
		return farbNr == kante.getFarbNr() && laenge == kante.getLaenge() &&
			   startKnotenNr == kante.startKnotenNr && endKnotenNr == kante.endKnotenNr &&
			   nrImGraph == kante.getNrImGraph() &&
               relativePunkte[0].equals(kante.relativePunkte[0]) && relativePunkte[1].equals(kante.relativePunkte[1]) &&
			   relativePunkte[2].equals(kante.relativePunkte[2]) && relativePunkte[3].equals(kante.relativePunkte[3]);
	}


	public static int getGROESSE() {
		return GROESSE;
	}

	public static void setGROESSE(int groesse) {
		GROESSE = groesse;
	}

	public int getVeraendert() {
		return veraendert;
	}

	public void setVeraendert(int veraendert) {
		this.veraendert = veraendert;
	}


	public int getNrImGraph() {
		return nrImGraph;
	}

	public void setNrImGraph(int nrImGraph) {
		this.nrImGraph = nrImGraph;
	}

	public int getFarbNr() {
		return farbNr;
	}

	public void setFarbNr(int farbNr) {
		this.farbNr = farbNr;
	}

	/** Von diesem Wert hängt ab, wie genau man auf die Kante klicken muss, um sie zu erwischen. */
	public static double getKLICK_ENTFERNUNG_VON_KANTE() {
		return KLICK_ENTFERNUNG_VON_KANTE;
	}

	public static void setKLICK_ENTFERNUNG_VON_KANTE(double klick_entfernung_von_kante) {
		KLICK_ENTFERNUNG_VON_KANTE = klick_entfernung_von_kante;
	}

	/**
	 * Returns copies; changing them does not move the edge.
	 */
	public Point2D[] getRelativePunkte() {
		Point2D result[] = new Point2D[relativePunkte.length];
		for (int i = 0; i < relativePunkte.length; i++) {
			result[i] = (Point2D) relativePunkte[i].clone();
		}
		return result;
	}


	/**
	 * Erzeugt die Bezierkurve aus den relativen Punkten gemäß dem Skalierungsfaktor GROESSE
	 */
	public void berechneKurveInOriginalgroesse() {
		// Only this method updates the drawn curve. Every change to relativePunkte or GROESSE must
		// be followed by a call to it.
		bezierKurve = new CubicCurve2D.Double(
				relativePunkte[0].getX() * GROESSE, relativePunkte[0].getY() * GROESSE,
				relativePunkte[1].getX() * GROESSE, relativePunkte[1].getY() * GROESSE,
				relativePunkte[2].getX() * GROESSE, relativePunkte[2].getY() * GROESSE,
				relativePunkte[3].getX() * GROESSE, relativePunkte[3].getY() * GROESSE
		);
	}

	/** Gibt zurück, ob der Punkt auf der Kante liegt (bzw. dann diese gewählt werden soll). */
	public boolean istPunktAufKante (Point2D punkt) {
		// The point must be in relative coordinates. Clicks within half the click distance of an
		// endpoint go to the node, not to the edge.
		if (punkt.distance(relativePunkte[0]) < KLICK_ENTFERNUNG_VON_KANTE/2.0
				|| punkt.distance(relativePunkte[3]) < KLICK_ENTFERNUNG_VON_KANTE/2.0) {
			return false;  // Endpunkte sollen den Klick "fressen"
		}

		return berechneBezierParameter(punkt);
	}

	/**
	 * Löst die kubischen Gleichungen der Kurve in x und y für den Punkt und wählt unter den Lösungen im
	 * Intervall [0,1] diejenige, deren Kurvenpunkt dem Punkt am nächsten liegt. Dieser Parameter wird in
	 * bezierParameter gespeichert.
	 * Gibt zurück, ob der Punkt höchstens KLICK_ENTFERNUNG_VON_KANTE von diesem Kurvenpunkt entfernt ist.
	 */
	private boolean berechneBezierParameter(Point2D punkt) {
		berechneGleichung(); // X und Y initialisieren
		double loesungX[] = new double[4];
		double loesungY[] = new double[4];
		// Koeffizienten fuellen:
		for (int i = 0; i < 4; i++) {
			loesungX[i] = X[i];
			loesungY[i] = Y[i];
		}
		// Any point on the curve solves both the x and the y equation, so its parameter is among
		// the roots of either one. solveCubic writes its roots back into the same array.
		loesungX[0] -= punkt.getX();
		loesungY[0] -= punkt.getY();

		int loesungsAnzahlX = CubicCurve2D.solveCubic (loesungX);
		int loesungsAnzahlY = CubicCurve2D.solveCubic (loesungY);
		// solveCubic returns -1 for a constant equation, and the loops below then treat it as
		// having no roots.
		if(loesungsAnzahlX == -1 && loesungsAnzahlY == -1){
			// beide Gleichungen sind konstant
			return false;
		}
		// Upper bound for the search. Roots outside [0,1] are ignored even when their curve point
		// is closer.
		double entfernung = 1000.0;
		for (int i = 0; i < loesungsAnzahlX; i++) {
			Point2D neuerPunkt = berechnePunktAufKurve(loesungX[i]);
			double neueEntfernung = neuerPunkt.distance(punkt);
			if (neueEntfernung <= entfernung && loesungX[i] <= 1.0 && loesungX[i] >= 0.0) {
				entfernung = neueEntfernung;
				bezierParameter = loesungX[i];
			}
		}
		for (int i = 0; i < loesungsAnzahlY; i++) {
			Point2D neuerPunkt = berechnePunktAufKurve(loesungY[i]);
			double neueEntfernung = neuerPunkt.distance(punkt);
			if (neueEntfernung <= entfernung && loesungY[i] <= 1.0 && loesungY[i] >= 0.0) {
				entfernung = neueEntfernung;
				bezierParameter = loesungY[i];
			}
		}

		return entfernung <= KLICK_ENTFERNUNG_VON_KANTE;
	}

	/**
	 * Berechnet den Punkt auf der Kurve zum Parameter p
	 */
	public Point2D berechnePunktAufKurve(double p) {
		berechneGleichung(); // X und Y initialisieren
		return new Point2D.Double(X[0] + p * X[1] + p * p * X[2] + p * p * p * X[3],
				Y[0] + p * Y[1] + p * p * Y[2] + p * p * p * Y[3]);
	}

	/**
	 * Power-basis coefficients of the cubic Bezier curve. For example, endpoints (0,0) and (3,0)
	 * with control points (1,0) and (2,0) give X = {0, 3, 0, 0}, so x(t) = 3t.
	 */
	private void berechneGleichung() {
		X[0] = relativePunkte[0].getX();
		X[1] = 3.0 * relativePunkte[1].getX() - 3.0 * relativePunkte[0].getX();
		X[2] = 3.0 * relativePunkte[2].getX() - 6.0 * relativePunkte[1].getX()
			   + 3.0 * relativePunkte[0].getX();
		X[3] = relativePunkte[3].getX() - 3.0 * relativePunkte[2].getX()
			   + 3.0 * relativePunkte[1].getX() - relativePunkte[0].getX();
		Y[0] = relativePunkte[0].getY();
		Y[1] = 3.0 * relativePunkte[1].getY() - 3.0 * relativePunkte[0].getY();
		Y[2] = 3.0 * relativePunkte[2].getY() - 6.0 * relativePunkte[1].getY()
			   + 3.0 * relativePunkte[0].getY();
		Y[3] = relativePunkte[3].getY() - 3.0 * relativePunkte[2].getY()
			   + 3.0 * relativePunkte[1].getY() - relativePunkte[0].getY();
	}

	/**
	 * Wird aufgerufen, wenn das Biegen der Kante gestartet wird, und
	 * setzt den Startpunkt des Biegens, der dann fuer zukuenftige Berechnungen verwendet wird
	 */
	public void starteBiegen (Point2D punkt) {
		alterPunkt = punkt;
		// Stores the parameter of the grabbed point for the biege calls that follow.
		berechneBezierParameter(punkt);
	}

	/**
	 * Verschiebt die Kontrollpunkte so, dass die Kante durch den uebergebenen Punkt geht.
	 */
	public void biege(Point2D punkt) {
		//Differenzen bestimmen, um die jeweils x und y der beiden Punkte zu verschieben
		double dx = punkt.getX() - alterPunkt.getX();
		double dy = punkt.getY() - alterPunkt.getY();
		/* Verschiebung so auf die beiden Kontrollpunkte verteilen, dass der Kurvenpunkt zum
		 * Parameter bezierParameter genau um (dx, dy) mitwandert
		 */
		double denominator = 3.0 * (1.0 - 3.0 * bezierParameter * (1.0 - bezierParameter));
		double schritt1 = (1.0 - bezierParameter)/(bezierParameter * denominator);
		double schritt2 = bezierParameter / ((1.0 - bezierParameter) * denominator);
		relativePunkte[1] = new Point2D.Double(relativePunkte[1].getX() + dx * schritt1, relativePunkte[1].getY() + dy * schritt1);
		relativePunkte[2] = new Point2D.Double(relativePunkte[2].getX() + dx * schritt2, relativePunkte[2].getY() + dy * schritt2);

		//Form berechnen
		this.berechneKurveInOriginalgroesse();
		alterPunkt = punkt;
	}

	/**
	 * Verschiebt einen Endpunkt der Kante auf den uebergebenen Punkt; der andere Endpunkt bleibt fest.
	 */
	public void verschiebeEndknoten(int knotenNr, Point2D punkt) {
		//Berechnung erfolgt so, dass der Knoten an index[0] fixiert bleibt
		int[] index = new int[4];

		// For the start node the order is reversed, so index[0] always names the fixed endpoint
		// and index[3] the moved one. If knotenNr matches neither end, nothing changes; for a loop
		// the start node wins.
		if (knotenNr == this.getStartKnotenNr()) {
			for (int i = 0; i < 4; i++) {
				index[i] = 3 - i;
			}
		}
		else {
			if (knotenNr == this.getEndKnotenNr()) {
				for (int i = 0; i < 4; i++) {
					index[i] = i;
				}
			}
			else {
				return;
			}
		}

		/*
		 * Die inneren Kontrollpunkte werden mit derselben Drehstreckung um den festen Endpunkt v1 abgebildet,
		 * die den bewegten Endpunkt v4 auf den neuen Punkt bringt.
		 */
			double laenge = relativePunkte[0].distanceSq(relativePunkte[3]);
			// The local laenge above is the squared endpoint distance; the field laenge is not
			// updated here.
			double v1x = relativePunkte[index[0]].getX();
			double v1y = relativePunkte[index[0]].getY();
			double pxScale, pyScale;
			//Nur wenn der Abstand nicht triviale Null ist, macht diese Berechnung Sinn:
			if(laenge != 0.0){
			//Kontrollpunkte relativ zu v1
			double v2x = relativePunkte[index[1]].getX() - v1x;
			double v2y = relativePunkte[index[1]].getY() - v1y;
			double v3x = relativePunkte[index[2]].getX() - v1x;
			double v3y = relativePunkte[index[2]].getY() - v1y;
			double v4x = relativePunkte[index[3]].getX() - v1x;
			double v4y = relativePunkte[index[3]].getY() - v1y;

			//beta und alpha koennen aus dem Skalarprodukt berechnet werden
			pxScale = (punkt.getX() - v1x);
			pyScale = (punkt.getY() - v1y);
			// alpha + i·beta is the complex ratio (p - v1)/(v4 - v1), a rotation with scaling that
			// maps v4 onto p. For example, v4 = (2,0) and p - v1 = (0,2) give alpha = 0 and beta =
			// 1, a quarter turn, so v2 = (1,0) becomes (0,1).
			double alpha = (v4x * pxScale + v4y * pyScale) / laenge;
			double beta = (v4x * pyScale - v4y * pxScale) / laenge;

			//Drehstreckung auf die Kontrollpunkte anwenden und zurueck verschieben
			relativePunkte[index[1]].setLocation(v2x * alpha - v2y * beta + v1x, v2x * beta + v2y * alpha + v1y);
			relativePunkte[index[2]].setLocation(v3x * alpha - v3y * beta + v1x, v3x * beta + v3y * alpha + v1y);
			}
			else{
				//Falls Abstand null ist, werden die Kontrollpunkte auf ein bzw. zwei Drittel
				//der Strecke vom festen Endpunkt zum neuen Punkt gelegt
				pxScale = punkt.getX();
				pyScale = punkt.getY();
				// With coinciding endpoints no rotation is defined, so the edge is laid straight
				// from v1 to the new point.
				relativePunkte[index[1]].setLocation((2 * v1x + pxScale) / 3.0, (2 * v1y + pyScale) / 3.0);
				relativePunkte[index[2]].setLocation((v1x + 2 * pxScale) / 3.0, (v1y + 2 * pyScale) / 3.0);
			}
			// The passed point object itself becomes the endpoint.
			relativePunkte[index[3]] = punkt;
		berechneKurveInOriginalgroesse();
	}

	/**
	 * Flacht die Kurve so ab, dass die Kante gerade ist.
	 */
	public void flacheKurve() {
		// Control points at one and two thirds of the chord make the curve a straight line
		// traversed at uniform speed.
		double dx = (relativePunkte[3].getX() - relativePunkte[0].getX())/3.0;
		double dy = (relativePunkte[3].getY() - relativePunkte[0].getY())/3.0;
		relativePunkte[1] = new Point2D.Double(relativePunkte[0].getX() + dx, relativePunkte[0].getY() + dy);
		relativePunkte[2] = new Point2D.Double(relativePunkte[0].getX() + 2*dx, relativePunkte[0].getY() + 2*dy);
		this.berechneKurveInOriginalgroesse();
	}

    public void maleKante(Graphics2D graphics) {
		// farbNr must be a valid index into Farben.FARBEN.
		graphics.setPaint(Farben.FARBEN[farbNr]);
        graphics.draw(bezierKurve);
    }

    public void maleMarkierung(Graphics2D graphics) {
		// Uses whatever paint and stroke the caller has set.
		graphics.draw(bezierKurve);
    }
}
