package app.events;

/**
 * Base of the events handed to app.event.EventListener; each event type extends it with its data.
 */
public class Event2 {
}
