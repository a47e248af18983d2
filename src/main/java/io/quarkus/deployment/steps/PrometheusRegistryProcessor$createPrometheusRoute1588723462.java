/*
 * Startup task that asks one Prometheus recorder for its route, handler, fallback route and
 * fallback handler, and stores each result in the startup context under separate keys.
 */
package io.quarkus.deployment.steps;

import io.quarkus.micrometer.runtime.export.PrometheusRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class PrometheusRegistryProcessor$createPrometheusRoute1588723462 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("PrometheusRegistryProcessor.createPrometheusRoute");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] execution_context) {

			execution_context[0] = new PrometheusRecorder();
			// Each getter is called twice and each result stored under its own key, so every pair
			// of keys holds the results of two separate calls on the same recorder.
			context.putValue("proxykey52",((PrometheusRecorder)execution_context[0]).route());
			context.putValue("proxykey59",((PrometheusRecorder)execution_context[0]).getHandler());
			context.putValue("proxykey60",((PrometheusRecorder)execution_context[0]).route());
			context.putValue("proxykey61",((PrometheusRecorder)execution_context[0]).getHandler());
			// The fallback route and fallback handler follow the same pattern, stored under two
			// keys each after the main pair.
			context.putValue("proxykey62",((PrometheusRecorder)execution_context[0]).fallbackRoute());
			context.putValue("proxykey64",((PrometheusRecorder)execution_context[0]).getFallbackHandler());
			context.putValue("proxykey80",((PrometheusRecorder)execution_context[0]).fallbackRoute());
			context.putValue("proxykey81",((PrometheusRecorder)execution_context[0]).getFallbackHandler());
    }
}
