// Stand-in for Folia (io.papermc.paper.threadedregions.RegionizedServer): only its presence matters, it is how
// plugins tell Folia apart. The stand-in server lets the plug-in see this class in Folia mode only.
package io.papermc.paper.threadedregions;

public final class RegionizedServer {

    private RegionizedServer() {
    }
}
