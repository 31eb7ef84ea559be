/*
 * Checks BuildScript against a project that Gradle's ProjectBuilder makes, in three ways: the
 * plugin requests it declares when run through BuildScriptRunner, the type name Gradle gives its
 * first closure when that closure becomes a task action, and how a failure inside its plugins call
 * leaves run.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import groovy.lang.Closure;

import java.util.ArrayList;
import java.util.List;

import org.gradle.api.GradleException;
import org.gradle.api.internal.TaskInternal;
import org.gradle.api.internal.project.ProjectInternal;
import org.gradle.internal.hash.ClassLoaderHierarchyHasher;
import org.gradle.plugin.management.internal.PluginRequestInternal;
import org.gradle.testfixtures.ProjectBuilder;
import org.junit.jupiter.api.Test;

public class BuildScriptTest {
    @Test
    public void runningTheScriptRequestsTheThreePluginsUnapplied() {
        List<String> seen = new ArrayList<>();
        for (PluginRequestInternal request : BuildScriptRunner.runBuildScript())
            seen.add(request.getId() + " " + request.getVersion() + " " + request.isApply() + " " + request.getLineNumber());
        // Each entry is id, version, apply flag and line number, in declaration order; all three
        // requests are unapplied.
        assertEquals(List.of(
                "com.android.application 7.3.1 false 3",
                "com.android.library 7.3.1 false 4",
                "com.google.android.libraries.mapsplatform.secrets-gradle-plugin 2.0.1 false 5"), seen);
    }

    @Test
    public void gradleNamesAClosureActionByItsScriptOrigin() {
        ProjectInternal project = (ProjectInternal) ProjectBuilder.builder().build();
        BuildScript script = new BuildScript();
        TaskInternal task = (TaskInternal) project.getTasks().create("declarePlugins");
        // The script is passed as both the closure's owner and its this-object.
        task.doLast(new BuildScriptRunClosure1(script, script));
        ClassLoaderHierarchyHasher hasher = project.getServices().get(ClassLoaderHierarchyHasher.class);
        // The expected name is the closure class name plus a suffix; the hasher, which is passed
        // in, feeds into that suffix.
        assertEquals("_BuildScript_$_run_closure1_e19835144769692defad122a18a875e9",
                task.getTaskActions().get(0).getActionImplementation(hasher).getTypeName());
    }

    @Test
    public void runPassesGradlesExceptionsOnUnwrapped() {
        GradleException failure = new GradleException("plugins block refused");
        // Overriding plugins makes run fail inside the plugins call.
        BuildScript script = new BuildScript() {
            @Override
            public void plugins(int lineNumber, Closure configureClosure) {
                throw failure;
            }
        };
        // assertSame shows that run rethrows the very same exception rather than a wrapper.
        assertSame(failure, assertThrows(GradleException.class, script::run));
    }
}
