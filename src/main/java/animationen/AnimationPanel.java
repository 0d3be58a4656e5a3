/*
 * Builds the control panel for stepping through an Animation: a speed slider, five playback
 * buttons, a close button and a read-only description area. Button presses go to the current
 * Animation's startAnimation, undoStep, runStep and allSteps. Play instead starts a Swing Timer
 * whose listener is the Animation itself, so each tick runs one step. setAnimation must be called
 * before any button has an effect, and it registers this panel with the animation so the animation
 * can call stopAnimation once it reports done. Every component is created lazily by its getter and
 * built once from initialize.
 */
package animationen;

import common.Settings;

import java.awt.Color;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import telvafen.AnimationCoordinator;

/**
 * Kapselt alle Funktionen für die Animation von Algorithmen
 */
public class AnimationPanel extends JPanel implements ActionListener, ChangeListener {
	
	static final long serialVersionUID = 1L;
	private JPanel panelInteraction = null;
  private JPanel panelDescription = null;
  private JPanel panelAnimation = null;
  private JLabel labelSpeed = null;
  private JLabel labelSlow = null;
  private JLabel labelFast = null;
  private JSlider jSlider = null;
  /**
   * Holds the playback buttons in the order rewind, previous, play, next, fast-forward;
   * actionPerformed tells them apart only by these indices, so the icon order in
   * getButtonAnimation must stay the same.
   */
  private JButton[] buttonAnimation = null;
  private JButton buttonClose = null;
  private JTextArea jTextArea = null;
  private JScrollPane jScrollPane = null;

  /**
   * Timer wird benutzt, wenn die Animation in regelmäßigen Abständen gestezt werden soll.
   */
  private Timer timer = null;

  /**
   * Beinhaltet die aktuell vorliegende Animation.
   */
  private Animation animation = null;

  /**
   * Referenz für das "Schließen der Animation".
   */
  private AnimationCoordinator coordinator = null;
  
  /**
   * Dies ist der Default-Konstuktor
   */
  public AnimationPanel() {
    // Builds the whole component tree once; every later getter call returns the same instances.
    initialize();
  }

  /**
	 * Behandelt die Aktionen, wenn einer der Play-Knöpfe gedrückt wurde.
	 */
  @Override
  public void actionPerformed(ActionEvent ae) {
    // Until setAnimation has run, every button, including close, is ignored.
    if (this.animation == null) {
      return;
    }
    Object source = ae.getSource();

    if (source == getButtonAnimation(0)) { // Rewind
      // Rewind restores the graph from the prepared copy and sets the step count to zero; a
      // running timer is not stopped, so playback continues from the start.
      this.animation.startAnimation();
    } else if (source == getButtonAnimation(4)) { // Fast-Forward
      // A running timer is not stopped here, but its next tick finds the animation done, and
      // Animation then calls stopAnimation.
      this.animation.allSteps();

    } else if (source == getButtonAnimation(2)) { // Play

      // Play toggles: while the timer runs, pressing it stops the timer and restores the play
      // icon.
      if (timer != null && timer.isRunning()) {
        this.stopAnimation();
      } else {
        if (timer == null) {
          // The timer gets the animation as its listener, so each tick runs
          // Animation.actionPerformed and thus one step. The delay is 2000 ms divided by the
          // slider value, e.g. 10 gives 200 ms, 1 gives 2000 ms and 20 gives 100 ms; integer
          // division makes 3 give 666 ms.
          timer = new Timer(2000 / this.getJSlider().getValue(), animation);
        } else {
          // A timer kept from an earlier run takes the current slider value before it restarts.
          timer.setDelay(2000 / this.getJSlider().getValue());
        }
        timer.start();
        // The pause icon shows while the timer runs; stopAnimation sets the play icon back.
        getButtonAnimation(2).setIcon(Settings.getMenuIcon("control.pause"));
      }
    } else if (source == getButtonAnimation(3)) { // Next
      // Next and Previous also work while the timer is running, mixing manual steps with timed
      // ones.
      this.animation.runStep();
    } else if (source == getButtonAnimation(1)) { // Previous
      // undoStep replays the animation from the start, so its cost grows with the number of steps
      // already taken.
      this.animation.undoStep();
    } else if (source == getButtonClose() && this.coordinator != null) { // Schließen
      this.coordinator.closeAnimation();
    }
  }

  @Override
  public void stateChanged(ChangeEvent ce) {
    // Speed changes apply at once to an existing timer; if there is none yet, Play reads the
    // slider value when it creates one.
    if (ce.getSource() == this.getJSlider() && timer != null) {
      timer.setDelay(2000/this.getJSlider().getValue());
    }

  }

  /**
   * Übergibt die Referenz auf den Coordinator, welcher benötigt wird, wenn die
   * Anwendung vom Animationspanel gesteuert wird.
   * @param coordinator
   */
  public void setCoordinator(AnimationCoordinator coordinator) {
    this.coordinator = coordinator;

  }


  /**
   *  Setzt die anzuzeigende Animation, welche im Panel beschrieben werden soll.
   *  @param animation Die darzustellende Animation
   *  @param name Der Name der Animation.
   */
  public void setAnimation(Animation animation, String name) {
    this.animation = animation;
    // Lets the animation call stopAnimation on this panel when it finishes under the timer.
    this.animation.setAnimationsPanel(this);
    // The old timer was built with the previous animation as its listener, so it is stopped and
    // dropped; the next Play creates a fresh timer bound to the new animation.
    if (timer != null) {
      timer.stop();
      timer = null;
    }
    // The description text is looked up in Settings.props under the given name followed by
    // ".desc".
    getJTextArea().setText(Settings.props.getProperty(name + ".desc"));
    revalidate();
  }

  /**
   * Stoppt die Animation.
   * Im Grunde nur nötig, wenn timer beendet werden muss.
   */
  public void stopAnimation() {
    // The timer exists only after Play has been pressed since the last setAnimation, hence the
    // null check; the icon is reset in either case.
    if (timer != null) {
      timer.stop();
    }
    getButtonAnimation(2).setIcon(Settings.getMenuIcon("control.play"));
  }

  /**
   * This method initializes this
   */
  private void initialize() {
    // Two rows: the controls sit on top, stretched horizontally and anchored north, and the
    // description below takes all extra space through weighty 1.
    this.setLayout(new GridBagLayout());
    this.setSize(245, 279);
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0D;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    this.add(getPanelInteraction(), gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0D;
    gridBagConstraints.weighty = 1.0D;
    this.add(getPanelDescription(), gridBagConstraints);
  }

  /**
   * This method initializes panelInteraction
   */
  private JPanel getPanelInteraction() {
    if (panelInteraction == null) {
      panelInteraction = new JPanel();
      panelInteraction.setLayout(new GridBagLayout());
      // The border title comes from Settings.props, with "animation" as the fallback when the key
      // is missing.
      panelInteraction.setBorder(BorderFactory.createTitledBorder(null, Settings.props.getProperty("animation", "animation"), TitledBorder.DEFAULT_JUSTIFICATION,
          TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), Color.black));
      panelInteraction.setSize(191, 146);
      labelSpeed = new JLabel(Settings.props.getProperty("speed", "speed"));
      labelSpeed.setFont(new Font("Dialog", Font.PLAIN, 12));
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(0, 10, 0, 0);
      panelInteraction.add(labelSpeed, gridBagConstraints);
      labelSlow = new JLabel(Settings.props.getProperty("slow", "slow"));
      labelSlow.setFont(new Font("Dialog", Font.PLAIN, 10));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(5, 0, 0, 0);
      panelInteraction.add(labelSlow, gridBagConstraints);
      labelFast = new JLabel(Settings.props.getProperty("fast", "fast"));
      labelFast.setFont(new Font("Dialog", Font.PLAIN, 10));
      gridBagConstraints = new GridBagConstraints();
      // The fast label spans columns 1 and 2 anchored east, while the slow label sits west, so the
      // two labels mark the ends of the slider.
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.insets = new Insets(5, 0, 0, 0);
      gridBagConstraints.gridwidth = 2;
      panelInteraction.add(labelFast, gridBagConstraints);
      // GridBagLayout places by gridy, not by add order: rows are 0 speed label, 1 slow/fast
      // labels, 2 slider, 3 buttons, 5 close button.
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.insets = new Insets(15, 0, 5, 0);
      panelInteraction.add(getButtonClose(), gridBagConstraints);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.insets = new Insets(0, 5, 0, 5);
      panelInteraction.add(getJSlider(), gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.insets = new Insets(5, 0, 0, 0);
      panelInteraction.add(getPanelAnimation(), gridBagConstraints);

    }
    return panelInteraction;
  }

  /**
   * This method initializes panelDescription
   */
  private JPanel getPanelDescription() {
    if (panelDescription == null) {

      GridBagConstraints constraints = new GridBagConstraints();
      panelDescription = new JPanel();
      panelDescription.setLayout(new GridBagLayout());
      panelDescription.setBorder(BorderFactory.createTitledBorder(null, Settings.props.getProperty("description", "description"), TitledBorder.DEFAULT_JUSTIFICATION,
          TitledBorder.DEFAULT_POSITION, null, null));

      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.weightx = 1.0D;
      constraints.weighty = 1.0D;
      constraints.fill = GridBagConstraints.BOTH;
      panelDescription.add(getJScrollPane(), constraints);
    }
    return panelDescription;
  }

  /**
   * This method initializes panelAnimation
   */
  private JPanel getPanelAnimation() {
    if (panelAnimation == null) {
     
      Insets insets = new Insets(5, 5, 0, 0);
      panelAnimation = new JPanel();
      panelAnimation.setLayout(new GridBagLayout());

      // Places the five buttons side by side in columns 0 to 4; all of them share one Insets
      // object, which is only read by the layout.
      for (int i = 0; i < 5; i++) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = i;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = insets;
        if (i == 4) {
          gridBagConstraints.anchor = GridBagConstraints.WEST;
        }
        panelAnimation.add(getButtonAnimation(i), gridBagConstraints);
      }
    }
    return panelAnimation;
  }

  /**
   * This method initializes jTextArea
   */
  private JTextArea getJTextArea() {
    if (jTextArea == null) {
      jTextArea = new JTextArea();
      // Transparent and read-only, so the text shows on the panel background, wrapping at word
      // boundaries.
      jTextArea.setOpaque(false);
      jTextArea.setText("");
      jTextArea.setEditable(false);
      jTextArea.setLineWrap(true);
      jTextArea.setWrapStyleWord(true);
    }
    return jTextArea;
  }

  /**
   * This method initializes jScrollPane
   */
  private JScrollPane getJScrollPane() {
    if (jScrollPane == null) {
      jScrollPane = new JScrollPane();
      jScrollPane.setViewportView(getJTextArea());
      // Removing the scroll pane border leaves only the titled border of the description panel
      // visible.
      jScrollPane.setBorder(null);
    }
    return jScrollPane;
  }

  /**
   * This method initializes jSlider
   */
  private JSlider getJSlider() {
    if (jSlider == null) {
      jSlider = new JSlider();
      // The range is 1 to 20, starting at 10; registering this panel as listener routes every
      // change to stateChanged.
      jSlider.setMaximum(20);
      jSlider.setMinimum(1);
      jSlider.setValue(10);
      jSlider.addChangeListener(this);
    }
    return jSlider;
  }

  /**
   * This method initializes buttonAnimation
   */
  private JButton getButtonAnimation(int nr) {
    // All five buttons are created together on the first access, each fixed at 28 by 28 pixels and
    // using this panel as action listener; nr must lie in 0 to 4.
    if (buttonAnimation == null) {
      ImageIcon icons[] = {Settings.getMenuIcon("control.rewind"), Settings.getMenuIcon("control.previous"), Settings.getMenuIcon("control.play"),
          Settings.getMenuIcon("control.next"), Settings.getMenuIcon("control.fastforward")};

      buttonAnimation = new JButton[icons.length];
      for (int i = 0; i < icons.length; i++) {
        buttonAnimation[i] = new JButton(icons[i]);
        buttonAnimation[i].setPreferredSize(new Dimension(28, 28));
        buttonAnimation[i].setMinimumSize(new Dimension(28, 28));
        buttonAnimation[i].addActionListener(this);
      }
    }
    return buttonAnimation[nr];
  }

  /**
   * This method initializes buttonClose
   */
  private JButton getButtonClose() {
    // The button text comes from Settings.props, with "close animation" as the fallback.
    if (buttonClose == null) {
      buttonClose = new JButton();
      buttonClose.setText(Settings.props.getProperty("animation.close", "close animation"));
      buttonClose.setIcon(Settings.getMenuIcon("animation.close"));
      buttonClose.setFont(new Font("Dialog", Font.PLAIN, 12));
      buttonClose.addActionListener(this);
    }
    return buttonClose;
  }
  
}
