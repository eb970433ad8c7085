// Replacement for the screen-adaptation library's config (not served): it only holds the
// external adapt manager.
package me.jessyan.autosize;

import me.jessyan.autosize.external.ExternalAdaptManager;

public class AutoSizeConfig {
	private static final AutoSizeConfig instance = new AutoSizeConfig();
	private final ExternalAdaptManager externalAdaptManager = new ExternalAdaptManager();

	public static AutoSizeConfig getInstance() {
		return instance;
	}

	public ExternalAdaptManager getExternalAdaptManager() {
		return externalAdaptManager;
	}
}
