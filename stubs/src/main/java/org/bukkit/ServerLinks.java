// Stand-in for the Bukkit API (org.bukkit.ServerLinks, 1.21): the links of the pause menu.
package org.bukkit;

import java.net.URI;
import java.util.List;

public interface ServerLinks {

    List<ServerLink> getLinks();

    ServerLink addLink(Type type, URI url);

    ServerLink addLink(String displayName, URI url);

    boolean removeLink(ServerLink link);

    interface ServerLink {

        /** The kind of a built-in link, null for a link with its own name. */
        Type getType();

        String getDisplayName();

        URI getUrl();
    }

    enum Type {
        REPORT_BUG,
        COMMUNITY_GUIDELINES,
        SUPPORT,
        STATUS,
        FEEDBACK,
        COMMUNITY,
        WEBSITE,
        FORUMS,
        NEWS,
        ANNOUNCEMENTS
    }
}
