/*
 * Shows a static help page over the shared menu background and panel, with a single back button
 * that returns to whichever screen Globals.previousScreen holds. handleEvent only records whether
 * the pointer is over the button and whether it was pressed there. process later acts on that
 * flag, plays the click sound and changes screen. render draws background, title, panel, help
 * image and button in that order, so each later image covers the earlier ones.
 */
import java.awt.AWTEvent;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.URL;

public class HelpMenuScreen extends TemplateScreen {

    private static final int BUTTON_WIDTH = 315;
    private static final int BUTTON_HEIGHT = 64;

    private Image title;
    private Image text;
    private Image backButton_up;
    private Image backButton_down;
    private Rectangle backArea;
    private boolean isOverBackButton;
    private boolean backButtonClicked;

    public HelpMenuScreen() {
        URL u = HelpMenuScreen.class.getResource("graphics/helpTitle.png");
        title = Toolkit.getDefaultToolkit().getImage(u);
        u = HelpMenuScreen.class.getResource("graphics/helpText.gif");
        text = Toolkit.getDefaultToolkit().getImage(u);
        u = HelpMenuScreen.class.getResource("graphics/backButton_up.gif");
        backButton_up = Toolkit.getDefaultToolkit().getImage(u);
        u = HelpMenuScreen.class.getResource("graphics/backButton_down.gif");
        backButton_down = Toolkit.getDefaultToolkit().getImage(u);

        // The rectangle is offset from the top-left corner of the centred menu panel. It is both
        // the hit area and the drawing position, so the button image and its clickable region
        // always coincide.
        backArea = new Rectangle((Globals.DISPLAY_WIDTH - Globals.MENU_PANEL_WIDTH) / 2 + 68,
                                 (Globals.DISPLAY_HEIGHT - Globals.MENU_PANEL_HEIGHT) / 2 + 355,
                                 BUTTON_WIDTH,
                                 BUTTON_HEIGHT);
        isOverBackButton = false;
        backButtonClicked = false;
    }

    public void load() {
    }

    public void unload() {
    }

    public void process() {
        if (backButtonClicked) {
            // Inside this branch the flag is true, so the negation clears it; otherwise the screen
            // switch would repeat on every process call.
            backButtonClicked = !backButtonClicked;
            //Play sound
            Globals.soundManager.play(Globals.buttonClickSoundID, false, SoundManager.AUTO_ASSIGN_CHANNEL);

            Globals.framework.setCurrentScreen(Globals.previousScreen);
        }
    }

    public void render(Graphics g) {
        g.drawImage(Globals.menuBackground, 0, 0, null);
        //Title
        g.drawImage(title,
                    (Globals.DISPLAY_WIDTH - 201) / 2,
                    (Globals.DISPLAY_HEIGHT - Globals.MENU_PANEL_HEIGHT) / 2 - 40,
                    null);
        //Panel
        g.drawImage(Globals.menuPanel,
                    (Globals.DISPLAY_WIDTH - Globals.MENU_PANEL_WIDTH) / 2,
                    (Globals.DISPLAY_HEIGHT - Globals.MENU_PANEL_HEIGHT) / 2,
                    null);
        //Help text
        g.drawImage(text,
                    (Globals.DISPLAY_WIDTH - 335) / 2,
                    (Globals.DISPLAY_HEIGHT - Globals.MENU_PANEL_HEIGHT) / 2 + 30,
                    null);
        //Draw the buttons
        drawButtons(g);
    }

    public void handleEvent(AWTEvent evt) {
        // Hover state is recomputed from the shared mouse position on any event, whatever its
        // type; evt itself is never read.
        isOverBackButton = backArea.contains(Globals.mouse.x, Globals.mouse.y);

        // Either mouse button counts as a click, but only when the pointer is inside the back area
        // at that moment.
        if ((Globals.mouse.button[Mouse.LEFT_BUTTON] == true) || (Globals.mouse.button[Mouse.RIGHT_BUTTON] == true)) {
            if (isOverBackButton) {
                backButtonClicked = true;
            }
        }
    }

    /**
     * The down image is chosen whenever the pointer hovers, so it marks hover rather than a held
     * button.
     */
    private void drawButtons(Graphics g) {
        //Back button
        if (isOverBackButton) {
            g.drawImage(backButton_down,
                        (int)backArea.getX(),
                        (int)backArea.getY(),
                        null);
        } else {
            g.drawImage(backButton_up,
                        (int)backArea.getX(),
                        (int)backArea.getY(),
                        null);
        }
    }
}
