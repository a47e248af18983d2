/*
 * Builds the version store settings by reading three keys under a prefix held in the context's
 * shared StringBuilder, converting each with a per-property converter. A bad value is reported to
 * the context rather than thrown, so all three keys are still tried. The builder is cut back after
 * each key, which leaves the caller's prefix unchanged.
 */
package org.galrarel.server.config;

import io.smallrye.config.ConfigMappingContext;
import io.smallrye.config.ConfigMappingObject;

public class VersionStoreConfig_1727880488Impl implements ConfigMappingObject, VersionStoreConfig {

    public VersionStoreConfig_1727880488Impl(final ConfigMappingContext configMappingContext) {
        StringBuilder sb;
        int length;

        sb = configMappingContext.getStringBuilder();
        // Saved so each key can be appended to the same prefix; "nessie.version.store" becomes
        // "nessie.version.store.metrics.enable", then returns to the prefix.
        length = sb.length();
        // With an empty prefix no dot is added, giving just "metrics.enable".
        if (sb.length() != 0) sb.append('.');
        sb.append("metrics.enable");
        try {
            isMetricsEnabled = (boolean) (Object) configMappingContext.getConfig().getValue(sb.toString(), configMappingContext.<Boolean>getValueConverter(VersionStoreConfig.class, "isMetricsEnabled"));
        } catch (RuntimeException e) {
            // On failure the field keeps its default, false.
            configMappingContext.reportProblem(e);
        }
        sb.setLength(length);
        if (sb.length() != 0) sb.append('.');
        sb.append("trace.enable");
        try {
            isTracingEnabled = (boolean) (Object) configMappingContext.getConfig().getValue(sb.toString(), configMappingContext.<Boolean>getValueConverter(VersionStoreConfig.class, "isTracingEnabled"));
        } catch (RuntimeException e) {
            configMappingContext.reportProblem(e);
        }
        sb.setLength(length);
        if (sb.length() != 0) sb.append('.');
        sb.append("type");
        try {
            versionStoreType = (VersionStoreType) (Object) configMappingContext.getConfig().getValue(sb.toString(), configMappingContext.<VersionStoreType>getValueConverter(VersionStoreConfig.class, "getVersionStoreType"));
        } catch (RuntimeException e) {
            // On failure versionStoreType stays null.
            configMappingContext.reportProblem(e);
        }
        sb.setLength(length);
    }

    public void fillInOptionals(final ConfigMappingContext configMappingContext) {
        configMappingContext.getStringBuilder();
    }

    private boolean isMetricsEnabled;
    public boolean isMetricsEnabled() {
        return isMetricsEnabled;
    }

    private boolean isTracingEnabled;
    public boolean isTracingEnabled() {
        return isTracingEnabled;
    }

    private VersionStoreType versionStoreType;
    public VersionStoreType getVersionStoreType() {
        return versionStoreType;
    }
}
