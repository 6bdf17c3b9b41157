/*
 * Contract for code that receives each AWT event an event processor drains.
 */
import java.awt.AWTEvent;

public interface EventProcessable {
	public void handleEvent(AWTEvent e);
}
