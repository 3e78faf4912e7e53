package wxc.android.logwriter.internal.utils;

public class Utils {
    /** Index of the first frame that is the logger's caller (outside this library and the VM's own frames). */
    public static int computeStackOffset(StackTraceElement[] trace) {
        for (int i = 0; i < trace.length; i++) {
            String name = trace[i].getClassName();
            if (!name.startsWith("wxc.android.logwriter.") && !name.equals(Thread.class.getName())
                    && !name.startsWith("dalvik.system.") && !name.startsWith("java.lang.reflect."))
                return i;
        }
        return trace.length - 1;
    }
}
