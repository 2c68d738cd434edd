// Stand-in for the Bukkit API (org.bukkit.permissions.Permission): a registered permission and its default.
package org.bukkit.permissions;

public class Permission {

    public static final PermissionDefault DEFAULT_PERMISSION = PermissionDefault.OP;

    private final String name;
    private PermissionDefault defaultValue;

    public Permission(String name, PermissionDefault defaultValue) {
        this(name, null, defaultValue);
    }

    /** The description is shown by no stand-in command, so it is not kept. */
    public Permission(String name, String description, PermissionDefault defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue == null ? DEFAULT_PERMISSION : defaultValue;
    }

    public String getName() {
        return name;
    }

    public PermissionDefault getDefault() {
        return defaultValue;
    }

    public void setDefault(PermissionDefault value) {
        if (value == null) {
            throw new IllegalArgumentException("Default value cannot be null");
        }
        defaultValue = value;
    }
}
