/*
 * One shared instance forwards each event to the default EventBus, so subscribers registered there
 * receive it as usual.
 */
package com.meldemex.shaonao.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: events go out on the default EventBus.
 */
public class Bus {
	private static final Bus instance = new Bus();

	public static Bus getInstance() {
		return instance;
	}

	public void sendEvent(Object event) {
		EventBus.getDefault().post(event);
	}
}
