import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.transform.Generated;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.gradle.internal.classpath.Instrumented;
import org.gradle.internal.scripts.ScriptOrigin;

public final class BuildScriptRunClosure1 extends Closure implements GeneratedClosure, ScriptOrigin {
    private static final String originalClassName = "_BuildScript_$_run_closure1";

    private static final String contentHash = "e19835144769692defad122a18a875e9";

    public String getOriginalClassName() {
        return originalClassName;
    }

    public String getContentHash() {
        return contentHash;
    }

    public BuildScriptRunClosure1(Object owner, Object thisObject) {
        super(owner, thisObject);

        getCallSiteArray();
    }

    // Each line declares a plugin: id(...).version(...).apply(false)
    public Object doCall(Object it) throws Throwable {
        CallSite[] sites = getCallSiteArray();
        sites[0].call(sites[1].call(sites[2].callCurrent(this, "com.android.application", 3), "7.3.1"), false);
        sites[3].call(sites[4].call(sites[5].callCurrent(this, "com.android.library", 4), "7.3.1"), false);
        return sites[6].call(sites[7].call(sites[8].callCurrent(this, "com.google.android.libraries.mapsplatform.secrets-gradle-plugin", 5), "2.0.1"), false);
    }

    @Generated
    public Object doCall() throws Throwable {
        getCallSiteArray();
        return doCall(null);
    }

    protected MetaClass $getStaticMetaClass() {
        if (this.getClass() != BuildScriptRunClosure1.class)
            return ScriptBytecodeAdapter.initMetaClass(this);
        ClassInfo info = $staticClassInfo;
        if (info == null)
            $staticClassInfo = info = ClassInfo.getClassInfo(this.getClass());
        return info.getMetaClass();
    }

    public static transient boolean __$stMC;

    private static void fillCallSiteNames(String[] names) {
        names[0] = "apply";
        names[1] = "version";
        names[2] = "id";
        names[3] = "apply";
        names[4] = "version";
        names[5] = "id";
        names[6] = "apply";
        names[7] = "version";
        names[8] = "id";
    }

    private static CallSiteArray createCallSiteArray() {
        String[] names = new String[9];
        fillCallSiteNames(names);
        return new CallSiteArray(BuildScriptRunClosure1.class, names);
    }

    private static ClassInfo $staticClassInfo;

    private static SoftReference $callSiteArray;

    private static CallSite[] getCallSiteArray() {
        CallSiteArray array;
        if ($callSiteArray == null || (array = (CallSiteArray) $callSiteArray.get()) == null) {
            array = instrumentedCallSiteArray();
            $callSiteArray = new SoftReference(array);
        }
        return array.array;
    }

    private static CallSiteArray instrumentedCallSiteArray() {
        CallSiteArray array = createCallSiteArray();
        Instrumented.groovyCallSites(array);
        return array;
    }

}
