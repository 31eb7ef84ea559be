/*
 * Runs a Gradle project script whose one action calls "plugins" on the script itself with a
 * closure, through a Groovy call-site array. That array is built from a names table, passed to
 * Gradle's instrumentation hook, and cached statically behind a SoftReference. Any use fetches it
 * again, so a cleared reference is rebuilt.
 */
import groovy.lang.MetaClass;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.gradle.api.internal.project.ProjectScript;
import org.gradle.internal.UncheckedException;
import org.gradle.internal.classpath.Instrumented;
import org.gradle.internal.scripts.ScriptOrigin;

public class BuildScript extends ProjectScript implements ScriptOrigin {
    private static final String originalClassName = "_BuildScript_";

    private static final String contentHash = "9da528a54daf7861256b5620f82e5de4";

    public String getOriginalClassName() {
        return originalClassName;
    }

    public String getContentHash() {
        return contentHash;
    }

    public BuildScript() {
        super();

        // Builds the cached call-site array up front; run still re-fetches it because the soft
        // reference may be cleared by then.
        getCallSiteArray();
    }

    public Object run() {
        // Site 0 is "plugins"; 2 is the line of the plugins block in the build file.
        try {
            // The closure gets this script as both owner and this-object.
            return getCallSiteArray()[0].callCurrent(this, 2, new BuildScriptRunClosure1(this, this));
        } catch (Throwable t) {
            // Any Throwable leaves run as an unchecked exception, so run declares no throws
            // clause.
            throw UncheckedException.throwAsUncheckedException(t);
        }
    }

    protected MetaClass $getStaticMetaClass() {
        // Subclasses get a per-instance metaclass; only the exact class uses the static ClassInfo
        // cache.
        if (this.getClass() != BuildScript.class)
            return ScriptBytecodeAdapter.initMetaClass(this);
        ClassInfo info = $staticClassInfo;
        if (info == null)
            $staticClassInfo = info = ClassInfo.getClassInfo(this.getClass());
        return info.getMetaClass();
    }

    public static transient boolean __$stMC;

    private static void fillCallSiteNames(String[] names) {
        names[0] = "plugins";
    }

    private static CallSiteArray createCallSiteArray() {
        // Length must cover every index filled below and used in run; adding a call site means
        // growing it.
        String[] names = new String[1];
        fillCallSiteNames(names);
        return new CallSiteArray(BuildScript.class, names);
    }

    private static ClassInfo $staticClassInfo;

    private static SoftReference $callSiteArray;

    private static CallSite[] getCallSiteArray() {
        CallSiteArray array;
        // get() returns null once memory pressure clears the reference, which forces a rebuild
        // here.
        if ($callSiteArray == null || (array = (CallSiteArray) $callSiteArray.get()) == null) {
            array = instrumentedCallSiteArray();
            $callSiteArray = new SoftReference(array);
        }
        return array.array;
    }

    private static CallSiteArray instrumentedCallSiteArray() {
        CallSiteArray array = createCallSiteArray();
        // Instrumentation runs before caching, so every cached array is already instrumented.
        Instrumented.groovyCallSites(array);
        return array;
    }

}
