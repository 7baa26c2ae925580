/*
 * Holds the mod id and a shared Log4j logger named skillcraft; init only writes one info line to
 * that logger.
 */
package net.mcreator.skillcraft;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Skillcraft {
	public static final String MOD_ID = "skillcraft";
	public static final Logger LOGGER = LogManager.getLogger("skillcraft");

	public static void init() {
		LOGGER.info("Initializing Skillcraft common");
	}
}
