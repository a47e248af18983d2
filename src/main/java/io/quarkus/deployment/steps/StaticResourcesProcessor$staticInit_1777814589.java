/*
 * Gives the static-init stage of the static resource support the full set of request paths it may
 * serve from the application's resources. The paths are listed in an array, copied into a HashSet,
 * and passed to StaticResourcesRecorder.staticInit. Nothing is stored in the StartupContext.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class StaticResourcesProcessor$staticInit_1777814589 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {

        startupContext.setCurrentBuildStepName("StaticResourcesProcessor.staticInit");

        deploy_0(startupContext, new Object[3]);
    }

    public void deploy_0(StartupContext deploymentContext, Object[] prereq)
    {
        // A HashSet keeps each path only once and in no fixed order, so a repeated entry in the
        // list below would be dropped without notice, and the order of the listing has no effect.
        prereq[1] = new HashSet<String>();
        // Every entry starts with a slash and is used exactly as written. Directory entries such
        // as "/", "/health-ui/", "/openapi-ui/" and "/template/" end with a slash and are listed
        // beside their index.html files, so both the directory path and the file path appear.
        String[] hostedFilePaths = new String[] {
                "/openapi-ui/swagger-ui-bundle.js"
                , "/logo.svg"
                , "/openapi-ui/logo.png"
                , "/logo512.png"
                , "/manifest.json"
                , "/static/js/runtime-main.a014551b.js.map"
                , "/spinner.gif"
                , "/openapi-ui/swagger-ui-standalone-preset.js"
                , "/template/index.html"
                , "/openapi-ui/swagger-ui.css"
                , "/health-ui/favicon.ico"
                , "/openapi-ui/index.html"
                , "/health-ui/"
                , "/favicon.ico"
                , "/static/js/2.1bd986db.chunk.js.map"
                , "/static/js/main.f6160c51.chunk.js"
                , "/health-ui/settings.png"
                , "/health-ui/logo.png"
                , "/static/js/runtime-main.a014551b.js"
                , "/delta.png"
                , "/health-ui/healthui.js"
                , "/openapi-ui/"
                , "/"
                , "/openapi-ui/theme-newspaper.css"
                , "/health-ui/jquery.min.js"
                , "/openapi-ui/favicon.ico"
                , "/health-ui/style.css"
                , "/health-ui/refresh.png"
                , "/template/"
                , "/health-ui/bootstrap.min.js"
                , "/branchIcon.svg"
                , "/openapi-ui/theme-monokai.css"
                , "/static/js/2.1bd986db.chunk.js"
                , "/openapi-ui/swagger-ui-bundle.js.map"
                , "/openapi-ui/style.css"
                , "/static/js/main.f6160c51.chunk.js.map"
                , "/openapi-ui/theme-muted.css"
                , "/iceberg.png"
                , "/openapi-ui/theme-material.css"
                , "/static/js/2.1bd986db.chunk.js.LICENSE.txt"
                , "/asset-manifest.json"
                , "/health-ui/index.html"
                , "/logo192.png"
                , "/static/css/main.90fcdd4b.chunk.css.map"
                , "/openapi-ui/theme-feeling-blue.css"
                , "/openapi-ui/swagger-ui.css.map"
                , "/health-ui/bootstrap.min.css"
                , "/static/css/main.90fcdd4b.chunk.css"
                , "/openapi-ui/theme-outline.css"
                , "/openapi-ui/oauth2-redirect.html"
                , "/openapi-ui/swagger-ui-standalone-preset.js.map"
                , "/index.html"
                , "/robots.txt"
                , "/openapi-ui/theme-flattop.css" };
        // Each path is added one at a time, so the set ends up holding exactly the distinct
        // entries of the array.
        for (String hostedFilePath : hostedFilePaths) {
            ((Collection<String>) prereq[1]).add(hostedFilePath);
        }
        // Slot 2 holds the same set as slot 1, not a copy; this reference is the one passed to
        // staticInit.
        prereq[2] = (HashSet<String>) prereq[1];
        prereq[0] = new StaticResourcesRecorder();
        ((StaticResourcesRecorder)prereq[0]).staticInit((Set<String>)prereq[2]);
    }

}
