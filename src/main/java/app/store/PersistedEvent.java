package app.store;

/** An event stored by an EventStore. */
public abstract class PersistedEvent {
}
