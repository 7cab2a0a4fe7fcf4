package server;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * The server replacement for one test class, as a static @ClassRule: started on 127.0.0.1 before
 * the class's tests, with api.host pointed at it (read as each test's application starts), and
 * stopped after them.
 */
public class ServerRule extends ApiServer implements TestRule {
    @Override
    public Statement apply(Statement tests, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                System.setProperty("api.host", start());
                try {
                    tests.evaluate();
                } finally {
                    stop();
                }
            }
        };
    }
}
