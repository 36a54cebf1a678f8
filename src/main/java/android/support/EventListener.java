/*
 * Single-method callback that receives an Event carrying an int result.
 */
package android.support;

public interface EventListener {

	void onEvent(Event event);

}
