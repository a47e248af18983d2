package org.galrarel.versioned.persist.tx;

import org.galrarel.versioned.persist.adapter.DatabaseAdapterConfig;

/** Settings of the backends with transactions. */
public interface TxDatabaseAdapterConfig extends DatabaseAdapterConfig {}
