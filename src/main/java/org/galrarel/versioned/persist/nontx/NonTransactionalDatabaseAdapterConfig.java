package org.galrarel.versioned.persist.nontx;

import org.galrarel.versioned.persist.adapter.DatabaseAdapterConfig;

/** Settings of the backends without transactions, which change references by compare-and-swap. */
public interface NonTransactionalDatabaseAdapterConfig extends DatabaseAdapterConfig {}
