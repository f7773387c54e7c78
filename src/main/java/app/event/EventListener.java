package app.event;

import app.events.Event2;

/**
 * Listener for a single event type; the callback receives the Event2 instance that fired.
 */
public interface EventListener {
	/**
	 * 事件发生时的回调方法
	 *
	 * @param event 事件对象
	 */
	void onEvent(Event2 event);
}
