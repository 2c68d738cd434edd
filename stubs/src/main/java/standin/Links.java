// Stand-in for the 1.21 server links of a server (org.bukkit.ServerLinks): printed as
// "[server] links: <label> <url>, ..." at the end of the host line that changed them.
package standin;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;
import org.bukkit.ServerLinks;

public final class Links implements ServerLinks {

    private final List<ServerLink> links = new ArrayList<>();
    private boolean changed;

    private static final class Link implements ServerLink {
        private final Type type;
        private final String name;
        private final URI url;

        Link(Type type, String name, URI url) {
            this.type = type;
            this.name = name;
            this.url = url;
        }

        @Override
        public Type getType() {
            return type;
        }

        @Override
        public String getDisplayName() {
            return name;
        }

        @Override
        public URI getUrl() {
            return url;
        }
    }

    @Override
    public synchronized List<ServerLink> getLinks() {
        // Gives a copy that the caller may change, while CraftBukkit gives an immutable list.
        return new ArrayList<>(links);
    }

    @Override
    public synchronized ServerLink addLink(Type type, URI url) {
        return add(new Link(type, type.name(), url));
    }

    @Override
    public synchronized ServerLink addLink(String displayName, URI url) {
        return add(new Link(null, displayName, url));
    }

    private ServerLink add(Link link) {
        if (link.url == null || link.name == null) {
            throw new IllegalArgumentException("A link needs a name and a URL");
        }
        links.add(link);
        changed = true;
        return link;
    }

    @Override
    public synchronized boolean removeLink(ServerLink link) {
        boolean removed = links.remove(link);
        changed |= removed;
        return removed;
    }

    /** Prints the links once after a change. */
    synchronized void flush() {
        // Flush is not part of ServerLinks: nothing prints unless a link was added or removed
        // since the last flush.
        if (!changed) {
            return;
        }
        changed = false;
        StringJoiner all = new StringJoiner(", ");
        for (ServerLink link : links) {
            all.add(Out.text(link.getDisplayName()) + " " + link.getUrl());
        }
        Out.line(("[server] links: " + all).trim());
    }
}
