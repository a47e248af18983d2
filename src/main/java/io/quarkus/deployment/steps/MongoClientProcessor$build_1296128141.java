package io.quarkus.deployment.steps;

import io.quarkus.mongodb.runtime.MongoClientRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

public class MongoClientProcessor$build_1296128141 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("MongoClientProcessor.build");
        deploy_0(context, new Object[11]);
    }

    public void deploy_0(StartupContext context, Object[] execution_context) {

			// Each odd slot gets a new ArrayList and the next even slot the same object cast to
			// List, so slots 1 and 2, 3 and 4, and so on refer to one list; only the even slots
			// are passed on.
			execution_context[1] = new ArrayList<>();
			execution_context[2] = ((List) execution_context[1]);
			execution_context[3] = new ArrayList<>();
			execution_context[4] = ((List) execution_context[3]);
			execution_context[5] = new ArrayList<>();
			execution_context[6] = ((List) execution_context[5]);
			execution_context[7] = new ArrayList<>();
			execution_context[8] = ((List) execution_context[7]);
			execution_context[9] = new ArrayList<>();
			execution_context[10] = ((List) execution_context[9]);
			execution_context[0] = new MongoClientRecorder();
			// All five lists are still empty when passed, and the final boolean argument is fixed
			// at false; the supplier the recorder returns is stored for later tasks.
			context.putValue("proxykey97",((MongoClientRecorder)execution_context[0]).mongoClientSupportSupplier((List)execution_context[2],(List)execution_context[4],(List)execution_context[6],(List)execution_context[8],(List)execution_context[10],false));
    }
}
