package app.transport;

/** An event to be stored and sent. */
public abstract class EventInternal {
}
