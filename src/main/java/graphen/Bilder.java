/*
 * Draws gray master images of a shaded node disk and a ring-shaped selection marker by hand, then
 * scales them and tints them once per palette color to produce node images, a marker image and
 * 16-pixel icons for nodes and edges. All results live in static fields shared by every caller.
 * setDurchmesser creates the masters on its first call and rebuilds the scaled node images and the
 * marker on every call. The icon arrays are built on the first request and then reused. Tinting is
 * done by ColorFilter, which maps each gray level onto the chosen color.
 */
package graphen;

import common.Farben;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;

import javax.swing.ImageIcon;

/**
 * Klasse Bilder zum Rendern schönerer Knotenbilder
 */
public class Bilder {

    /**
     * Holds one image per palette index 0..18, all scaled to the current diameter; stays null
     * until setDurchmesser runs.
     */
    static Image[] KnotenBilder;
    static Image MarkierungsBild;

    static ImageIcon[] KnotenIcons;
    static ImageIcon[] KantenIcons;

    static int durchmesser;
    static int markVergroesserung;


    // Public Methoden

    public static Image getKnotenBild(int nr) {
        // Indexes 19 and above get null rather than an exception; negative indexes still fail on
        // the array access.
        if (nr >= 19) {
            return null;
        }
        return KnotenBilder[nr];
    }

    public static Image getMarkierungsBild() {
        return MarkierungsBild;
    }

    public static int getMarkVergroesserung() {
        return markVergroesserung;
    }

    public static void setDurchmesser(int durchmesser) {
        // The master images are drawn only once; later calls just scale and tint them again for
        // the new size.
        if (KnotenBilder == null || MarkierungsBild == null) {
            KnotenBilder = new Image[19];
            UrKnotenBild.fuelleKnotenBild();
            UrMarkierungsBild.fuelleMarkierungsBild();
        }
        Bilder.durchmesser = durchmesser;
        Image bild = UrKnotenBild.getGrauesKnotenBild();
        // Scaling happens before tinting, so all 19 filtered images share the same scaled source.
        bild = bild.getScaledInstance(durchmesser, durchmesser, Image.SCALE_SMOOTH);
        for (int i = 0; i < 19; i++) {
            ColorFilter filter = new ColorFilter();
            filter.setColor(Farben.FARBEN[i]);
            KnotenBilder[i] = Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(bild.getSource(), filter));
        }
        MarkierungsBild = UrMarkierungsBild.getMarkierungsBild();
        // Skaliere Markierungsbild
        markVergroesserung = (int) (durchmesser * 0.25);
        int markDurchmesser = durchmesser + 2 * markVergroesserung;
        MarkierungsBild = MarkierungsBild.getScaledInstance(markDurchmesser, markDurchmesser, Image.SCALE_SMOOTH);
    }

    public static ImageIcon[] getKnotenIcons() {
        if (KnotenIcons == null) {
            fuelleKnotenIcons();
        }
        return KnotenIcons;
    }

    public static ImageIcon[] getKantenIcons() {
        if (KantenIcons == null) {
            fuelleKantenIcons();
        }
        return KantenIcons;
    }


    // private Methoden

    private static void fuelleKnotenIcons() {
        // Slots 0..18 hold the palette colors and slot 19 holds the dark tone, so Farben.FARBEN
        // needs at least 19 entries.
        KnotenIcons = new ImageIcon[20];
        // Redraws the master disk on each fill, so the icons do not depend on setDurchmesser
        // having run.
        UrKnotenBild.fuelleKnotenBild();
        // Skalierte Bilder laden
        Image bild = UrKnotenBild.getGrauesKnotenBild();
        bild = bild.getScaledInstance(16, 16, Image.SCALE_SMOOTH);
        for (int i = 0; i < 19; i++) {
            ColorFilter filter = new ColorFilter();
            filter.setColor(Farben.FARBEN[i]);
            KnotenIcons[i] = new ImageIcon(Toolkit.getDefaultToolkit()
                    .createImage(new FilteredImageSource(bild.getSource(), filter)));
        }
        // selbe für dunklen Farbton
        ColorFilter filter = new ColorFilter();
        filter.setColor(Farben.DUNKEL);
        KnotenIcons[19] = new ImageIcon(Toolkit.getDefaultToolkit()
                .createImage(new FilteredImageSource(bild.getSource(), filter)));
    }

    private static void fuelleKantenIcons() {
        KantenIcons = new ImageIcon[20];
        BufferedImage bild = new BufferedImage(16, 16,
                BufferedImage.TYPE_4BYTE_ABGR_PRE);
        Graphics2D g = bild.createGraphics();
        // A fixed S-shaped curve from (0,0) to (16,10) serves as the shared symbol for every edge
        // icon.
        CubicCurve2D kurve = new CubicCurve2D.Double(0.0, 0.0, 4.0,
                16.0, 12.0, 0.0, 16.0, 10.0);
        // Gray 127 has a blue value just below 128, so ColorFilter turns the stroke into almost
        // exactly the palette color. Transparent background pixels have blue 0 and alpha 0 and
        // stay invisible.
        g.setPaint(new Color(127, 127, 127));
        g.setStroke(new BasicStroke(2.0f));
        g.addRenderingHints(new RenderingHints(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON));
        g.draw(kurve);
        for (int i = 0; i < 19; i++) {
            ColorFilter filter = new ColorFilter();
            filter.setColor(Farben.FARBEN[i]);
            KantenIcons[i] = new ImageIcon(Toolkit.getDefaultToolkit()
                    .createImage(new FilteredImageSource(bild.getSource(), filter)));
        }
        // selbe für dunklen Farbton
        ColorFilter filter = new ColorFilter();
        filter.setColor(Farben.DUNKEL);
        KantenIcons[19] = new ImageIcon(Toolkit.getDefaultToolkit()
                .createImage(new FilteredImageSource(bild.getSource(), filter)));
    }

    // Supportklassen zum Rendern

    /**
     * Besorgt das grundlegende Bild der Knoten (Grauton) zum Skalieren.
     */
    private static class UrKnotenBild {
        /**
         * Overwritten on every fuelleKnotenBild call; getGrauesKnotenBild returns null before the
         * first call.
         */
        static BufferedImage grauesKnotenBild = null;
        final static int SIZE = 106;
        final static int RADIUS = 50;
        final static int X = RADIUS + 2;
        final static int Y = RADIUS + 2;


        /**
         * Initialisiert das referenzierte BufferedImage. Dieses kann danach umgefärbt werden.
         */
        static protected void fuelleKnotenBild() {
            // Mittelpunkt und Reichweite des Lichtflecks
            int mitX = 70;
            int mitY = 80;
            int radius = 60;
            grauesKnotenBild = new BufferedImage(SIZE, SIZE,
                    BufferedImage.TYPE_4BYTE_ABGR_PRE);
            Graphics2D g = grauesKnotenBild.createGraphics();
            g.setPaint(new Color(127, 127, 127));
            Ellipse2D.Double kreis = new Ellipse2D.Double(2.0, 2.0, 2 * RADIUS,
                    2 * RADIUS);
            g.fill(kreis);
            // RADIUS squared, used to test whether a pixel lies inside the circle.
            int rad2 = RADIUS * RADIUS;
            // The loop variable i is passed as the x coordinate to setRGB and j as y. This only
            // works because X and Y are both 52.
            for (int i = 0; i < SIZE; i++) {
                int i2 = (i - Y) * (i - Y);
                int ie = (int) ((i - Y) * (i - Y) * 1.25 * 1.25);
                for (int j = 0; j < SIZE; j++) {
                    if (i2 + (j - Y) * (j - Y) < rad2) {
                        // relativer Abstand zum Mittelpunkt des Lichtflecks
                        double d = Math.sqrt((i - mitX) * (i - mitX)
                                + (j - mitY) * (j - mitY)) / radius;
                        // Pixels inside the light spot, which is centered at (70,80) with radius
                        // 60, are brightened quadratically. At the center d=0 gives a summand of
                        // 128, and d=0.5 gives 32.
                        if (d < 1) {
                            // Helligkeit abhaengig von relativem Abstand
                            int summand = (int) (128 * (1 - d) * (1 - d));
                            // Adding the summand to each of the three low bytes raises red, green
                            // and blue by the same amount, so the pixel stays gray.
                            int rgb = 0xff7f7f7f + summand + (summand << 8)
                                    + (summand << 16);
                            grauesKnotenBild.setRGB(i, j, rgb);
                        }
                    }
                    // Reflex in der oberen Hälfte
                    if (ie + (j - Y + 20.0) * (j - Y + 20.0) * 2.5 * 2.5 < rad2) {
                        int summand = (int) (127 * (-(j - Y) / 40.0));
                        int rgb = 0xff7f7f7f + summand + (summand << 8)
                                + (summand << 16);
                        grauesKnotenBild.setRGB(i, j, rgb);
                    }
                }
            }
            // Kante des Bildes
            g.setPaint(new Color(96, 96, 96, 127));
            g.setStroke(new BasicStroke(5.0f));
            g.draw(kreis);
        }


        /**
         * Liefert das referenzierte BufferedImage. Zunaechst muss fuelleKnotenBild ausgefuehrt werden.
         * Danach kann das Bild umgefaerbt werden.
         */
        static public Image getGrauesKnotenBild() {
            return grauesKnotenBild;
        }
    }

    /**
     * Besorgt das grundlegende Bild der Markierung zum Skalieren.
     */
    private static class UrMarkierungsBild {
        static BufferedImage markierungsBild = null;
        final static int SIZE = 106;
        final static int X = (50 + 2);
        final static int Y = (50 + 2);


        /**
         * Initialisiert das referenzierte BufferedImage aus mehreren halbtransparenten, konzentrischen Kreisen.
         */
        static protected void fuelleMarkierungsBild() {
            int radius = 50;
            markierungsBild = new BufferedImage(SIZE, SIZE,
                    BufferedImage.TYPE_4BYTE_ABGR_PRE);
            Graphics2D g = markierungsBild.createGraphics();
            // Draws five disks of radius 50, 46, 42, 38 and 34, each with alpha 90. The overlaps
            // make the marker more opaque toward the center.
            for (int i = 0; i < 5; i++) {
                g.setPaint(new Color(Farben.MARKIERUNG.getRed(), Farben.MARKIERUNG.getGreen(),
                        Farben.MARKIERUNG.getBlue(), 90));
                Ellipse2D.Double kreis = new Ellipse2D.Double(X - radius, Y - radius, 2 * radius,
                        2 * radius);
                g.fill(kreis);
                radius -= 4;
            }
        }


        /**
         * Liefert das referenzierte BufferedImage. Zunaechst muss fuelleMarkierungsBild ausgefuehrt werden.
         */
        static public BufferedImage getMarkierungsBild() {
            return markierungsBild;
        }
    }

    /**
     * Faerbt Grautoene (gemessen am Blauanteil) in die gesetzte Farbe um: dunkle Toene werden zur Farbe hin,
     * helle Toene von der Farbe zu Weiss hin abgebildet. Der Alphakanal bleibt erhalten.
     */
    private static class ColorFilter extends RGBImageFilter {
        Color farbe;

        private ColorFilter() {
            // RGBImageFilter may then filter only the palette entries of indexed images. This is
            // valid because filterRGB ignores x and y.
            this.canFilterIndexColorModel = true;
        }


        @Override
        public int filterRGB(int x, int y, int rgb) {
            float faktor;
            float summand;
            // The blue byte is the gray level. At 64 the factor is 0.5, giving half the color. At
            // 128 the result is exactly the color. At 192 the factor is 0.5 plus a summand of
            // 127.5, which lands halfway between the color and white.
            if ((rgb & 0xff) <= 128) {
                faktor = (rgb & 0xff) / 128.0f;
                summand = 0;
            } else {
                float f = ((rgb & 0xff) - 128) / 128.0f;
                faktor = 1.0f - f;
                summand = 255 * f;
            }
            // Masking with ~0xffffff keeps the original alpha byte and replaces only the three
            // color bytes.
            return ((rgb & ~0xffffff) | (((int) (farbe.getRed() * faktor + summand)) << 16) | (((int) (farbe.getGreen() * faktor + summand)) << 8) | ((int) (farbe.getBlue() * faktor + summand)));
        }

        /**
         * Must be called before the filter runs, because filterRGB reads farbe without any check.
         */
        public void setColor(Color farbe) {
            this.farbe = farbe;
        }
    }
}
