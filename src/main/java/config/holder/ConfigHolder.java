/*
 * Shares one eagerly created holder through a static field and getter, and its config lookup
 * yields null rather than a Config.
 */
package config.holder;

import config.Config;

public class ConfigHolder {

    public static ConfigHolder instance = new ConfigHolder();
    public static ConfigHolder getInstance() {
        return instance;
    }

    public Config getConfig() {
        return null;
    }
}
