/*
 * Supplies wall-clock milliseconds through the TimeSource interface from an instance that
 * getInstance creates on its first call and then returns.
 */
package clock;

public class SystemTimeSource implements TimeSource {

    private static SystemTimeSource instance;

    public static SystemTimeSource getInstance() {
      if (instance == null) {
          instance = new SystemTimeSource();
      }
      return instance;
    }

    private SystemTimeSource() {
    }

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
