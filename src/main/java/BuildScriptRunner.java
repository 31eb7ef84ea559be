import org.gradle.api.internal.project.ProjectInternal;
import org.gradle.plugin.management.internal.PluginRequestInternal;
import org.gradle.plugin.management.internal.PluginRequests;
import org.gradle.testfixtures.ProjectBuilder;

// Does the script runner's part of Gradle: runs BuildScript on a real project that Gradle's own
// ProjectBuilder makes, and prints the plugin requests that the script declares.
public class BuildScriptRunner {
    public static PluginRequests runBuildScript() {
        // ProjectBuilder makes a throwaway project; the cast gives access to its services and
        // build script source.
        ProjectInternal project = (ProjectInternal) ProjectBuilder.builder().build();
        BuildScript script = new BuildScript();
        // The source's display name names the project's build file in each request.
        script.setScriptSource(project.getBuildScriptSource());
        script.init(project, project.getServices());
        script.run();
        return script.getPluginRequests();
    }

    public static void main(String[] args) {
        // Each request is printed with the script line that declared it.
        for (PluginRequestInternal request : runBuildScript())
            System.out.println(request + " line " + request.getLineNumber());
    }
}
