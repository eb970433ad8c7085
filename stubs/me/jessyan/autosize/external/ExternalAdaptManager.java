// Replacement for the screen-adaptation library's external adapt manager (not served): it keeps
// the activities that are not to be adapted.
package me.jessyan.autosize.external;

import java.util.ArrayList;
import java.util.List;

public class ExternalAdaptManager {
	private final List<String> cancelAdaptList = new ArrayList<>();

	public synchronized ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
		cancelAdaptList.add(targetClass.getCanonicalName());
		return this;
	}
}
