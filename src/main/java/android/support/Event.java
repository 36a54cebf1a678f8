/*
 * Immutable carrier for one int result, handed to EventListener.onEvent.
 */
package android.support;

public final class Event {

	public final int result;

	public Event(int result) {
		this.result = result;
	}

}
