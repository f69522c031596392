/* Stand-in for the MSA device-id SDK (a device service that no registry serves): just what the shell calls. */
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
