/*
 * Base for screens: subclasses must implement render, while process, handleEvent, load and unload
 * do nothing unless overridden.
 */
import java.awt.AWTEvent;
import java.awt.Graphics;
import java.awt.Rectangle;

public abstract class TemplateScreen extends Globals {

  /**
   * Covers the whole display, starting at origin 0,0.
   */
  public Rectangle bounds = 
    new Rectangle(0,0,Globals.DISPLAY_WIDTH, Globals.DISPLAY_HEIGHT);
  
  public abstract void render(Graphics g);
  
  public void process() { }
  
  public void handleEvent(AWTEvent e) { }
  
  public void load() { }
  
  public void unload() { }
  
}
