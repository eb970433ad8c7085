/*
 * Immutable carrier of the start outcome, set once in the constructor.
 */
package com.meldemex.shaonao.bus.event;

/**
 * Whether the DJX SDK started.
 */
public class DJXStartEvent {
	private final boolean success;

	public DJXStartEvent(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}
}
