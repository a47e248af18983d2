/*
 * Builds the inputs for a validator factory at startup and passes them to
 * HibernateValidatorRecorder.initializeValidatorFactory. deploy names the step, allocates a
 * seven-entry slots array and hands it to deploy_0. deploy_0 fills the array with four inputs: a
 * set of Class objects loaded by name through the thread's context class loader, a set of
 * constraint annotation names kept as plain strings, and two config objects read from static
 * fields of io.quarkus.runtime.generated.Config. The recorder's result is put into the
 * StartupContext under the key proxykey194, where other startup tasks can read it. Any failure
 * along the way, checked or not, leaves deploy_0 unchanged through rethrow.
 */
package io.quarkus.deployment.steps;

import java.util.Collection;
import java.util.HashSet;

/**
 * Has no fields: every value lives in the slots array of a single call, so each call to deploy
 * builds fresh sets and a fresh recorder instead of reusing earlier ones.
 */
public class HibernateValidatorProcessor$build539888978 implements io.quarkus.runtime.StartupTask {

    public HibernateValidatorProcessor$build539888978 () {
    }

    /**
     * Sets the step name first, so it is already in place in the context while deploy_0 does the
     * work.
     */
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("HibernateValidatorProcessor.build");
        // Seven entries, one per index used below: 0 holds the recorder, 1 and 2 the class set, 3
        // and 4 the annotation-name set, 5 the locale config and 6 the validator config. A smaller
        // array would fail with ArrayIndexOutOfBoundsException partway through deploy_0.
        Object[] slots = new Object[7];
        deploy_0(context,slots);
    }

    /**
     * Expects a slots array of at least seven entries and fills it in order. The recorder is
     * called only after every slot is set, so a failed class lookup stops the step before
     * initializeValidatorFactory runs and nothing is put into the context.
     */
    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
        // The try is needed because Class.forName declares the checked ClassNotFoundException.
        // Wrapping the whole body lets one catch cover every lookup, plus the recorder call that
        // follows.
        try {
            // A HashSet, so a class added twice is kept once. Its iteration order does not follow
            // the order of the add calls below, so the recorder cannot rely on that order.
            slots[1] = new HashSet();
            {
                // One local is reused for every lookup. Each add call reads it right after it is
                // assigned, so later lookups do not disturb earlier entries.
                Class reflectionFound;
                // Passing true for initialize runs the class's static initializers here, at lookup
                // time. The class is resolved through the current thread's context class loader,
                // so it must be visible to that loader when the step runs. A missing name throws
                // ClassNotFoundException, and a failing static initializer throws
                // ExceptionInInitializerError; both are handled by the catch below.
                reflectionFound = Class.forName("org.galrarel.model.ImmutableOperations", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                // A $Json name refers to a nested class, which is a distinct Class object from its
                // outer class. Here both ImmutableDeltaLakeTable and ImmutableDeltaLakeTable$Json
                // are added, so either one could be dropped from the set without the other.
                reflectionFound = Class.forName("org.galrarel.model.ImmutableDeltaLakeTable$Json", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableEntriesResponse", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                // java.lang.String goes through the same context loader as the application types.
                // It is added like any of them and ends up in the same set that is passed to the
                // recorder.
                reflectionFound = Class.forName("java.lang.String", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableEntry", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableEntry$Json", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                // Service implementations such as TreeApiImpl, together with the API interfaces
                // and REST resource classes further down, go into the same set as the model types.
                // Every entry is handled the same way whatever its role.
                reflectionFound = Class.forName("org.galrarel.services.impl.TreeApiImpl", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.Merge", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.Operation$Put", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableTransplant", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.services.impl.ContentsApiImplWithAuthorization", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.Operations", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.Operation", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.Reference", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableSqlView", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.services.rest.RestContentsResource", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableIcebergTable$Json", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.EntriesResponse$Entry", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutablePut", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.Namespace", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.PaginatedResponse", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableIcebergTable", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableBranch$Json", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                // These config implementation classes are loaded by their exact names, digits
                // included. The compiler never checks a string passed to Class.forName, so if such
                // a class is renamed or removed, the failure shows up only at startup, as
                // ClassNotFoundException.
                reflectionFound = Class.forName("org.galrarel.server.config.QuarkusNessieAuthorizationConfig1458814081Impl", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.api.TreeApi", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableSqlView$Json", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableDelete", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.server.config.QuarkusVersionStoreAdvancedConfig1157050452Impl", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.server.config.QuarkusNessieAuthenticationConfig901290292Impl", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableUnchanged$Json", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.MultiGetContentsRequest", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableTag$Json", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableUnchanged", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableDeltaLakeTable", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.LogResponse", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.api.params.EntriesParams", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableOperations$Json", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableContentsKey", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableCommitMeta$Json", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ContentsKey", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableTag", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.TableReference", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableBranch", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                // This name contains a hyphen, which Java source cannot use in an identifier. The
                // string therefore has to match the class's binary name exactly, and nothing
                // checks it before this line runs.
                reflectionFound = Class.forName("org.galrarel.server.config.VersionStoreConfig$RocksVersionStoreConfig-865340435Impl", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.services.rest.RestTreeResource", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.IcebergTable", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableMultiGetContentsRequest", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.SqlView", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.CommitMeta", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutablePut$Json", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableNamespace", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableNessieConfiguration$Json", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableContentsKey$Json", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.services.impl.ContentsApiImpl", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableMultiGetContentsResponse$Json", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableMultiGetContentsRequest$Json", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.NessieConfiguration", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.MultiGetContentsResponse", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.api.ContentsApi", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableLogResponse$Json", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableCommitMeta", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.EntriesResponse", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableEntriesResponse$Json", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableTableReference", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableContentsWithKey$Json", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableContentsWithKey", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableLogResponse", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableMerge$Json", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.DeltaLakeTable", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.services.impl.TreeApiImplWithAuthorization", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableTransplant$Json", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableMerge", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.api.params.CommitLogParams", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableNessieConfiguration", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.MultiGetContentsResponse$ContentsWithKey", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.server.config.VersionStoreConfig-1727880488Impl", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.Transplant", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                reflectionFound = Class.forName("org.galrarel.model.ImmutableDelete$Json", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
                // Last lookup. Once it succeeds, slots[1] holds every Class object loaded above,
                // with any duplicates already collapsed by the HashSet.
                reflectionFound = Class.forName("org.galrarel.model.ImmutableMultiGetContentsResponse", true, Thread.currentThread().getContextClassLoader());
                ((Collection)slots[1]).add(reflectionFound);
            }
            // Copies the reference, not the set. slots[1] and slots[2] are the same HashSet, so
            // adding to either one would change what is later passed to the recorder.
            slots[2] = slots[1];
            {
                // Annotation types are listed by fully qualified name, not as Class objects, so
                // nothing is loaded or initialized for them at this point. All five names are
                // javax.validation.constraints annotations.
                slots[3] = new HashSet();
                ((Collection)slots[3]).add("javax.validation.constraints.Size");
                ((Collection)slots[3]).add("javax.validation.constraints.NotBlank");
                ((Collection)slots[3]).add("javax.validation.constraints.Pattern");
                ((Collection)slots[3]).add("javax.validation.constraints.NotNull");
                ((Collection)slots[3]).add("javax.validation.constraints.NotEmpty");
            }
            // Another alias, not a copy: slots[4] and slots[3] are the same set of names.
            slots[4] = slots[3];
            {
                // Reads a static field. The config object must already be in place when this runs;
                // the braces only limit scope and change nothing else.
                slots[5] = io.quarkus.runtime.generated.Config.LocalesBuildTimeConfig;
            }
            {
                // Same pattern as the locale config: a static field read, held in slot 6 until the
                // recorder call.
                slots[6] = io.quarkus.runtime.generated.Config.HibernateValidatorBuildTimeConfig;
            }
            // The recorder is created only after all of its arguments are ready, so a failed
            // lookup above means it is never built.
            slots[0] = new io.quarkus.hibernate.validator.runtime.HibernateValidatorRecorder();

        // Passes the class set, the name set, two literal false flags, the ShutdownContext, the
        // locale config and the validator config. The ShutdownContext is read from the startup
        // context under its own class name, so it must have been stored there before this task
        // runs. The casts from Object are safe because the slots hold a HashSet, which implements
        // Set, and the config objects read above. The result is stored under proxykey194 so that
        // later tasks can get it with getValue.
        context.putValue("proxykey194", ((io.quarkus.hibernate.validator.runtime.HibernateValidatorRecorder)slots[0]).initializeValidatorFactory(((java.util.Set)slots[2]), ((java.util.Set)slots[4]), false, false, (io.quarkus.runtime.ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"), ((io.quarkus.runtime.LocalesBuildTimeConfig)slots[5]), ((io.quarkus.hibernate.validator.runtime.HibernateValidatorBuildTimeConfig)slots[6])));
        } catch (Throwable e) {
            // Catching Throwable also catches Errors such as ExceptionInInitializerError from
            // class initialization. The throw keyword lets the compiler see that the block ends
            // here, since rethrow never returns normally.
            throw rethrow(e);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T does no check at run time, so the original throwable
        // is thrown with its own type and stack trace. The return type exists only so that callers
        // can write throw in front of the call.
        throw (T) thrown;
    }
}
