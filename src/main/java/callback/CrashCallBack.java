package callback;

/**
 * Told by the xlog crash handler of an uncaught exception, with the crash report text.
 */
public interface CrashCallBack {

    void crashHandle(String crashInfo);
}
