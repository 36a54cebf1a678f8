/*
 * Dispatches named events to listener lists kept in a map keyed by event name. publish calls each
 * listener registered under the key, in list order, and unsubscribe removes one listener. Both
 * methods ignore null or empty keys.
 */
package android.support;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 事件处理.
 */
public final class EventBus {

	//------------------------------------------------------------------------------------------------------------------
	/** 全局实例 */
	public static EventBus instance;

	//------------------------------------------------------------------------------------------------------------------
	/** 事件列表 */
	public Map listeners = new HashMap();

	//------------------------------------------------------------------------------------------------------------------
	/**
	 * 获取事件实例.
	 */
	public static EventBus getInstance() {
		// The single shared instance is created lazily on first use.
		if (instance == null) {
			instance = new EventBus();
		}
		return instance;
	}

	/**
	 * 移除侦听事件.
	 */
	public final void unsubscribe(String key, EventListener listener) {
		if (TextUtils.isEmpty(key)) {
			return;
		}
		if (listeners.containsKey(key)) {
			((ArrayList) listeners.get(key)).remove(listener);
		}
	}

	/**
	 * 发行一条事件.
	 */
	public final void publish(String key, Event event) {
		if (TextUtils.isEmpty(key)) {
			return;
		}
		// A key with no entry in the map publishes to no one.
		if (listeners.containsKey(key)) {
			ArrayList listenList = (ArrayList) listeners.get(key);
			for (Object obj : listenList) {
				((EventListener) obj).onEvent(event);
			}
		}
	}

}
