// Stand-in for the Bukkit API: org.bukkit.configuration.file.YamlConfigurationOptions.
package org.bukkit.configuration.file;

import org.bukkit.configuration.ConfigurationOptions;

/** Options of a YAML configuration: copyDefaults and the header written above the values. */
public class YamlConfigurationOptions extends ConfigurationOptions {

    private String header;

    @Override
    public YamlConfigurationOptions copyDefaults(boolean value) {
        super.copyDefaults(value);
        return this;
    }

    /** The header, its lines without their "# ", or null. */
    public String header() {
        return header;
    }

    public YamlConfigurationOptions header(String value) {
        this.header = value;
        return this;
    }
}
