package animationen;

import graphen.DisplayGraph;
import graphen.GraphPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Timer;

/**
 * Abstrakte Klasse, die beim Ausführen der ihr übergebenen Funktionen die
 * nötigen Schritte durchführt.
 */
public abstract class Animation implements ActionListener {

  protected DisplayGraph graph;

  protected Vector marked;

  /**
   * Anzahl der bereits durchgeführten Schritte
   */
  private int currentStep;

  /**
   * Prepared clone made by setGraph. Every restart resets the shown graph to it, so each run
   * starts from the same state.
   */
  private DisplayGraph copy = null;

  private GraphPanel graphPanel = null;

  private AnimationPanel aniPanel;

  @Override
  public void actionPerformed(ActionEvent ae) {
    // Only timer ticks advance the animation; other event sources are ignored.
    if (ae.getSource() instanceof Timer) {
      runStep();
      // After the last step the panel stops the timer and resets the play button, and the marking
      // is cleared.
      if (isDone() && aniPanel != null) {
        aniPanel.stopAnimation();
        this.marked = null;
      }
      if (graphPanel != null) {
        graphPanel.setMarkierung(marked);
      }

    }
  }

  /**
   * Führt die Berechnungen, die zu Beginn nötig sind durch.
   */
  public void startAnimation() {
    // The graph is reset before prepareAnimation, so subclasses always prepare on the state left
    // by prepareGraph. setGraph must have run first so that copy is set.
    graph.changeGraphTo(copy);
    prepareAnimation();
    currentStep = 0;
    this.marked = null;
    if (graphPanel != null) {
      graphPanel.setMarkierung(marked);
    }
  }

  /**
   * Macht den letzten Schritt der Animation rückgängig
   */
  public void undoStep() {
    if (currentStep == 0) {
      return;
    }
    /*
     * Ausführung muss von vorne ausgeführt werden, da Änderungen am Graph sonst
     * nicht rückgängig gemacht werden!
     */
    int steps = currentStep - 1;
    // startAnimation sets currentStep to 0, so the target count is saved beforehand. For example,
    // at step 5 the animation restarts and replays 4 steps.
    startAnimation();
    // The replay calls animationStep directly, which never counts steps itself, so the counter is
    // set here once. isDone is not checked during the replay.
    currentStep = steps;
    for (int i = 0; i < steps; i++) {
      animationStep();
    }
    if (graphPanel != null) {
      graphPanel.setMarkierung(marked);
    }
  }

  /**
   * Führt den nächsten Schritt der Animation aus, sofern sie nicht bereits
   * beendet ist.
   */
  public void runStep() {
    if (isDone()) {
      this.marked = null;
    } else {
      animationStep();
      currentStep++;
    }
    if (graphPanel != null) {
      graphPanel.setMarkierung(marked);
    }
  }

  /**
   * Führt die Animation bis zum Ende durch
   */
  public void allSteps() {
    while (!isDone()) {
      runStep();
    }
    this.marked = null;
    if (graphPanel != null) {
      graphPanel.setMarkierung(marked);
    }
  }

  /**
   * Ersetzt im Klassenattribut "Graph" den bisherig gespeicherten Graph durch
   * den übergebenen.
   * 
   * @param displaygraph
   */
  public void setGraph(DisplayGraph displaygraph) {
    this.graph = displaygraph;
    // prepareGraph works on the clone and not on the graph passed in. startAnimation then copies
    // the prepared state into the working graph.
    copy = (DisplayGraph) displaygraph.clone();
    prepareGraph(copy);
    startAnimation(); // danach geht es wieder bei 0
  }

  /**
   * Liefert in der Animationsklasse die Referenz auf den aktuellen Graphen,
   * damit Änderungen auch an der Grafik sichtbar sind.
   * 
   * @return graph
   */
  public DisplayGraph getGraph() {
    return graph;
  }

  /**
   * Fügt ein GraphPanel hinzu, welches benutzt wird um Änderungen an dem Graph
   * sichtbar zu machen. Falls diese Methode nicht aufgerufen wird, so können
   * logischerweise auch keine Änderungen mehr an der Grafik vorgenommen werden.
   * 
   * @param graphpanel
   */
  public void setGraphPanel(GraphPanel graphpanel) {
    this.graphPanel = graphpanel;
    // From here on the animation works on the graph the panel draws, so its changes become
    // visible.
    this.graph = graphpanel.getGraph();
  }

  /**
   * Übergibt dem Animationspanel dieses AnimationsPanel, damit bei Beendigung
   * der Animation der Play-Knopf wieder hochgeht.
   * 
   * @param panel
   */
  public void setAnimationsPanel(AnimationPanel panel) {
    this.aniPanel = panel;
  }

  /**
   * Mit dieser Funktion soll eine spezielle Animation durchgeführt werden.
   */
  protected abstract void animationStep();

  protected abstract void prepareGraph(DisplayGraph graph);

  /**
   * Zu Beginn der Animation werden offenbar einige Berechnungen auszuführen sein.
   */
  protected abstract void prepareAnimation();

  /**
   * Diese Funktion zeigt, ob die Animation bereits beendet ist.
   * 
   * @return true, wenn Animation schon fertig
   */
  protected abstract boolean isDone();

}
