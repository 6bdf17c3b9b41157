/*
 * Buffers AWT events added from any thread and later drains them first-in, first-out, passing each
 * to the handler.
 */
import java.awt.AWTEvent;
import java.util.LinkedList;

public class EventProcessor {
	private LinkedList eventList;
	private EventProcessable handler;
	
	public EventProcessor(EventProcessable handler) {
		this.eventList = new LinkedList();
		this.handler = handler;
	}
	
	public void addEvent(AWTEvent e) {
		synchronized (this.eventList) {
			this.eventList.add(e);
		}
	}
	
	public void processEventList() {
		while (this.eventList.size() > 0) {
			AWTEvent e = null;
			
			synchronized (this.eventList) {
				e = (AWTEvent) this.eventList.removeFirst();
			}
			
			// Called outside the lock, so other threads can keep adding events while the handler
			// runs.
			this.handler.handleEvent(e);
		}
	}
}
