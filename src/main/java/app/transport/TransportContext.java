package app.transport;

/** Where events are sent. */
public abstract class TransportContext {
}
