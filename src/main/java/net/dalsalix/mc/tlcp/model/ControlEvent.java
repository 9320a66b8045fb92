package net.dalsalix.mc.tlcp.model;

/**
 * Tells the lock how the user's interaction ended, so that it can show it.
 */
public class ControlEvent extends Entity {
	/**
	 * ControlEventCodec uses ordinal + 1 as the wire code, so new types may only be added at the
	 * end.
	 */
	public enum EventType {
		UserInteractionCompleted,
		UserInteractionCompletedUnauthorized,
		UserInteractionCompletedWithError
	}

	private final EventType eventType;

	public ControlEvent(EventType eventType) {
		this.eventType = eventType;
	}

	public EventType getEventType() {
		return eventType;
	}
}
