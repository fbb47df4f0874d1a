/*
 * Declares a closeable store of events keyed by TransportContext, meant to run on a worker thread.
 * Callers persist events, and persist may return null. They load events, then delete them or
 * record them as failed. They also read and set a per-context next call time and can count events.
 */
package app.store;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.Closeable;

import app.transport.EventInternal;
import app.transport.TransportContext;

@WorkerThread
public interface EventStore extends Closeable {

  long getNextCallTime(TransportContext transportContext);

  void setNextCallTime(TransportContext transportContext, long timestampMs);

  @Nullable
  PersistedEvent persist(TransportContext transportContext, EventInternal event);

  Iterable<PersistedEvent> loadEvents(TransportContext transportContext);

  Iterable<TransportContext> loadActiveContexts();

  boolean hasPendingEvents(TransportContext transportContext);

  void deleteEvents(Iterable<PersistedEvent> events);

  void recordFailed(Iterable<PersistedEvent> events);

  int getEventCount();
}
