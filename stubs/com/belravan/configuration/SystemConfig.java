// Stand-in for the pen's system shell: prints each command line it receives instead of running it.
package com.belravan.configuration;

import java.util.Set;

public class SystemConfig {
    private static final Set<String> COMMANDS = Set.of("developer", "production", "crash", "top",
            "keepalive", "chargetrigger", "RemoveUserData", "MasterReset", "metricTestMode",
            "debugfile", "setNVParam");
    private static final SystemConfig INSTANCE = new SystemConfig();

    public static SystemConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Returns 0 when the first word is a command the shell knows, else 1.
     */
    public int telnetCommand(String line) {
        int ret = COMMANDS.contains(line.split(" ")[0]) ? 0 : 1;
        System.out.println("shell: " + line + " -> " + ret);
        return ret;
    }
}
