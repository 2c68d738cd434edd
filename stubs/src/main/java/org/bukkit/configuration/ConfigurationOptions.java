// Stand-in for the Bukkit API: org.bukkit.configuration.ConfigurationOptions.
package org.bukkit.configuration;

/** Options of a configuration: whether the defaults count as its own values. */
public class ConfigurationOptions {

    private boolean copyDefaults;

    public boolean copyDefaults() {
        return copyDefaults;
    }

    public ConfigurationOptions copyDefaults(boolean value) {
        this.copyDefaults = value;
        return this;
    }
}
