/*
 * Ties ApiServer's start and stop to a JUnit class rule and swaps the api.host system property
 * around the whole run.
 */
package server;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * The server replacement for one test class, as a static @ClassRule: started on 127.0.0.1 before
 * the class's tests, with api.host pointed at it (read as each test's application starts), and
 * stopped after them, with api.host put back.
 */
public class ServerRule extends ApiServer implements TestRule {
    @Override
    public Statement apply(Statement tests, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                // setProperty returns the old value, or null when none was set, and restoreApiHost
                // needs that value later.
                String previous = System.setProperty("api.host", start());
                try {
                    tests.evaluate();
                } finally {
                    stop();
                    restoreApiHost(previous);
                }
            }
        };
    }

    /** Puts back the api.host value that was there before a test class set its own. */
    public static void restoreApiHost(String previous) {
        // System.setProperty rejects a null value, so an unset previous value is restored by
        // clearing the property instead.
        if (previous == null) {
            System.clearProperty("api.host");
        } else {
            System.setProperty("api.host", previous);
        }
    }
}
