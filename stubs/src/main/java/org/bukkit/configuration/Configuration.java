// Stand-in for the Bukkit API: org.bukkit.configuration.Configuration.
package org.bukkit.configuration;

/** The root section of a configuration, with its defaults and options. */
public interface Configuration extends ConfigurationSection {

    void addDefault(String path, Object value);

    void setDefaults(Configuration defaults);

    Configuration getDefaults();

    ConfigurationOptions options();
}
